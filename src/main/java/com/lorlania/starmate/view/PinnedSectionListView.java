/*
 * Keeps a copy of the current section's header drawn over the top of the list. An internal scroll
 * listener, installed in the constructors, works out on every scroll which header applies. It
 * builds or reuses that header's view through the adapter and works out how far the next header
 * pushes it up. dispatchDraw then paints that view over the children, and callers' scroll
 * listeners are stored and called from the internal one, so they keep working without displacing
 * it.
 */
package com.lorlania.starmate.view;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListAdapter;
import android.widget.ListView;

/**
 * A list whose section headers stay pinned at the top while their section scrolls by; the next
 * header pushes the pinned one up. The adapter says which view types are headers.
 */
public class PinnedSectionListView extends ListView {

    /** Marks the view types that are section headers. */
    public interface PinnedSectionListAdapter extends ListAdapter {
        boolean isItemViewTypePinned(int viewType);
    }

    private OnScrollListener mDelegateOnScrollListener;
    private View mPinnedView;
    /**
     * Adapter position of the header held in mPinnedView, or -1 when nothing is pinned.
     */
    private int mPinnedPosition = -1;
    /**
     * Zero or negative; moves the pinned header up as the next one arrives.
     */
    private int mTranslateY;

    private final OnScrollListener mOnScrollListener = new OnScrollListener() {
        @Override
        public void onScrollStateChanged(AbsListView view, int scrollState) {
            if (mDelegateOnScrollListener != null) {
                mDelegateOnScrollListener.onScrollStateChanged(view, scrollState);
            }
        }

        @Override
        public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
            if (mDelegateOnScrollListener != null) {
                mDelegateOnScrollListener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
            }
            // Pinning is updated after the caller's listener has seen the event.
            updatePinnedView(firstVisibleItem, visibleItemCount);
        }
    };

    public PinnedSectionListView(Context context) {
        super(context);
        // super is called because the override below only stores a delegate; the internal listener
        // must be the one the list really holds.
        super.setOnScrollListener(mOnScrollListener);
    }

    public PinnedSectionListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        super.setOnScrollListener(mOnScrollListener);
    }

    @Override
    public void setOnScrollListener(OnScrollListener listener) {
        // The listener is not installed on the list; the internal listener forwards each event to
        // it.
        mDelegateOnScrollListener = listener;
    }

    private boolean isPinned(ListAdapter adapter, int position) {
        // False for adapters without the pinned interface and for positions outside the adapter,
        // which also stops the backward search below at -1.
        return adapter instanceof PinnedSectionListAdapter && position >= 0 && position < adapter.getCount()
                && ((PinnedSectionListAdapter) adapter).isItemViewTypePinned(adapter.getItemViewType(position));
    }

    private void updatePinnedView(int firstVisibleItem, int visibleItemCount) {
        ListAdapter adapter = getAdapter();
        if (adapter == null || visibleItemCount == 0) {
            mPinnedView = null;
            mPinnedPosition = -1;
            return;
        }
        int section = firstVisibleItem;
        // Walks back from the first visible row to the nearest header: with headers at 0 and 6 and
        // row 9 at the top, section is 6.
        while (section >= 0 && !isPinned(adapter, section)) {
            section--;
        }
        // no header above the first row, or the header itself is fully shown at the top
        if (section < 0 || (section == firstVisibleItem && getChildAt(0) != null && getChildAt(0).getTop() >= getPaddingTop())) {
            mPinnedView = null;
            mPinnedPosition = -1;
            invalidate();
            return;
        }
        // The header view is rebuilt only when the section changes, and the old view is handed to
        // the adapter as convertView for reuse.
        if (section != mPinnedPosition || mPinnedView == null) {
            View v = adapter.getView(section, mPinnedView, this);
            // The width matches the list's content width and the height is free, so the header
            // takes its natural height.
            int widthSpec = MeasureSpec.makeMeasureSpec(getWidth() - getPaddingLeft() - getPaddingRight(), MeasureSpec.EXACTLY);
            int heightSpec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
            v.measure(widthSpec, heightSpec);
            v.layout(0, 0, v.getMeasuredWidth(), v.getMeasuredHeight());
            mPinnedView = v;
            mPinnedPosition = section;
        }
        mTranslateY = 0;
        // Only the first header among the visible rows below the top one matters. With a pinned
        // header 40px tall, no top padding and the next header's top at 25px, mTranslateY is -15.
        for (int i = 1; i < visibleItemCount; i++) {
            if (isPinned(adapter, firstVisibleItem + i)) {
                View next = getChildAt(i);
                if (next != null && next.getTop() < mPinnedView.getHeight() + getPaddingTop()) {
                    mTranslateY = next.getTop() - mPinnedView.getHeight() - getPaddingTop();
                }
                break;
            }
        }
        invalidate();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (mPinnedView != null) {
            canvas.save();
            // Drawn after the children so it covers them, offset by the padding and the push-up
            // shift.
            canvas.translate(getPaddingLeft(), getPaddingTop() + mTranslateY);
            mPinnedView.draw(canvas);
            canvas.restore();
        }
    }
}
