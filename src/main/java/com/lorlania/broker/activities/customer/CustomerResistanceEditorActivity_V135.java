/*
 * Edits the resistance tags attached to one customer for one order. onCreate parses the customer
 * JSON from the intent, fills a customer summary from it and the local system config, and then
 * starts two requests: one for the full tag catalogue, which comes from a ten-minute preference
 * cache when possible, and one for the tags already saved for this order and contact. setupView
 * draws the catalogue only once both answers are present and marks the saved tags. Taps toggle
 * tags in mSelected, and the save button sends them comma-joined, closing the screen when a
 * response body arrives.
 */
package com.lorlania.broker.activities.customer;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.bumptech.glide.Glide;
import com.ixbevan.ExtTextViewKt;
import com.lorlania.broker.activities.customer.detail.CustomerDetailAct;
import com.lorlania.broker.base.BaseActivity;
import com.lorlania.broker.tools.JsonTokener;
import com.lorlania.broker.view.LineBreakLayout;
import com.lorlania.network.volley.Callback;
import com.lorlania.network.volley.Network;
import com.lorlania.starmate.API;
import com.lorlania.starmate.R;
import com.lorlania.starmate.StarMateAppReally;
import com.lorlania.starmate.util.Account;
import com.lorlania.starmate.util.SystemConfig;
import com.yh.appbasic.logger.Logs;

