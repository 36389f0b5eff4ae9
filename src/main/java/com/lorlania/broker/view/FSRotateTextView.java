/*
 * Rotates the canvas around the view's centre just for the TextView's own drawing. Measuring,
 * layout and touch still use the unrotated box.
 */
package com.lorlania.broker.view;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * A watermark: its text is drawn turned 30 degrees anticlockwise about its centre.
 */
public class FSRotateTextView extends AppCompatTextView {

    public FSRotateTextView(Context context) {
        super(context);
    }

    public FSRotateTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // save and restore bracket the rotation, so anything drawn on the canvas after onDraw is
        // not turned.
        canvas.save();
        canvas.rotate(-30, getWidth() / 2f, getHeight() / 2f);
        super.onDraw(canvas);
        canvas.restore();
    }
}
