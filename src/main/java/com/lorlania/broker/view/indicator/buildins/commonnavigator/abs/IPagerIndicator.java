/*
 * Callbacks that an indicator receives: the pager's scroll, selection and scroll-state events, and
 * each title's PositionData so the indicator can place itself against the titles.
 */
package com.lorlania.broker.view.indicator.buildins.commonnavigator.abs;

import com.lorlania.broker.view.indicator.buildins.commonnavigator.model.PositionData;

import java.util.List;

/**
 * The mark under (or behind) the titles that follows the pages.
 */
public interface IPagerIndicator {

    void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

    void onPageSelected(int position);

    void onPageScrollStateChanged(int state);

    void onPositionDataProvide(List<PositionData> dataList);
}
