/*
 * A ScrollView that holds one vertical LinearLayout of TextView rows: mOffset blank rows, then one
 * row per item, then mOffset blank rows again, so the first and last items can reach the middle
 * row. Scroll position and selection are tied by scrollY = mSelectedIndex * mItemHeight. With a
 * fixed height of mDisplayItemCount rows, which setOffset makes 2 * offset + 1, the row at the
 * centre is then item mSelectedIndex. When a touch ends or a fling starts, the posted mSettle
 * snaps to the nearest row and calls select, which recolours the rows and notifies the listener.
 * setOffset has to come before setItems, because the blank rows are built from mOffset when
 * setItems runs.
 */
package com.lorlania.broker.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * A vertical picker: the items scroll past a middle row, and the item that stops there is the
 * selection. {@link #setOffset(int)} rows show above and below it.
 */
public class WheelView extends ScrollView {

    /** Told when the item in the middle row changes. */
    public static class OnWheelViewListener {
        /**
         * Does nothing by default; callers subclass and override it.
         */
        public void onSelected(int selectedIndex, String item) {
        }
    }

    private final LinearLayout mContainer;
    private final List<String> mItems = new ArrayList<>();
    /**
     * Starts at 1 blank row each side, which matches the default of 3 visible rows.
     */
    private int mOffset = 1;
    private int mDisplayItemCount = 3;
    private int mSelectedIndex;
    /**
     * Taken from the last row that row() measured; it stays 0 until setItems has built rows.
     */
    private int mItemHeight;
    private OnWheelViewListener mOnWheelViewListener;

    private final Runnable mSettle = new Runnable() {
        @Override
        public void run() {
            // With no rows built there is no row height to snap to.
            if (mItemHeight == 0) {
                return;
            }
            // Rounds to the nearest row, e.g. with 100 px rows a stop at scrollY 260 gives 2.6, so
            // index 3, and it scrolls to 300; select clamps the index to the list.
            int index = Math.round((float) getScrollY() / mItemHeight);
            smoothScrollTo(0, index * mItemHeight);
            select(index);
        }
    };

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setVerticalScrollBarEnabled(false);
        mContainer = new LinearLayout(context);
        mContainer.setOrientation(LinearLayout.VERTICAL);
        addView(mContainer);
    }

    public void setOffset(int offset) {
        mOffset = offset;
        mDisplayItemCount = offset * 2 + 1;
    }

    public int getOffset() {
        return mOffset;
    }

    public void setDisplayItemCount(int count) {
        mDisplayItemCount = count;
    }

    public int getDisplayItemCount() {
        return mDisplayItemCount;
    }

    public List<String> getItems() {
        return new ArrayList<>(mItems);
    }

    /**
     * The blank padding rows use the current mOffset, so call setOffset first.
     */
    public void setItems(List<String> items) {
        mItems.clear();
        mItems.addAll(items);
        mContainer.removeAllViews();
        for (int i = 0; i < mOffset; i++) {
            mContainer.addView(row(""));
        }
        for (String item : mItems) {
            mContainer.addView(row(item));
        }
        for (int i = 0; i < mOffset; i++) {
            mContainer.addView(row(""));
        }
        // Keeps the old selection inside the new list; an empty list gives 0.
        mSelectedIndex = Math.min(mSelectedIndex, Math.max(mItems.size() - 1, 0));
        refreshColors();
        requestLayout();
    }

    private TextView row(String text) {
        TextView tv = new TextView(getContext());
        tv.setText(text);
        tv.setGravity(Gravity.CENTER);
        tv.setSingleLine(true);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        int pad = (int) (8 * getResources().getDisplayMetrics().density);
        tv.setPadding(pad, pad, pad, pad);
        tv.measure(MeasureSpec.UNSPECIFIED, MeasureSpec.UNSPECIFIED);
        mItemHeight = tv.getMeasuredHeight();
        return tv;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Before any rows exist the normal measure is used; after that the height is exactly
        // mDisplayItemCount rows.
        if (mItemHeight > 0) {
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(mItemHeight * mDisplayItemCount, MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        // Every layout puts the selected item back into the middle row, including the layout that
        // setItems requests.
        scrollTo(0, mSelectedIndex * mItemHeight);
    }

    /** Selects the item, scrolling it to the middle row. */
    public void setSelection(int position) {
        if (mItems.isEmpty()) {
            return;
        }
        mSelectedIndex = Math.max(0, Math.min(position, mItems.size() - 1));
        refreshColors();
        // Posted, so the scroll runs later on the UI thread, after work already queued there.
        post(() -> scrollTo(0, mSelectedIndex * mItemHeight));
    }

    /** As {@link #setSelection(int)}; with notify the listener hears of the new item, as after a scroll. */
    public void setSelection(int position, boolean notify) {
        setSelection(position);
        // The listener hears of the item even when the index did not change, unlike select, which
        // stays silent in that case.
        if (notify && mOnWheelViewListener != null && !mItems.isEmpty()) {
            mOnWheelViewListener.onSelected(mSelectedIndex, mItems.get(mSelectedIndex));
        }
    }

    public int getSelectedIndex() {
        return mSelectedIndex;
    }

    public OnWheelViewListener getOnWheelViewListener() {
        return mOnWheelViewListener;
    }

    public void setOnWheelViewListener(OnWheelViewListener listener) {
        mOnWheelViewListener = listener;
    }

    private void select(int index) {
        if (mItems.isEmpty()) {
            return;
        }
        index = Math.max(0, Math.min(index, mItems.size() - 1));
        // Repeated settles on the same row therefore notify the listener only once.
        if (index == mSelectedIndex) {
            return;
        }
        mSelectedIndex = index;
        refreshColors();
        if (mOnWheelViewListener != null) {
            mOnWheelViewListener.onSelected(mSelectedIndex, mItems.get(mSelectedIndex));
        }
    }

    private void refreshColors() {
        // Child i shows item i - mOffset, so blank rows never get the selected colour.
        for (int i = 0; i < mContainer.getChildCount(); i++) {
            ((TextView) mContainer.getChildAt(i)).setTextColor(
                    i - mOffset == mSelectedIndex ? Color.parseColor("#212325") : Color.parseColor("#BBBBBB"));
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // The settle runs 150 ms after the finger lifts; removing it first leaves only the latest
        // one pending.
        if (ev.getAction() == MotionEvent.ACTION_UP || ev.getAction() == MotionEvent.ACTION_CANCEL) {
            removeCallbacks(mSettle);
            postDelayed(mSettle, 150);
        }
        boolean handled = super.onTouchEvent(ev);
        return handled;
    }

    @Override
    public void fling(int velocityY) {
        // The fling gets a third of the speed. It is called from super.onTouchEvent on release,
        // after the 150 ms settle was posted, so it replaces that settle with one 400 ms later,
        // giving the fling time to slow down.
        super.fling(velocityY / 3);
        removeCallbacks(mSettle);
        postDelayed(mSettle, 400);
    }
}
