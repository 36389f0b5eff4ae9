/*
 * Customer follow-up list. Its type is TYPE_CUSTOMER, and loadData requests one page from the
 * customer follow list API. The request carries the page number, page size and the host activity's
 * customer filter selection. The response is appended to the shared datas and audio lists,
 * replacing them when the page is the first. The footer is shown only when more rows may follow.
 */
package com.lorlania.starmate.follow.fragment;

import android.app.ExtActivityKt;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;

import com.android.volley.VolleyError;
import com.lorlania.broker.base.AudioHolder;
import com.lorlania.network.volley.Callback;
import com.lorlania.network.volley.Network;
import com.lorlania.starmate.API;
import com.lorlania.starmate.R;
import com.lorlania.starmate.StarMateAppReally;
import com.lorlania.starmate.follow.FollowManagerActivity;
import com.lorlania.starmate.follow.module.FollowOptionModule;
import com.lorlania.starmate.util.GsonJsonUtils;
import com.lorlania.utils.DevLogUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * description: 客户跟进
 */
public class CustomerFollowFragment extends BaseFollowFragment {
    private static int sLabelColor = StarMateAppReally.getApp().getResources().getColor(R.color.label_text_color);

    @Override
    protected int getType() {
        return TYPE_CUSTOMER;
    }

    @Override
    protected void loadData() {
        // No request is made once the host activity is no longer valid.
        if (ExtActivityKt.isInvalid(mAct)) {
            return;
        }
        Map<String, String> params = new HashMap<>();
        params.put("page", "" + page);
        params.put("pagesize", PAGE_SIZE + "");
        // The fragment must be hosted by FollowManagerActivity, or this cast throws
        // ClassCastException.
        FollowOptionModule.SelectOption selectOption = ((FollowManagerActivity) mAct).custormerOption.getSelectOption();
        // Time, department and staff filters are sent only when non-empty. The three fields below
        // are always sent as they are.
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

        params.put("follow_type", selectOption.follow_type);
        params.put("customer_bargin_type", selectOption.customer_bargin_type);
        params.put("customer_status", selectOption.customer_status);

        DevLogUtils.d(TAG, "loadData custormerOption SelectOption:" + GsonJsonUtils.parseObj2Json(selectOption));
        // The dialog is dismissed at the start of the response callback, whatever the outcome.
        showWaitingDialog();
        Network.request(new API().getCUST_FOLLOW_LIST(), params, new Callback() {
            @Override
            public void onResponse(JSONObject json, Map<String, String> headers, VolleyError error) {
                // Both pull indicators are stopped on every response, so neither spinner is left
                // running after a failure.
                listView.stopLoadMore();
                listView.stopRefresh();
                dismissWaitingDialog();
                if (json != null) {
                    // Page 1 replaces the content. Both lists are cleared together to keep their
                    // indices aligned.
                    if (page == 1) {
                        datas.clear();
                        audio.clear();
                    }
                    try {
                        JSONArray jArrays = json.getJSONArray("data");
                        if (jArrays != null) {
                            List<JSONObject> tmpDatas = new ArrayList<>();
                            for (int i = 0; i < jArrays.length(); i++) {
                                JSONObject jObjects = jArrays.getJSONObject(i);
                                tmpDatas.add(jObjects);
                                // Each row gets a fresh holder appended in the same order,
                                // starting in state 2, which shows the play icon with the seek bar
                                // hidden.
                                AudioHolder holder = new AudioHolder();
                                holder.canPlay = true;
                                holder.error = false;
                                holder.state = 2;
                                audio.add(holder);
                            }
                            datas.addAll(tmpDatas);
                            if (datas == null || datas.size() == 0) {
                                listView.hideFootView();
                            } else if (tmpDatas.size() == PAGE_SIZE) {
                                listView.showFootView();
                            } else {
                                listView.hideFootView();
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                if (error != null && page > 1) {
                    // A failed load-more gives its page back, so the next one asks for it again.
                    page--;
                }
                // The adapter is redrawn even after an error or a null response, so the list
                // always reflects the current lists.
                adapter.notifyDataSetChanged();
            }
        });
    }

    private static CharSequence parseContent(JSONArray array) {
        if (array == null) {
            return null;
        }
        SpannableStringBuilder sb = new SpannableStringBuilder();
        for (int i = 0; i < array.length(); i++) {
            JSONObject object = array.optJSONObject(i);
            String showName = object.optString("show_name");
            String oldVal = object.optString("old_val");
            String newVal = object.optString("new_val");
            int start = sb.length();
            sb.append(showName).append(": ");
            int sp = sb.length();
            sb.setSpan(new ForegroundColorSpan(sLabelColor), start, sp, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

            sb.append(oldVal).append(">>").append(newVal);
            sb.append("\n");
        }
        int tail = sb.length();
        if (tail > 0) {
            sb.delete(tail - 1, tail);
            return sb;
        }
        return null;
    }
}
