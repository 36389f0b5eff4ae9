/*
 * Keeps a list of MagicIndicators and, on each new selection, replays to all of them the callbacks
 * for a settled page change. mLastSelectedIndex starts at -1, so the first selection always goes
 * through, even for page 0.
 */
package com.lorlania.broker.view.indicator;

import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;
import java.util.List;

/**
 * Drives indicators for screens that switch fragments without a ViewPager: a selection moves
 * every attached indicator to the page as if it had been scrolled there.
 */
public class FragmentContainerHelper {

    private final List<MagicIndicator> mMagicIndicators = new ArrayList<>();
    private int mLastSelectedIndex = -1;

    public FragmentContainerHelper() {
    }

    public void attachMagicIndicator(MagicIndicator magicIndicator) {
        // Duplicates are not checked, so an indicator attached twice receives every event twice.
        mMagicIndicators.add(magicIndicator);
    }

    public void handlePageSelected(int selectedIndex) {
        // A repeat of the current index is dropped, so the indicators get no duplicate selection
        // events.
        if (mLastSelectedIndex == selectedIndex) {
            return;
        }
        for (MagicIndicator indicator : mMagicIndicators) {
            // Order matters: settling, then selection, then a zero-offset scroll that puts the
            // indicator exactly on the page, then idle.
            indicator.onPageScrollStateChanged(ViewPager.SCROLL_STATE_SETTLING);
            indicator.onPageSelected(selectedIndex);
            indicator.onPageScrolled(selectedIndex, 0f, 0);
            indicator.onPageScrollStateChanged(ViewPager.SCROLL_STATE_IDLE);
        }
        mLastSelectedIndex = selectedIndex;
    }

    /** The indicators always jump to the page; a smooth move would need a ViewPager's scroll. */
    public void handlePageSelected(int selectedIndex, boolean smooth) {
        handlePageSelected(selectedIndex);
    }
}
