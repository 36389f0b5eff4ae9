/*
 * Keeps ScaleCircleNavigator's layout, colour blending and tap handling, but gives each page a
 * slot four times mMaxRadius wide and draws a rounded bar in it.
 */
package com.lorlania.broker.view.indicator.navigator;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.RectF;

/**
 * As {@link ScaleCircleNavigator}, with short rounded bars instead of dots: the current page's bar
 * stretches to twice the others' width.
 */
public class ScaleArcRectangleNavigator extends ScaleCircleNavigator {

    private final RectF mRect = new RectF();

    public ScaleArcRectangleNavigator(Context context) {
        super(context);
    }

    @Override
    protected float slotWidth() {
        return mMaxRadius * 4;
    }

    @Override
    protected void drawItem(Canvas canvas, int index, float cx, float cy, float fraction) {
        // The half-width grows from mMaxRadius at fraction 0 to twice that at 1. With a radius of
        // 4px the bar goes from 8px to 16px wide and fills its slot; its height is twice
        // mMinRadius.
        float half = mMaxRadius + mMaxRadius * fraction;
        mRect.set(cx - half, cy - mMinRadius, cx + half, cy + mMinRadius);
        canvas.drawRoundRect(mRect, mMinRadius, mMinRadius, mPaint);
    }
}
