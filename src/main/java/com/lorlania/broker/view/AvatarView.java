/*
 * Draws a network-loaded image as a round avatar with a ring border. The drawing steps, the mask
 * and the colours are static and shared by all instances, so the app's resources must be available
 * when the class loads. onDraw first draws a ring in the background colour. It then draws the
 * image over white in a separate layer, cuts it with the mask, and finally draws a ring in the
 * line colour on top.
 */
package com.lorlania.broker.view;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.drawable.BitmapDrawable;
import android.util.AttributeSet;

import com.android.volley.toolbox.NetworkImageView;
import com.lorlania.broker.tools.Utils;
import com.lorlania.starmate.StarMateAppReally;

import gallery.picker.R;

public class AvatarView extends NetworkImageView {
    /**
     * A stroke-style paint, so both circles in onDraw are outlines, not fills.
     */
    private static final Paint sPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private static final int COLOR_LINE, COLOR_BG;
    private static final float STROKE_WIDTH;
    private static final BitmapDrawable MASK;

    static {
        Resources res = StarMateAppReally.getApp().getResources();
        COLOR_LINE = res.getColor(R.color.version_color_four);
        COLOR_BG = res.getColor(R.color.version_color_six_white);
        STROKE_WIDTH = Utils.dp2px(1);
        sPaint.setStyle(Paint.Style.STROKE);
        sPaint.setStrokeWidth(STROKE_WIDTH);
        MASK = (BitmapDrawable) res.getDrawable(com.lorlania.starmate.R.drawable.circle_mask);
        // With DST_OUT, drawing the mask removes the layer's pixels wherever the mask is opaque
        // and leaves the rest of the image.
        MASK.getPaint().setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OUT));
    }

    public AvatarView(Context context) {
        super(context);
    }

    public AvatarView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AvatarView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int width = getWidth(), height = getHeight();
        float radius = Math.min(width / 2.0f, height / 2.0f);
        // The circle is inset by half the stroke width so the whole stroke stays inside the view's
        // bounds.
        float offset = STROKE_WIDTH / 2;

        Paint paint = sPaint;
        paint.setColor(COLOR_BG);
        canvas.drawCircle(width / 2, height / 2, radius - offset, paint);

        // An offscreen layer limits the mask's erasing to the image. Without it the background
        // ring and anything behind the view would be cut away too.
        int layer = canvas.saveLayer(0, 0, width, height, null, Canvas.ALL_SAVE_FLAG);
        // Transparent parts of the image show as white inside the circle.
        canvas.drawColor(0xffffffff);

        super.onDraw(canvas);

        BitmapDrawable mask = MASK;
        mask.setBounds(0, 0, width, height);
        mask.draw(canvas);

        canvas.restoreToCount(layer);

        // The border ring is drawn last, over the masked image's edge.
        paint.setColor(COLOR_LINE);
        canvas.drawCircle(width / 2, height / 2, radius - offset, paint);
    }
}
