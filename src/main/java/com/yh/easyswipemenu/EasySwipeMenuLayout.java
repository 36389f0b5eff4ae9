/*
 * Lays the content child out over the row, places the menus just outside its left and right edges,
 * and reveals them by scrolling the whole layout horizontally. onInterceptTouchEvent takes over a
 * gesture once it is clearly horizontal, and onTouchEvent scrolls within the range clamp allows.
 * On release, settle picks open or closed and animates there through the Scroller and
 * computeScroll. mState records the last chosen position and is what setCanLeftSwipe and
 * setCanRightSwipe consult.
 */
package com.yh.easyswipemenu;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.Scroller;

/**
 * A row whose content slides sideways to show a menu on its left and/or right. The three children
 * are named by the contentView, leftMenuView and rightMenuView attributes; a menu opens when it is
 * dragged out further than the fraction of its width, else it slides back.
 */
public class EasySwipeMenuLayout extends ViewGroup {

    private int mContentViewId;
    private int mLeftViewId;
    private int mRightViewId;
    /**
     * A right menu 200 px wide opens when released past 0.3 * 200 = 60 px; anything less slides
     * back.
     */
    private float mFraction = 0.3f;
    /**
     * Named after the finger's direction: swiping left reveals the right menu, so this flag caps
     * positive scroll, while mCanRightSwipe caps the left menu.
     */
    private boolean mCanLeftSwipe = true;
    private boolean mCanRightSwipe = true;

    private View mContentView;
    private View mLeftView;
    private View mRightView;

    private final Scroller mScroller;
    /**
     * The minimum horizontal travel before a gesture is taken away from the children.
     */
    private final int mTouchSlop;
    private float mDownX;
    private float mDownY;
    private float mLastX;
    /**
     * Set once a horizontal drag has started; only a drag is settled on release, so a plain tap
     * leaves the position alone.
     */
    private boolean mDragging;
    /**
     * Changes only in settle and resetStatus, when a release or reset chooses a target, not as the
     * animation moves.
     */
    private State mState = State.CLOSE;

    public EasySwipeMenuLayout(Context context) {
        this(context, null);
    }

