/*
 * Fixes the house follow list to TYPE_ZILIAO and reads its filter options from the hosting
 * FollowManagerActivity's ziliaoOption, so the options live on the activity rather than on this
 * fragment.
 */
package com.lorlania.starmate.follow.fragment;

import com.lorlania.starmate.follow.FollowManagerActivity;
import com.lorlania.starmate.follow.module.FollowOptionModule;

/**
 * description: 房源资料跟进: the house follow list of type TYPE_ZILIAO, with its own filter panel.
 */
public class ZiliaoFollowFragment extends HouseFollowFragment {

    @Override
    protected int getType() {
        return TYPE_ZILIAO;
    }

    @Override
    protected FollowOptionModule getOption() {
        // The cast throws ClassCastException if any other activity hosts this fragment.
        return ((FollowManagerActivity) mAct).ziliaoOption;
    }
}
