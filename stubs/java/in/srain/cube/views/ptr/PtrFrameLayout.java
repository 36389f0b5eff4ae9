// Stands in for android-Ultra-Pull-To-Refresh with load-more (in.srain.cube.views.ptr): a frame around one content
// view that, following its Mode, refreshes when pulled down past its header and loads more when pulled up past its
// footer; it tells its PtrHandler, and holds the header or footer open until refreshComplete().
package in.srain.cube.views.ptr;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

public class PtrFrameLayout extends ViewGroup {

    public enum Mode {
        NONE, REFRESH, LOAD_MORE, BOTH;

        boolean canRefresh() {
            return this == REFRESH || this == BOTH;
        }

        boolean canLoadMore() {
            return this == LOAD_MORE || this == BOTH;
        }
    }

    private static final float RESISTANCE = 1.7f;
    static final int STATE_INIT = 1, STATE_PREPARE = 2, STATE_LOADING = 3;

    protected View mContent;
    protected View mHeaderView;
    protected View mFooterView;
    private PtrHandler mPtrHandler;
    private Mode mMode = Mode.BOTH;
    private int mStatus = STATE_INIT;
    private boolean mLoadingMore;
    private boolean mEnabledNextPtrAtOnce;
    private int mOffset;
    private float mDownY, mLastY;
    private boolean mDragging;
    private final int mTouchSlop;

    public PtrFrameLayout(Context context) {
        this(context, null);
    }

