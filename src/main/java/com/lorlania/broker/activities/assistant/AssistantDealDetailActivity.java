/*
 * Shows the details of one closed deal, whose order id comes from the "c_order_id" intent extra.
 * askdata fetches the deal from the server and fills the header fields. It also refills two
 * activity-owned lists, the report history and the viewing history, which share one ListView by
 * swapping adapters when the two tab views are clicked. The response's auth_status flags decide
 * which of the modify-time and cancel-deal buttons appear. Modifying time starts ModifyDealTimeAct
 * with request code 17, and a RESULT_OK reply reloads the page. A successful cancel finishes with
 * RESULT_DEAL_CANDEL.
 */
package com.lorlania.broker.activities.assistant;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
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
import com.kotlin.ExtTime;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AssistantDealDetailActivity extends BaseActivity implements View.OnClickListener {


    public static final int REQUEST_CODE = 0x114;
    private TextView tv_daikan_detail;
    private TextView tv_baobei_detail;
    private TextView iv_ltail_image;
    private ImageView iv_assistant_client_detail_photo;
    private ListView lv_clientcenter;
    private Context context;
    private ScrollView scl;
    private List<AssistantClientcenterLookModel> list_look;
    private List<AssistantClientcenterProbeModel> list_probe;
    private CommonAdapter<AssistantClientcenterLookModel> adapter_look;
    private CommonAdapter<AssistantClientcenterProbeModel> adapter_probe;
    private TextView iv_baobeidetail_image;
    private TextView tv_deal_name;
    private TextView tv_deal_phone;
    private TextView tv_deal_loupan;
    private TextView tv_deal_time;
    private TextView mCustomerIdTxt;
    /**
     * Order id read once in onCreate. It is sent as c_order_id when loading, as o_id when
     * cancelling, and as extra_oid to the time-modify screen.
     */
    private String mOID;
    /**
     * Result code set just before finish after the server confirms a cancel, so the starting
     * activity can tell the deal was cancelled rather than merely closed.
     */
    public static final int RESULT_DEAL_CANDEL = 0x214;
    /**
     * Container for both action buttons; askdata shows it only when at least one of them is
     * permitted.
     */
    private LinearLayout mParentModifyDeal;
    private TextView mBtnModifyDealTime;
    private TextView mBtnCancelDeal;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Read before initview, because initview ends by calling askdata, which sends this id.
        mOID = getIntent().getStringExtra("c_order_id");
        setContentView(R.layout.activity_assistantdealdetail);
        context = this;
        initview();
    }

    /**
     * 初始化控件
     */
    private void initview() {

        scl = (ScrollView) findViewById(R.id.src);
        iv_assistant_client_detail_photo = (ImageView) findViewById(R.id.iv_assistant_client_detail_photo);
        mParentModifyDeal = findViewById(R.id.parent_modify_deal);
        mBtnModifyDealTime = findViewById(R.id.btn_modify_deal_time);
        mBtnCancelDeal = findViewById(R.id.btn_cancel_deal);
        // Both action buttons route through onClick; their visibility is decided later from
        // auth_status in the response.
        mBtnModifyDealTime.setOnClickListener(this);
        mBtnCancelDeal.setOnClickListener(this);
        tv_daikan_detail = (TextView) findViewById(R.id.ll_lookdetail);
        tv_baobei_detail = (TextView) findViewById(R.id.ll_baobeidetail);
        tv_daikan_detail.setOnClickListener(this);
        tv_baobei_detail.setOnClickListener(this);
        ((TextView)findViewById(R.id.tv_top_title)).setText("成交详情");
        ImageView cancel = (ImageView) findViewById(R.id.iv_top_cancle);
        cancel.setOnClickListener(this);
        cancel.setVisibility(View.VISIBLE);
        Resources resources = getResources();
        TextView title = (TextView) findViewById(R.id.tv_top_title);
        title.setText("成交详情");
        title.setTextColor(resources.getColor(R.color.version_color_six_white));
        ((View) title.getParent()).setBackgroundColor(resources.getColor(R.color.version_main_color_one_blue));
        // Same view as cancel above, restyled as a back arrow; a click on it reaches the
        // iv_top_cancle case in onClick, which finishes.
        ImageView back = (ImageView) findViewById(R.id.iv_top_cancle);
        back.setOnClickListener(this);
        back.setImageResource(R.drawable.arrow_left);
        findViewById(R.id.divider).setVisibility(View.GONE);

        tv_deal_phone = (TextView) findViewById(R.id.tv_deal_phone);
        tv_deal_name = (TextView) findViewById(R.id.tv_deal_name);
        tv_deal_loupan = (TextView) findViewById(R.id.tv_deal_loupan);
        mCustomerIdTxt = findViewById(R.id.txt_deal_customer_id);
        lv_clientcenter = (ListView) findViewById(R.id.lv_clientcenter);
        // Together with the scroll to the top, this is meant to keep the page opening at its
        // header rather than at the list.
        lv_clientcenter.setFocusable(false);
        scl.smoothScrollTo(0, 0);// 代码移动ScrollView到头部

        /**
         * 初始化数据
         */
        list_look = new ArrayList<AssistantClientcenterLookModel>();

        list_probe = new ArrayList<AssistantClientcenterProbeModel>();

        // Binds one report-history row. Rows are recycled, so every visibility that varies per
        // item is set again on each bind.
        adapter_probe = new CommonAdapter<AssistantClientcenterProbeModel>(
                mCtx, list_probe,
                R.layout.item_listview_assistant_clientcenter_probe_history) {

            @Override
            public void convert(ViewHolder helper, final AssistantClientcenterProbeModel item) {


                LinearLayout ll_probe_out_time = (LinearLayout) helper
                        .getView(R.id.ll_probe_out_time);
                // Hidden by default; it is shown again only for a first reporter whose protection
                // value is "0".
                ll_probe_out_time.setVisibility(View.GONE);
                helper.setText(R.id.tv_time, Utils.inittime(item.getR_time()));
                helper.setText(R.id.tv_name, item.getB_name());
                helper.setText(R.id.tv_phone, item.getB_phone());
                helper.setText(R.id.tv_group, item.getB_stores());

                View v = helper.getView(R.id.iv_phone);
                v.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Utils.Call(mAct, item.getB_phone());
                    }


                });

                TextView tv_probe_Phone = (TextView) helper
                        .getView(R.id.tv_probe_history);

                LinearLayout ll_probe_in_time = (LinearLayout) helper
                        .getView(R.id.ll_probe_in_time);
                // b_first, b_protection and b_status are compared with equals on the value itself.
                // askdata fills them with getString, which does not return null for a present key.
                if (item.getB_first().equals("1")) {
                    helper.getView(R.id.tv_is_probe_one).setVisibility(
                            View.VISIBLE);
                    helper.setText(R.id.tv_is_probe_one, "(第一报备人)");
                    TextView tv_is_probe_one = ((TextView) helper
                            .getView(R.id.tv_is_probe_one));
                    // A protection of "0" gives the out-time layout and a fixed ARGB label colour.
                    // Any other value shows the in-time layout, a red label, and text built by
                    // Utils.S2M_for_assistant from that value.
                    if (item.getB_protection().equals("0")) {
                        tv_is_probe_one.setTextColor(0xffb8b8b8);
                        ll_probe_out_time.setVisibility(View.VISIBLE);
                        ll_probe_in_time.setVisibility(View.GONE);
                    } else {
                        ll_probe_in_time.setVisibility(View.VISIBLE);
                        tv_is_probe_one
                                .setTextColor(getResources().getColor(R.color.version_main_color_two_red));
                        tv_probe_Phone.setText(Utils.S2M_for_assistant(item
                                .getB_protection()));
                    }
                } else {
                    // Not the first reporter: no label, and the status line is r_type followed by
                    // one suffix when b_status is "1" and another for any other value.
                    helper.getView(R.id.tv_is_probe_one).setVisibility(
                            View.GONE);
                    ll_probe_in_time.setVisibility(View.VISIBLE);
                    if (item.getB_status().equals("1")) {
                        tv_probe_Phone.setText(item.getR_type() + ",有效");
                    } else {
                        tv_probe_Phone.setText(item.getR_type() + ",无效");
                    }
                }
            }
        };

        // Binds one viewing-history row. Cancelled and active viewings use different layouts of
        // the same row views.
        adapter_look = new CommonAdapter<AssistantClientcenterLookModel>(
                mCtx, list_look,
                R.layout.item_listview_assistant_clientcenter_look_history) {

            @Override
            public void convert(final ViewHolder helper, final AssistantClientcenterLookModel item) {
                LinearLayout ll_out_time = (LinearLayout) helper
                        .getView(R.id.ll_probe_out_time);
                // Reset before the null check, so even a null item leaves the out-time row hidden.
                ll_out_time.setVisibility(View.GONE);
                if (item == null) {
                    return;
                }
                // A cancelled viewing ("1") names the assistant who cancelled it; any other
                // non-null value names the assigned assistant. When the value is null, the label
                // keeps whatever the recycled view last held.
                if (item.getHas_canceled() != null) {
                    if (item.getHas_canceled().equals("1")) {
                        helper.setText(R.id.tv_assistanter, "案场助理: " + item.getCancel_assistant());
                    } else {
                        helper.setText(R.id.tv_assistanter, "案场助理: " + item.getAssistant_name());
                    }
                }
                helper.setText(R.id.tv_time, Utils.inittime(item.getL_time()));
                helper.setText(R.id.tv_name, item.getB_name());
                helper.setText(R.id.tv_phone, item.getB_phone());
                helper.setText(R.id.tv_group, item.getB_stores());

                View v = helper.getView(R.id.iv_phone);
                v.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Utils.Call(mAct, item.getB_phone());
                    }
                });
                helper.getView(R.id.tv_is_probe_one);

                TextView tv_probe_Phone = (TextView) helper
                        .getView(R.id.tv_probe_history);

                LinearLayout ll_probe_in_time = (LinearLayout) helper
                        .getView(R.id.ll_probe_in_time);
                LinearLayout ll_cancel_look = (LinearLayout) helper
                        .getView(R.id.ll_probe_cancle_look);
                // The cancel row is hidden on every bind. The return just below then leaves the
                // first-viewer label and in-time row as they were when has_canceled is null.
                ll_cancel_look.setVisibility(View.GONE);
                if (item.getHas_canceled() == null) {
                    return;
                }
                // Only "0" counts as active; any other non-null value takes the cancelled branch
                // below.
                if (item.getHas_canceled().equals("0")) {
                    // For an active first viewer, protection "0" shows the out-time row with a
                    // muted label; any other value shows the in-time row with red text from
                    // S2M_for_assistant. Non-first viewers show neither.
                    if (item.getL_first().equals("1")) {
                        helper.setText(R.id.tv_is_probe_one, "(第一带看人)");
                        helper.getView(R.id.tv_is_probe_one).setVisibility(View.VISIBLE);
                        if (item.getL_protection().equals("0")) {
                            helper.getView(R.id.ll_probe_out_time).setVisibility(
                                    View.VISIBLE);
                            ((TextView) helper
                                    .getView(R.id.tv_is_probe_one)).setTextColor(0xffb8b8b8);
                            ll_probe_in_time.setVisibility(View.GONE);
                        } else {
                            ll_probe_in_time.setVisibility(View.VISIBLE);
                            ((TextView) helper
                                    .getView(R.id.tv_is_probe_one))
                                    .setTextColor(getResources().getColor(R.color.version_main_color_two_red));
                            tv_probe_Phone.setText(Utils
                                    .S2M_for_assistant(item.getL_protection()));
                        }
                    } else {
                        helper.getView(R.id.tv_is_probe_one).setVisibility(View.GONE);
                        ll_probe_in_time.setVisibility(View.GONE);
                    }
                } else {
                    // Cancelled viewing: the time field is overwritten with cancel_date, and the
                    // cancel row shows the reason. For example, has_canceled "1" with l_first "1"
                    // gives the cancel date, the cancel row, and a muted first-viewer label, with
                    // both time rows hidden.
                    helper.setText(R.id.tv_time, Utils.inittime(item.getCancel_date()));
                    ll_cancel_look.setVisibility(View.VISIBLE);
                    ll_probe_in_time.setVisibility(View.GONE);
                    helper.getView(R.id.ll_probe_out_time).setVisibility(View.GONE);
                    helper.setText(R.id.tv_probe_cancle_look, "取消带看，" + item.getCancel_reason());
                    helper.getView(R.id.tv_is_probe_one).setVisibility(View.GONE);
                    if (item.getL_first().equals("1")) {
                        helper.getView(R.id.tv_is_probe_one).setVisibility(
                                View.VISIBLE);
                        helper.setText(R.id.tv_is_probe_one, "(第一带看人)");
                        ((TextView) helper
                                .getView(R.id.tv_is_probe_one)).setTextColor(0xffb8b8b8);
                        ll_probe_in_time.setVisibility(View.GONE);
                    }
                }
            }
        };


        // The report history is the list shown first; onClick swaps in adapter_look when the
        // viewing tab is chosen.
        lv_clientcenter.setAdapter(adapter_probe);
        lv_clientcenter.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            }
        });
        // Must be looked up before askdata, because the response handler writes both text and tag
        // to it.
        tv_deal_time = (TextView) findViewById(R.id.tv_deal_time);
        askdata();
    }

    /**
     * Loads the deal and refills the page. It is called once from initview and again after the
     * time-modify screen returns RESULT_OK.
     */
    private void askdata() {
        showWaitingDialog();
        Map<String, String> map = new HashMap<String, String>();

        map.put("c_order_id", mOID);
        Network.request(new API().getGetdealdetail(), map, new Callback() {
            @Override
            public void onResponse(JSONObject json, Map<String, String> headers, VolleyError error) {
                // Dismissed for every response, including a failure, so the dialog never stays up.
                dismissWaitingDialog();
                // A null json leaves everything on screen as it was; no error is shown here.
                if (json != null) {// 成功
                    // Cleared in place rather than replaced, because the adapters hold these same
                    // list objects; a reload therefore replaces rows instead of appending.
                    list_probe.clear();
                    list_look.clear();
                    JSONObject jsonObject;
                    try {
                        jsonObject = json.getJSONObject("data");

                        String c_avatar = jsonObject.getString("c_avatar");
                        // The avatar is loaded only when the URL is longer than 5 characters;
                        // otherwise the image view keeps the layout's image.
                        if (!TextUtils.isEmpty(c_avatar) && c_avatar.length() > 5) {
                            Glide.with(iv_assistant_client_detail_photo)
                                    .load(c_avatar)
                                    .centerCrop()
                                    .placeholder(R.drawable.avatar_default)
                                    .into(iv_assistant_client_detail_photo);
                        }

                        tv_deal_name.setText(jsonObject.getString("c_name"));
                        tv_deal_phone.setText(jsonObject.getString("c_phone"));
                        ExtTextViewKt.textNoNull(mCustomerIdTxt, "客户编号", jsonObject.optString("contact_id"));
                        // A missing c_dealtime becomes 0 and is normalised by
                        // ExtTime.getTime2Millisecond before formatting.
                        long millis = jsonObject.optLong("c_dealtime", 0);
                        millis = ExtTime.getTime2Millisecond(millis);
                        tv_deal_time.setText(ExtTime.timeFormatDate(millis, "yyyy-MM-dd HH:mm:ss"));
                        // Stored as a boxed Long, which is what the instanceof check in the
                        // modify-time handler expects. If parsing failed before this line, the tag
                        // is never set and that button does nothing.
                        tv_deal_time.setTag(millis);
                        tv_deal_loupan.setText(jsonObject.getString("c_fname"));

                        // getString throws when a key is missing, which ends the loop. Entries
                        // already added stay in the list and are shown through the catch block's
                        // notify calls.
                        JSONArray jsonarray = jsonObject.getJSONArray("brokerList");
                        for (int j = 0; j < jsonarray.length(); j++) {
                            AssistantClientcenterProbeModel probeModel = new AssistantClientcenterProbeModel();
                            probeModel.setB_first(jsonarray.getJSONObject(j).getString("b_first"));
                            probeModel.setB_id(jsonarray.getJSONObject(j).getString("b_id"));
                            probeModel.setB_name(jsonarray.getJSONObject(j).getString("b_name"));
                            probeModel.setB_phone(jsonarray.getJSONObject(j).getString("b_phone"));
                            probeModel.setB_protection(jsonarray.getJSONObject(j).getString("b_protection"));
                            probeModel.setB_status(jsonarray.getJSONObject(j).getString("b_status"));
                            probeModel.setB_stores(jsonarray.getJSONObject(j).getString("b_stores"));
                            probeModel.setR_time(jsonarray.getJSONObject(j).getString("r_time"));
                            probeModel.setR_type(jsonarray.getJSONObject(j).getString("r_type"));
                            list_probe.add(probeModel);
                        }
                        adapter_probe.notifyDataSetChanged();

                        // Parsed the same way as brokerList. An exception here leaves the report
                        // history complete and the viewing history partial.
                        JSONArray lookArray = jsonObject.getJSONArray("lookList");
                        for (int a = 0; a < lookArray.length(); a++) {
                            AssistantClientcenterLookModel lookModel = new AssistantClientcenterLookModel();
                            lookModel.setB_id(lookArray.getJSONObject(a).getString("b_id"));
                            lookModel.setB_name(lookArray.getJSONObject(a).getString("b_name"));
                            lookModel.setB_phone(lookArray.getJSONObject(a).getString("b_phone"));
                            lookModel.setB_stores(lookArray.getJSONObject(a).getString("b_stores"));
                            lookModel.setL_first(lookArray.getJSONObject(a).getString("l_first"));
                            lookModel.setL_protection(lookArray.getJSONObject(a).getString("l_protection"));
                            lookModel.setL_time(lookArray.getJSONObject(a).getString("l_time"));
                            lookModel.setAssistant_name(lookArray.getJSONObject(a).getString("assistant_name"));
                            lookModel.setHas_canceled(lookArray.getJSONObject(a).getString("has_canceled"));
                            lookModel.setCancel_assistant(lookArray.getJSONObject(a).getString("cancel_assistant"));
                            lookModel.setCancel_reason(lookArray.getJSONObject(a).getString("cancel_reason"));
                            list_look.add(lookModel);
                        }
                        adapter_look.notifyDataSetChanged();
                        // Both adapters are notified because either one may be the one bound to
                        // the list at this moment.
                        adapter_probe.notifyDataSetChanged();
                        {
                            // auth_status is optional. For example, deal_cancel true with
                            // deal_time_update false shows only the cancel button inside a visible
                            // container, and a missing object hides the container. If parsing
                            // stops before this block, the buttons keep their previous visibility.
                            JSONObject auth = jsonObject.optJSONObject("auth_status");
                            if (auth != null) {
                                boolean show = false;
                                if (auth.optBoolean("deal_cancel", false)) {
                                    mBtnCancelDeal.setVisibility(View.VISIBLE);
                                    show = true;
                                } else {
                                    mBtnCancelDeal.setVisibility(View.GONE);
                                }
                                if (auth.optBoolean("deal_time_update", false)) {
                                    mBtnModifyDealTime.setVisibility(View.VISIBLE);
                                    show = true;
                                } else {
                                    mBtnModifyDealTime.setVisibility(View.GONE);
                                }
                                mParentModifyDeal.setVisibility(show ? View.VISIBLE : View.GONE);
                            } else {
                                mParentModifyDeal.setVisibility(View.GONE);
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        // Refreshes whatever was parsed before the failure, so the lists match
                        // their partly filled data.
                        adapter_probe.notifyDataSetChanged();
                        adapter_look.notifyDataSetChanged();
                    }
                }
            }
        });
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // Viewing tab: its styling is swapped with the report tab, and the shared ListView
            // gets adapter_look. setAdapter rebinds the list from its data.
            case R.id.ll_lookdetail:
                tv_baobei_detail.setBackgroundResource(R.drawable.btn_prob_left_white);
                tv_daikan_detail.setBackgroundResource(R.drawable.btn_prob_right_blue);
                tv_baobei_detail.setTextColor(getResources().getColor(R.color.version_main_color_one_blue));
                tv_daikan_detail.setTextColor(getResources().getColor(R.color.version_color_six_white));
                lv_clientcenter.setAdapter(adapter_look);
                adapter_look.notifyDataSetChanged();
                break;
            // Report tab: the mirror of the case above, rebinding adapter_probe.
            case R.id.ll_baobeidetail:
                tv_baobei_detail.setBackgroundResource(R.drawable.btn_prob_left_blue);
                tv_daikan_detail.setBackgroundResource(R.drawable.btn_prob_right_white);
                tv_daikan_detail.setTextColor(getResources().getColor(R.color.version_main_color_one_blue));
                tv_baobei_detail.setTextColor(getResources().getColor(R.color.version_color_six_white));
                lv_clientcenter.setAdapter(adapter_probe);
                adapter_probe.notifyDataSetChanged();
                break;
            case R.id.iv_top_cancle:
                finish();
                break;
            // The deal time is passed on in milliseconds, taken from the tag that askdata set.
            // Request code 17 is the one onActivityResult checks before reloading.
            case R.id.btn_modify_deal_time: {
                Object obj = tv_deal_time.getTag();
                if (obj instanceof Long) {
                    Intent intent = new Intent(this, ModifyDealTimeAct.class);
                    intent.putExtra("extra_time", (long) obj);
                    intent.putExtra("extra_oid", mOID);
                    startActivityForResult(intent, 17);
                }
            }
            break;
            case R.id.btn_cancel_deal: {
                // Asks for a cancel reason. The text is read from the dialog's R.id.tv_name
                // EditText and trimmed, and an empty reason only shows a toast without sending
                // anything.
                Utils.createEditDialog(mAct, "取消成交", "请输入取消成交的原因", new Mycallback() {
                    @Override
                    public void exePositivemethod(final Dialog dialog) {
                        EditText mTxt = dialog.findViewById(R.id.tv_name);
                        String txt = mTxt.getText().toString().trim();
                        if (txt.length() == 0) {
                            Utils.ToastShowShort(mCtx, "请输入取消成交的原因");
                            return;
                        }
                        // The cancel request carries the order id, the current user id from
                        // Account, and the trimmed reason.
                        HashMap<String, String> map = new HashMap<>();
                        map.put("o_id", mOID);
                        map.put("u_id", Account.getUserId());
                        map.put("remark", txt);
                        Network.request(new API().getGetDealCancel(), map, new Callback() {
                            @Override
                            public void onResponse(JSONObject json, Map<String, String> headers, VolleyError error) {
                                if (json != null) {
                                    // Only result 1 counts as success. A failed request or any
                                    // other result leaves the activity open without a message.
                                    int result = json.optInt("result", -1);
                                    if (1 == result) {
                                        // Uses the server's msg when present, otherwise a default
                                        // success text.
                                        toast_Short(json.optString("msg", "取消成功"));
                                        // Set before finish so the starting activity receives
                                        // RESULT_DEAL_CANDEL.
                                        setResult(RESULT_DEAL_CANDEL);
                                        finish();
                                    }
                                }
                            }
                        });
                    }

                    @Override
                    public void exeNegativemethod(Dialog dialog) {

                    }

                }).show();
            }
            break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reloads only when the time-modify screen reports RESULT_OK; backing out of it leaves the
        // shown data unchanged.
        if (requestCode == 17 && resultCode == RESULT_OK) {
            askdata();
        }
    }
}
