/*
 * Adds a pull-down header and a footer, tapped or reached, to a ListView. onTouchEvent grows the
 * header as the finger moves down while the first item shows, and on release it either starts a
 * refresh or collapses the header. onScroll starts a page load when the last item comes into view.
 * mPullRefreshing and mPullLoading are set when a request goes to the listener and cleared by
 * stopRefresh and stopLoadMore. startLoadMore refuses to run while either flag is set or paging is
 * off. The list is its own scroll listener and passes every event on to the one set from outside.
 */
package com.lorlania.starmate.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

/**
 * A list that refreshes when pulled down from its top and loads the next page when scrolled to
 * its end or when its footer is tapped. Each refresh or load is reported once to the
 * {@link IXListViewListener} and ends with {@link #stopRefresh()} / {@link #stopLoadMore()}.
 */
public class XListView extends ListView implements AbsListView.OnScrollListener {

    /** Told when the user asks for fresh data or for the next page. */
    public interface IXListViewListener {
        void onRefresh();

        void onLoadMore();
    }

    /** Pull distance is divided by this, so the header follows the finger at a slower pace. */
    private static final float OFFSET_RADIO = 1.8f;

    private IXListViewListener mListener;
    /**
     * The caller's scroll listener. setOnScrollListener stores it here, so the list itself stays
     * the real listener.
     */
    private OnScrollListener mScrollListener;

    private final HeadView mHeaderView;
    private final FootView mFooterView;
    /**
     * Guards setAdapter so the footer is added only once, however many adapters are set.
     */
    private boolean mFooterAdded;

    private boolean mEnablePullRefresh = true;
    private boolean mPullRefreshing;
    /**
     * Starts false, so neither reaching the end nor tapping the footer loads anything until
     * setPullLoadEnable(true) is called.
     */
    private boolean mEnablePullLoad;
    private boolean mPullLoading;

    /**
     * Raw Y of the previous touch event, or -1 between gestures.
     */
    private float mLastY = -1;

    public XListView(Context context) {
        this(context, null);
    }

