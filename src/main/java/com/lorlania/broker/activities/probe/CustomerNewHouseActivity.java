/*
 * Shows a customer's new-house report records, one row per record, with probe, look and deal
 * stages. The customer JSON arrives as an intent extra and has its nulls normalised. The record
 * list is requested again on every resume using the customer and broker ids from the intent.
 * onResponse replaces the adapter's list, and each row is drawn by the static bindView. Tapping a
 * row's resistance area opens the resistance editor with that row's order, estate and building ids
 * and the normalised customer JSON.
 */
package com.lorlania.broker.activities.probe;

import android.app.Application;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.lorlania.broker.activities.customer.CustomerResistanceEditorActivity_V135;
import com.lorlania.broker.activities.customer.detail.CustomerDetailAct;
import com.lorlania.broker.adapter.JsonAdapter;
import com.lorlania.broker.base.BaseActivity;
import com.lorlania.broker.tools.Utils;
import com.lorlania.network.volley.Callback;
import com.lorlania.network.volley.Network;
import com.lorlania.starmate.API;
import com.lorlania.starmate.StarMateAppReally;

import gallery.picker.R;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CustomerNewHouseActivity extends BaseActivity implements Callback, View.OnClickListener {
    private JSONObject mCustomer; //传递过来的客户信息
    /**
     * Request parameters, filled once in onCreate and reused by every load.
     */
    protected Map<String, String> mParams = new LinkedHashMap<String, String>();
    private String mName;
    private ListView mListView;
    private Adapter mAdapter;
    private String mAvatar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String ext = getIntent().getStringExtra(CustomerDetailAct.getEXTRA_DATA());
        // Without the customer extra the activity ends before any layout is set.
        if (TextUtils.isEmpty(ext)) {
            finish();
            return;
        }
        try {
            // Every JSON null outside string values becomes an empty string, so optString later
            // gives "" rather than "null". If the text does not parse, the catch below ends the
            // activity.
            Matcher m = Pattern.compile("\"(?:[^\"\\\\]++|\\\\.)*+\"|null").matcher(ext);
            StringBuffer sb = new StringBuffer();
            while (m.find()) {
                // "$0" puts a matched quoted string back unchanged, so {"a":null,"b":"null"}
                // becomes {"a":"","b":"null"}.
                m.appendReplacement(sb, m.group().equals("null") ? "\"\"" : "$0");
            }
            m.appendTail(sb);
            mCustomer = new JSONObject(sb.toString());
        } catch (JSONException e) {
            toast_Short("客户详情解析错误");
            finish();
            return;
        }
        setContentView(com.lorlania.starmate.R.layout.activity_customer_detail_new_house);


        Intent in = getIntent();
        // The intent's "u_id" is sent as the broker id of the record query.
        mParams.put("c_id", in.getStringExtra("customer_id"));
        mParams.put("c_broker_id", in.getStringExtra("u_id"));
        mName = in.getStringExtra("name");
        mAvatar = in.getStringExtra("avatar");
        mListView = (ListView) findViewById(com.lorlania.starmate.R.id.list_view);
        mAdapter = new Adapter();
        mListView.setAdapter(mAdapter);

        initTitle();
    }

    private void initTitle() {
        TextView tv = (TextView) findViewById(com.lorlania.starmate.R.id.tv_top_title);
        tv.setText("新房报备");
        findViewById(com.lorlania.starmate.R.id.iv_top_cancle).setOnClickListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Loading on every resume refreshes the list after returning from the resistance editor.
        load();
    }

    private void load() {
        showWaitingDialog();
        Network.request(new API().getGetCustomerRecord(), mParams, this);
    }

    @Override
    public void onResponse(JSONObject resp, Map<String, String> headers, VolleyError err) {
        dismissWaitingDialog();
        if (err != null) {
            // On a failed request the list keeps what it showed before.
            return;
        }

        JSONArray array = resp.optJSONArray("data");
        if (array != null) {
            ArrayList<JSONObject> list = mAdapter.getList();
            // A fresh response replaces the whole list rather than appending to it.
            if (list.size() > 0) {
                list.clear();
            }

            for (int i = 0; i < array.length(); i++) {
                JSONObject item = array.optJSONObject(i);
                list.add(item);
            }

            mAdapter.notifyDataSetChanged();
        }
    }

    class Adapter extends JsonAdapter {
        @Override
        public View getView(int position, View view, ViewGroup viewGroup) {
            if (view == null) {
                LayoutInflater inflater = LayoutInflater.from(viewGroup.getContext());
                view = inflater.inflate(com.lorlania.starmate.R.layout.item_customer_detail_new_house_v135, viewGroup, false);
                // The click listener is attached only when a row is inflated; recycled rows keep
                // it, and onClick finds the row through the clicked view.
                view.findViewById(com.lorlania.starmate.R.id.ll_resistance).setOnClickListener(CustomerNewHouseActivity.this);
            }

            JSONObject item = getList().get(position);
            bindView(item, view);
            return view;
        }
    }

    @Override
    public void onClick(View view) {
        int viewId = view.getId();
        if (viewId == com.lorlania.starmate.R.id.iv_top_cancle) {
            finish();
        }else if (viewId == com.lorlania.starmate.R.id.ll_resistance) {
            // -1 means the clicked view no longer belongs to a list row.
            int pos = mListView.getPositionForView(view);
            if (pos == -1) {
                return;
            }
            JSONObject requestInfo = (JSONObject) mListView.getItemAtPosition(pos);
            Intent in = new Intent(this, CustomerResistanceEditorActivity_V135.class);
            in.putExtra("o_id", requestInfo.optString("c_order_id"));
            in.putExtra("estate", requestInfo.optString("f_name"));
            in.putExtra("f_id", requestInfo.optString("f_id"));
            // The editor receives the null-normalised customer JSON, not the raw extra.
            in.putExtra(CustomerDetailAct.getEXTRA_DATA(), mCustomer.toString());
            startActivity(in);
        }
    }

    /**
     * Loaded once from application resources when the class is first used; setupStatus paints a
     * decor line with sDecorColor1 for status 0 and sDecorColor2 otherwise.
     */
    public static int sDecorColor1;
    public static int sDecorColor2;

    static {
        Application app = StarMateAppReally.getApp();
        Resources resources = app.getResources();
        sDecorColor1 = resources.getColor(R.color.version_color_four);
        sDecorColor2 = resources.getColor(R.color.version_main_color_one_blue);
    }

    /**
     * Static so it can bind any view inflated from the same item layout without an activity
     * instance.
     */
    public static void bindView(JSONObject item, View convertView) {
        TextView tv = (TextView) convertView.findViewById(com.lorlania.starmate.R.id.tv_estate);
        tv.setText(item.optString("f_name"));

        tv = (TextView) convertView.findViewById(com.lorlania.starmate.R.id.tv_probe);
        View inv = (View) tv.getParent();
        boolean noDuration = true;
        int validDays = item.optInt("c_validDays");
        // A non-positive duration makes its block INVISIBLE, so it still takes its place in the
        // layout.
        if (validDays > 0) {
            noDuration = false;
            inv.setVisibility(View.VISIBLE);
            // The day count is passed as text to Utils.S2M_for_assistant, and that result is
            // shown.
            tv.setText(Utils.S2M_for_assistant(String.valueOf(validDays)));
        } else {
            inv.setVisibility(View.INVISIBLE);
        }

        tv = (TextView) convertView.findViewById(com.lorlania.starmate.R.id.tv_look);
        inv = (View) tv.getParent();
        validDays = item.optInt("c_lookValidDays");
        if (validDays > 0) {
            noDuration = false;
            inv.setVisibility(View.VISIBLE);
            tv.setText(Utils.S2M_for_assistant(String.valueOf(validDays)));
        } else {
            inv.setVisibility(View.INVISIBLE);
        }

        inv = convertView.findViewById(com.lorlania.starmate.R.id.ll_duration);
        // The whole duration row is removed (GONE) only when neither duration is positive.
        if (noDuration) {
            inv.setVisibility(View.GONE);
        } else {
            inv.setVisibility(View.VISIBLE);
        }

        int status = -1;
        ImageView imageView;
        // One shared Calendar is reused; each date below sets its time before formatting, so no
        // earlier value leaks through.
        Calendar calendar = Utils.sCalendar;

        // A missing status reads as 0 and so shows the gray icon.
        status = item.optInt("c_probeStatus");
        imageView = (ImageView)convertView.findViewById(com.lorlania.starmate.R.id.iv1);
        setupStatus(status, imageView, null);

        tv = (TextView) convertView.findViewById(com.lorlania.starmate.R.id.tv1);
        // Dates are in seconds; 0, negative or missing values leave the text empty.
        Long d = item.optLong("c_probeDate", 0L);
        if (d > 0L) {
            calendar.setTimeInMillis(d * 1000);
            // Formats as two-digit month and day followed by the 24-hour time with seconds.
            tv.setText(String.format("%1$tm-%1$td %1$tT", calendar));
        } else {
            tv.setText("");
        }

        status = item.optInt("c_lookStatus");
        imageView = (ImageView)convertView.findViewById(com.lorlania.starmate.R.id.iv2);
        setupStatus(status, imageView, null);

        tv = (TextView) convertView.findViewById(com.lorlania.starmate.R.id.tv2);
        d = item.optLong("c_lookDate", 0L);
        if (d > 0L) {
            calendar.setTimeInMillis(d * 1000);
            tv.setText(String.format("%1$tm-%1$td %1$tT", calendar));
        } else {
            tv.setText("");
        }

        status = item.optInt("c_dealStatus");
        imageView = (ImageView)convertView.findViewById(com.lorlania.starmate.R.id.iv3);
        setupStatus(status, imageView, null);

        tv = (TextView) convertView.findViewById(com.lorlania.starmate.R.id.tv3);
        d = item.optLong("c_dealDate", 0L);
        if (d > 0L) {
            calendar.setTimeInMillis(d * 1000);
            tv.setText(String.format("%1$tm-%1$td %1$tT", calendar));
        } else {
            tv.setText("");
        }
    }

    /**
     * Status 1 gives blue, 0 gray and -1 red; any other value leaves the image unchanged. The
     * decor line is painted only when one is passed.
     */
    private static void setupStatus(int status, ImageView imageView, View vForDecorLine) {
        switch (status) {
            case 1:
                imageView.setImageResource(com.lorlania.starmate.R.drawable.icon_client_blue);
                break;
            case 0:
                imageView.setImageResource(com.lorlania.starmate.R.drawable.icon_client_gray);
                break;
            case -1:
                imageView.setImageResource(com.lorlania.starmate.R.drawable.icon_client_red);
                break;
        }

        if (vForDecorLine != null) {
            vForDecorLine.setBackgroundColor(status == 0 ? sDecorColor1 : sDecorColor2);
        }
    }
}
