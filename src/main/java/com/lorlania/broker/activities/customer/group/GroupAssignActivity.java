/*
 * Lets the user choose a target customer group for a set of customer ids. The ids, current group
 * and a flag come from the intent, and the activity finishes at once if the ids or group are
 * missing. It then loads the user's groups, with the activity itself as the callback, and marks
 * the current group. Tapping a different row sends a move request through a separate anonymous
 * callback. On success, the chosen group id is returned as the result. The adapter's checked
 * position is shared between the list load and the tap handler.
 */
package com.lorlania.broker.activities.customer.group;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.lorlania.broker.adapter.JsonAdapter;
import com.lorlania.broker.base.BaseActivity;
import com.lorlania.network.volley.Callback;
import com.lorlania.network.volley.Network;
import com.lorlania.starmate.API;
import com.lorlania.starmate.R;
import com.lorlania.starmate.util.Account;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class GroupAssignActivity extends BaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener, Callback {

    public static final String GROUP_ID = "group_id";
    public static final String WITH_GROUP_0 = "group_0";

    /**
     * Passed unchanged to the move request as c_ids.
     */
    private String mIds;
    private String mGroupId;

    private Adapter mAdapter;
    /**
     * When true, group "0" stays in the list. Otherwise it is skipped along with group "6".
     */
    private boolean mWithGroup0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_customer_groups);
        mIds = getIntent().getStringExtra("id");
        mGroupId = getIntent().getStringExtra(GROUP_ID);
        mWithGroup0 = getIntent().getBooleanExtra(WITH_GROUP_0, false);
        // This check runs before any view setup, so no views are set up and no request is sent.
        if (mIds == null || mGroupId == null) {
            finish();
            return;
        }
        String info = "请选择分组";
        ((TextView) findViewById(R.id.tv_top_title)).setText(info);
        findViewById(R.id.iv_top_cancle).setOnClickListener(this);
        ListView lv = (ListView) findViewById(R.id.lv_groups);
        Adapter adapter = new Adapter(this);
        lv.setAdapter(adapter);
        lv.setOnItemClickListener(this);
        mAdapter = adapter;
        loadGroups();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_top_cancle:
                finish();
                break;
        }
    }

    /**
     * The waiting dialog is dismissed in onResponse, whether or not the request failed.
     */
    private void loadGroups() {
        showWaitingDialog();
        Map<String, String> params = new HashMap<String, String>();
        params.put("u_id", Account.getUserId());
        Network.request(new API().getGetCustomerGroups(), params, this);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Tapping the row that is already marked does nothing. Otherwise the mark moves before the
        // request is sent. If the request then fails, the activity stays open with the new mark.
        if (position != mAdapter.mChecked) {
            mAdapter.mChecked = position;
            mAdapter.notifyDataSetChanged();
            JSONObject json = (JSONObject) mAdapter.getItem(position);
            String group = json.optString("c_group_id");
            assign(group);
        }
    }

    private void assign(final String group) {
        // LinkedHashMap keeps the parameters in the order they are put.
        Map<String, String> params = new LinkedHashMap<String, String>();
        params.put("u_id", Account.getUserId());
        params.put("c_group_id", group);
        params.put("c_ids", mIds);
        params.put("operate_type", "1");
        showWaitingDialog();
        Network.request(new API().getMoveCustomerGroup(), params, new Callback() {
            @Override
            public void onResponse(JSONObject json, Map<String, String> headers, VolleyError error) {
                dismissWaitingDialog();
                // Only a successful move sets RESULT_OK and returns the chosen group under "id".
                // On error, only the waiting dialog is closed.
                if (error == null) {
                    Intent intent = new Intent();
                    intent.putExtra("id", group);
                    setResult(RESULT_OK, intent);
                    finish();
                }
            }
        });
    }

    @Override
    public void onResponse(JSONObject json, Map<String, String> headers, VolleyError error) {
        dismissWaitingDialog();
        // On error, the list and its mark are left as they were.
        if (error != null)
            return;
        JSONArray array = json.optJSONArray("data");
        ArrayList<JSONObject> list = mAdapter.getList();
        list.clear();
        JSONObject obj;
        String group;
        // Stays -1, which marks no row, when the current group is not in the filtered list.
        int checked = -1;
        if (mWithGroup0) {
            for (int i = 0; i < array.length(); i++) {
                obj = array.optJSONObject(i);
                group = obj.optString("c_group_id");
                // group 6 is never offered as a target
                if ("6".equals(group))
                    continue;

                // list.size() before the add is the index the new item will get, so skipped groups
                // shift the index. For example, with data groups 0, 6, 3 and current group "3",
                // the index is 1 when group 0 is kept and 0 when it is skipped.
                if (mGroupId.equals(group))
                    checked = list.size();
                list.add(obj);
            }
        } else {
            for (int i = 0; i < array.length(); i++) {
                obj = array.optJSONObject(i);
                group = obj.optString("c_group_id");
                // groups 0 and 6 are not offered as targets
                if ("0".equals(group))
                    continue;
                if ("6".equals(group))
                    continue;
                if (mGroupId.equals(group))
                    checked = list.size();
                list.add(obj);
            }
        }
        mAdapter.setChecked(checked);
        mAdapter.notifyDataSetChanged();
    }

    /**
     * List adapter that gives each group a coloured icon and a check mark for the row at mChecked.
     */
    static class Adapter extends JsonAdapter {
        private int[] mColors;
        private LayoutInflater mInflater;
        /**
         * The enclosing activity reads and writes this field directly, not only through
         * setChecked.
         */
        private int mChecked = -1;

        public Adapter(Context context) {
            Resources resources = context.getResources();

            // Six icon colours are cycled by row position.
            mColors = new int[6];
            mColors[0] = resources.getColor(R.color.version_main_color_three_green);
            mColors[1] = resources.getColor(R.color.version_main_color_4);
            mColors[2] = 0xffba6de7;
            mColors[3] = resources.getColor(R.color.version_main_color_two_red);
            mColors[4] = resources.getColor(R.color.version_main_color_one_blue);
            mColors[5] = 0xff86afc9;
            mInflater = LayoutInflater.from(context);
        }

        public void setChecked(int checked) {
            mChecked = checked;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (convertView == null)
                convertView = mInflater.inflate(R.layout.item_customer_group_assign, parent, false);
            GradientDrawable icon = (GradientDrawable) convertView.findViewById(R.id.iv_icon).getBackground();
            // For example, position 7 takes colour 7 % 6 = 1.
            icon.setColor(mColors[position % mColors.length]);
            JSONObject item = mList.get(position);
            ((TextView) convertView.findViewById(R.id.tv_name)).setText(item.optString("c_group_name"));
            View check = convertView.findViewById(R.id.iv_check);
            // INVISIBLE hides the check mark but keeps its space, so row layouts stay aligned.
            if (position == mChecked)
                check.setVisibility(View.VISIBLE);
            else
                check.setVisibility(View.INVISIBLE);
            return convertView;
        }
    }

}