    public EasySwipeMenuLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public EasySwipeMenuLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mScroller = new Scroller(context);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        if (attrs != null) {
            // Attributes are read only when inflated with an AttributeSet, and the array is
            // recycled even if a read throws.
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.EasySwipeMenuLayout, defStyleAttr, 0);
            try {
                mLeftViewId = a.getResourceId(R.styleable.EasySwipeMenuLayout_leftMenuView, 0);
                mRightViewId = a.getResourceId(R.styleable.EasySwipeMenuLayout_rightMenuView, 0);
                mContentViewId = a.getResourceId(R.styleable.EasySwipeMenuLayout_contentView, 0);
                mCanLeftSwipe = a.getBoolean(R.styleable.EasySwipeMenuLayout_canLeftSwipe, true);
                mCanRightSwipe = a.getBoolean(R.styleable.EasySwipeMenuLayout_canRightSwipe, true);
                mFraction = a.getFloat(R.styleable.EasySwipeMenuLayout_fraction, 0.3f);
            } finally {
                a.recycle();
            }
        }
    }

    public void setCanLeftSwipe(boolean canLeftSwipe) {
        mCanLeftSwipe = canLeftSwipe;
        // Turning left swipes off while the right menu is open slides it closed.
        if (!canLeftSwipe && mState == State.RIGHTOPEN) resetStatus();
    }

    public void setCanRightSwipe(boolean canRightSwipe) {
        mCanRightSwipe = canRightSwipe;
        if (!canRightSwipe && mState == State.LEFTOPEN) resetStatus();
    }

    public State getState() {
        return mState;
    }

    /**
     * Slides the content back into place.
     */
    public void resetStatus() {
        smoothTo(0);
        // The state becomes CLOSE at once, while the content is still animating back.
        mState = State.CLOSE;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Ids are resolved after inflation, once the children exist; findViewById also matches
        // deeper descendants and this view itself.
        mContentView = mContentViewId != 0 ? findViewById(mContentViewId) : null;
        mLeftView = mLeftViewId != 0 ? findViewById(mLeftViewId) : null;
        mRightView = mRightViewId != 0 ? findViewById(mRightViewId) : null;
        // Without a content id, the first child that is neither menu becomes the content; if no
        // menu ids are set either, that is simply the first child.
        if (mContentView == null && getChildCount() > 0) {
            for (int i = 0; i < getChildCount(); i++) {
                View child = getChildAt(i);
                if (child != mLeftView && child != mRightView) {
                    mContentView = child;
                    break;
                }
            }
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = 0;
        int height = 0;
        if (mContentView != null) {
            // The content is measured first, so its height sets the row's height.
            measureChild(mContentView, widthMeasureSpec, heightMeasureSpec);
            width = mContentView.getMeasuredWidth();
            height = mContentView.getMeasuredHeight();
        }
        width = resolveSize(Math.max(width, getSuggestedMinimumWidth()), widthMeasureSpec);
        height = resolveSize(Math.max(height, getSuggestedMinimumHeight()), heightMeasureSpec);
        // Menus get exactly the row's height, so they line up with the content.
        int menuHeightSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child == mContentView) {
                // The content is remeasured to the resolved width, so it fills the row exactly.
                child.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY), menuHeightSpec);
            } else {
                LayoutParams lp = child.getLayoutParams();
                // A menu's width follows its own layout width within the parent's width spec, with
                // no padding taken off; a match_parent menu spans the whole row.
                child.measure(getChildMeasureSpec(widthMeasureSpec, 0, lp.width), menuHeightSpec);
            }
        }
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int height = b - t;
        int width = r - l;
        // With a width of 1080 and a 200 px right menu, that menu sits at 1080 to 1280 and scrollX
        // 200 brings it into view; the left menu sits at negative x.
        if (mContentView != null) mContentView.layout(0, 0, width, height);
        if (mLeftView != null) mLeftView.layout(-mLeftView.getMeasuredWidth(), 0, 0, height);
        if (mRightView != null) mRightView.layout(width, 0, width + mRightView.getMeasuredWidth(), height);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = mLastX = ev.getRawX();
                mDownY = ev.getRawY();
                mDragging = false;
                // A touch stops a running settle animation, so the drag continues from where the
                // content is.
                if (!mScroller.isFinished()) mScroller.abortAnimation();
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = ev.getRawX() - mDownX;
                float dy = ev.getRawY() - mDownY;
                // Only a move beyond the slop that is more horizontal than vertical is
                // intercepted, so taps and vertical scrolls still work; the parent is then told
                // not to take the rest of the gesture.
                if (Math.abs(dx) > mTouchSlop && Math.abs(dx) > Math.abs(dy)) {
                    mDragging = true;
                    getParent().requestDisallowInterceptTouchEvent(true);
                    return true;
                }
                break;
            default:
                break;
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // A down that reaches here was not consumed by a child; returning true keeps the
                // rest of the gesture coming.
                mDownX = mLastX = ev.getRawX();
                return true;
            case MotionEvent.ACTION_MOVE:
                float x = ev.getRawX();
                // Moving the finger left raises scrollX: going from mLastX 500 to x 480 adds 20,
                // toward the right menu, and clamp keeps the result in range.
                scrollTo(clamp(getScrollX() + (int) (mLastX - x)), 0);
                mLastX = x;
                mDragging = true;
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Settles only after a drag; the parent may intercept again afterwards.
                if (mDragging) settle();
                mDragging = false;
                getParent().requestDisallowInterceptTouchEvent(false);
                return true;
            default:
                return super.onTouchEvent(ev);
        }
    }

    /**
     * Scroll range: negative shows the left menu, positive the right one.
     */
    private int clamp(int scrollX) {
        // With a 150 px left menu and a 200 px right menu, the range is -150 to 200; a disabled or
        // missing side contributes 0.
        int min = (mCanRightSwipe && mLeftView != null) ? -mLeftView.getMeasuredWidth() : 0;
        int max = (mCanLeftSwipe && mRightView != null) ? mRightView.getMeasuredWidth() : 0;
        return Math.max(min, Math.min(max, scrollX));
    }

    private void settle() {
        int scrollX = getScrollX();
        // Each side is checked only in its own direction; past neither threshold, the content
        // returns to 0.
        if (scrollX > 0 && mRightView != null && scrollX > mRightView.getMeasuredWidth() * mFraction) {
            smoothTo(mRightView.getMeasuredWidth());
            mState = State.RIGHTOPEN;
        } else if (scrollX < 0 && mLeftView != null && -scrollX > mLeftView.getMeasuredWidth() * mFraction) {
            smoothTo(-mLeftView.getMeasuredWidth());
            mState = State.LEFTOPEN;
        } else {
            resetStatus();
        }
    }

    private void smoothTo(int target) {
        // Runs a 250 ms animation from the current offset to the target; invalidate leads to
        // computeScroll, which applies each step.
        mScroller.startScroll(getScrollX(), 0, target - getScrollX(), 0, 250);
        invalidate();
    }

    @Override
    public void computeScroll() {
        // Each frame applies the Scroller's position and requests another frame until the
        // animation ends.
        if (mScroller.computeScrollOffset()) {
            scrollTo(mScroller.getCurrX(), mScroller.getCurrY());
            invalidate();
        }
    }
}
