/*
 * Callbacks that a title receives. They say whether its page is selected and how far its page is
 * being left or entered during a scroll, each with the title's index and the total title count.
 */
package com.lorlania.broker.view.indicator.buildins.commonnavigator.abs;

/**
 * One title of a {@link com.lorlania.broker.view.indicator.buildins.commonnavigator.CommonNavigator}.
 */
public interface IPagerTitleView {

    void onSelected(int index, int totalCount);

    void onDeselected(int index, int totalCount);

    /** The page is being scrolled away from; leavePercent goes 0 to 1. */
    void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight);

    /** The page is being scrolled to; enterPercent goes 0 to 1. */
    void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight);
}
