/*
 * Places the content view directly under the header and moves it with translationY, between minus
 * the header's height (covering it) and 0 (under it). onInterceptTouchEvent decides whether a
 * gesture becomes a drag, and onTouchEvent follows the finger; on release, settle animates to the
 * nearer end. openHeader and closeHeader call settle directly, and the listener hears only real
 * changes of mClosed.
 */
package com.lorlania.broker.activities.customer.detail.behavior;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.lorlania.broker.activities.customer.detail.behavior.source.ViewOffsetBehavior;
import com.lorlania.starmate.R;

/**
 * The customer detail's content: it sits under the header (base_info_layout) and can be dragged
 * up over it. Released, it settles open or closed, whichever is nearer, and the listener hears
 * of the change.
 */
public class ContentBehavior extends ViewOffsetBehavior<View> {

    /** Told when the header has been fully opened or covered. */
    public interface OnHeaderStateListener {
        void onHeaderOpened();

        void onHeaderClosed();
    }

    private OnHeaderStateListener mListener;
    private View mChild;
    private View mHeader;
    private boolean mClosed;
    private float mLastY;
    private float mDownY;
    private boolean mDragging;
    /**
     * Stays 0 with the no-argument constructor, so there any movement at all starts a drag.
     */
    private int mTouchSlop;

    public ContentBehavior() {
    }

    public ContentBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setHeaderStateListener(OnHeaderStateListener listener) {
        mListener = listener;
    }

    public boolean isClosed() {
        return mClosed;
    }

    @Override
    public boolean layoutDependsOn(@NonNull CoordinatorLayout parent, @NonNull View child, @NonNull View dependency) {
        return dependency.getId() == R.id.base_info_layout;
    }

    @Override
    protected void layoutChild(@NonNull CoordinatorLayout parent, @NonNull View child, int layoutDirection) {
        mChild = child;
        // Keeps the last dependency; only base_info_layout qualifies in layoutDependsOn, so that
        // is the header.
        for (View dependency : parent.getDependencies(child)) {
            mHeader = dependency;
        }
        parent.onLayoutChild(child, layoutDirection);
        // the content starts right under the header
        if (mHeader != null) {
            // Example: a header bottom of 300 and a laid-out top of 0 shift the content down by
            // 300, and ViewOffsetBehavior then records 300 as its base top.
            child.offsetTopAndBottom(mHeader.getBottom() - child.getTop());
        }
    }

    private int range() {
        // This is 0 until the first layout finds the header, so until then the content can't move.
        return mHeader == null ? 0 : mHeader.getHeight();
    }

    private void moveTo(float translationY) {
        if (mChild != null) {
            // Clamps to the range: with a 400-pixel header, -500 becomes -400 and 50 becomes 0.
            mChild.setTranslationY(Math.max(-range(), Math.min(translationY, 0f)));
        }
    }

    private void settle(final boolean close) {
        if (mChild == null) {
            return;
        }
        // Runs for 200 ms from the current position to the chosen end.
        ValueAnimator animator = ValueAnimator.ofFloat(mChild.getTranslationY(), close ? -range() : 0f);
        animator.setDuration(200);
        animator.addUpdateListener(a -> moveTo((float) a.getAnimatedValue()));
        animator.start();
        moveTo(close ? -range() : 0f);
        // Repeated openHeader or closeHeader calls don't notify again while the state is
        // unchanged.
        if (mClosed != close) {
            mClosed = close;
            if (mListener != null) {
                if (close) {
                    mListener.onHeaderClosed();
                } else {
                    mListener.onHeaderOpened();
                }
            }
        }
    }

    public void openHeader() {
        settle(false);
    }

    public void closeHeader() {
        settle(true);
    }

    @Override
    public boolean onInterceptTouchEvent(@NonNull CoordinatorLayout parent, @NonNull View child, @NonNull MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = mLastY = ev.getY();
                mDragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                // dy is measured from the down point, and the bounds test uses the down y, so the
                // gesture must start on the content.
                float dy = ev.getY() - mDownY;
                // open: an upward drag takes the content; closed: only a downward drag does
                if (parent.isPointInChildBounds(child, (int) ev.getX(), (int) mDownY)
                        && Math.abs(dy) > mTouchSlop && (mClosed ? dy > 0 : dy < 0)) {
                    mDragging = true;
                }
                break;
            default:
                break;
        }
        // Once true, the later events of this gesture go to onTouchEvent.
        return mDragging;
    }

    @Override
    public boolean onTouchEvent(@NonNull CoordinatorLayout parent, @NonNull View child, @NonNull MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                // mLastY is still the down point on the first move, so the content jumps to catch
                // up with the slop already travelled.
                moveTo(child.getTranslationY() + ev.getY() - mLastY);
                mLastY = ev.getY();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mDragging = false;
                // Release past halfway closes: with a 400-pixel header, -250 closes and -150
                // opens.
                settle(child.getTranslationY() < -range() / 2f);
                return true;
            default:
                return mDragging;
        }
    }
}
