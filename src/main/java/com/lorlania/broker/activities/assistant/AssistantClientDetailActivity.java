/*
 * Shows one customer's record to an assistant: header fields, a single list that shows either
 * report records or viewing records, and three action buttons (self-visit, cancel viewing, confirm
 * deal) that server permission flags turn on or grey out. onCreate builds the views in initview
 * and then fills them from the "json" intent extra through initdata. onResume and a successful
 * viewing cancellation fetch the same record again by phone and floor id, and pass the response
 * back through initdata. initdata refills list_probe and list_look, which the two CommonAdapters
 * built in initview draw, and the tab clicks swap which adapter the ListView uses. initview must
 * run before initdata, because initdata writes into the view fields and lists that initview
 * creates.
 */
package com.lorlania.broker.activities.assistant;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Resources;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.bumptech.glide.Glide;
import com.ixbevan.ExtTextViewKt;
import com.lorlania.broker.base.BaseActivity;
import com.lorlania.broker.bean.AssistantClientcenterLookModel;
import com.lorlania.broker.bean.AssistantClientcenterProbeModel;
import com.lorlania.broker.tools.Mycallback;
import com.lorlania.broker.tools.Utils;
import com.lorlania.network.volley.Callback;
import com.lorlania.network.volley.Network;
import com.lorlania.starmate.API;
import com.lorlania.starmate.R;
import com.lorlania.starmate.adapter.CommonAdapter;
import com.lorlania.starmate.adapter.ViewHolder;
import com.lorlania.starmate.util.Account;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Is its own click listener; initdata attaches or detaches `this` on each action row, so a row is
 * clickable only while a listener is set.
 */
public class AssistantClientDetailActivity extends BaseActivity implements View.OnClickListener {

    private ScrollView                                  scl;
    private LinearLayout                                ll_assistant_clientdetail_three_notes,
            ll_clientdetail_cancle, ll_clientdetail_visit, ll_clientdetail_deal,
            ll_assistant_client_detail_deal_history;
    private ImageView                                   iv_clientdetail_cancle,
            iv_clientdetail_visit, iv_clientdetail_deal,
            iv_assistant_client_detail_deal_history, iv_assistant_client_detail_photo;
    private TextView                                    tv_baobei_detail, tv_daikan_detail,
            tv_assistant_client_detail_phone, tv_assistant_client_detail_deal,
            tv_assistant_client_detail_build, tv_assistant_client_detail_deal_num,
            tv_assistant_client_detail_name, tv_clientdetail_visit, mCustomerIdTxt;

