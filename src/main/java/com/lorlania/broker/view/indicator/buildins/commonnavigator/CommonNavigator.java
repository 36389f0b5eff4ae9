/*
 * A navigator for MagicIndicator. Once attached, init builds the view tree from the adapter: a
 * title container stacked over an indicator container, wrapped in a HorizontalScrollView unless
 * adjust mode is on. After each layout, preparePositionData records every title's bounds and text
 * bounds. The indicator draws from that data, and scrollTo uses it to place the current title.
 * Page callbacks then update the indicator, the titles' enter, leave and selection states, and the
 * scroll. Adapter data changes rebuild everything through the registered observer.
 */
package com.lorlania.broker.view.indicator.buildins.commonnavigator;

import android.content.Context;
import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lorlania.broker.view.indicator.abs.IPagerNavigator;
import com.lorlania.broker.view.indicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import com.lorlania.broker.view.indicator.buildins.commonnavigator.abs.IPagerIndicator;
import com.lorlania.broker.view.indicator.buildins.commonnavigator.abs.IPagerTitleView;
import com.lorlania.broker.view.indicator.buildins.commonnavigator.model.PositionData;

import java.util.ArrayList;
import java.util.List;

/**
 * A row of titles with an indicator, built by a {@link CommonNavigatorAdapter}. In adjust mode the
 * titles share the width; otherwise the row scrolls so the current title sits at
 * {@link #getScrollPivotX()} of the width.
 */
public class CommonNavigator extends FrameLayout implements IPagerNavigator {

    /**
     * Null until init has run. onLayout, selectTitles and onPageScrolled check it so they do
     * nothing before that.
     */
    private LinearLayout mTitleContainer;
    private FrameLayout mIndicatorContainer;
    private HorizontalScrollView mScrollView;
    private IPagerIndicator mIndicator;
    private CommonNavigatorAdapter mAdapter;
    private boolean mAdjustMode;
    private boolean mSkimOver;
    /**
     * Fraction of the scroll view's width where the current title's centre is placed: 0.5 centres
     * it and 0 puts it at the left edge.
     */
    private float mScrollPivotX = 0.5f;
    /**
     * Set only by onPageSelected, and clamped by init when the page count shrinks.
     */
    private int mCurrentIndex;
    private int mTotalCount;
    /**
     * Set through the MagicIndicator attach and detach calls. While it is false, adapter changes
     * and setAdapter do not rebuild the views.
     */
    private boolean mAttached;
    /**
     * One entry per title child, rebuilt on every layout. It is empty from init until the next
     * layout.
     */
    private final List<PositionData> mPositionDataList = new ArrayList<>();

