/*
 * Image view that clips whatever ImageView draws to its bounds, with the top two corners rounded
 * by a dimension-resource radius and the bottom two square.
 */
package com.lorlania.starmate.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.lorlania.starmate.R;
import com.lorlania.starmate.StarMateAppReally;

/**
 * @Description: (分享图片，上方两角为圆角)
 */

public class FSRoundCornerImageViewForShare extends ImageView {
    //圆角半径
    private float radius = StarMateAppReally.getApp().getResources().getDimension(R.dimen.share_bg_radius);

    public FSRoundCornerImageViewForShare(Context context) {
        super(context);
    }

    public FSRoundCornerImageViewForShare(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FSRoundCornerImageViewForShare(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        Path path = new Path();
        int w = this.getWidth();
        int h = this.getHeight();
        // Radii go in x,y pairs for top-left, top-right, bottom-right and bottom-left, so only the
        // first four values are nonzero.
        float[] rids = new float[] {radius, radius, radius,radius, 0.0F, 0.0F, 0.0F, 0.0F};
        path.addRoundRect(new RectF(0.0F, 0.0F, (float)w, (float)h), rids, Path.Direction.CW);
        // Clipping must come before super.onDraw so the image is painted inside the path.
        canvas.clipPath(path);
        super.onDraw(canvas);
    }

}