    String                                              bulid, name;
    /**
     * o_id and c_id come from data.customer and are sent with later requests and intents. dealdata
     * is c_dealstatus as text. visitdata is can_trans as text, with one exception set in initdata.
     * onClick reads visitdata to choose the visit screen, and initdata requires "1" before the
     * cancel button is enabled.
     */
    private String                                      o_id = "", c_id = "", dealdata = "",
            visitdata = "";
    private boolean                                     IsFresh = false;
    /**
     * On delivery it unregisters itself first, so each registration fires at most once, and then
     * reloads the record through askdata_frsh.
     */
    public BroadcastReceiver                            broadcastReceiver_fresh = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            unregisterReceiver(this);
            askdata_frsh();
        }
    };
    private ListView                                    lv_assistant_client_detail;
    /**
     * initdata empties these same list objects in place and refills them, then notifies the
     * adapters built on them in initview.
     */
    private List<AssistantClientcenterLookModel>        list_look;
    private List<AssistantClientcenterProbeModel>       list_probe;
    private CommonAdapter<AssistantClientcenterLookModel>   adapter_look;
    private CommonAdapter<AssistantClientcenterProbeModel>  adapter_probe;
    /**
     * protyle_mobile is read from data.customer and is forwarded only to
     * AddAutoVisitClientActivity.
     */
    private String                                          cancale_broker_name = "",
            cancale_broker_store = "", protyle_mobile = "";
    /**
     * One entry per viewing record that has no cancel_date, appended in lookList order. The cancel
     * action uses the last entry of each list, so the three lists must stay the same length and in
     * the same order.
     */
    private List<String>                                confirm_id_array, b_name_array, b_store_array;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_assistantclientdetail);
        confirm_id_array = new ArrayList<String>();
        b_name_array = new ArrayList<String>();
        b_store_array = new ArrayList<String>();
        // initview creates the lists, adapters and view references that initdata writes to, so it
        // has to come first.
        initview();
        // Any exception while parsing the extra or applying it is only printed. initdata may then
        // have updated part of the screen and stopped, and onResume's fetch fills the rest.
        try {
            initdata(new JSONObject(getIntent().getStringExtra("json")));
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Applies one server response that has data.customer, data.brokerList and data.lookList. Most
     * fields are read with getString or getInt, so a missing key throws JSONException partway
     * through and keeps the updates already made. Callers are onCreate and askdata_frsh. Both
     * adapters read the lists it rebuilds.
     */
    public void initdata(JSONObject json) throws JSONException {
        // Stored as text for the intent extras. For example, a status of 0 becomes "0".
        dealdata = json.getJSONObject("data").getJSONObject("customer")
                .getInt("c_dealstatus") + "";
        protyle_mobile = json.getJSONObject("data").getJSONObject("customer")
                .optString("protyle_mobile", "");
        // Status 0 (no deal yet) shows the tabs and the notes block, and the list is shown only
        // when the account preference allows viewing before a deal. Any other status hides all
        // four.
        if (json.getJSONObject("data").getJSONObject("customer")
                .getInt("c_dealstatus") == 0) {
            ll_assistant_clientdetail_three_notes.setVisibility(View.VISIBLE);
            tv_baobei_detail.setVisibility(View.VISIBLE);
            tv_daikan_detail.setVisibility(View.VISIBLE);
            if (Account.preGetViewEstateBeforeDeal()) {
                lv_assistant_client_detail.setVisibility(View.VISIBLE);
            } else {
                lv_assistant_client_detail.setVisibility(View.INVISIBLE);
            }
        } else {
            tv_baobei_detail.setVisibility(View.INVISIBLE);
            tv_daikan_detail.setVisibility(View.INVISIBLE);
            lv_assistant_client_detail.setVisibility(View.INVISIBLE);
            ll_assistant_clientdetail_three_notes.setVisibility(View.INVISIBLE);
        }
        String avaUrl = json.getJSONObject("data").getJSONObject("customer")
                .getString("c_avatar");

        // The avatar loads only when the URL is non-empty and longer than five characters;
        // otherwise the image view keeps its current picture.
        if (!TextUtils.isEmpty(avaUrl)) {
            if (avaUrl.length() > 5) {
                Glide.with(iv_assistant_client_detail_photo).load(avaUrl).centerCrop()
                        .placeholder(R.drawable.avatar_default).into(iv_assistant_client_detail_photo);
            }
        }

        // removeAll with the list itself empties it, so each reload replaces the rows instead of
        // adding to them.
        list_probe.removeAll(list_probe);
        list_look.removeAll(list_look);
        o_id = json.getJSONObject("data").getJSONObject("customer")
                .getString("o_id");
        c_id = json.getJSONObject("data").getJSONObject("customer")
                .getString("c_id");
        tv_assistant_client_detail_build.setText(json.getJSONObject("data")
                .getJSONObject("customer").getString("c_fname"));
        tv_assistant_client_detail_name.setText(json.getJSONObject("data")
                .getJSONObject("customer").getString("c_name"));
        name = json.getJSONObject("data").getJSONObject("customer")
                .getString("c_name");
        bulid = json.getJSONObject("data").getJSONObject("customer")
                .getString("c_fname");
        tv_assistant_client_detail_phone.setText(json.getJSONObject("data")
                .getJSONObject("customer").getString("c_phone"));
        // The deal count is shown with the 套 unit appended, so "2" displays as "2套".
        tv_assistant_client_detail_deal_num.setText(json.getJSONObject("data")
                .getJSONObject("customer").getString("c_dealnumber") + "套");

        // contact_id is read with optString, so a missing key shows an empty value here instead of
        // throwing.
        ExtTextViewKt.textNoNull(mCustomerIdTxt, new Object[]{"客户编号", json.getJSONObject("data")
                .getJSONObject("customer").optString("contact_id")});

        // Compared as text. Only "0" hides the deal-history arrow and removes its click; any other
        // value lets the row open AssistantDealHistoryActivity.
        if (json.getJSONObject("data").getJSONObject("customer")
                .getString("c_dealnumber").equals("0")) {
            iv_assistant_client_detail_deal_history.setVisibility(View.INVISIBLE);
            ll_assistant_client_detail_deal_history.setOnClickListener(null);
        } else {
            iv_assistant_client_detail_deal_history.setVisibility(View.VISIBLE);
            ll_assistant_client_detail_deal_history
                    .setOnClickListener(AssistantClientDetailActivity.this);
        }
        JSONArray brokerList = json.getJSONObject("data").getJSONArray(
                "brokerList");
        // 报备记录
        boolean no_trans = true;
        for (int i = 0; i < brokerList.length(); i++) {
            AssistantClientcenterProbeModel model = new AssistantClientcenterProbeModel();
            model.setB_first(brokerList.getJSONObject(i).getString("b_first"));
            model.setB_id(brokerList.getJSONObject(i).getString("b_id"));
            model.setB_name(brokerList.getJSONObject(i).getString("b_name"));
            model.setB_phone(brokerList.getJSONObject(i).getString("b_phone"));
            model.setB_protection(brokerList.getJSONObject(i).getString(
                    "b_protection"));
            model.setB_status(brokerList.getJSONObject(i).getString("b_status"));
            model.setB_stores(brokerList.getJSONObject(i).getString("b_stores"));
            model.setR_time(brokerList.getJSONObject(i).getString("r_time"));
            model.setR_type(brokerList.getJSONObject(i).getString("r_type"));
            if (brokerList.getJSONObject(i).getString("r_time").length() > 0) {
                no_trans = false;
            }
            list_probe.add(model);
        }
        // Notified once after the loop, so the report tab redraws with the full list.
        adapter_probe.notifyDataSetChanged();
        // Worked cases: can_trans 0 with every r_time empty gives visitdata "1" and the label
        // 转为自访. can_trans 0 with any r_time gives "0" and 取消自访. can_trans 1 gives "1" and 转为自访.
        // Any other number keeps its own text and leaves the label unchanged.
        visitdata = json.getJSONObject("data").getJSONObject("customer")
                .getInt("can_trans") + "";
        if (json.getJSONObject("data").getJSONObject("customer")
                .getInt("can_trans") == 0) {
            // without any report time the client can still be turned into a self visit
            if (no_trans) {
                visitdata = "1";
                tv_clientdetail_visit.setText("转为自访");
            } else {
                tv_clientdetail_visit.setText("取消自访");
            }
        } else if (json.getJSONObject("data").getJSONObject("customer")
                .getInt("can_trans") == 1) {
            tv_clientdetail_visit.setText("转为自访");
        }
        // 带看
        boolean has_candel = false;

        // Empties the confirm-id list before it is refilled from lookList.
        confirm_id_array.removeAll(confirm_id_array);
        b_name_array.removeAll(confirm_id_array);
        b_store_array.removeAll(confirm_id_array);

        JSONArray lookList = json.getJSONObject("data").getJSONArray("lookList"); // 获取lookList数组

        // When lookList is empty the loop is skipped, has_candel stays false, and the cancel
        // button cannot be enabled.
        if (lookList != null && lookList.length() > 0) {

            for (int i = 0; i < lookList.length(); i++) {
                AssistantClientcenterLookModel model = new AssistantClientcenterLookModel();
                model.setB_id(lookList.getJSONObject(i).getString("b_id"));
                model.setB_name(lookList.getJSONObject(i).getString("b_name"));
                model.setB_phone(lookList.getJSONObject(i).getString("b_phone"));
                model.setB_stores(lookList.getJSONObject(i).getString("b_stores"));
                model.setL_first(lookList.getJSONObject(i).getString("l_first"));
                model.setL_protection(lookList.getJSONObject(i).getString(
                        "l_protection"));
                model.setL_time(lookList.getJSONObject(i).getString("l_time"));
                model.setAssistant_name(lookList.getJSONObject(i).getString("assistant_name"));
                model.setHas_canceled(lookList.getJSONObject(i).getString("has_canceled"));
                model.setCancel_assistant(lookList.getJSONObject(i).getString("cancel_assistant"));
                model.setCancel_reason(lookList.getJSONObject(i).getString("cancel_reason"));
                String cancelDate = lookList.getJSONObject(i).getString("cancel_date");

                // A record with no cancel_date is still active. Its confirm_id, broker name and
                // store are appended at the same index of the three parallel lists.
                if (TextUtils.isEmpty(cancelDate)) {
                    confirm_id_array.add(lookList.getJSONObject(i).getString(
                            "confirm_id"));
                    b_name_array
                            .add(lookList.getJSONObject(i).getString("b_name"));
                    b_store_array.add(lookList.getJSONObject(i).getString(
                            "b_stores"));
                    has_candel = true;
                }
                model.setCancel_date(cancelDate);
                // Every viewing record, cancelled or not, is added to list_look. adapter_look is
                // notified by askdata_frsh, or when the viewing tab is selected.
                list_look.add(model);
            }
        }

        // 权限
        if (json.optJSONObject("data").optJSONObject("auth_status") != null) {
            JSONObject auth = json.optJSONObject("data").optJSONObject("auth_status");
            // The change_to_visit flag alone decides whether the visit action is blue and
            // clickable.
            if (auth.optBoolean("change_to_visit", false)) {
                iv_clientdetail_visit
                        .setImageResource(R.drawable.assistant_visit_blue);
                ll_clientdetail_visit.setOnClickListener(this);
            } else {
                iv_clientdetail_visit
                        .setImageResource(R.drawable.assistant_visit_gray);
                ll_clientdetail_visit.setOnClickListener(null);
            }
            // Cancelling needs the confirm_cancel flag, at least one active viewing record and
            // visitdata "1". For example, flag true, one active record and can_trans 1 enables it.
            // Because this requires a record, the cancel dialog's get(size - 1) always finds an
            // entry.
            if (auth.optBoolean("confirm_cancel", false)) {
                if (has_candel && visitdata.equals("1")) {
                    iv_clientdetail_cancle
                            .setImageResource(R.drawable.assistant_cancle_blue);
                    ll_clientdetail_cancle.setOnClickListener(this);
                } else {
                    iv_clientdetail_cancle
                            .setImageResource(R.drawable.assistant_cancle_gray);
                    ll_clientdetail_cancle.setOnClickListener(null);
                }
            } else {
                iv_clientdetail_cancle
                        .setImageResource(R.drawable.assistant_cancle_gray);
                ll_clientdetail_cancle.setOnClickListener(null);
            }
            // The deal_confirm flag alone decides whether the deal action is blue and clickable.
            if (auth.optBoolean("deal_confirm", false)) {
                iv_clientdetail_deal
                        .setImageResource(R.drawable.assistant_deal_blue);
                ll_clientdetail_deal.setOnClickListener(this);
            } else {
                iv_clientdetail_deal
                        .setImageResource(R.drawable.assistant_deal_gray);
                ll_clientdetail_deal.setOnClickListener(null);
            }
        } else {
            iv_clientdetail_visit
                    .setImageResource(R.drawable.assistant_visit_gray);
            iv_clientdetail_cancle
                    .setImageResource(R.drawable.assistant_cancle_gray);
            iv_clientdetail_deal
                    .setImageResource(R.drawable.assistant_deal_gray);
            ll_clientdetail_visit.setOnClickListener(null);
            ll_clientdetail_cancle.setOnClickListener(null);
            ll_clientdetail_deal.setOnClickListener(null);
        }

    }

    /**
     * Binds the views, styles the title bar and builds both adapters. Starting state: the report
     * adapter is attached, visit and deal are clickable, and cancel is grey with no listener until
     * initdata decides.
     */
    private void initview() {

        // scl is assigned first because smoothScrollTo is called on it further down.
        scl = (ScrollView) findViewById(R.id.scl);
        ((LinearLayout) findViewById(R.id.ll_top_title_bar))
                .setBackgroundColor(getResources().getColor(gallery.picker.R.color.version_main_color_one_blue));
        ((TextView) findViewById(R.id.tv_top_title)).setText("客户详细信息");
        iv_clientdetail_visit = (ImageView) findViewById(R.id.iv_clientdetail_visit);
        Resources res = getResources();
        TextView title = (TextView) findViewById(R.id.tv_top_title);
        title.setText("客户详细信息");
        // White title text on a blue bar; the title's parent view is given the same blue.
        title.setTextColor(res.getColor(gallery.picker.R.color.version_color_six_white));
        ((View) title.getParent())
                .setBackgroundColor(res.getColor(gallery.picker.R.color.version_main_color_one_blue));
        ImageView back = (ImageView) findViewById(R.id.iv_top_cancle);
        back.setOnClickListener(this);
        back.setImageResource(R.drawable.arrow_left);

        // Hides the divider under the title bar.
        this.findViewById(com.norvodor.imsdk.R.id.divider).setVisibility(View.GONE);

        findViewById(R.id.iv_top_cancle).setOnClickListener(this);
        tv_baobei_detail = (TextView) findViewById(R.id.tv_baobei_detail);
        tv_daikan_detail = (TextView) findViewById(R.id.tv_daikan_detail);
        tv_baobei_detail.setOnClickListener(this);
        tv_daikan_detail.setOnClickListener(this);
        mCustomerIdTxt = (TextView) findViewById(R.id.txt_assistant_client_detail_id);

        tv_assistant_client_detail_deal_num = (TextView) findViewById(R.id.tv_assistant_client_detail_deal_num);
        tv_assistant_client_detail_build = (TextView) findViewById(R.id.tv_assistant_client_detail_build);
        tv_assistant_client_detail_deal = (TextView) findViewById(R.id.tv_assistant_client_detail_deal);
        // The deal text starts hidden and unclickable. ask_initdata shows it again when the status
        // is 0.
        tv_assistant_client_detail_deal.setOnClickListener(null);
        tv_assistant_client_detail_deal.setVisibility(View.GONE);
        tv_assistant_client_detail_phone = (TextView) findViewById(R.id.tv_assistant_client_detail_phone);
        tv_assistant_client_detail_name = (TextView) findViewById(R.id.tv_assistant_client_detail_name);
        ll_assistant_client_detail_deal_history = (LinearLayout) findViewById(R.id.ll_assistant_client_detail_deal_history);
        iv_assistant_client_detail_deal_history = (ImageView) findViewById(R.id.iv_assistant_client_detail_deal_history);
        // 报备、带看
        lv_assistant_client_detail = (ListView) findViewById(R.id.lv_assistant_client_detail);
        // Stops the ListView from taking focus. This is a common way to keep a ListView inside a
        // ScrollView from pulling the scroll position down to itself.
        lv_assistant_client_detail.setFocusable(false);

        // 上滚页面
        scl.smoothScrollTo(0, 0);

        // Both lists must exist before the adapters below are built on them.
        list_look = new ArrayList<AssistantClientcenterLookModel>();
        list_probe = new ArrayList<AssistantClientcenterProbeModel>();

        // Draws one report record per row, using the probe item layout.
        adapter_probe = new CommonAdapter<AssistantClientcenterProbeModel>(
                mCtx,
                list_probe,
                R.layout.item_listview_assistant_clientcenter_probe_history) {
            @Override
            public void convert(ViewHolder helper,
                                final AssistantClientcenterProbeModel item) {
                LinearLayout ll_out_time = (LinearLayout) helper.getView(R.id.ll_probe_out_time);
                // Rows are reused, so the out-of-time block is hidden at the start of every bind
                // and only shown again by the branch below.
                ll_out_time.setVisibility(View.GONE);
                helper.setText(R.id.tv_time, Utils.inittime(item.getR_time()));
                helper.setText(io.dcloud.base.R.id.tv_name, item.getB_name());
                helper.setText(R.id.tv_phone, item.getB_phone());
                helper.setText(R.id.tv_group, item.getB_stores());
                helper.getView(R.id.iv_phone).setOnClickListener(
                        new View.OnClickListener() {

                            @Override
                            public void onClick(View v) {
                                Utils.Call(mAct, item.getB_phone());
                            }
                        });
                TextView tv_is_probe_one = (TextView) helper
                        .getView(R.id.tv_is_probe_one);
                TextView tv_probe_history = (TextView) helper
                        .getView(R.id.tv_probe_history);
                LinearLayout ll_in_time = (LinearLayout) helper.getView(R.id.ll_probe_in_time);

                // First reporter with b_protection "0": grey label and out-of-time block. First
                // reporter otherwise: red label and remaining time from S2M_for_assistant. Any
                // other reporter: empty label and "type,有效" when b_status is "1", else "type,无效".
                if (item.getB_first().equals("1")) {
                    tv_is_probe_one.setText("(第一报备人)");
                    if (item.getB_protection().equals("0")) {
                        tv_is_probe_one.setTextColor(0xFFB8B8B8);
                        ll_out_time.setVisibility(View.VISIBLE);
                        ll_in_time.setVisibility(View.GONE);
                    } else {
                        ll_in_time.setVisibility(View.VISIBLE);
                        tv_is_probe_one
                                .setTextColor(getResources().getColor(R.color.version_main_color_two_red));
                        tv_probe_history.setText(Utils.S2M_for_assistant(item.getB_protection()));
                    }
                } else {
                    ll_in_time.setVisibility(View.VISIBLE);
                    tv_is_probe_one.setText("");
                    tv_probe_history.setTextColor(getResources().getColor(gallery.picker.R.color.version_main_color_one_blue));

                    helper.getView(R.id.tv_probe_history).setVisibility(View.VISIBLE);
                    if (item.getB_status().equals("1")) {
                        tv_probe_history.setVisibility(View.VISIBLE);
                        tv_probe_history.setText(item.getR_type() + "," + "有效");

                    } else {
                        tv_probe_history.setVisibility(View.VISIBLE);
                        tv_probe_history.setText(item.getR_type() + "," + "无效");
                    }

                }

            }
        };
        // Draws one viewing record per row, using the look item layout, including the cancelled
        // ones.
        adapter_look = new CommonAdapter<AssistantClientcenterLookModel>(mCtx,
                list_look, R.layout.item_listview_assistant_clientcenter_look_history) {
            @Override
            public void convert(ViewHolder helper,
                                final AssistantClientcenterLookModel item) {
                LinearLayout ll_out_time = (LinearLayout) helper
                        .getView(R.id.ll_probe_out_time);
                ll_out_time.setVisibility(View.GONE);

                // A null item returns after hiding the out-of-time block, so its other fields are
                // not touched.
                if (item == null) {
                    return;
                }
                // has_canceled "1" shows the assistant who cancelled; any other non-null value
                // shows the assistant on the record. A null value skips the label.
                if (item.getHas_canceled() != null) {
                    if (item.getHas_canceled().equals("1")) { //已经取消带看了 案场助理显示申请人
                        helper.setText(R.id.tv_assistanter, "案场助理: " + item.getCancel_assistant());
                    } else {
                        helper.setText(R.id.tv_assistanter, "案场助理: " + item.getAssistant_name());
                    }
                }

                helper.setText(R.id.tv_time, Utils.inittime(item.getL_time()));
                helper.setText(io.dcloud.base.R.id.tv_name, item.getB_name());
                helper.setText(R.id.tv_phone, item.getB_phone());
                helper.setText(R.id.tv_group, item.getB_stores());
                helper.getView(R.id.iv_phone).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Utils.Call(mAct, item.getB_phone());
                    }
                });

                TextView tv_is_probe_one = (TextView) helper.getView(R.id.tv_is_probe_one);
                TextView tv_probe_history = (TextView) helper.getView(R.id.tv_probe_history);
                LinearLayout ll_in_time = (LinearLayout) helper.getView(R.id.ll_probe_in_time);
                LinearLayout ll_cancle = (LinearLayout) helper.getView(R.id.ll_probe_cancle_look);
                // The cancel block starts hidden and is shown only in the cancelled branch.
                ll_cancle.setVisibility(View.GONE);

                // Models without has_canceled stop here with only time, broker, phone and store
                // filled. ask_initdata builds models like that.
                if (item.getHas_canceled() == null) {
                    return;
                }
                // "0" means active. The first viewer gets a label: grey with the out-of-time block
                // when l_protection is "0", otherwise red with the remaining time. Other viewers
                // have the label hidden.
                if (item.getHas_canceled().equals("0")) {
                    if (item.getL_first().equals("1")) {
                        helper.setText(R.id.tv_is_probe_one, "(第一带看人)");
                        helper.getView(R.id.tv_is_probe_one).setVisibility(View.VISIBLE);
                        if (item.getL_protection().equals("0")) {
                            helper.getView(R.id.ll_probe_out_time).setVisibility(View.VISIBLE);
                            ((TextView) helper.getView(R.id.tv_is_probe_one)).setTextColor(0xFFB8B8B8);
                            ll_in_time.setVisibility(View.GONE);
                            // 保护已失效
                        } else { // 第一个人 有保护期
                            ll_in_time.setVisibility(View.VISIBLE);
                            ((TextView) helper.getView(R.id.tv_is_probe_one))
                                    .setTextColor(getResources().getColor(R.color.version_main_color_two_red));
                            tv_probe_history
                                    .setText(Utils.S2M_for_assistant(item
                                            .getL_protection()));
                        }
                        // 不是第一个人
                    } else {
                        helper.getView(R.id.tv_is_probe_one).setVisibility(
                                View.GONE);

                    }
                } else { // 取消带看
                    // Any has_canceled value other than "0" counts as cancelled. The time shows
                    // cancel_date instead of l_time, the reason is shown, both protection blocks
                    // are hidden, and the first viewer's label turns grey.
                    helper.setText(R.id.tv_time, Utils.inittime(item.getCancel_date())); // 取消带看的时间
                    ll_cancle.setVisibility(View.VISIBLE);
                    ll_in_time.setVisibility(View.GONE);
                    helper.getView(R.id.ll_probe_out_time).setVisibility(View.GONE);
                    helper.setText(R.id.tv_probe_cancle_look, "取消带看，" + item.getCancel_reason()); // 取消原因
                    helper.getView(R.id.tv_is_probe_one).setVisibility(View.GONE);
                    if (item.getL_first().equals("1")) {
                        helper.getView(R.id.tv_is_probe_one).setVisibility(View.VISIBLE);
                        helper.setText(R.id.tv_is_probe_one, "(第一带看人)");
                        ((TextView) helper.getView(R.id.tv_is_probe_one)).setTextColor(0xFFB8B8B8);
                        ll_in_time.setVisibility(View.GONE);
                    }
                }
            }
        };
        // The report tab is the initial view; onClick swaps adapters when tabs change.
        lv_assistant_client_detail.setAdapter(adapter_probe);
        ll_clientdetail_cancle = (LinearLayout) findViewById(R.id.ll_clientdetail_cancle);
        ll_clientdetail_visit = (LinearLayout) findViewById(R.id.ll_clientdetail_visit);
        ll_clientdetail_deal = (LinearLayout) findViewById(R.id.ll_clientdetail_deal);
        // Visit and deal start clickable; initdata then sets them again from the permission flags.
        ll_clientdetail_visit.setOnClickListener(this);
        ll_clientdetail_deal.setOnClickListener(this);
        ll_assistant_clientdetail_three_notes = (LinearLayout) findViewById(R.id.ll_assistant_clientdetail_three_notes);
        tv_clientdetail_visit = (TextView) findViewById(R.id.tv_clientdetail_visit);
        iv_assistant_client_detail_photo = (ImageView) findViewById(R.id.iv_assistant_client_detail_photo);

        iv_clientdetail_cancle = (ImageView) findViewById(R.id.iv_clientdetail_cancle);
        // Cancel starts grey and deal starts blue until initdata applies the permission flags.
        iv_clientdetail_cancle.setImageResource(R.drawable.assistant_cancle_gray);
        iv_clientdetail_deal = (ImageView) findViewById(R.id.iv_clientdetail_deal);
        iv_clientdetail_deal.setImageResource(R.drawable.assistant_deal_blue);

    }

    /**
     * Handles both tabs, the three actions, deal history and back. The Intent is built up front
     * but used only by the navigation cases.
     */
    @Override
    public void onClick(View v) {
        Intent it = new Intent();
        switch (v.getId()) {
            // Report tab: blue on the left and white on the right, with the text colours swapped
            // to match, and the report adapter attached again.
            case R.id.tv_baobei_detail:
                tv_baobei_detail.setBackgroundResource(R.drawable.btn_prob_left_blue);
                tv_daikan_detail.setBackgroundResource(R.drawable.btn_prob_right_white);
                tv_daikan_detail.setTextColor(getResources().getColor(gallery.picker.R.color.version_main_color_one_blue));
                tv_baobei_detail.setTextColor(getResources().getColor(gallery.picker.R.color.version_color_six_white));
                lv_assistant_client_detail.setAdapter(adapter_probe);
                adapter_probe.notifyDataSetChanged();
                break;
            // Viewing tab: mirror styling, and the viewing adapter is attached.
            case R.id.tv_daikan_detail:
                tv_baobei_detail.setBackgroundResource(R.drawable.btn_prob_left_white);
                tv_daikan_detail.setBackgroundResource(R.drawable.btn_prob_right_blue);
                tv_baobei_detail.setTextColor(getResources().getColor(gallery.picker.R.color.version_main_color_one_blue));
                tv_daikan_detail.setTextColor(getResources().getColor(gallery.picker.R.color.version_color_six_white));
                lv_assistant_client_detail.setAdapter(adapter_look);
                adapter_look.notifyDataSetChanged();
                break;
            case R.id.ll_clientdetail_deal:
                // The prompt warns that confirmation cannot be undone. Positive closes the dialog
                // before askdata_sure sends the request; negative only closes it.
                Utils.createDialog(mAct, "一经确认无法修改，是否继续？", "确认", "取消", new Mycallback() {
                    @Override
                    public void exePositivemethod(Dialog dialog) {
                        dialog.dismiss();
                        askdata_sure();
                    }

                    @Override
                    public void exeNegativemethod(Dialog dialog) {
                        dialog.dismiss();
                    }
                }).show();
                break;
            case R.id.ll_clientdetail_cancle:
                // Names the broker and store at the last index, which is the same record whose
                // confirm_id ask_cancle_look sends. An empty reason after trim shows a toast and
                // sends nothing.
                Dialog dialog = Utils.createDialog(mAct,
                        "确定取消" + b_name_array.get(b_name_array.size() - 1)
                                + "\n(" + b_store_array.get(b_store_array.size() - 1)
                                + ") 带看？", "确定", "取消", new Mycallback() {
                            @Override
                            public void exePositivemethod(Dialog dialog) {
                                String realse = ((EditText) dialog
                                        .findViewById(io.dcloud.base.R.id.tv_name)).getText()
                                        .toString().trim();
                                if (realse.length() == 0) {
                                    Utils.ToastShowShort(mCtx, "申请理由不能为空");
                                } else {
                                    ask_cancle_look(realse);
                                }
                            }

                            @Override
                            public void exeNegativemethod(Dialog dialog) {
                            }
                        });
                // The reason box is built in code and given the tv_name id, so the positive
                // callback can find it through dialog.findViewById. Changing the id on one side
                // breaks the other.
                EditText et = new EditText(this);
                et.setBackgroundResource(R.drawable.round_btlr_blue);

                et.setId(io.dcloud.base.R.id.tv_name);
                et.setSingleLine(false);

                // A multi-line text box three lines high, with the text starting at the top.
                et.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_MULTI_LINE);

                et.setHint("申请理由");
                et.setLines(3);
                et.setMaxLines(3);
                et.setGravity(Gravity.TOP);
                // Adds 10dp of bottom padding to the message view, then puts the box into the
                // dialog's content container below it. The dialog is shown only after the box is
                // in place.
                View ll = dialog
                        .findViewById(com.yh.cxqr.R.id.message);
                ll.setPadding(ll.getPaddingLeft(), ll.getPaddingTop(),
                        ll.getPaddingRight(), Utils.dp2px(10));
                LinearLayout content = ((LinearLayout) dialog
                        .findViewById(com.yh.cxqr.R.id.content));
                content.addView(et, ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT);
                dialog.show();
                break;
            case R.id.ll_clientdetail_visit:
                // visitdata "0" (can_trans 0 with a report time) opens the broker chooser for
                // cancelling a self-visit. Any other value opens the add-self-visit screen.
                if (visitdata.equals("0")) {
                    it.setClass(mCtx, ChooseBrokerForCancleAutoVisitActivity.class);
                    it.putExtra("name", tv_assistant_client_detail_name.getText().toString());
                    it.putExtra("phone", getIntent().getStringExtra("phone"));
                    it.putExtra("o_id", o_id);
                    it.putExtra("dealdata", dealdata);
                    it.putExtra("c_id", c_id);
                    it.putExtra("build", Account.preGetF_name());
                } else {
                    it.setClass(mCtx, AddAutoVisitClientActivity.class);
                    // When this screen was opened with a "from" extra, the flag is passed on as
                    // "1" and CloseTargetActBroadcast is registered for the "finish" action before
                    // the next screen starts.
                    if (getIntent().getStringExtra("from") != null) {
                        it.putExtra("from", "1");
                        IntentFilter filter = new IntentFilter();
                        filter.addAction("finish");
                        registerReceiver(CloseTargetActBroadcast, filter);
                    }
                    it.putExtra("c_id", c_id);
                    it.putExtra("protyle_mobile",  protyle_mobile);
                    it.putExtra("name", tv_assistant_client_detail_name.getText().toString());
                    it.putExtra("phone", getIntent().getStringExtra("phone"));
                    it.putExtra("o_id", o_id);
                    it.putExtra("dealdata", dealdata);
                    it.putExtra("build", Account.preGetF_name());
                }
                startActivity(it);
                break;
            // Reachable only when initdata or ask_initdata attached the listener, which requires
            // c_dealnumber other than "0".
            case R.id.ll_assistant_client_detail_deal_history:
                it.putExtra("c_id", c_id);
                it.setClass(mCtx, AssistantDealHistoryActivity.class);
                startActivity(it);
                break;
            case R.id.iv_top_cancle:
                finish();
                break;

            default:
                break;
        }
    }

    /**
     * Sends the user id and o_id to the deal-confirm endpoint. For a non-null response it reloads
     * through ask_initdata, with any exception there ignored, then shows the server's msg; a
     * missing msg is printed. A null response only closes the waiting dialog.
     */
    private void askdata_sure() {
        showWaitingDialog();
        Map<String, String> param = new HashMap<String, String>();
        param.put("u_id", Account.getUserId());
        param.put("o_id", o_id);
        Network.request(new API().getDealConfirm(), param, new Callback() {
            @Override
            public void onResponse(JSONObject json, Map<String, String> headers, VolleyError error) {
                dismissWaitingDialog();
                if (json != null) {
                    try {
                        try {
                            ask_initdata();
                        } catch (Exception e) {
                        }
                        toast_Short(json.getString("msg"));
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    /**
     * Fetches the record by the phone extra and floor id. It applies the header, visibility,
     * deal-history row and list rows, but not the avatar, the button permissions, visitdata,
     * dealdata or the cancel arrays.
     */
    private void ask_initdata() {
        showWaitingDialog();
        Map<String, String> param = new HashMap<String, String>();
        param.put("c_phone", getIntent().getStringExtra("phone"));
        param.put("f_id", Account.preGetF_id());

        Network.request(new API().getGetProbeRecordForAssistant(), param, new Callback() {
            @Override
            public void onResponse(JSONObject json, Map<String, String> headers, VolleyError error) {
                dismissWaitingDialog();
                if (json != null) {
                    try {
                        // Parses a copy of the response text, so the callback's object is not read
                        // directly.
                        JSONObject jb = new JSONObject(json.toString());
                        if (jb.getJSONObject("data").getJSONObject("customer")
                                .getInt("c_dealstatus") == 0) {
                            tv_assistant_client_detail_deal
                                    .setVisibility(View.VISIBLE);
                            ll_assistant_clientdetail_three_notes
                                    .setVisibility(View.VISIBLE);

                            if (Account.preGetViewEstateBeforeDeal()) {
                                lv_assistant_client_detail.setVisibility(View.VISIBLE);
                            } else {
                                lv_assistant_client_detail.setVisibility(View.INVISIBLE);
                            }
                        } else {
                            ll_assistant_clientdetail_three_notes
                                    .setVisibility(View.INVISIBLE);
                            tv_assistant_client_detail_deal
                                    .setVisibility(View.INVISIBLE);
                            tv_baobei_detail.setVisibility(View.INVISIBLE);
                            tv_daikan_detail.setVisibility(View.INVISIBLE);
                            lv_assistant_client_detail.setVisibility(View.INVISIBLE);
                        }

                        o_id = jb.getJSONObject("data").getJSONObject("customer")
                                .getString("o_id");
                        c_id = jb.getJSONObject("data").getJSONObject("customer")
                                .getString("c_id");
                        tv_assistant_client_detail_build.setText(jb
                                .getJSONObject("data").getJSONObject("customer")
                                .getString("c_fname"));
                        tv_assistant_client_detail_name.setText(jb
                                .getJSONObject("data").getJSONObject("customer")
                                .getString("c_name"));
                        tv_assistant_client_detail_phone.setText(jb
                                .getJSONObject("data").getJSONObject("customer")
                                .getString("c_phone"));
                        tv_assistant_client_detail_deal_num.setText(jb
                                .getJSONObject("data").getJSONObject("customer")
                                .getString("c_dealnumber") + "套");

                        // contact_id is read with getString here, so a missing key throws and
                        // skips the list updates below.
                        ExtTextViewKt.textNoNull(mCustomerIdTxt, new Object[]{"客户编号", jb
                                .getJSONObject("data").getJSONObject("customer")
                                .getString("contact_id")});

                        if (jb.getJSONObject("data").getJSONObject("customer")
                                .getString("c_dealnumber").equals("0")) {
                            iv_assistant_client_detail_deal_history
                                    .setVisibility(View.INVISIBLE);
                            ll_assistant_client_detail_deal_history
                                    .setOnClickListener(null);
                        } else {
                            iv_assistant_client_detail_deal_history
                                    .setVisibility(View.VISIBLE);
                            ll_assistant_client_detail_deal_history
                                    .setOnClickListener(AssistantClientDetailActivity.this);
                        }
                        JSONArray brokerList = jb.getJSONObject("data")
                                .getJSONArray("brokerList");
                        // 报备记录
                        for (int i = 0; i < brokerList.length(); i++) {
                            AssistantClientcenterProbeModel model = new AssistantClientcenterProbeModel();
                            model.setB_first(brokerList.getJSONObject(i)
                                    .getString("b_first"));
                            model.setB_id(brokerList.getJSONObject(i).getString(
                                    "b_id"));
                            model.setB_name(brokerList.getJSONObject(i)
                                    .getString("b_name"));
                            model.setB_phone(brokerList.getJSONObject(i)
                                    .getString("b_phone"));
                            model.setB_protection(brokerList.getJSONObject(i)
                                    .getString("b_protection"));
                            model.setB_status(brokerList.getJSONObject(i)
                                    .getString("b_status"));
                            model.setB_stores(brokerList.getJSONObject(i)
                                    .getString("b_stores"));
                            model.setR_time(brokerList.getJSONObject(i)
                                    .getString("r_time"));
                            model.setR_type(brokerList.getJSONObject(i)
                                    .getString("r_type"));
                            list_probe.add(model);

                        }

                        adapter_probe.notifyDataSetChanged();
                        // 带看
                        JSONArray lookList = jb.getJSONObject("data")
                                .getJSONArray("lookList");
                        // These models set only the broker and viewing fields, so has_canceled
                        // stays null and the viewing rows stop early in convert.
                        for (int i = 0; i < lookList.length(); i++) {
                            AssistantClientcenterLookModel model = new AssistantClientcenterLookModel();
                            model.setB_id(lookList.getJSONObject(i).getString(
                                    "b_id"));
                            model.setB_name(lookList.getJSONObject(i).getString(
                                    "b_name"));
                            model.setB_phone(lookList.getJSONObject(i)
                                    .getString("b_phone"));
                            model.setB_stores(lookList.getJSONObject(i).getString(
                                    "b_stores"));
                            model.setL_first(lookList.getJSONObject(i).getString(
                                    "l_first"));
                            model.setL_protection(lookList.getJSONObject(i)
                                    .getString("l_protection"));
                            model.setL_time(lookList.getJSONObject(i).getString(
                                    "l_time"));
                            list_look.add(model);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        });

    }

    /**
     * Sends the user id, the last active confirm_id and the typed reason. Any non-null response
     * counts as success: it shows a toast and reloads through askdata_frsh, which rebuilds the
     * arrays and button states.
     */
    private void ask_cancle_look(String realse) {
        Map<String, String> param = new HashMap<String, String>();
        param.put("u_id", Account.getUserId());
        param.put("confirm_id",
                confirm_id_array.get(confirm_id_array.size() - 1));
        param.put("apply_reason", realse);
        showWaitingDialog();
        Network.request(new API().getCancelLook(), param, new Callback() {
            @Override
            public void onResponse(JSONObject json, Map<String, String> headers, VolleyError error) {
                dismissWaitingDialog();
                if (json != null) {
                    try {
                        toast_Short("取消带看成功");
                        askdata_frsh();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    /**
     * Makes the same request as ask_initdata but passes the whole response to initdata, which
     * rebuilds the lists and button states. Both adapters are then notified, because initdata
     * notifies only the report adapter.
     */
    protected void askdata_frsh() {
        showWaitingDialog();
        Map<String, String> param = new HashMap<String, String>();
        param.put("c_phone", getIntent().getStringExtra("phone"));
        param.put("f_id", Account.preGetF_id());

        Network.request(new API().getGetProbeRecordForAssistant(), param, new Callback() {
            @Override
            public void onResponse(JSONObject json, Map<String, String> headers, VolleyError error) {
                dismissWaitingDialog();
                if (json != null) {
                    try {
                        initdata(json);
                        adapter_look.notifyDataSetChanged();
                        adapter_probe.notifyDataSetChanged();
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        });

    }

    /**
     * Runs every time the screen comes to the front, including right after onCreate, so the
     * server's copy replaces the data from the intent extra.
     */
    @Override
    protected void onResume() {
        super.onResume();
        askdata_frsh();
    }

}
