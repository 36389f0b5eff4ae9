/*
 * MagicIndicator calls onAttach after adding the navigator and onDetach before replacing it.
 * Between the two, it forwards the three page callbacks as ViewPagerHelper or
 * FragmentContainerHelper deliver them.
 */
package com.lorlania.broker.view.indicator.abs;

/**
 * What a {@link com.lorlania.broker.view.indicator.MagicIndicator} shows: it follows the pages.
 */
public interface IPagerNavigator {

    void onAttachToMagicIndicator();

    void onDetachFromMagicIndicator();

    /** Rebuilds the navigator from its data. */
    void notifyDataSetChanged();

    void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

    void onPageSelected(int position);

    void onPageScrollStateChanged(int state);
}
