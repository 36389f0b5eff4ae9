/*
 * Turns touches on a side index strip into list jumps. The touch's vertical position picks one of
 * the section start positions given at construction. The pinned-section list is moved there on
 * touch down, and again whenever a move crosses into another section.
 */
package com.lorlania.starmate.util;

import android.view.MotionEvent;
import android.view.View;

import com.lorlania.starmate.view.PinnedSectionListView;

public class IndexNavigator implements View.OnTouchListener {

    private PinnedSectionListView mListView;

    private int[] mIndexSectionPositions;
    private int mLastPos;

    public IndexNavigator(PinnedSectionListView listView, int[] indexPositions) {
        mListView = listView;
        mIndexSectionPositions = indexPositions;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN: {
                int pos = computePosition(v, event.getY(), mIndexSectionPositions);
                // A zero-distance smooth scroll stops any fling in progress, so the fling does not
                // override the new selection.
                mListView.smoothScrollBy(0, 0);
                mListView.setSelection(pos);
                mLastPos = pos;
                break;
            }
            case MotionEvent.ACTION_MOVE: {
                int pos = computePosition(v, event.getY(), mIndexSectionPositions);
                if (pos != mLastPos) {
                    mListView.smoothScrollBy(0, 0);
                    mListView.setSelection(pos);
                    mLastPos = pos;
                }
            }
        }
        // Returning false leaves the event to the view itself and to other handlers.
        return false;
    }

    private int computePosition(View view, float eventY, int[] indexPositions) {
        // The height is split into one equal slot per section. For example, 4 sections, a 400px
        // view and y=250 give 4*0.625=2.5, which becomes slot 2. A touch above the top or below
        // the bottom is clamped to the first or last slot.
        int pos = Math.max(0, Math.min((int) (indexPositions.length * (eventY / (float)view.getHeight())), indexPositions.length - 1));
        return indexPositions[pos];
    }
}
