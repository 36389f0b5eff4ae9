/*
 * Shows a slide-in list of staff for a department and reports the one the user taps. loadData
 * posts the user id and dept_id to the staff search endpoint and refills the shared mDatas list,
 * which EmployeeAdapter renders. Tapping a row records its staff_id in the adapter as the
 * selection, stores the row as currentEmployeeData, tells the OnSelectEmployeeListener and slides
 * the panel out. show and dismiss wrap the base visibility calls with a 400 ms horizontal slide,
 * while dismissWithOutAnim hides at once. loadData does not clear the selection, so the last
 * picked staff_id is highlighted again if it comes back in a new list.
 */
package com.lorlania.broker.module.houselist;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.animation.TranslateAnimation;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.lorlania.broker.bean.EmployeeInfo;
import com.lorlania.broker.module.BaseModule;
import com.lorlania.network.volley.Callback;
import com.lorlania.network.volley.Network;
import com.lorlania.starmate.API;
import com.lorlania.starmate.R;
import com.lorlania.starmate.adapter.CommonAdapter;
import com.lorlania.starmate.adapter.ViewHolder;
import com.lorlania.starmate.util.Account;
import com.lorlania.starmate.util.GsonJsonUtils;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class EmployeeModule extends BaseModule implements View.OnClickListener {

    /**
     * Length in milliseconds of both the slide-in and the slide-out animation.
     */
    private static final long ANIMATOR_DURATION = 400;

    private List<EmployeeInfo> mDatas = new ArrayList<>();
    private OnSelectEmployeeListener onSelectEmployeeListener;
    private EmployeeInfo currentEmployeeData;
    private final ImageView iv_cancle;
    private final ListView listView;
    public final EmployeeAdapter adapter;

    public EmployeeModule(Activity gContext) {

        // Setting a listener, even an empty one, makes the root view clickable, so taps on the
        // panel background are consumed here instead of reaching views behind it.
        getModuleView().findViewById(R.id.v_root).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });

        iv_cancle = (ImageView) getModuleView().findViewById(R.id.iv_cancel);
        listView = (ListView) getModuleView().findViewById(R.id.lv_myhouseresource_staff_search);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The selection is kept as a staff_id rather than a list index, so the highlight
                // follows the person even when a reload changes the order.
                adapter.setCurrentSelectPosition(mDatas.get(position).staff_id);
                currentEmployeeData = mDatas.get(position);
                // The listener is told before the panel closes, and only if one was set through
                // setOnSelectEmployeeListener; with none set, a tap just closes the panel.
                if (onSelectEmployeeListener != null) onSelectEmployeeListener.selectEmployee(currentEmployeeData);
                dismiss();
            }
        });
        // The adapter is built over mDatas itself, which is why loadData changes that list in
        // place rather than assigning a new one.
        adapter = new EmployeeAdapter(gContext, mDatas, R.layout.house_list_option_employee_item);
        listView.setAdapter(adapter);

        iv_cancle.setOnClickListener(this);
    }

    /**
     * Sends u_id from Account and the given dept_id; the shown list changes only when a response
     * arrives and its data array parses.
     */
    public void loadData(String dept_id) {
        Map<String, String> params = new HashMap<>();
        params.put("u_id", Account.getUserId());
        params.put("dept_id", dept_id);
        Network.request(new API().getGetSecondhandhouseFilterSearchstaff(), params, new Callback() {
            @Override
            public void onResponse(JSONObject response, Map<String, String> headers, VolleyError error) {
                // A null response leaves the current list and rows as they were.
                if (response != null) {
                    try {
                        List<EmployeeInfo> list = (List<EmployeeInfo>) GsonJsonUtils.parseJson2List(response.getJSONArray("data").toString(),
                                new TypeToken<List<EmployeeInfo>>() {
                                }.getType());
                        // Cleared and refilled in place so the adapter, which was given this list,
                        // sees the new rows on notifyDataSetChanged.
                        mDatas.clear();
                        mDatas.addAll(list);
                        adapter.notifyDataSetChanged();
                        if (mDatas != null && mDatas.size() > 0) {

                        } else {

                        }
                    } catch (JSONException e) {
                        // A missing or non-array data field ends up here after the stack trace is
                        // printed, and the previous list is kept.
                        e.printStackTrace();
                    }

                }

            }
        });

    }


    @Override
    public void onClick(View v) {
        // Only the cancel icon is routed to this listener; it closes the panel with the slide-out.
        switch (v.getId()) {
            case R.id.iv_cancel:
                dismiss();
                break;
        }
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // Moves the view from its resting x to one full screen width to the right over
        // ANIMATOR_DURATION.
        TranslateAnimation translateAnimation = new TranslateAnimation(0, getScreenWidth(), 0, 0);
        translateAnimation.setDuration(ANIMATOR_DURATION);
        getModuleView().startAnimation(translateAnimation);
    }

    @Override
    public void show() {
        super.show();
        // The reverse of dismiss: the view starts one screen width to the right and slides back to
        // rest.
        TranslateAnimation translateAnimation = new TranslateAnimation(getScreenWidth(), 0, 0, 0);
        translateAnimation.setDuration(ANIMATOR_DURATION);
        getModuleView().startAnimation(translateAnimation);
    }

    /**
     * Hides through the base class only, with no animation.
     */
    public void dismissWithOutAnim() {
        super.dismiss();
    }

    public void setOnSelectEmployeeListener(OnSelectEmployeeListener onSelectEmployeeListener) {
        this.onSelectEmployeeListener = onSelectEmployeeListener;
    }

    @Override
    protected int setModelViewId() {
        return R.layout.module_house_list_seach_option_employee;
    }


    public class EmployeeAdapter extends CommonAdapter<EmployeeInfo> {
        /**
         * Holds the staff_id of the selected row, not an index; convert compares it to each item
         * with equals.
         */
        private String currentSelectPosition = "";

        public EmployeeAdapter(Context context, List<EmployeeInfo> datas, int layoutResId) {
            super(context, datas, layoutResId);
        }

        @Override
        public void convert(ViewHolder helper, EmployeeInfo item) {
            final TextView tv = helper.getView(R.id.tv);
            final ImageView iv_check = helper.getView(R.id.iv_check);
            tv.setText(item.staff_name);
            tv.setBackgroundColor(Color.parseColor("#FFFFFF"));
            // Both branches set the text colour and the check icon's visibility, so a reused row
            // view never keeps the state of the row it showed before.
            if (currentSelectPosition.equals(item.staff_id)) {
                tv.setTextColor(Color.parseColor("#22a7fb"));
                iv_check.setVisibility(View.VISIBLE);
            } else {
                tv.setTextColor(Color.parseColor("#888888"));
                iv_check.setVisibility(View.GONE);
            }
        }

        public void setCurrentSelectPosition(String currentSelectPosition) {
            this.currentSelectPosition = currentSelectPosition;
        }
    }

    public interface OnSelectEmployeeListener {
        void selectEmployee(EmployeeInfo currentEmployeeData);
    }
}
