/*
 * Lists records from the appointment-list endpoint requested with request_type "-1", fetched page
 * by page into a pull-to-refresh list. Refresh and load-more both set the shared page counter and
 * call loadData. The Network callback onResponse reads that counter to decide whether to clear or
 * append the adapter's rows, and whether to offer more paging. Tapping a row opens
 * AppointmentConfirmActivity with its follow_id, tapping the avatar opens the customer detail, and
 * the empty view's add button starts AddAppointmentActivity.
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
import com.lorlania.broker.activities.appointment.AppointmentConfirmActivity;
import com.lorlania.broker.activities.appointment.fragment.base.BaseMyAppointmentLookFragment;
import com.lorlania.broker.activities.customer.detail.CustomerDetailAct;
import com.lorlania.broker.activities.customer.detail_v135.AddAppointmentActivity;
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

public class MyAppointmentFragment extends BaseMyAppointmentLookFragment implements XListView.IXListViewListener, AdapterView.OnItemClickListener, Callback {

    private Adapter mAdapter;

    /**
     * One-based page last requested; onResponse reads it to tell a refresh (1) from an append, and
     * rolls it back when a later page fails.
     */
    private int page;

    /**
     * Rows asked for per request; a reply with exactly this many rows is taken to mean more may
     * follow.
     */
    private int page_size = 20;

    @Override
    protected void initView() {
        super.initView();
        tv_empty.setText("没有需要确认的预约");
        tv_empty_add.setText("新增预约");

        // The adapter keeps the ListView so it can map avatar clicks back to a row position.
        mAdapter = new Adapter(listView, getActivity());
        listView.setAdapter(mAdapter);
        listView.setXListViewListener(this);
        listView.setOnItemClickListener(this);
        // ll_empty is shown in place of the list whenever the adapter reports no rows.
        listView.setEmptyView(ll_empty);
    }

    @Override
    protected void initData() {
        super.initData();

        // initData and onResume each restart from page one, so coming back from the confirm or add
        // screens reloads the list.
        onRefresh();
    }

    @Override
    public void onResume() {
        super.onResume();

        onRefresh();
    }

    @Override
    public void onEmptyAddClick(View view) {
        startActivity(new Intent(getActivity(), AddAppointmentActivity.class));
    }

    @Override
    public void onRefresh() {
        // Resetting to 1 makes onResponse clear the old rows before adding the new ones.
        page = 1;
        loadData();
    }

    private void loadData() {
        Map<String, String> params = new HashMap<>();
        params.put("page", String.valueOf(page));
        // The only parameter that differs from MyLookFragment, which sends "1" to the same
        // endpoint.
        params.put("request_type", "-1");
        params.put("pagesize", String.valueOf(page_size));

        showWaitingDialog();

        // The reply arrives in onResponse, which also dismisses the dialog shown above.
        Network.request(new API().getGetAppointmentList(), params, this);
    }

    @Override
    public void onLoadMore() {
        // The page is advanced before the request is sent; onResponse undoes this if nothing comes
        // back.
        page++;
        loadData();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // A position on a header or footer row of the list yields null, so such taps are ignored.
        JSONObject object = (JSONObject) parent.getItemAtPosition(position);
        if (object == null) {
            return;
        }

        Intent intent = new Intent(getActivity(), AppointmentConfirmActivity.class);
        intent.putExtra("follow_id", object.optString("follow_id"));
        startActivity(intent);
    }

    @Override
    public void onResponse(JSONObject object, Map<String, String> headers, VolleyError error) {

        // The dialog and both loading indicators are stopped whatever the outcome.
        dismissWaitingDialog();
        listView.stopLoadMore();
        listView.stopRefresh();

        // The clear happens before the response is checked, so a failed refresh leaves the list
        // empty and the empty view shows.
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

            // Example: 20 rows enables load-more, and 7 rows disables it; if the last page holds
            // exactly 20, the next request returns fewer and turns paging off then.
            if (size == page_size) {
                listView.setPullLoadEnable(true);
                listView.showFootView();

            } else {
                listView.setPullLoadEnable(false);
                listView.hideFootView();
            }
        } else if (page > 1) {
            // Example: loading page 3 fails, page drops back to 2, and the next load-more asks for
            // page 3 again; page one needs no rollback since refresh resets it.
            page--;
        }

        mAdapter.notifyDataSetChanged();

    }

    /**
     * Row adapter over the JSON objects in the inherited mList; rows are drawn by bindView, and
     * avatar taps open the customer detail for the row's ct_id.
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
            // Both colors are read once here and passed into every bindView call for the status
            // label.
            mColorGray = resources.getColor(gallery.picker.R.color.version_color_three);
            mColorBlue = resources.getColor(gallery.picker.R.color.version_main_color_one_blue);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_listview_appointment, parent, false);
                // The listener is attached only on inflation and stays with recycled views, so
                // onClick finds the row at click time rather than capturing a position.
                convertView.findViewById(R.id.iv_avatar).setOnClickListener(this);
            }

            JSONObject object = mList.get(position);

            MyAppointmentFragment.bindView(object, convertView, mColorBlue, mColorGray);

            return convertView;
        }

        @Override
        public void onClick(View view) {
            int position = mListView.getPositionForView(view);
            // -1 means the clicked view no longer maps to a row of the list.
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
     * Fills one row from a JSON object; each field is written or cleared on every call, so a
     * recycled view carries nothing over from its previous row.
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
        // appointment_date is in seconds, hence the ×1000; a missing value gives 0, the epoch in
        // the device time zone.
        calendar.setTimeInMillis(object.optLong("appointment_date") * 1000);

        TextView tv_date = (TextView) convertView.findViewById(R.id.tv_date);
        // MONTH is zero-based: a March date has MONTH 2 and shows as "3月"; %tR then prints 24-hour
        // HH:MM, e.g. "14:05".
        tv_date.setText(String.format("%d月%d日", calendar.get(GregorianCalendar.MONTH) + 1, calendar.get(GregorianCalendar.DAY_OF_MONTH)));
        TextView tv_time = (TextView) convertView.findViewById(R.id.tv_time);
        tv_time.setText(String.format("%tR", calendar));

        // 状态
        TextView tv_follow_state = (TextView) convertView.findViewById(R.id.tv_follow_state);
        String state = object.optString("is_looked");
        // Only "1" and "-1" get a label and color; any other value clears the text so a recycled
        // row does not keep an old status.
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
        // optString yields "" for a missing key, so the remark line is hidden instead of shown
        // empty.
        if (remark == null || remark.length() == 0) {
            tv_remark.setVisibility(View.GONE);
        } else {
            tv_remark.setVisibility(View.VISIBLE);
            tv_remark.setText(remark);
        }
    }
}
