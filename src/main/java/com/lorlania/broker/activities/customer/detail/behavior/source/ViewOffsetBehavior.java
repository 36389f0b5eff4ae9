/*
 * Lets a subclass lay the view out through layoutChild, records the resulting top as the base,
 * then shifts the view to base plus the stored offset. This way the offset survives each layout
 * pass.
 */
package com.lorlania.broker.activities.customer.detail.behavior.source;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.view.ViewCompat;

/**
 * A behavior that keeps its view moved up or down by an offset across layouts.
 */
public class ViewOffsetBehavior<V extends View> extends CoordinatorLayout.Behavior<V> {

    private int mLayoutTop;
    private int mTopAndBottomOffset;
    private V mView;

    public ViewOffsetBehavior() {
    }

    public ViewOffsetBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onLayoutChild(@NonNull CoordinatorLayout parent, @NonNull V child, int layoutDirection) {
        layoutChild(parent, child, layoutDirection);
        // Before the first layout mView is null, so a set offset is only stored and then applied
        // at the next layout.
        mView = child;
        mLayoutTop = child.getTop();
        applyOffset();
        return true;
    }

    /** Lays the view out before the offset is applied. */
    protected void layoutChild(@NonNull CoordinatorLayout parent, @NonNull V child, int layoutDirection) {
        parent.onLayoutChild(child, layoutDirection);
    }

    /** Moves the view to its laid-out top plus the offset; true when that moved it. */
    public boolean setTopAndBottomOffset(int offset) {
        if (mTopAndBottomOffset == offset) {
            return false;
        }
        mTopAndBottomOffset = offset;
        applyOffset();
        return true;
    }

    public int getTopAndBottomOffset() {
        return mTopAndBottomOffset;
    }

    private void applyOffset() {
        if (mView != null) {
            // Moves by the gap between the wanted and the current shift: with base 100, top 130
            // and offset 50, it moves by 20 to 150.
            ViewCompat.offsetTopAndBottom(mView, mTopAndBottomOffset - (mView.getTop() - mLayoutTop));
        }
    }
}
