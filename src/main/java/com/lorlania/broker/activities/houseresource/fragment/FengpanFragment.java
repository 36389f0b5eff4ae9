/*
 * Fixes getType to TYPE_FENGPAN, so the base fragment sends action_type 2.
 */
package com.lorlania.broker.activities.houseresource.fragment;

public class FengpanFragment extends BaseHuapanFragment {
    @Override
    protected int getType() {
        return TYPE_FENGPAN;
    }
}