import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CustomerResistanceEditorActivity_V135 extends BaseActivity implements View.OnClickListener {
    /**
     * Preference key holding the millisecond timestamp of the last successful catalogue download.
     */
    private static final String SP_KEY_LAST_UPDATE_TIME = "resistance_update";
    private String mOrderId;
    private String mEstateName;
    private JSONObject mCustomer;
    /**
     * Tags already saved for this order and contact, from the info request; setupView draws
     * nothing while this is null.
     */
    private JSONObject mResistance;
    /**
     * Selected tag ids. The set drops duplicates and keeps insertion order, and that order becomes
     * the order of ids in the saved string.
     */
    private LinkedHashSet<String> mSelected = new LinkedHashSet<>();
    /**
     * Full tag catalogue: a data array of groups, each with a name and a childs array of tags.
     */
    private JSONObject mResistanceAll;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        String extra = getIntent().getStringExtra(CustomerDetailAct.getEXTRA_DATA());
        // Without customer data there is nothing to show, so the screen closes before any layout
        // is set.
        if (TextUtils.isEmpty(extra)) {
            finish();
            return;
        }
        try {
            // Every JSON null outside string values is rewritten to an empty JSON string.
            Matcher m = Pattern.compile("\"(?:[^\"\\\\]++|\\\\.)*+\"|null").matcher(extra);
            StringBuffer sb = new StringBuffer();
            while (m.find()) {
                m.appendReplacement(sb, m.group().equals("null") ? "\"\"" : "$0");
            }
            m.appendTail(sb);
            extra = sb.toString();
            mCustomer = new JSONObject(extra);
        } catch (JSONException e) {
            // A parse failure shows a toast and closes the screen instead of showing an empty
            // form.
            toast_Short("客户详情解析错误");
            finish();
            return;
        }

        setContentView(R.layout.activity_customer_resistance_edit_v135);
        mEstateName = getIntent().getStringExtra("estate");
        mOrderId = getIntent().getStringExtra("o_id");
        initTitle();
        initView();
        requestData();
    }

    private void initTitle() {
        ((TextView) findViewById(R.id.tv_top_title)).setText(mEstateName);
        findViewById(R.id.iv_top_cancle).setOnClickListener(this);
        {
            LinearLayout ll_top_title_bar_right = findViewById(R.id.ll_top_title_bar_right);
            TextView button = (TextView) getLayoutInflater().inflate(R.layout.top_title_bar_button, ll_top_title_bar_right, false);
            button.setText("保存");
            button.setId(R.id.tv_ok);
            button.setOnClickListener(this);
            ll_top_title_bar_right.addView(button);
        }
    }

    private void initView() {
        if (mCustomer == null) return;

        {
            ImageView avatar_view = findViewById(R.id.iv_avatar);
            Glide.with(avatar_view).load(mCustomer.optString("avatar")).centerCrop().placeholder(R.drawable.avatar_default_custom).into(avatar_view);
        }

        ((TextView) findViewById(io.dcloud.base.R.id.tv_name)).setText(mCustomer.optString("customer_alias"));
        ((TextView) findViewById(R.id.tv_phone)).setText(mCustomer.optString("customer_tel"));
        JSONObject localSystemConfig = SystemConfig.getLocalSystemConfig();
        // Without a local system config the code-to-label lookups cannot run, so every field from
        // requirement onward, including the customer id, keeps its layout default.
        if (localSystemConfig == null) return;
        {
            TextView tv_requirement = findViewById(R.id.tv_requirement);
            String requirement = mCustomer.optString("requirement");
            tv_requirement.setText(getText(localSystemConfig, SystemConfig.CUSTOMER_REQUIREMENT, requirement, "无需求"));
        }
        {
            TextView tv_size = findViewById(R.id.tv_size);
            // Integer.MIN_VALUE marks a missing bound for the int getText overload.
            int max = mCustomer.optInt("area_max", Integer.MIN_VALUE);
            int min = mCustomer.optInt("area_min", Integer.MIN_VALUE);
            tv_size.setText(getText(min, max, "㎡", "不限㎡"));
        }
        {
            TextView tv_price = findViewById(R.id.tv_price);

            String requirement = mCustomer.optString("requirement");
            if (requirement == null) tv_price.setText("不限价格");
            else if (requirement.equals("692")) {
                int max = mCustomer.optInt("rent_price_max", Integer.MIN_VALUE);
                int min = mCustomer.optInt("rent_price_min", Integer.MIN_VALUE);
                tv_price.setText(getText(min, max, "元", "不限价格"));
            } else {
                int max = mCustomer.optInt("buy_price_max", Integer.MIN_VALUE);
                int min = mCustomer.optInt("buy_price_min", Integer.MIN_VALUE);
                tv_price.setText(getText(min, max, "万", "不限价格"));
            }
        }
        {
            TextView tv_type = findViewById(R.id.tv_type);
            String propertyType = mCustomer.optString("property_type");
            tv_type.setText(getText(localSystemConfig, SystemConfig.CUSTOMER_PROPERTY, propertyType, "不限物业"));
        }
        {
            TextView tv_state = findViewById(R.id.tv_state);
            String state = mCustomer.optString("state");
            tv_state.setText(getText(localSystemConfig, SystemConfig.CUSTOMER_STATE, state, "无状态"));
        }
        {
            TextView tv_source = findViewById(R.id.tv_source);
            String channel = mCustomer.optString("channel", "无来源");
            // An empty or whitespace-only channel also falls back to 无来源, not just a missing key.
            if (TextUtils.isEmpty(channel) || TextUtils.isEmpty(channel.trim())) channel = "无来源";
            tv_source.setText(channel);
        }
        {
            TextView tv_intention_grade = findViewById(R.id.tv_intention_grade);
            String intent_grade = mCustomer.optString("intent_grade");
            tv_intention_grade.setText(getText(localSystemConfig, SystemConfig.CUSTOMER_INTENT_GRADE, intent_grade, "无等级"));
        }
        {
            TextView tv_purpose = findViewById(R.id.tv_purpose);
            String purpose = mCustomer.optString("purpose");
            tv_purpose.setText(getText(localSystemConfig, SystemConfig.CUSTOMER_PURPOSE, purpose, "无目的"));
        }
        ExtTextViewKt.textNoNull((TextView) findViewById(R.id.txt_customer_id), "客户编号", mCustomer.optString("id"));
    }

    private String getText(JSONObject localSystemConfig, String[] path, String key, String defaultValue) {
        // An empty code returns the default without a lookup, and a code the config does not know
        // (getValue returns null) falls back the same way.
        if (TextUtils.isEmpty(key)) return defaultValue;
        key = SystemConfig.getValue(localSystemConfig, path, key);
        return key == null ? defaultValue : key;
    }

    private String getText(int min, int max, String unit, String defaultValue) {
        // Turns the sentinel into null. For example, min 50 with max missing gives ">50㎡", and
        // both missing gives the default text.
        return getText(min == Integer.MIN_VALUE ? null : String.valueOf(min), max == Integer.MIN_VALUE ? null : String.valueOf(max), unit, defaultValue);
    }

    private String getText(String min, String max, String unit, String defaultValue) {
        if (min != null) {
            // Traces: min "80", max "120", unit "元" gives "80-120元"; max "120" alone gives
            // "<120元".
            if (max != null) return String.format("%s-%s%s", min, max, unit);
            return String.format(">%s%s", min, unit);
        } else {
            if (max != null) return String.format("<%s%s", max, unit);
            return defaultValue;
        }
    }

    private void requestData() {
        // Both requests start at the same time. Their arrival order does not matter because
        // setupView waits until both fields are set.
        getResistance();
        if (mOrderId != null && mCustomer != null) {
            Map<String, String> params = new HashMap<>();
            params.put("o_id", mOrderId);
            params.put("ct_id", mCustomer.optString("contact_id"));
            Network.request(new API().getGetloupankangxinginfo(), params, new Callback() {
                @Override
                public void onResponse(JSONObject json, Map<String, String> headers, VolleyError error) {
                    // On error mResistance stays null, so the tag list is never drawn.
                    if (error == null) {
                        mResistance = json;
                        setupView();
                    }
                }
            });
        }
    }

    private void getResistance() {
        long lastTime = StarMateAppReally.getCommonPref().getLong(SP_KEY_LAST_UPDATE_TIME, 0L);
        long current = System.currentTimeMillis();
        // Ten minutes, which is 600000 ms; a catalogue fetched more recently than this is read
        // from preferences instead of the network.
        long minute = 10 * 60 * 1000;
        if (current - lastTime < minute) {
            String kangxininfo = Account.preGetkangxininfo();
            try {
                // If the cached text fails to parse, the error is logged and control falls through
                // to the network request below.
                mResistanceAll = new JsonTokener(kangxininfo).readJson();
                setupView();
                return;
            } catch (JSONException e) {
                Logs.logE(null, e);
            }
        }
        Network.request(new API().getInitkangxinginfo(), null, new Callback() {
            @Override
            public void onResponse(JSONObject json, Map<String, String> headers, VolleyError error) {
                if (error == null) {
                    // The timestamp is written only after a successful response, so a failed
                    // download is retried the next time the screen opens.
                    StarMateAppReally.getCommonPref().edit().putLong(SP_KEY_LAST_UPDATE_TIME, System.currentTimeMillis()).commit();
                    mResistanceAll = json;
                    Account.prePutkangxininfo(json.toString());
                    setupView();
                }
            }
        });
    }

    private void setupView() {
        // Called from both response callbacks. Only the later of the two finds both fields set and
        // goes on.
        if (mResistanceAll == null || mResistance == null) return;

        {
            JSONArray data = mResistance.optJSONArray("data");
            for (int i = 0; i < data.length(); i++) {
                JSONObject object = data.optJSONObject(i);
                JSONArray childs = object.optJSONArray("childs");
                for (int j = 0; j < childs.length(); j++) {
                    JSONObject child = childs.optJSONObject(j);
                    String tagId = child.optString("tag_id");
                    // Saved tags are seeded into mSelected before the catalogue is built, so the
                    // matching chips are drawn already selected.
                    mSelected.add(tagId);
                }
            }
        }

        LayoutInflater inflater = getLayoutInflater();
        LinearLayout ll_content = findViewById(R.id.ll_content);
        {
            JSONArray data = mResistanceAll.optJSONArray("data");
            for (int i = 0; i < data.length(); i++) {
                JSONObject object = data.optJSONObject(i);

                View view = inflater.inflate(R.layout.item_resistance_group, ll_content, false);
                ((TextView) view.findViewById(R.id.tv_title)).setText(object.optString("name"));
                ll_content.addView(view);

                {
                    JSONArray childs = object.optJSONArray("childs");
                    LineBreakLayout group = view.findViewById(R.id.lb);
                    for (int j = 0; j < childs.length(); j++) {
                        JSONObject object1 = childs.optJSONObject(j);
                        TextView child_view = (TextView) inflater.inflate(R.layout.item_resistance, group, false);
                        child_view.setText(object1.optString("name"));
                        String tagId = object1.optString("tag_id");
                        // The tag id is stored on the view so that onClick can read it back when
                        // the chip is toggled.
                        child_view.setTag(tagId);
                        if (mSelected.contains(tagId)) {
                            child_view.setSelected(true);
                        }
                        child_view.setOnClickListener(this);
                        group.addView(child_view);
                    }
                }

            }
        }

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // -1 is View.NO_ID, which is how clicks on the chips are told apart from the title bar
            // buttons.
            case -1: {
                // tag views carry no id; toggle their selection
                String tagId = (String) view.getTag();
                if (mSelected.contains(tagId)) {
                    view.setSelected(false);
                    mSelected.remove(tagId);
                } else {
                    view.setSelected(true);
                    mSelected.add(tagId);
                }
                break;
            }
            case R.id.iv_top_cancle: {
                finish();
                break;
            }
            case R.id.tv_ok: {
                if (mSelected.size() > 0) {
                    StringBuilder params = new StringBuilder();
                    // Each id is prefixed with a comma; for example, ids 3 and 7 build ",3,7".
                    for (String id : mSelected) {
                        params.append(',');
                        params.append(id);
                    }
                    // Drops the leading comma, so ",3,7" becomes "3,7".
                    params = params.replace(0, 1, "");
                    save(params.toString());
                } else {
                    // An empty selection is never sent to the server.
                    toast_Short("没有选中标签");
                }
                break;
            }
        }
    }

    private void save(String tags) {
        // Without an order id nothing is sent and the screen stays open.
        if (mOrderId != null && mCustomer != null) {
            Map<String, String> params = new HashMap<>();
            params.put("o_id", mOrderId);
            params.put("ct_id", mCustomer.optString("contact_id"));
            params.put("tag_id", tags);
            Network.request(new API().getUpdataloupankangxinginfo(), params, new Callback() {
                @Override
                public void onResponse(JSONObject json, Map<String, String> headers, VolleyError error) {
                    // Success is judged only by a non-null body. A failure with no body leaves the
                    // screen open without any message.
                    if (json != null) {
                        toast_Short("抗性更新成功");
                        finish();
                    }
                }
            });
        }
    }
}