    public PtrFrameLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PtrFrameLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child != mHeaderView && child != mFooterView) mContent = child;
        }
    }

    public void setHeaderView(View header) {
        if (mHeaderView != null) removeView(mHeaderView);
        mHeaderView = header;
        addView(header, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public void setFooterView(View footer) {
        if (mFooterView != null) removeView(mFooterView);
        mFooterView = footer;
        addView(footer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public View getContentView() {
        return mContent;
    }

    public void setPtrHandler(PtrHandler ptrHandler) {
        mPtrHandler = ptrHandler;
    }

    public void setMode(Mode mode) {
        mMode = mode;
    }

    public Mode getMode() {
        return mMode;
    }

    /** When set, a pull-to-refresh may start again at once after refreshComplete(). */
    public void setEnabledNextPtrAtOnce(boolean enable) {
        // This is only stored; nothing here reads it. The header already closes at once in
        // refreshComplete, whereas the library scrolls it back and uses this flag to allow a new
        // pull during that scroll.
        mEnabledNextPtrAtOnce = enable;
    }

    public boolean isEnabledNextPtrAtOnce() {
        return mEnabledNextPtrAtOnce;
    }

    public boolean isRefreshing() {
        return mStatus == STATE_LOADING;
    }

    public boolean isLoadingMore() {
        return mStatus == STATE_LOADING && mLoadingMore;
    }

    public void autoRefresh() {
        autoRefresh(true);
    }

    /** Starts a refresh as if the header had been pulled; atOnce shows the open header at once. */
    public void autoRefresh(boolean atOnce) {
        if (mStatus == STATE_LOADING) return;
        // atOnce is ignored here. The header snaps open with no scrolling, whereas the library
        // scrolls it open over a set duration.
        startLoading(false);
    }

    /** The refresh or load-more has ended: the header or footer closes. */
    public void refreshComplete() {
        if (mStatus != STATE_LOADING) return;
        if (mHeaderView instanceof PtrUIHandler) ((PtrUIHandler) mHeaderView).onUIRefreshComplete(this);
        if (mFooterView instanceof PtrUIHandler) ((PtrUIHandler) mFooterView).onUIRefreshComplete(this);
        // The header or footer snaps shut at once. The library scrolls it back with an animation.
        mOffset = 0;
        mStatus = STATE_INIT;
        requestLayout();
    }

    private void startLoading(boolean loadMore) {
        mStatus = STATE_LOADING;
        mLoadingMore = loadMore;
        View edge = loadMore ? mFooterView : mHeaderView;
        mOffset = edge == null ? 0 : (loadMore ? -edge.getMeasuredHeight() : edge.getMeasuredHeight());
        if (edge instanceof PtrUIHandler) ((PtrUIHandler) edge).onUIRefreshBegin(this);
        requestLayout();
        if (mPtrHandler == null) return;
        if (loadMore) {
            if (mPtrHandler instanceof PtrHandler2) ((PtrHandler2) mPtrHandler).onLoadMoreBegin(this);
        } else {
            mPtrHandler.onRefreshBegin(this);
        }
    }

    private boolean canRefresh() {
        return mMode.canRefresh() && mContent != null
                && (mPtrHandler == null || mPtrHandler.checkCanDoRefresh(this, mContent, mHeaderView));
    }

    private boolean canLoadMore() {
        return mMode.canLoadMore() && mContent != null && mPtrHandler instanceof PtrHandler2
                && ((PtrHandler2) mPtrHandler).checkCanDoLoadMore(this, mContent, mFooterView);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (!isEnabled() || mStatus == STATE_LOADING) return false;
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = mLastY = ev.getY();
                mDragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getY() - mDownY;
                if (dy > mTouchSlop && canRefresh() || dy < -mTouchSlop && canLoadMore()) {
                    mDragging = true;
                    mLastY = ev.getY();
                }
                break;
        }
        return mDragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!mDragging) return super.onTouchEvent(ev);
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                mOffset += (int) ((ev.getY() - mLastY) / RESISTANCE);
                mLastY = ev.getY();
                if (mOffset > 0 && !mMode.canRefresh() || mOffset < 0 && !mMode.canLoadMore()) mOffset = 0;
                mStatus = mOffset == 0 ? STATE_INIT : STATE_PREPARE;
                requestLayout();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mDragging = false;
                int header = mHeaderView == null ? 0 : mHeaderView.getMeasuredHeight();
                int footer = mFooterView == null ? 0 : mFooterView.getMeasuredHeight();
                if (mOffset > 0 && mOffset >= header) {
                    startLoading(false);
                } else if (mOffset < 0 && -mOffset >= footer) {
                    startLoading(true);
                } else {
                    mOffset = 0;
                    mStatus = STATE_INIT;
                    requestLayout();
                }
                return true;
        }
        return true;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child == mContent) {
                child.measure(MeasureSpec.makeMeasureSpec(getMeasuredWidth() - getPaddingLeft() - getPaddingRight(), MeasureSpec.EXACTLY),
                        MeasureSpec.makeMeasureSpec(getMeasuredHeight() - getPaddingTop() - getPaddingBottom(), MeasureSpec.EXACTLY));
            } else {
                measureChild(child, widthMeasureSpec, heightMeasureSpec);
            }
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int left = getPaddingLeft();
        int top = getPaddingTop() + mOffset;
        if (mContent != null) {
            mContent.layout(left, top, left + mContent.getMeasuredWidth(), top + mContent.getMeasuredHeight());
        }
        if (mHeaderView != null) {
            mHeaderView.layout(left, top - mHeaderView.getMeasuredHeight(), left + mHeaderView.getMeasuredWidth(), top);
        }
        if (mFooterView != null) {
            int bottom = top + (mContent == null ? 0 : mContent.getMeasuredHeight());
            mFooterView.layout(left, bottom, left + mFooterView.getMeasuredWidth(), bottom + mFooterView.getMeasuredHeight());
        }
    }

    @Override
    protected boolean checkLayoutParams(ViewGroup.LayoutParams p) {
        return p instanceof MarginLayoutParams;
    }

    @Override
    protected ViewGroup.LayoutParams generateDefaultLayoutParams() {
        return new MarginLayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
    }

    @Override
    protected ViewGroup.LayoutParams generateLayoutParams(ViewGroup.LayoutParams p) {
        return new MarginLayoutParams(p);
    }

    @Override
    public ViewGroup.LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new MarginLayoutParams(getContext(), attrs);
    }
}
