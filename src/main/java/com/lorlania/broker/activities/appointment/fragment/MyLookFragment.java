/*
 * Lists records from the appointment-list endpoint requested with request_type "1", loaded page by
 * page into a pull-to-refresh list. onRefresh and onLoadMore set the shared page counter and call
 * loadData. The callback onResponse then uses that counter to replace or extend the adapter's rows
 * and to switch load-more on or off. Row taps open AppointmentDetailActivity by follow_id, avatar
 * taps open the customer detail by ct_id, and the empty view's add button starts AddLookActivity.
 */
package com.lorlania.broker.activities.appointment.fragment;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.bumptech.glide.Glide;
import com.lorlania.broker.activities.appointment.AppointmentDetailActivity;
import com.lorlania.broker.activities.appointment.fragment.base.BaseMyAppointmentLookFragment;
import com.lorlania.broker.activities.customer.detail.CustomerDetailAct;
import com.lorlania.broker.activities.customer.detail_v135.AddLookActivity;
import com.lorlania.broker.adapter.JsonAdapter;
import com.lorlania.network.volley.Callback;
import com.lorlania.network.volley.Network;
import com.lorlania.starmate.API;
import com.lorlania.starmate.R;
import com.lorlania.starmate.view.XListView;

import java.util.ArrayList;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class MyLookFragment extends BaseMyAppointmentLookFragment implements XListView.IXListViewListener, AdapterView.OnItemClickListener, Callback {

    private Adapter mAdapter;

    /**
     * One-based page of the latest request; onResponse clears rows when it is 1 and decrements it
     * when a later page gets no reply.
     */
    private int page;

    /**
     * Page length sent as pagesize; a full page of this size keeps load-more enabled.
     */
    private int page_size = 20;

    @Override
    protected void initView() {
        super.initView();
        tv_empty.setText("没有带看数据");
        tv_empty_add.setText("新增带看");

        // The ListView is handed to the adapter so avatar clicks can be traced back to their row.
        mAdapter = new Adapter(listView, getActivity());
        listView.setAdapter(mAdapter);
        listView.setXListViewListener(this);
        listView.setOnItemClickListener(this);
        // ll_empty replaces the list whenever the adapter has no rows.
        listView.setEmptyView(ll_empty);
    }

    @Override
    protected void initData() {
        super.initData();

        // Both this and onResume start again from page one, so the list refreshes after returning
        // from a detail or add screen.
        onRefresh();
    }

    @Override
    public void onResume() {
        super.onResume();

        onRefresh();
    }

    @Override
    public void onEmptyAddClick(View view) {
        startActivity(new Intent(getActivity(), AddLookActivity.class));
    }

    @Override
    public void onRefresh() {
        // Page 1 tells onResponse to drop the existing rows before adding new ones.
        page = 1;
        loadData();
    }

    private void loadData() {
        Map<String, String> params = new HashMap<>();
        params.put("page", String.valueOf(page));
        // MyAppointmentFragment sends "-1" to the same endpoint; this value is the only parameter
        // that differs.
        params.put("request_type", "1");
        params.put("pagesize", String.valueOf(page_size));

        showWaitingDialog();

        // This fragment is the callback; onResponse closes the waiting dialog opened just above.
        Network.request(new API().getGetAppointmentList(), params, this);
    }

    @Override
    public void onLoadMore() {
        // Incremented before sending; a failed reply rolls it back in onResponse.
        page++;
        loadData();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Header and footer positions of the list return null here and are skipped.
        JSONObject object = (JSONObject) parent.getItemAtPosition(position);
        if (object == null) {
            return;
        }

        Intent intent = new Intent(getActivity(), AppointmentDetailActivity.class);
        intent.putExtra("follow_id", object.optString("follow_id"));
        startActivity(intent);
    }

    @Override
    public void onResponse(JSONObject object, Map<String, String> headers, VolleyError error) {

        // Dialog and loading indicators are stopped on success and on failure alike.
        dismissWaitingDialog();
        listView.stopLoadMore();
        listView.stopRefresh();

        // Cleared before the null check, so a failed refresh empties the list and shows ll_empty.
        if (page == 1) {
            mAdapter.getList().clear();
        }

        if (object != null) {
            JSONArray array = object.optJSONArray("data");
            ArrayList<JSONObject> list = mAdapter.getList();

            int size = 0;
            if (array != null) {
                size = array.length();
                for (int i = 0; i < size; i++) {
                    list.add(array.optJSONObject(i));
                }
            }

            // Example: 20 rows back leaves paging on; 12 rows turns it off; a final page of
            // exactly 20 is followed by one more request that returns fewer.
            if (size == page_size) {
                listView.setPullLoadEnable(true);
                listView.showFootView();

            } else {
                listView.setPullLoadEnable(false);
                listView.hideFootView();
            }
        } else if (page > 1) {
            // A page that did not arrive is requested again on the next load-more.
            page--;
        }

        mAdapter.notifyDataSetChanged();

    }

    /**
     * Adapter over the JSON rows in the inherited mList; getView draws each row with the outer
     * bindView, and onClick opens the customer detail for the row's ct_id.
     */
    public static class Adapter extends JsonAdapter implements View.OnClickListener {
        private ListView mListView;

        private Activity mActivity;

        private int mColorGray;
        private int mColorBlue;

        public Adapter(ListView listView, Activity context) {
            mListView = listView;

            mActivity = context;

            Resources resources = context.getResources();
            // Looked up once and reused for every row's status color.
            mColorGray = resources.getColor(gallery.picker.R.color.version_color_three);
            mColorBlue = resources.getColor(gallery.picker.R.color.version_main_color_one_blue);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_listview_appointment, parent, false);
                // Set only when a view is inflated; recycled views keep this listener, so the row
                // is resolved in onClick instead of being fixed here.
                convertView.findViewById(R.id.iv_avatar).setOnClickListener(this);
            }

            bindView(mList.get(position), convertView, mColorBlue, mColorGray);

            return convertView;
        }

        @Override
        public void onClick(View view) {
            int position = mListView.getPositionForView(view);
            // -1 is returned when the view is not part of a visible row.
            if (position == -1) {
                return;
            }

            JSONObject object = (JSONObject) mListView.getItemAtPosition(position);

            Intent intent = new Intent(mActivity, CustomerDetailAct.class);
            intent.putExtra("contact_id", object.optString("ct_id"));
            mActivity.startActivity(intent);
        }
    }

    /**
     * Writes every field of one row from its JSON object, setting or clearing each one so nothing
     * from a previously bound row survives recycling.
     */
    public static void bindView(JSONObject object, View convertView, int blue, int gray) {

        // 头像
        ImageView avatar = (ImageView) convertView.findViewById(R.id.iv_avatar);
        String avatar_url = object.optString("avatar");
        Glide.with(avatar).load(avatar_url).centerCrop().placeholder(R.drawable.avatar_default_custom).into(avatar);

        // 姓名
        TextView tv_name = (TextView) convertView.findViewById(io.dcloud.base.R.id.tv_name);
        tv_name.setText(object.optString("customer_alias"));

        // 电话
        TextView tv_phone = (TextView) convertView.findViewById(R.id.tv_phone);
        tv_phone.setText(String.format("(%s)", object.optString("customer_tel")));

        // 经纪人
        TextView tv_broker_name = (TextView) convertView.findViewById(R.id.tv_broker_name);
        tv_broker_name.setText(object.optString("broker_name"));

        // 部门
        TextView tv_broker_group = (TextView) convertView.findViewById(R.id.tv_broker_group);
        tv_broker_group.setText(String.format("(%s)", object.optString("dept_name")));

        // 时间
        GregorianCalendar calendar = new GregorianCalendar();
        // The server value is in seconds; when absent optLong returns 0 and the row shows the
        // epoch in local time.
        calendar.setTimeInMillis(object.optLong("appointment_date") * 1000);

        TextView tv_date = (TextView) convertView.findViewById(R.id.tv_date);
        // MONTH counts from 0, so December (11) prints as "12月"; %tR formats the time as 24-hour
        // HH:MM.
        tv_date.setText(String.format("%d月%d日", calendar.get(GregorianCalendar.MONTH) + 1, calendar.get(GregorianCalendar.DAY_OF_MONTH)));
        TextView tv_time = (TextView) convertView.findViewById(R.id.tv_time);
        tv_time.setText(String.format("%tR", calendar));

        // 状态
        TextView tv_follow_state = (TextView) convertView.findViewById(R.id.tv_follow_state);
        String state = object.optString("is_looked");
        // Any status other than "1" or "-1" blanks the label so a reused view drops its earlier
        // status.
        if ("1".equals(state)) {
            tv_follow_state.setText("已带看");
            tv_follow_state.setTextColor(blue);
        } else if ("-1".equals(state)) {
            tv_follow_state.setText("未带看");
            tv_follow_state.setTextColor(gray);
        } else {
            tv_follow_state.setText(null);
        }

        // 备注
        TextView tv_remark = (TextView) convertView.findViewById(R.id.tv_remark);
        String remark = object.optString("follow_remark");
        // A missing remark comes back as "" from optString, which hides the line.
        if (remark == null || remark.length() == 0) {
            tv_remark.setVisibility(View.GONE);
        } else {
            tv_remark.setVisibility(View.VISIBLE);
            tv_remark.setText(remark);
        }
    }
}
