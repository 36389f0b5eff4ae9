/*
 * Fixes getType to TYPE_TEPAN, so requests send action_type 3.
 */
package com.lorlania.broker.activities.houseresource.fragment;

public class TepanFragment extends BaseHuapanFragment {
    @Override
    protected int getType() {
        return TYPE_TEPAN;
    }
}