    public XListView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.listViewStyle);
    }

    public XListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // Calls super because this class's own setOnScrollListener only stores the caller's
        // listener.
        super.setOnScrollListener(this);
        mHeaderView = new HeadView(context);
        // Not selectable, and added before any adapter, so it sits at position 0, ahead of every
        // row.
        addHeaderView(mHeaderView, null, false);
        mFooterView = new FootView(context);
        // A tap on the footer goes through the same checks as reaching the end.
        mFooterView.setOnClickListener(v -> startLoadMore());
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        // The footer goes last, once, so it stays below every row.
        if (!mFooterAdded) {
            mFooterAdded = true;
            addFooterView(mFooterView, null, false);
        }
        super.setAdapter(adapter);
    }

    public void setXListViewListener(IXListViewListener listener) {
        mListener = listener;
    }

    @Override
    public void setOnScrollListener(OnScrollListener l) {
        mScrollListener = l;
    }

    public void setPullRefreshEnable(boolean enable) {
        mEnablePullRefresh = enable;
        if (!enable) {
            // Hides a header that is already pulled out; onTouchEvent ignores pulls while this is
            // off.
            mHeaderView.setVisibleHeight(0);
        }
    }

    /** Turns paging on or off; while it is off the footer neither loads nor answers taps. */
    public void setPullLoadEnable(boolean enable) {
        mEnablePullLoad = enable;
        if (!enable) {
            // Clearing the flag while a load runs lets a later enable start a new load before
            // stopLoadMore is called.
            mPullLoading = false;
            mFooterView.setOnClickListener(null);
        } else {
            mFooterView.setState(false);
            mFooterView.setOnClickListener(v -> startLoadMore());
        }
    }

    public boolean isPullLoadEnable() {
        return mEnablePullLoad;
    }

    public void stopRefresh() {
        if (mPullRefreshing) {
            mPullRefreshing = false;
        }
        // The header text and height are reset even when no refresh was running.
        mHeaderView.setState(HeadView.STATE_NORMAL);
        mHeaderView.setVisibleHeight(0);
    }

    public void stopLoadMore() {
        if (mPullLoading) {
            mPullLoading = false;
            // The footer text is restored only when a load was running.
            mFooterView.setState(false);
        }
    }

    public void setRefreshTime(String time) {
        mHeaderView.mTimeView.setText(time);
    }

    public FootView getFootView() {
        return mFooterView;
    }

    public void setFootViewText(String text) {
        // Kept as the idle text, so later setState(false) calls show it; while a load runs, the
        // loading text stays until stopLoadMore.
        mFooterView.mNormalText = text;
        if (!mPullLoading) {
            mFooterView.mHintView.setText(text);
        }
    }

    public void hideFootView() {
        // Hides only the hint text inside the footer; the footer row itself stays in the list.
        mFooterView.show(false);
    }

    public void showFootView() {
        mFooterView.show(true);
    }

    private void startRefresh() {
        mPullRefreshing = true;
        mHeaderView.setState(HeadView.STATE_REFRESHING);
        if (mListener != null) {
            mListener.onRefresh();
        }
    }

    private void startLoadMore() {
        // Reaching the end and tapping the footer both come here; no load is started while a
        // refresh runs or one load is already running.
        if (!mEnablePullLoad || mPullLoading || mPullRefreshing) {
            return;
        }
        mPullLoading = true;
        mFooterView.setState(true);
        if (mListener != null) {
            mListener.onLoadMore();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Covers a gesture whose ACTION_DOWN never came here, so the first delta is zero instead
        // of being measured from -1.
        if (mLastY == -1) {
            mLastY = ev.getRawY();
        }
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mLastY = ev.getRawY();
                break;
            case MotionEvent.ACTION_MOVE:
                float deltaY = ev.getRawY() - mLastY;
                mLastY = ev.getRawY();
                // The header grows while the first item shows and either the header is already out
                // or the finger moves down; once it is out, moving up shrinks it again.
                if (mEnablePullRefresh && !mPullRefreshing && getFirstVisiblePosition() == 0
                        && (mHeaderView.getVisibleHeight() > 0 || deltaY > 0)) {
                    // The move is divided by OFFSET_RADIO, so a 90 px move adds 50 px to the
                    // header.
                    int height = (int) (mHeaderView.getVisibleHeight() + deltaY / OFFSET_RADIO);
                    mHeaderView.setVisibleHeight(height);
                    // Past mContentHeight the header shows the release text; below it, the pull
                    // text.
                    mHeaderView.setState(height > mHeaderView.mContentHeight
                            ? HeadView.STATE_READY : HeadView.STATE_NORMAL);
                    // Keeps the list at its first item so the growing header is not scrolled out
                    // of view.
                    setSelection(0);
                }
                break;
            // Every action other than down and move ends the gesture. A header pulled past
            // mContentHeight snaps to that height and stays there while refreshing; a shorter one
            // collapses.
            default:
                mLastY = -1;
                if (mEnablePullRefresh && !mPullRefreshing && getFirstVisiblePosition() == 0) {
                    if (mHeaderView.getVisibleHeight() > mHeaderView.mContentHeight) {
                        mHeaderView.setVisibleHeight(mHeaderView.mContentHeight);
                        startRefresh();
                    } else {
                        mHeaderView.setVisibleHeight(0);
                    }
                }
                break;
        }
        // The list still gets every event, so it keeps scrolling in step with the header.
        return super.onTouchEvent(ev);
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        if (mScrollListener != null) {
            mScrollListener.onScrollStateChanged(view, scrollState);
        }
    }

    /**
     * Scrolling down to the last row, with more rows than the header and footer, asks for the next
     * page; a list that fits on the screen (its first row showing) waits for a tap on its footer.
     */
    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // Item counts include the header and footer, so rows is the number of adapter rows; an
        // adapter with no rows never pages.
        int rows = totalItemCount - getHeaderViewsCount() - getFooterViewsCount();
        // firstVisibleItem > 0 means the header has scrolled off. With a header, 20 rows and a
        // footer there are 22 items, and 10 visible from item 12 gives 12 + 10 >= 22, which loads
        // the next page.
        if (rows > 0 && firstVisibleItem > 0 && firstVisibleItem + visibleItemCount >= totalItemCount) {
            startLoadMore();
        }
        if (mScrollListener != null) {
            mScrollListener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
        }
    }

    /**
     * Converts dp to pixels for the current display, truncating toward zero.
     */
    private static int dp(Context context, int dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
                context.getResources().getDisplayMetrics());
    }

    /** The pull-down header: a hint and the last refresh time. */
    public static class HeadView extends LinearLayout {
        static final int STATE_NORMAL = 0;
        static final int STATE_READY = 1;
        static final int STATE_REFRESHING = 2;

        /**
         * Only this inner container's height changes, and the header wraps it, so the pulled-out
         * height is the container's.
         */
        final LinearLayout mContainer;
        final TextView mHintView;
        final TextView mTimeView;
        /**
         * 60dp in pixels: the pull height beyond which a release refreshes, and the height the
         * header keeps while refreshing.
         */
        final int mContentHeight;

        HeadView(Context context) {
            super(context);
            mContentHeight = dp(context, 60);
            mContainer = new LinearLayout(context);
            mContainer.setOrientation(VERTICAL);
            mContainer.setGravity(Gravity.CENTER);
            mHintView = new TextView(context);
            mHintView.setTextColor(Color.GRAY);
            mTimeView = new TextView(context);
            mTimeView.setTextColor(Color.GRAY);
            mTimeView.setTextSize(12);
            mContainer.addView(mHintView);
            mContainer.addView(mTimeView);
            // Starts at height 0, so the header stays hidden until it is pulled.
            addView(mContainer, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0));
            setState(STATE_NORMAL);
        }

        void setState(int state) {
            mHintView.setText(state == STATE_REFRESHING ? "正在刷新..."
                    : state == STATE_READY ? "松开刷新数据" : "下拉刷新");
        }

        void setVisibleHeight(int height) {
            LayoutParams lp = (LayoutParams) mContainer.getLayoutParams();
            // Negative values are clamped to 0; left alone, -1 and -2 would be read as
            // MATCH_PARENT and WRAP_CONTENT.
            lp.height = Math.max(height, 0);
            mContainer.setLayoutParams(lp);
        }

        int getVisibleHeight() {
            return mContainer.getLayoutParams().height;
        }
    }

    /** The footer: "load more" hint, tapped or reached to load the next page. */
    public static class FootView extends LinearLayout {
        final TextView mHintView;
        /**
         * The idle text shown by setState(false); setFootViewText replaces it.
         */
        String mNormalText = "查看更多";

        FootView(Context context) {
            super(context);
            setGravity(Gravity.CENTER);
            mHintView = new TextView(context);
            mHintView.setGravity(Gravity.CENTER);
            mHintView.setTextColor(Color.DKGRAY);
            int pad = dp(context, 12);
            mHintView.setPadding(pad, pad, pad, pad);
            mHintView.setText(mNormalText);
            addView(mHintView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
        }

        public TextView getHintView() {
            return mHintView;
        }

        void setState(boolean loading) {
            mHintView.setText(loading ? "正在加载..." : mNormalText);
        }

        void show(boolean show) {
            mHintView.setVisibility(show ? VISIBLE : GONE);
        }
    }
}