    /**
     * Any adapter change discards and rebuilds the whole tree, but only while attached.
     */
    private final DataSetObserver mObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            if (mAttached) {
                init();
            }
        }
    };

    public CommonNavigator(Context context) {
        super(context);
    }

    public CommonNavigatorAdapter getAdapter() {
        return mAdapter;
    }

    /**
     * Moves the data observer from the old adapter to the new one, so only the current adapter
     * triggers rebuilds. A null adapter gives an empty row.
     */
    public void setAdapter(CommonNavigatorAdapter adapter) {
        if (mAdapter == adapter) {
            return;
        }
        if (mAdapter != null) {
            mAdapter.unregisterDataSetObserver(mObserver);
        }
        mAdapter = adapter;
        if (mAdapter != null) {
            mAdapter.registerDataSetObserver(mObserver);
        }
        if (mAttached) {
            init();
        }
    }

    public float getScrollPivotX() {
        return mScrollPivotX;
    }

    /**
     * Read on every scroll and layout, so a new value applies from the next one.
     */
    public void setScrollPivotX(float scrollPivotX) {
        mScrollPivotX = scrollPivotX;
    }

    public boolean isAdjustMode() {
        return mAdjustMode;
    }

    /**
     * Read only by init, so a change shows only after the next rebuild.
     */
    public void setAdjustMode(boolean adjustMode) {
        mAdjustMode = adjustMode;
    }

    public boolean isSkimOver() {
        return mSkimOver;
    }

    /** Whether the titles passed over on the way to a page that is not next to this one also enter and leave. */
    public void setSkimOver(boolean skimOver) {
        mSkimOver = skimOver;
    }



    /**
     * Discards all views and position data and rebuilds them. Until the following layout, the
     * position list stays empty.
     */
    private void init() {
        removeAllViews();
        mPositionDataList.clear();
        FrameLayout content = new FrameLayout(getContext());
        mTitleContainer = new LinearLayout(getContext());
        mTitleContainer.setOrientation(LinearLayout.HORIZONTAL);
        mIndicatorContainer = new FrameLayout(getContext());
        // The indicator container is added first, so it draws beneath the titles.
        content.addView(mIndicatorContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        content.addView(mTitleContainer, new LayoutParams(
                mAdjustMode ? LayoutParams.MATCH_PARENT : LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
        if (mAdjustMode) {
            mScrollView = null;
            addView(content, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        } else {
            mScrollView = new HorizontalScrollView(getContext());
            mScrollView.setHorizontalScrollBarEnabled(false);
            // fillViewport stretches the content when the titles are narrower than the view, so
            // the row always spans the whole view.
            mScrollView.setFillViewport(true);
            mScrollView.addView(content, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
            addView(mScrollView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
        mTotalCount = mAdapter == null ? 0 : mAdapter.getCount();
        // Example: current index 5 with 3 pages becomes 2, and with 0 pages it becomes 0.
        if (mCurrentIndex >= mTotalCount) {
            mCurrentIndex = Math.max(mTotalCount - 1, 0);
        }
        for (int i = 0; i < mTotalCount; i++) {
            IPagerTitleView title = mAdapter.getTitleView(getContext(), i);
            // Titles that are not Views are skipped, so a child index equals its page index only
            // when every title is a View.
            if (title instanceof View) {
                LinearLayout.LayoutParams lp = mAdjustMode
                        ? new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, mAdapter.getTitleWeight(getContext(), i))
                        : new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
                mTitleContainer.addView((View) title, lp);
            }
        }
        mIndicator = mAdapter == null ? null : mAdapter.getIndicator(getContext());
        if (mIndicator instanceof View) {
            mIndicatorContainer.addView((View) mIndicator, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
        // Applies the selected and deselected states right away, before any page callback arrives.
        selectTitles(mCurrentIndex);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        // Title positions are known only after layout. So on every layout pass the indicator gets
        // fresh data and is placed on the current page, and the scroll view moves to that page.
        super.onLayout(changed, left, top, right, bottom);
        if (mTitleContainer == null) {
            return;
        }
        preparePositionData();
        if (mIndicator != null) {
            mIndicator.onPositionDataProvide(mPositionDataList);
            mIndicator.onPageScrolled(mCurrentIndex, 0f, 0);
        }
        scrollTo(mCurrentIndex, 0f);
    }

    private void preparePositionData() {
        mPositionDataList.clear();
        for (int i = 0; i < mTitleContainer.getChildCount(); i++) {
            View v = mTitleContainer.getChildAt(i);
            PositionData data = new PositionData();
            // Coordinates are relative to the title container. It shares its origin with the
            // indicator container, so the indicator can draw at them directly.
            data.mLeft = v.getLeft();
            data.mTop = v.getTop();
            data.mRight = v.getRight();
            data.mBottom = v.getBottom();
            // Non-text titles use their whole bounds as their content bounds.
            if (v instanceof TextView) {
                TextView tv = (TextView) v;
                // The text is measured as a single line and taken to be centred, whatever the
                // view's gravity or padding.
                int textWidth = (int) tv.getPaint().measureText(String.valueOf(tv.getText()));
                int textHeight = (int) (tv.getPaint().descent() - tv.getPaint().ascent());
                // Example: a 200 px wide title with 80 px of text gives mContentLeft = left + 60
                // and mContentRight = left + 140.
                data.mContentLeft = data.mLeft + (data.width() - textWidth) / 2;
                data.mContentRight = data.mContentLeft + textWidth;
                data.mContentTop = data.mTop + (data.mBottom - data.mTop - textHeight) / 2;
                data.mContentBottom = data.mContentTop + textHeight;
            } else {
                data.mContentLeft = data.mLeft;
                data.mContentTop = data.mTop;
                data.mContentRight = data.mRight;
                data.mContentBottom = data.mBottom;
            }
            mPositionDataList.add(data);
        }
    }

    /**
     * Interpolates between the centre of the title at position and the next title's centre by
     * offset. It then scrolls so that point lands at mScrollPivotX of the width. Example: centres
     * 100 and 300, offset 0.5, width 400 and pivot 0.5 give 200 - 200 = 0.
     */
    private void scrollTo(int position, float offset) {
        // Does nothing in adjust mode, where there is no scroll view, and before the first layout
        // fills the list.
        if (mScrollView == null || mPositionDataList.isEmpty()) {
            return;
        }
        // Positions past the end clamp to the last title, so on the last page current and next are
        // the same title.
        PositionData current = mPositionDataList.get(Math.min(position, mPositionDataList.size() - 1));
        PositionData next = mPositionDataList.get(Math.min(position + 1, mPositionDataList.size() - 1));
        float center = current.horizontalCenter() + (next.horizontalCenter() - current.horizontalCenter()) * offset;
        // HorizontalScrollView clamps targets outside its range, so pivots near the ends stop at
        // the edge.
        mScrollView.scrollTo((int) (center - mScrollView.getWidth() * mScrollPivotX), 0);
    }

    /**
     * Every title gets exactly one call, onSelected or onDeselected. This resets whatever a
     * partial scroll left, such as a mid-way scale.
     */
    private void selectTitles(int index) {
        if (mTitleContainer == null) {
            return;
        }
        for (int i = 0; i < mTitleContainer.getChildCount(); i++) {
            IPagerTitleView title = (IPagerTitleView) mTitleContainer.getChildAt(i);
            if (i == index) {
                title.onSelected(i, mTotalCount);
            } else {
                title.onDeselected(i, mTotalCount);
            }
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        if (mTitleContainer == null) {
            return;
        }
        if (mIndicator != null) {
            mIndicator.onPageScrolled(position, positionOffset, positionOffsetPixels);
        }
        int count = mTitleContainer.getChildCount();
        // True when the scroll is between the current page and a neighbour. With current 2,
        // position 1 (scrolling back) and position 2 (scrolling forward) both qualify.
        boolean besideCurrent = position == mCurrentIndex || position + 1 == mCurrentIndex;
        // An offset of 0 sends no enter or leave, and the last title has no right neighbour.
        // Without skim-over, pages passed on a long jump keep their states.
        if (positionOffset > 0f && position + 1 < count && (mSkimOver || besideCurrent)) {
            ((IPagerTitleView) mTitleContainer.getChildAt(position))
                    .onLeave(position, mTotalCount, positionOffset, true);
            ((IPagerTitleView) mTitleContainer.getChildAt(position + 1))
                    .onEnter(position + 1, mTotalCount, positionOffset, true);
        }
        // Scrolling follows every callback, so the row tracks the pager's finger movement.
        scrollTo(position, positionOffset);
    }

    @Override
    public void onPageSelected(int position) {
        // The index is updated first, so the scroll callbacks that follow test besideCurrent
        // against the new page.
        mCurrentIndex = position;
        selectTitles(position);
        if (mIndicator != null) {
            mIndicator.onPageSelected(position);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        if (mIndicator != null) {
            mIndicator.onPageScrollStateChanged(state);
        }
    }

    @Override
    public void onAttachToMagicIndicator() {
        mAttached = true;
        // Attaching always rebuilds, even when the views already exist.
        init();
    }

    @Override
    public void onDetachFromMagicIndicator() {
        // Only the flag is cleared. The adapter observer stays registered but does nothing while
        // detached.
        mAttached = false;
    }

    @Override
    public void notifyDataSetChanged() {
        // Goes through the adapter so that the rebuild happens in mObserver. With no adapter,
        // nothing happens.
        if (mAdapter != null) {
            mAdapter.notifyDataSetChanged();
        }
    }
}
