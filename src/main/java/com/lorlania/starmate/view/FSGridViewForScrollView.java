/*
 * Measures the grid to the full height of all its rows, so an enclosing scroll view does the
 * scrolling.
 */
package com.lorlania.starmate.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

/**
 * A grid inside a scroll view: it is as tall as all its rows, so the outer view scrolls.
 */
public class FSGridViewForScrollView extends GridView {

    public FSGridViewForScrollView(Context context) {
        super(context);
    }

    public FSGridViewForScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // AT_MOST with the largest size a MeasureSpec can hold (the mode takes the top two bits)
        // makes the grid report its rows' total height instead of filling the parent.
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST));
    }
}
