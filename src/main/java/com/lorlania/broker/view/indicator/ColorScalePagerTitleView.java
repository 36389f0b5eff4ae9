/*
 * Adds a size change to the colour handling inherited from ColorTransitionPagerTitleView. Each
 * callback calls the parent first, then scales both axes. Selection gives full size and
 * deselection gives mMinScale. During a scroll, onLeave and onEnter move linearly between the two,
 * so the leaving and entering titles pass each other at the same size halfway.
 */
package com.lorlania.broker.view.indicator;

import android.content.Context;

import com.lorlania.broker.view.indicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;

/**
 * A colour-changing title that is also drawn smaller while its page is not the current one.
 */
public class ColorScalePagerTitleView extends ColorTransitionPagerTitleView {

    private float mMinScale = 0.9f;

    public ColorScalePagerTitleView(Context context) {
        super(context);
    }

    /**
     * Scaling acts about the view's pivot and leaves its layout size unchanged.
     */
    private void scale(float s) {
        setScaleX(s);
        setScaleY(s);
    }

    @Override
    public void onSelected(int index, int totalCount) {
        super.onSelected(index, totalCount);
        scale(1f);
    }

    @Override
    public void onDeselected(int index, int totalCount) {
        super.onDeselected(index, totalCount);
        scale(mMinScale);
    }

    @Override
    public void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight) {
        super.onLeave(index, totalCount, leavePercent, leftToRight);
        // Example: at leavePercent 0.5 the scale is 1 - 0.1 * 0.5 = 0.95, and at 1 it reaches 0.9.
        scale(1f + (mMinScale - 1f) * leavePercent);
    }

    @Override
    public void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight) {
        super.onEnter(index, totalCount, enterPercent, leftToRight);
        // Mirror of onLeave: 0.9 at enterPercent 0, 0.95 at 0.5 and 1 at 1.
        scale(mMinScale + (1f - mMinScale) * enterPercent);
    }


}
