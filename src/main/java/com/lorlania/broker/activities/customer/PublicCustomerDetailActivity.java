/*
 * Shows one public customer record fetched from the server and lets the user call the customer,
 * browse follow-ups and viewings, open big-data details or load the record again. onCreate reads
 * the query map from the intent and getPubCustomer posts it. A successful reply stores mCustomer
 * and mContactId, triggers the Follow and Probe inner helpers, and fills the main panel through
 * setup. Follow and Probe each post contact_id to their own endpoint and render the latest
 * follow-up or new-house probe into their own section, with a tap-to-retry view on error. Calls go
 * through CallOptionActivity, whose result code picks between two SipCallAct launches in
 * onActivityResult.
 */
package com.lorlania.broker.activities.customer;

import android.app.ExtActivityKt;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.ExtViewKt;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.VolleyError;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.ixbevan.ExtTextViewKt;
import com.lorlania.broker.Constants;
import com.lorlania.broker.activities.customer.detail_v135.CallOptionActivity;
import com.lorlania.broker.activities.customer.detail_v135.CustomerFollowListActivity;
import com.lorlania.broker.activities.customer.detail_v135.CustomerLookListActivity;
import com.lorlania.broker.activities.customer.detail_v135.hadoop.CustomerHadoopActivity;
import com.lorlania.broker.activities.probe.CustomerNewHouseActivity;
import com.lorlania.broker.base.BaseActivity;
import com.lorlania.broker.tools.Groups;
import com.lorlania.broker.tools.ICallback;
import com.lorlania.broker.tools.Utils;
import com.lorlania.network.volley.Callback;
import com.lorlania.network.volley.Network;
import com.lorlania.network.volley.ProtocolError;
import com.lorlania.record.entity.CallFrom;
import com.lorlania.starmate.API;
import com.lorlania.starmate.R;
import com.lorlania.starmate.util.Account;
import com.lorlania.starmate.util.SystemConfig;
import com.jaeger.library.StatusBarUtil;
import com.dalvinix.act.SipCallAct;
import com.dalvinix.cons.SipCallFrom;

