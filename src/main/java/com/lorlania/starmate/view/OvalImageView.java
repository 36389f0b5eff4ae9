/*
 * Clips the image's drawing to an ellipse inscribed in the view's full bounds, and rebuilds the
 * path on each draw so size changes are followed.
 */
package com.lorlania.starmate.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * An image cut to the oval that fits its bounds.
 */
public class OvalImageView extends AppCompatImageView {

    private final Path mPath = new Path();

    public OvalImageView(Context context) {
        super(context);
    }

    public OvalImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        mPath.reset();
        // Padding is ignored: a 200x100 view gets an ellipse 200 wide and 100 tall, not a circle.
        mPath.addOval(0, 0, getWidth(), getHeight(), Path.Direction.CW);
        canvas.save();
        canvas.clipPath(mPath);
        // save and restore confine the clip to the image, so later drawing is not cut.
        super.onDraw(canvas);
        canvas.restore();
    }
}
