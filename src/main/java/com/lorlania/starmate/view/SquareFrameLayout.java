/*
 * Makes a frame square by measuring it with its width spec in place of its height spec. Once
 * disable is called, it measures with both of its real specs.
 */
package com.lorlania.starmate.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * A frame as tall as it is wide, until disable() is called.
 */
public class SquareFrameLayout extends FrameLayout {

    private boolean disabled;

    public SquareFrameLayout(Context context) {
        super(context);
    }

    public SquareFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Passing the width spec twice gives the height the same constraint as the width, so an
        // EXACTLY 300 px width makes the frame 300 px tall.
        super.onMeasure(widthMeasureSpec, disabled ? heightMeasureSpec : widthMeasureSpec);
    }

    /**
     * Lifts the square rule: from then on the frame measures as a plain FrameLayout.
     */
    public void disable() {
        disabled = true;
        requestLayout();
    }
}
