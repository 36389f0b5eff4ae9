/*
 * Fixes getType to TYPE_HUAPAN, the base default, so requests send action_type 1.
 */
package com.lorlania.broker.activities.houseresource.fragment;

public class HuapanFragment extends BaseHuapanFragment {
    @Override
    protected int getType() {
        return TYPE_HUAPAN;
    }
}
