/*
 * Wraps a list child and turns a vertical drag that starts at the list's top or end into a reload
 * or load-more request. onInterceptTouchEvent watches each move and takes over the gesture once
 * the drag passes the touch slop in a direction the list cannot scroll further. onTouchEvent then
 * measures the whole drag on release and calls startLoading when it passes mTrigger. startLoading
 * and stopLoading share mLoading, which blocks a second load and any further interception until
 * stopLoading is called. One hint view is moved between top and bottom to show which load runs.
 */
package com.lorlania.starmate.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.AbsListView;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * Holds a list: pulling down at its top reloads (header), pulling up at its end, while the footer
 * is pullable, loads more (footer). The listener is told which, and the load shows until
 * {@link #stopLoading()}.
 */
public class PullLayout extends FrameLayout {

    /** Told that a reload (header) or the next page (footer) is wanted. */
    public interface OnRefreshListener {
        void onPull(boolean isHeader);
    }

    private OnRefreshListener mListener;
    private boolean mFooterPullable = true;
    /**
     * Set by startLoading and cleared only by stopLoading; while it is set, moves are not
     * intercepted and startLoading returns at once.
     */
    private boolean mLoading;
    /**
     * Y of the last ACTION_DOWN in this layout's coordinates; both onInterceptTouchEvent and
     * onTouchEvent measure drags from it.
     */
    private float mDownY;
    private final int mTouchSlop;
    private final int mTrigger;
    private final TextView mHintView;

    public PullLayout(Context context) {
        this(context, null);
    }

    public PullLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        // 60dp in pixels, used both as the pull distance that starts a load and as the hint's
        // height; at density 2.0 it is 120 px.
        mTrigger = (int) (60 * context.getResources().getDisplayMetrics().density);
        mHintView = new TextView(context);
        mHintView.setTextColor(Color.GRAY);
        mHintView.setGravity(Gravity.CENTER);
        mHintView.setBackgroundColor(0xEEFFFFFF);
        mHintView.setVisibility(GONE);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Added after the inflated children, so the hint is drawn over the list.
        addView(mHintView, new LayoutParams(LayoutParams.MATCH_PARENT, mTrigger, Gravity.TOP));
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        mListener = listener;
    }

    public void setFooterPullable(boolean pullable) {
        mFooterPullable = pullable;
    }

    /** Shows the load and asks the listener for it; a load already running is not started again. */
    public void startLoading(boolean isHeader, boolean animate) {
        if (mLoading) {
            return;
        }
        mLoading = true;
        // Covers a layout built in code, where onFinishInflate never runs and the hint has not
        // been added yet.
        if (mHintView.getParent() == null) {
            addView(mHintView, new LayoutParams(LayoutParams.MATCH_PARENT, mTrigger, Gravity.TOP));
        }
        ((LayoutParams) mHintView.getLayoutParams()).gravity = isHeader ? Gravity.TOP : Gravity.BOTTOM;
        mHintView.setText(isHeader ? "正在刷新..." : "正在加载...");
        mHintView.setVisibility(VISIBLE);
        // The gravity was changed on the existing LayoutParams object in place, and that alone
        // does not lay the hint out again at its new edge.
        mHintView.requestLayout();
        if (mListener != null) {
            mListener.onPull(isHeader);
        }
    }

    public void stopLoading() {
        mLoading = false;
        mHintView.setVisibility(GONE);
    }

    /**
     * Returns the first AbsListView child, or null when there is none; the hint is a TextView, so
     * it is never picked.
     */
    private AbsListView list() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child instanceof AbsListView) {
                return (AbsListView) child;
            }
        }
        return null;
    }

    /**
     * An empty list counts as being at its top; otherwise the first row must be position 0 and
     * must not be scrolled up past the top padding.
     */
    private boolean atTop(AbsListView list) {
        return list.getChildCount() == 0
                || (list.getFirstVisiblePosition() == 0 && list.getChildAt(0).getTop() >= list.getPaddingTop());
    }

    /**
     * Unlike atTop, an empty list is never at its bottom, so an empty list can only be pulled
     * down. The last row must be the last position and must end on or above the bottom padding.
     */
    private boolean atBottom(AbsListView list) {
        int count = list.getCount();
        return count > 0 && list.getLastVisiblePosition() == count - 1
                && list.getChildAt(list.getChildCount() - 1).getBottom() <= list.getHeight() - list.getPaddingBottom();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            mDownY = ev.getY();
        } else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE && !mLoading) {
            AbsListView list = list();
            float dy = ev.getY() - mDownY;
            // Intercepting only past the slop leaves taps and ordinary scrolls to the list; with a
            // 16 px slop, a 10 px move down stays with the list.
            if (list != null && ((dy > mTouchSlop && atTop(list)) || (dy < -mTouchSlop && mFooterPullable && atBottom(list)))) {
                return true;
            }
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // After interception every event of the gesture comes here and is consumed; only the
        // release starts anything.
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = ev.getY();
                return true;
            case MotionEvent.ACTION_UP:
                // The whole drag is measured from the down point. With mTrigger at 120, a release
                // 130 px below it reloads, a release 130 px above it loads more if the footer is
                // pullable, and anything shorter does nothing.
                float dy = ev.getY() - mDownY;
                if (dy > mTrigger) {
                    startLoading(true, true);
                } else if (dy < -mTrigger && mFooterPullable) {
                    startLoading(false, true);
                }
                return true;
            default:
                return true;
        }
    }
}