import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PublicCustomerDetailActivity extends BaseActivity implements View.OnClickListener {

    public static final int NO_PUB_CUSTOMER = 0X121;//没有公客
    /**
     * Request parameters taken from the intent's query_data extra; sent unchanged on every load,
     * including each tap on btn_next.
     */
    private HashMap<String, String> mQueryData;
    /**
     * Last customer record from the data field of a successful reply; null until the first one
     * arrives, and every click handler that needs it returns early while it is null.
     */
    private JSONObject mCustomer;
    /**
     * Loaded once from local storage in onCreate and used by setup to turn raw codes into display
     * text.
     */
    private JSONObject mSystemConfig;
    private Follow mFollow;
    private Probe mProbe;
    /**
     * Contact id of the loaded customer. Follow and Probe send it as contact_id and skip their
     * requests while it is null, and both call paths pass it as the SIP target.
     */
    private String mContactId;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_public_customer_detail2);
        StatusBarUtil.setLightMode(this);
        StatusBarUtil.setColor(mAct, Color.WHITE, 0);
        //noinspection unchecked
        mQueryData = (HashMap<String, String>) getIntent().getSerializableExtra("query_data");
        if (mSystemConfig == null) {
            mSystemConfig = SystemConfig.getLocalSystemConfig();
        }
        initTitleBar();
        initView();
        // Both helpers are built before getPubCustomer because its callback calls their refresh
        // methods.
        mFollow = new Follow((ViewGroup) findViewById(R.id.ll_follow));
        mProbe = new Probe((ViewGroup) findViewById(R.id.ll_new_house));
        getPubCustomer();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    private void getPubCustomer() {
        showWaitingDialog();
        Network.requestSilently(new API().getQueryPubCustDetail(), mQueryData, new Callback() {
            @Override
            public void onResponse(JSONObject result, Map<String, String> headers, VolleyError error) {
                // The isInvalid check keeps the callback from touching views of an activity that
                // is no longer usable.
                if (!ExtActivityKt.isInvalid(mAct)) {
                    dismissWaitingDialog();
                    if (error != null) {
                        // Only a ProtocolError replaces the content with its message; any other
                        // error just closes the waiting dialog and leaves the screen as it was.
                        if (error instanceof ProtocolError) {
                            TextView view = (TextView) findViewById(R.id.tv_empty);
                            view.setText(((ProtocolError) error).msg);
                            view.setVisibility(View.VISIBLE);
                            findViewById(R.id.layout_content).setVisibility(View.GONE);
                        }
                    } else {
                        mCustomer = result.optJSONObject("data");
                        // A reply without a data object leaves the previous record on screen.
                        if (mCustomer == null) {
                            return;
                        }
                        // Set before the helpers refresh, since both send this id. optString gives
                        // an empty string rather than null for a missing key, so after this line
                        // mContactId is never null.
                        mContactId = mCustomer.optString("contact_id");
                        mFollow.refresh();
                        mProbe.refresh();
                        setup(mCustomer);
                    }
                }
            }
        });
    }

    private void initTitleBar() {
        ((TextView) findViewById(R.id.tv_top_title)).setText("客户详情");
        ((ImageView) findViewById(R.id.iv_top_cancle)).setOnClickListener(this);

    }

    private void initView() {
        findViewById(R.id.ll_follow_title).setOnClickListener(this);
        TextView textView = (TextView) findViewById(R.id.tv_follow_title);
        textView.setOnClickListener(this);
        // Underlined so the viewing-count text reads as a link; tapping it opens
        // CustomerLookListActivity.
        textView.setPaintFlags(textView.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);

        findViewById(R.id.btn_call).setOnClickListener(this);
        findViewById(R.id.btn_next).setOnClickListener(this);
        findViewById(R.id.ll_bigdata).setOnClickListener(this);
    }

    /**
     * 显示客户组别
     */
    private void setupGroup() {
        // Customer groups are cached in Groups. With a cache the name is shown at once; otherwise
        // the list is fetched, shown and stored for later calls.
        Map<String, String> groups = Groups.getCustomerGroups();
        if (groups != null) {
            ((TextView) findViewById(R.id.tv_group)).setText(groups.get(mCustomer.optString("group_id")));
        } else {
            Groups.requestGroups(new ICallback<Map<String, String>>() {
                @Override
                public void onCallback(Map<String, String> result) {
                    if (result != null) {
                        TextView tv_group = (TextView) findViewById(R.id.tv_group);
                        // mCustomer is checked again because the answer arrives asynchronously.
                        if (mCustomer != null) {
                            tv_group.setText(result.get(mCustomer.optString("group_id")));
                        }
                        Groups.setCustomerGroups(result);
                    }
                }
            });
        }
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_call:
                if (mCustomer == null) {
                    return;
                }
                // Opens the call-method picker with request code 1; its result code decides the
                // call path in onActivityResult.
                Intent intent = new Intent(mCtx, CallOptionActivity.class);
                intent.putExtra("EXTRA_CALL_FROM", CallFrom.PublicCust);
                startActivityForResult(intent, 1);
                break;
            case R.id.btn_next:
                // Sends the same query map again and replaces the displayed record with whatever
                // the server returns.
                getPubCustomer();
                break;
            case R.id.iv_top_cancle://点击返回
                finish();
                break;
            case R.id.tv_follow_title:
                if (mCustomer == null) {
                    return;
                }
                Intent intent4 = new Intent(this, CustomerLookListActivity.class);
                intent4.putExtra("contact_id", mCustomer.optString("contact_id"));
                startActivity(intent4);
                break;
            case R.id.ll_follow_title:
                if (mCustomer == null) {
                    return;
                }
                Intent intent2 = new Intent(this, CustomerFollowListActivity.class);
                intent2.putExtra("contact_id", mCustomer.optString("contact_id"));
                startActivity(intent2);
                break;
            case R.id.ll_bigdata:
                if (mCustomer == null) {
                    return;
                }
                Intent intent1 = new Intent(this, CustomerHadoopActivity.class);
                intent1.putExtra("customer_id", mCustomer.optString("customer_id"));
                startActivity(intent1);
                break;
        }
    }

    /**
     * Launches the SIP call screen tagged PubCustomerAX with the contact id as target; callByConn
     * differs only in using the PubCustomerHW tag.
     */
    private void systemCall() {
        Intent intent = new Intent(mCtx, SipCallAct.class);
        intent.putExtra("extra_call_from", SipCallFrom.PubCustomerAX);
        intent.putExtra("extra_target_id", mContactId);
        startActivity(intent);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // With RESULT_OK, request 1 delivers a group id and request 3 delivers a broker id. Any
        // other result code for request 1 is a call option and is passed to call4Option.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 1:
                    String id = data.getStringExtra("id");
                    if (id != null) {
                        updateGroup(id);
                    }
                    break;
                case 3://选择经济人
                    String broker_id = data.getStringExtra("id");
                    // Moving the customer to the broker it already has is refused with a toast
                    // instead of a request.
                    if (mCustomer.optString("c_broker_id").equals(broker_id)) {//同一个经纪人无效
                        Utils.ToastShowShort(this, "同一个经纪人，无效的划拨");
                    } else {
                        showWaitingDialog();
                        Map<String, String> data1 = new LinkedHashMap<>();
                        data1.put("u_id", Account.getUserId());
                        data1.put("c_id", mCustomer.optString("customer_id"));
                        data1.put("before_broker_id", mCustomer.optString("c_broker_id"));
                        data1.put("after_broker_id", broker_id);
                        // Posts the user, the customer and both broker ids. Only a reply with a
                        // data object counts as success: it shows the server msg and reloads the
                        // record.
                        Network.request(new API().getDistributeCustomer(), data1, new Callback() {
                            @Override
                            public void onResponse(JSONObject result, Map<String, String> headers, VolleyError error) {
                                dismissWaitingDialog();
                                if (error == null) {
                                    JSONObject data = result.optJSONObject("data");
                                    if (data != null) {//分配成功
                                        Toast.makeText(PublicCustomerDetailActivity.this, result.optString("msg"), Toast.LENGTH_SHORT).show();
                                        getPubCustomer();
                                    }
                                }
                            }
                        });
                    }


                    break;

            }

        } else {
            switch (requestCode) {
                case 1:
                    call4Option(resultCode);
                    break;
            }
        }
    }

    private void call4Option(int resultCode) {
        // OPTION_SYSTEM and OPTION_SERVER are the result codes CallOptionActivity returns. Any other code places no
        // call.
        if (Constants.OPTION_SYSTEM == resultCode) {//调用手机拨打
            systemCall();
        } else if (Constants.OPTION_SERVER == resultCode) {//使用网络拨打
            callByConn();
        }
    }

    private void updateGroup(String groupId) {
        // Picking the group that is already set does nothing, which avoids a needless redraw.
        if (groupId.equals(mCustomer.optString("group_id"))) {//相同的分组不处理
            return;
        }
        // The group id is written into the local record only and the label is then redrawn from
        // it; a JSONException is ignored.
        try {
            mCustomer.put("group_id", groupId);
        } catch (JSONException e) {
        }
        setupGroup();
    }

    private void setup(JSONObject one) {
        // Only possible before the first successful load; an empty id still passes.
        if (mContactId == null) {
            return;//客户不存在
        }
        ((TextView) findViewById(R.id.tv_empty)).setVisibility(View.GONE);//如果之前有错误信息，隐藏
        findViewById(R.id.layout_content).setVisibility(View.VISIBLE);
        //头像
        ImageView iv_avatar = (ImageView) findViewById(R.id.iv_avatar);
        // Glide shows the default avatar drawable while the image loads.
        Glide.with(iv_avatar)
                .load(one.optString("avatar"))
                .centerCrop()
                .placeholder(R.drawable.avatar_default_custom)
                .into(iv_avatar);

        String shCust = one.optString("sh_cust");//是否是二手客户
        String nhCust = one.optString("nh_cust");//是否是新房客户
        //客户类型
        ImageView iv_customer_type = (ImageView) findViewById(R.id.iv_customer_type);
        // When both flags are "1", the combined icon is chosen. INVISIBLE in the last branch keeps
        // the icon's space, so the layout does not shift.
        if ("1".equals(nhCust) && "1".equals(shCust)) {//新房和二手
            iv_customer_type.setVisibility(View.VISIBLE);
            iv_customer_type.setImageResource(R.drawable.icon_list_yiershou);
        } else if ("1".equals(nhCust)) {//新房
            iv_customer_type.setVisibility(View.VISIBLE);
            iv_customer_type.setImageResource(R.drawable.icon_list_yishou);
        } else if ("1".equals(shCust)) {
            iv_customer_type.setVisibility(View.VISIBLE);
            iv_customer_type.setImageResource(R.drawable.icon_list_ershou);
        } else {
            iv_customer_type.setVisibility(View.INVISIBLE);
        }
        String contactCate = one.optString("contact_cate");
        final TextView txt_gs= (TextView) findViewById(R.id.txt_gs);
        // The label appears only when contact_cate is exactly "2".
        if (!TextUtils.isEmpty(contactCate)) {
            if (TextUtils.equals(contactCate,"2")){
                txt_gs.setText("公客");
                txt_gs.setVisibility(View.VISIBLE);
            }else {
                txt_gs.setVisibility(View.GONE);
            }
        }else {
            txt_gs.setVisibility(View.GONE);
        }
        //姓名
        ((TextView) findViewById(io.dcloud.base.R.id.tv_name)).setText(one.optString("customer_alias"));
        //电话号码
        ((TextView) findViewById(R.id.tv_phone)).setText(one.optString("customer_tel"));

        //客户编号
        TextView txtCustomerId = findViewById(R.id.txt_customer_id);
        ExtTextViewKt.textNoNull(txtCustomerId, new Object[]{"客户编号", mContactId});
        // Tapping the id copies mContactId to the clipboard as plain text and confirms with a
        // toast. If no ClipboardManager is available, nothing happens.
        ExtViewKt.onClick(txtCustomerId, v -> {
            ClipboardManager cm = (ClipboardManager) mCtx.getSystemService(Context.CLIPBOARD_SERVICE);
            if (cm != null) {
                ClipData mClipData = ClipData.newPlainText("", mContactId);
                cm.setPrimaryClip(mClipData);
                toast_Short("已复制客户编号");
            }
            return null;
        });
        JSONObject systemConfig = mSystemConfig;
        // Builds one line of requirement, area, price and property type separated by spaces. For
        // example, a record with only area_min 80 puts >80㎡ in the area slot.
        StringBuilder builder = new StringBuilder();
        //意向
        String requirement = getText(systemConfig, SystemConfig.CUSTOMER_REQUIREMENT, one.optString("requirement"), "无需求");
        builder.append(requirement).append(" ");
        //面积
        builder.append(getText(one.optInt("area_min", Integer.MIN_VALUE), one.optInt("area_max", Integer.MIN_VALUE), "㎡", "不限㎡")).append(" ");
        //是否租赁
        String renting = "692";
        if (requirement == null) {
            builder.append("不限价格");
        } else if (TextUtils.equals(renting, one.optString("requirement"))) {
            builder.append(getText(one.optInt("rent_price_min", Integer.MIN_VALUE), one.optInt("rent_price_max", Integer.MIN_VALUE), "元/月", "不限价格"));
        } else {
            builder.append(getText(one.optInt("buy_price_min", Integer.MIN_VALUE), one.optInt("buy_price_max", Integer.MIN_VALUE), "万", "不限价格"));
        }
        builder.append(" ").append(getText(systemConfig, SystemConfig.CUSTOMER_PROPERTY, one.optString("property_type"), "不限物业"));
        ((TextView) findViewById(R.id.txt_request_info)).setText(builder);
        //状态
        ((TextView) findViewById(R.id.txt_state)).setText(getText(systemConfig, SystemConfig.CUSTOMER_STATE, one.optString("state"), "无状态"));
        //来源
        TextView txt_source = (TextView) findViewById(R.id.txt_source);
        String channel = one.optString("channel", "无来源");
        // optString's fallback covers a missing key; this check also maps an empty or
        // whitespace-only channel to 无来源.
        txt_source.setText(TextUtils.isEmpty(channel) || TextUtils.isEmpty(channel.trim()) ? "无来源" : channel);
        //意向等级
        ((TextView) findViewById(R.id.txt_intention_grade)).setText(getText(systemConfig, SystemConfig.CUSTOMER_INTENT_GRADE, one.optString("intent_grade"), "无等级"));
        //目的
        ((TextView) findViewById(R.id.txt_purpose)).setText(getText(systemConfig, SystemConfig.CUSTOMER_PURPOSE, one.optString("purpose"), "无目的"));
        //分组
        setupGroup();

        LinearLayout bigDataLabel = (LinearLayout) findViewById(R.id.ll_bigdata);
        //隐藏大数据标签
        if ("1".equals(one.optString("privilege_hadoop"))) {
            bigDataLabel.setVisibility(View.VISIBLE);
        } else {
            bigDataLabel.setVisibility(View.GONE);
        }

    }

    /**
     * Looks up key under path in the config; a null key or a missing entry yields def. Callers
     * pass optString results, which are never null, so an empty key is still looked up.
     */
    private String getText(JSONObject config, String[] path, String key, String def) {
        if (key == null) {
            return def;
        }
        String value = SystemConfig.getValue(config, path, key);
        return value == null ? def : value;
    }

    /**
     * Integer.MIN_VALUE marks a missing bound and becomes null before formatting, so a stored
     * value of exactly that number also reads as missing.
     */
    private String getText(int min, int max, String unit, String def) {
        return getText(min == Integer.MIN_VALUE ? null : String.valueOf(min), max == Integer.MIN_VALUE ? null : String.valueOf(max), unit, def);
    }

    /**
     * Formats a range. With unit ㎡, min 80 and max 120 give 80-120㎡, min only gives >80㎡, max only
     * gives <120㎡, and neither gives def.
     */
    private String getText(String min, String max, String unit, String def) {
        if (min != null) {
            if (max != null) {
                return String.format("%s-%s%s", min, max, unit);
            } else {
                return String.format(">%s%s", min, unit);
            }
        } else {
            if (max != null) {
                return String.format("<%s%s", max, unit);
            } else {
                return def;
            }
        }
    }

    @SuppressWarnings("deprecation")
    private void callByConn() {
        Intent intent = new Intent(mCtx, SipCallAct.class);
        intent.putExtra("extra_call_from", SipCallFrom.PubCustomerHW);
        intent.putExtra("extra_target_id", mContactId);
        startActivity(intent);
    }

    /**
     * Fetches the latest new-house probe for mContactId and shows it in its own section.
     */
    class Probe implements Callback, View.OnClickListener {
        ViewGroup mContent;
        /**
         * refresh skips the request while disabled is set; refreshing is true from sending a
         * request until its response arrives.
         */
        boolean disabled;
        boolean refreshing;

        Probe(ViewGroup vg) {
            mContent = vg;
            vg.findViewById(R.id.new_house_network).setOnClickListener(this);//点击重试
        }


        public void refresh() {
            if (mContactId != null && !disabled) {
                Map<String, String> data = new LinkedHashMap<>(2);
                data.put("contact_id", mContactId);
                Network.requestSilently(new API().getGetCustomerLatestProbe(), data, this);
                refreshing = true;
            }
        }

        @Override
        public void onResponse(JSONObject result, Map<String, String> headers, VolleyError error) {
            refreshing = false;
            // Any response makes the section visible. An error swaps in the retry view, and
            // success shows the content.
            mContent.setVisibility(View.VISIBLE);
            if (error != null) {
                mContent.findViewById(R.id.new_house_network).setVisibility(View.VISIBLE);
                mContent.findViewById(R.id.ll_new_house_content).setVisibility(View.GONE);
            } else {
                mContent.findViewById(R.id.new_house_network).setVisibility(View.GONE);
                mContent.findViewById(R.id.ll_new_house_content).setVisibility(View.VISIBLE);
                setup(result.optJSONObject("data"));
            }
        }

        private void setup(JSONObject data) {
            // A reply without a data object hides the whole section, so a customer with no probe
            // shows nothing here.
            if (data == null) {
                mContent.setVisibility(View.GONE);
            } else {
                CustomerNewHouseActivity.bindView(data, mContent);
            }
        }

        @Override
        public void onClick(View v) {
            refresh();
        }
    }

    /**
     * Fetches the latest follow-up for mContactId and renders it, with a placeholder view when
     * there is no record and a retry view on errors.
     */
    class Follow implements Callback, View.OnClickListener {
        ViewGroup mContent;
        boolean disabled;
        boolean refreshing;
        View mEmptyView;
        /**
         * Colour of the show_name labels in the change lists built by parseContent.
         */
        private int sLabelColor;
        int mLabelColor;

        Follow(ViewGroup vg) {
            mContent = vg;
            // Tapping the error view sends the request again.
            vg.findViewById(R.id.follow_network).setOnClickListener(this);
            sLabelColor = getResources().getColor(R.color.label_text_color);
            mLabelColor = getResources().getColor(R.color.label_text_color);
        }

        public void refresh() {
            if (mContactId != null && !disabled) {
                Map<String, String> data = new LinkedHashMap<>(1);
                data.put("contact_id", mContactId);
                Network.requestSilently(new API().getGetCustomerLatestFollow(), data, this);
                refreshing = true;
            }
        }

        @Override
        public void onResponse(JSONObject result, Map<String, String> headers, VolleyError error) {
            refreshing = false;
            if (error != null) {
                mContent.findViewById(R.id.follow_network).setVisibility(View.VISIBLE);
                mContent.findViewById(R.id.ll_follow_content).setVisibility(View.GONE);
            } else {
                mContent.findViewById(R.id.follow_network).setVisibility(View.GONE);
                mContent.findViewById(R.id.ll_follow_content).setVisibility(View.VISIBLE);
                setup(result.optJSONObject("data"));
            }
        }

        private void setup(JSONObject data) {
            boolean empty = false;
            if (data != null) {
                TextView tv_follow_title = (TextView) mContent.findViewById(R.id.tv_follow_title);
                // A look_count above zero sets the title, so 3 gives 带看:3次; zero or a missing
                // count clears it.
                int count = data.optInt("look_count");
                if (count > 0) {
                    tv_follow_title.setText(String.format(Locale.CHINA,"带看:%d次", count));
                } else {
                    tv_follow_title.setText(null);
                }
                // A record without follow_type counts as empty, just like a missing data object.
                empty = !data.has("follow_type");
            } else {
                empty = true;
            }

            if (empty) {
                mContent.findViewById(R.id.ll_follow_content).setVisibility(View.GONE);
                // The empty view is inflated once into fl_follow and kept in mEmptyView, so
                // repeated empty replies don't stack copies; a later non-empty reply removes it.
                if (mEmptyView == null) {
                    FrameLayout vg = (FrameLayout) mContent.findViewById(R.id.fl_follow);
                    mEmptyView = getLayoutInflater().inflate(R.layout.customer_detail_no_data, vg, false);
                    vg.addView(mEmptyView);
                }
                return;
            } else if (mEmptyView != null) {
                FrameLayout vg = ((FrameLayout) mEmptyView.getParent());
                vg.removeView(mEmptyView);
                mEmptyView = null;
            }
            View content = mContent.findViewById(R.id.ll_follow_content);
            //设置跟进者
            TextView tv_follower = (TextView) content.findViewById(R.id.tv_follower);
            String brokerName = data.optString("broker_name");
            String depName = data.optString("dept_name");
            if (TextUtils.isEmpty(brokerName)) {
                tv_follower.setText("");
            } else {
                tv_follower.setText(brokerName + " " + depName);
            }
            //设置跟进类型
            TextView tv_follow = (TextView) content.findViewById(R.id.tv_follow);
            int follow_type = data.optInt("follow_type");
            // The numeric follow_type is translated through the local system config fetched here,
            // not through the activity's mSystemConfig.
            tv_follow.setText(SystemConfig.getValue(SystemConfig.getLocalSystemConfig(), SystemConfig.CUSTOMER_FOLLOW_TYPE, String.valueOf(follow_type)));

            TextView tv_content = (TextView) content.findViewById(R.id.tv_content);
            TextView tv_extra = (TextView) content.findViewById(R.id.tv_extra);
            TextView tv_extra2 = (TextView) content.findViewById(R.id.tv_extra2);
            TextView tv_extra3 = (TextView) content.findViewById(R.id.tv_extra3);
            // The extra rows are reused across refreshes, so the second and third are hidden first
            // and shown again only by the case that fills them.
            View ll_extra2 = (View) tv_extra2.getParent();
            if (ll_extra2.getVisibility() != View.GONE) {
                ll_extra2.setVisibility(View.GONE);
            }
            View ll_extra3 = (View) tv_extra3.getParent();
            if (ll_extra3.getVisibility() != View.GONE) {
                ll_extra3.setVisibility(View.GONE);
            }
            // The first extra row is kept only for types 1695 and 1702, whose cases fill it.
            if (follow_type == 1695 || follow_type == 1702) {

            } else {
                ((View) tv_extra.getParent()).setVisibility(View.GONE);
            }
            switch (follow_type) {
                case 1703:
                    // Type 1703 shows a coloured change list built from content_arr instead of the
                    // plain content text.
                    tv_content.setText(parseContent(data.optJSONArray("content_arr")));
                    break;
                case 1702://带看
                    String titles = data.optString("hs_title");
                    // hs_title is a comma-separated list, shown with one title per line.
                    String[] ts = TextUtils.isEmpty(titles) ? null : titles.split(",");
                    TextView tv_extra_label = (TextView) content.findViewById(R.id.tv_extra_label);
                    tv_extra_label.setText("带看房源:");
                    tv_extra.setText(parseContent(ts));
                    ((View) tv_extra.getParent()).setVisibility(View.VISIBLE);
                    tv_content.setText(data.optString("content"));
                    break;
                case 1695:
                    long appointmentDate = data.optLong("appointment_date");
                    // A zero or missing appointment_date hides the first extra row.
                    if (appointmentDate == 0) {
                        ((View) tv_extra.getParent()).setVisibility(View.GONE);
                    } else {
                        TextView tv_extra_label3 = (TextView) content.findViewById(R.id.tv_extra_label);
                        tv_extra_label3.setText("预约时间:");
                        ((View) tv_extra.getParent()).setVisibility(View.VISIBLE);
                        // appointment_date is in seconds. Utils.sCalendar is a shared calendar
                        // reused here only for formatting, and the pattern yields year-month-day
                        // hour:minute.
                        Utils.sCalendar.setTimeInMillis(appointmentDate * 1000);
                        tv_extra.setText(String.format("%1$tF %1$tH:%1$tM", Utils.sCalendar));
                        // appointment_notify is an offset in seconds subtracted from the
                        // appointment time. A value of 1800 shows a reminder 30 minutes earlier;
                        // zero leaves the reminder row hidden.
                        int apNotify = data.optInt("appointment_notify");
                        if (apNotify != 0) {
                            ((View) tv_extra2.getParent()).setVisibility(View.VISIBLE);

                            TextView tv_extra_label2 = (TextView) content.findViewById(R.id.tv_extra_label2);
                            tv_extra_label2.setText("提醒时间:");
                            Utils.sCalendar.setTimeInMillis((appointmentDate - apNotify) * 1000);
                            tv_extra2.setText(String.format("%1$tF %1$tH:%1$tM", Utils.sCalendar));

                        }
                    }
                    String titles1 = data.optString("hs_title");
                    if (!TextUtils.isEmpty(titles1)) {
                        String[] ts1 = TextUtils.isEmpty(titles1) ? null : titles1.split(",");
                        TextView tv_extra_label3 = (TextView) content.findViewById(R.id.tv_extra_label3);
                        tv_extra_label3.setText("预约带看房源:");
                        tv_extra3.setText(parseContent(ts1));
                        ((View) tv_extra3.getParent()).setVisibility(View.VISIBLE);
                    }
                    tv_content.setText(data.optString("content"));
                    break;

                default:
                    tv_content.setText(data.optString("content"));
                    break;
            }
            TextView tv_time = (TextView) content.findViewById(R.id.tv_time);
            //日历时间
            GregorianCalendar sTempCalendar = new GregorianCalendar();
            // date_time is in seconds. Multiplying by 1000L does the product in long, since any
            // value above 2,147,483 seconds would overflow an int product.
            sTempCalendar.setTimeInMillis(data.optInt("date_time") * 1000L);
            // Shows the date, the time with seconds and the weekday name in Chinese.
            tv_time.setText(String.format(Locale.CHINA,"%1$tF %1$tT %1$tA", sTempCalendar));

        }

        @Override
        public void onClick(View v) {
            refresh();
        }

        /**
         * Each entry becomes show_name: old_val>>new_val on its own line with the label part
         * coloured, so name a, old 1, new 2 gives a: 1>>2. The last newline is dropped, and a null
         * or empty array gives null.
         */
        private CharSequence parseContent(JSONArray array) {
            if (array == null) {
                return null;
            }
            SpannableStringBuilder builder = new SpannableStringBuilder();
            for (int i = 0; i < array.length(); i++) {
                JSONObject obj = array.optJSONObject(i);
                String name = obj.optString("show_name");
                String value1 = obj.optString("old_val");
                String value2 = obj.optString("new_val");
                int index = builder.length();
                builder.append(name).append(": ");
                int index1 = builder.length();
                // SPAN_INCLUSIVE_EXCLUSIVE keeps the value text appended next from taking the
                // label colour.
                builder.setSpan(new ForegroundColorSpan(sLabelColor), index, index1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                builder.append(value1).append(">>").append(value2);
                builder.append("\n");
            }

            int index = builder.length();
            if (index > 0) {
                builder.delete(index - 1, index);
                return builder;
            }
            return null;
        }

        /**
         * Joins the non-empty strings with newlines and drops the trailing one, so the split of
         * a,,b gives the two lines a and b. A null array gives an empty builder, not null.
         */
        private CharSequence parseContent(String[] ts) {
            StringBuilder builder = new StringBuilder();
            if (ts != null) {
                for (String t : ts) {
                    if (t != null && t.length() > 0) {
                        builder.append(t);
                        builder.append('\n');
                    }
                }
                int index = builder.length();
                if (index > 0) {
                    builder.delete(index - 1, index);
                }
            }
            return builder;
        }
    }
}
