/*
 * Loads the house follow-up list one page at a time for the fragment's list view. It uses the
 * inherited page, datas, audio, listView and adapter. loadData sends the page number, the page
 * size, the tab type and the filters chosen in the host's houseOption panel. On page 1 the reply
 * replaces the rows; on later pages it adds to them. Each row gets a matching AudioHolder, so
 * datas and audio stay the same length and share the same index. The load-more footer stays
 * visible only while full pages keep arriving, and a failed load-more moves page back by one.
 */
package com.lorlania.starmate.follow.fragment;

import android.app.ExtActivityKt;
import android.text.TextUtils;

import com.android.volley.VolleyError;
import com.lorlania.broker.base.AudioHolder;
import com.lorlania.network.volley.Callback;
import com.lorlania.network.volley.Network;
import com.lorlania.starmate.API;
import com.lorlania.starmate.follow.FollowManagerActivity;
import com.lorlania.starmate.follow.module.FollowOptionModule;
import com.lorlania.starmate.util.GsonJsonUtils;
import com.lorlania.utils.DevLogUtils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * description: 房源跟进. The list comes from HOUSE_FOLLOW_LIST, which also serves 房源资料
 * (ZiliaoFollowFragment); the type parameter tells the two apart.
 */
public class HouseFollowFragment extends BaseFollowFragment {

    @Override
    protected int getType() {
        return TYPE_HOUSE;
    }

    /**
     * The filter panel of this tab. The host activity is assumed to be FollowManagerActivity.
     */
    protected FollowOptionModule getOption() {
        // Throws ClassCastException if the fragment is hosted by any other activity.
        return ((FollowManagerActivity) mAct).houseOption;
    }

    @Override
    protected void loadData() {
        // Nothing is sent when ExtActivityKt.isInvalid reports the host activity.
        if (ExtActivityKt.isInvalid(mAct)) {
            return;
        }
        Map<String, String> params = new HashMap<>();
        params.put("page", "" + page);
        params.put("pagesize", PAGE_SIZE + "");
        params.put("type", "" + getType());
        FollowOptionModule.SelectOption selectOption = getOption().getSelectOption();
        // The time, department and staff filters are sent only when set, but create_type and
        // house_bargin_type are always put in, even when empty or null.
        if (!TextUtils.isEmpty(selectOption.start_time)) {
            params.put("start_time", selectOption.start_time);
        }
        if (!TextUtils.isEmpty(selectOption.end_time)) {
            params.put("end_time", selectOption.end_time);
        }
        if (!TextUtils.isEmpty(selectOption.department_id)) {
            params.put("department_id", selectOption.department_id);
        }
        if (!TextUtils.isEmpty(selectOption.staff_id)) {
            params.put("staff_id", selectOption.staff_id);
        }
        params.put("create_type", selectOption.create_type);
        params.put("house_bargin_type", selectOption.house_bargin_type);

        DevLogUtils.d(TAG, "loadData SelectOption:" + GsonJsonUtils.parseObj2Json(selectOption));
        showWaitingDialog();
        Network.request(new API().getHOUSE_FOLLOW_LIST(), params, new Callback() {
            @Override
            public void onResponse(JSONObject json, Map<String, String> headers, VolleyError error) {
                // The refresh and load-more indicators and the waiting dialog are stopped before
                // the reply is checked, so they also stop when the request fails.
                listView.stopLoadMore();
                listView.stopRefresh();
                dismissWaitingDialog();
                if (json != null) {
                    // Page 1 replaces the list; audio keeps one holder per row of datas.
                    if (page == 1) {
                        datas.clear();
                        audio.clear();
                    }
                    JSONArray jArrays = json.optJSONArray("data");
                    if (jArrays != null) {
                        for (int i = 0; i < jArrays.length(); i++) {
                            datas.add(jArrays.optJSONObject(i));
                            AudioHolder holder = new AudioHolder();
                            holder.canPlay = true;
                            holder.error = false;
                            holder.state = 2;
                            audio.add(holder);
                        }
                        // Only a page of exactly PAGE_SIZE rows keeps the footer; a shorter page
                        // means the list has ended.
                        if (datas.size() == 0 || jArrays.length() != PAGE_SIZE) {
                            listView.hideFootView();
                        } else {
                            listView.showFootView();
                        }
                    }
                }
                if (error != null && page > 1) {
                    // A failed load-more gives its page back, so the next one asks for it again.
                    page--;
                }
                // Runs for every reply, so the list also redraws after an error.
                adapter.notifyDataSetChanged();
            }
        });
    }
}
