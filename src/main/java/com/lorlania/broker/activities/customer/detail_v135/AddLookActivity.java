/*
 * Records a second-hand-house viewing (带看) with one customer. It collects the customer, a viewing
 * hour on today or yesterday, one or more houses and an optional note that can be dictated by
 * speech. Setup waits for the system config callback, and only then are the title bar, note field
 * and speech module built; a null config closes the screen. Houses come back from
 * SelectHouseActivity and live only as HouseItemView children of llHouseContainer, which is also
 * what save() serialises and what the SMS preview reads. A picked customer is adopted only after
 * the server reports no pending appointment, and a successful save closes the screen and opens the
 * follow list and a house recommendation list.
 */
package com.lorlania.broker.activities.customer.detail_v135;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.volley.VolleyError;
import com.lorlania.broker.activities.appointment.AppointmentConfirmActivity;
import com.lorlania.broker.activities.customer.CustomerPickActivity;
import com.lorlania.broker.base.BaseActivity;
import com.lorlania.broker.tools.EmojiInputFilter;
import com.lorlania.broker.tools.Mycallback;
import com.lorlania.broker.tools.TextCountListener;
import com.lorlania.broker.tools.Utils;
import com.lorlania.broker.view.HouseItemView;
import com.lorlania.broker.view.WheelView;
import com.lorlania.network.volley.Callback;
import com.lorlania.network.volley.Network;
import com.lorlania.starmate.API;
import com.lorlania.starmate.R;
import com.lorlania.starmate.StarMateAppReally;
import com.lorlania.starmate.commend.HouseLookCommendListAct;
import com.lorlania.starmate.util.Account;
import com.lorlania.starmate.util.SystemConfig;
import com.lorlania.starmate.util.ui.DensityUtil;
import com.lorlania.starmate.view.FSRippleLayout;
import com.lorlania.starmate.view.FSSiriView;
import com.welbenor.WelbeNor;
import com.welbenor.callback.HttpLifecycleOwnerCallback;
import com.welbenor.model.AnyMapCommonResponse;
import com.iflytek.SpeechModule;
import com.yh.welbenor.model.Response;
import com.yh.welbenor.request.PostRequest;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.LinkedHashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 添加带看
 */
public class AddLookActivity extends BaseActivity implements
        View.OnClickListener, Mycallback, Callback {
    /**
     * Boolean intent extra that defaults to true when absent, so a successful save opens
     * CustomerFollowListActivity unless the caller passes false.
     */
    public static final String EXTRA_2_LIST = "extra_2_list";
    /**
     * Request codes that onActivityResult uses to tell a returned house pick from a returned
     * customer pick.
     */
    private static final int REQUEST_HOUSE = 17;
    private static final int REQUEST_CUSTOMER = 18;
    /**
     * Note field, created in initView; dictated text from the speech module replaces its current
     * selection.
     */
    private EditText mContent;
    private SpeechModule mSpeechModule;
    private FSRippleLayout mRippleLayout;
    private TextView tv_record_hint;
    private FSSiriView mSiriView;
    /**
     * Preview of the SMS the customer will receive, rebuilt from the first house row by
     * refreshSendMsgContent.
     */
    @BindView(R.id.tv_sms_msg)
    TextView tv_sms_msg;
    /** 跳转到带看列表 **/
    private boolean mGoList = true;
    /**
     * Customer id; while empty, save() refuses to submit. It is set from the intent or after a
     * pending-appointment check finds nothing.
     */
    private String contact_id;
    private String contact_name;
    /**
     * Set from SystemConfig.getSystemConfig; the rest of setup proceeds only when it is non-null.
     */
    private JSONObject systemConfigJson;
    @BindView(R.id.tv_customer)
    TextView tvCustomer;
    @BindView(R.id.tv_time_right)
    TextView tvTimeRight;
    @BindView(R.id.iv_custormer_arrow) ImageView iv_custormer_arrow;
    @BindView(R.id.iv_house_add)
    ImageView ivHouseAdd;
    @BindView(R.id.ll_house_container)
    LinearLayout llHouseContainer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A caller that supplies contact_id fixes the customer; otherwise the customer row becomes
        // clickable and opens the picker.
        contact_id = getIntent().getStringExtra("contact_id");
        contact_name = getIntent().getStringExtra("contact_name");
        mGoList = getIntent().getBooleanExtra(EXTRA_2_LIST, true);
        setContentView(R.layout.activity_customer_detail_add_look);
        ButterKnife.bind(this);
        if (!TextUtils.isEmpty(contact_id)) {
            iv_custormer_arrow.setVisibility(View.GONE);
        } else {
            tvCustomer.setHint("请选择带看客户");
            tvCustomer.setOnClickListener(this);
            iv_custormer_arrow.setVisibility(View.VISIBLE);
        }
        // All view and speech setup runs inside this callback, so mContent, the wave views and
        // mSpeechModule exist only after the config has arrived.
        SystemConfig.getSystemConfig(new SystemConfig.SystemConfigCallback() {
            @Override
            public void onCallback(JSONObject jsonObject, boolean changed, boolean fromCache) {
                AddLookActivity.this.systemConfigJson = jsonObject;
                if (systemConfigJson != null) {
                    // initView must run before initModule, because initModule ends with
                    // refreshVoiceView, which touches mRippleLayout, mSiriView, mContent and
                    // tv_record_hint created in initView.
                    initTitle();
                    initView();
                    initModule(savedInstanceState);
                } else {
                    // Without the config the screen cannot be built, so it closes after the
                    // message.
                    toast_Short("获取系统配置失败！");
                    AddLookActivity.this.finish();
                }
            }
        });
    }

    private void initModule(Bundle savedInstanceState) {
        // Callbacks are registered in this order: recognised text, recognition error, speech
        // start, speech end (recognition still running), and wave level.
        mSpeechModule = new SpeechModule();
        //register event
        mSpeechModule.registerEvent(
                result -> {
                    if (result.length() > 0) {
                        // getSelectionStart and getSelectionEnd return -1 when the field has no
                        // cursor, so both are clamped to 0. min and max then order them, so text
                        // replaces a selection in either direction or is inserted at the cursor;
                        // with "abc" and 1..3 selected, dictating "x" gives "ax".
                        int selectionEnd = Math.max(mContent.getSelectionStart(), 0);
                        int selectionStart = Math.max(mContent.getSelectionEnd(), 0);
                        mContent.getText().replace(Math.min(selectionEnd, selectionStart),
                                Math.max(selectionEnd, selectionStart), result,
                                0, result.length());
                    }
                    return null;
                },
                (e, s) -> {
                    //recognize error
                    refreshVoiceView(false);
                    return null;
                },
                () -> {
                    //voice start
                    refreshVoiceView(true);
                    return null;
                },
                () -> {
                    //voice end then recognizing
                    refreshVoiceView(false);
                    return null;
                },
                o -> {
                    // Feeds the input level straight into the wave height while listening.
                    mSiriView.setWaveHeight(o);
                    return null;
                }
        );
        mSpeechModule.setTrigger(findViewById(R.id.centerImage));
        mSpeechModule.onCreate(AddLookActivity.this, savedInstanceState);
        // Starts idle, with the ripple animating, the wave hidden and the note editable.
        refreshVoiceView(false);
    }

    @Override
    protected void onDestroy() {
        // mSpeechModule stays null if the config never arrived, so the release is guarded.
        if (mSpeechModule != null) {
            mSpeechModule.onDestroy();
        }
        super.onDestroy();
    }

    private void initTitle() {
        ((TextView) findViewById(R.id.tv_top_title)).setText("二手房带看");
        findViewById(R.id.iv_top_cancle).setOnClickListener(this);
        LinearLayout ll_top_title_bar_right = (LinearLayout) findViewById(R.id.ll_top_title_bar_right);
        // The confirm button is inflated into the right side of the title bar and given the id
        // R.id.tv_ok so that onClick routes it to save().
        TextView tv_ok = (TextView) getLayoutInflater().inflate(R.layout.top_title_bar_button, ll_top_title_bar_right, false);
        tv_ok.setId(R.id.tv_ok);
        tv_ok.setText("确定");
        tv_ok.setOnClickListener(this);
        ll_top_title_bar_right.addView(tv_ok);
        tvTimeRight.setOnClickListener(this);
        ivHouseAdd.setOnClickListener(this);
        // With no preset customer the row starts blank, showing the hint set in onCreate.
        if (!TextUtils.isEmpty(contact_id)) {
            tvCustomer.setText(contact_name);
        } else {
            tvCustomer.setText("");
        }
    }

    private void initView() {
        TextView tv_count = (TextView) findViewById(R.id.tv_count);
        TextView tv_pencil = (TextView) findViewById(R.id.tv_pencil);

        mContent = (EditText) findViewById(R.id.et_content);
        // Counter with a limit of 100 that updates tv_count and tv_pencil as the note changes.
        mContent.addTextChangedListener(new TextCountListener(tv_count, tv_pencil, 100));
        // Filters already on the field, such as a length limit from the layout, are kept and the
        // emoji filter is appended; setting a new one-element array would drop them.
        InputFilter[] filters = mContent.getFilters();
        if (filters == null) {
            filters = new InputFilter[]{new EmojiInputFilter()};
        } else {
            filters = Arrays.copyOf(filters, filters.length + 1);
            filters[filters.length - 1] = new EmojiInputFilter();
        }
        mContent.setFilters(filters);

        mRippleLayout = (FSRippleLayout) findViewById(R.id.ripple_layout);
        mRippleLayout.startRippleAnimation();
        tv_record_hint = (TextView) findViewById(R.id.tv_record_hint);
        tv_record_hint.setVisibility(View.GONE);
        mSiriView = (FSSiriView) findViewById(R.id.siriView);
        // The wave view starts stopped; refreshVoiceView shows it only while speech is being
        // captured.
        mSiriView.stop();
        mSiriView.setDefWaveH(0.3F);
        mSiriView.setWaveWidth(Utils.dp2px(1));
        mSiriView.setWaveColor(Color.parseColor("#4B7CFF"));
        mSiriView.setWaveOffsetX(0);
        mSiriView.setWaveAmount(4);
        mSiriView.setWaveSpeed(0.1F);
    }

    private void refreshVoiceView(boolean run) {
        // While recording, the ripple animation stops in favour of the wave and the note field is
        // disabled until the idle branch re-enables it.
        if (run) {
            mRippleLayout.setVisibility(View.VISIBLE);
            mRippleLayout.stopRippleAnimation();
            mSiriView.setVisibility(View.VISIBLE);
            mContent.setEnabled(false);
            tv_record_hint.setVisibility(View.VISIBLE);
        } else {
            mSiriView.stop();
            mSiriView.setVisibility(View.INVISIBLE);
            mRippleLayout.setVisibility(View.VISIBLE);
            mRippleLayout.startRippleAnimation();
            mContent.setEnabled(true);
            tv_record_hint.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View view) {
        // Each branch that opens a picker, the date dialog or save first stops speech listening.
        switch (view.getId()) {
            case R.id.iv_house_add:
                mSpeechModule.stopListener();
                Intent starintent = new Intent(this, SelectHouseActivity.class);
                startActivityForResult(starintent, REQUEST_HOUSE);
                break;
            case R.id.iv_top_cancle:
                finish();
                break;
            case R.id.tv_ok:
                mSpeechModule.stopListener();
                save();
                break;
            case R.id.tv_time_right:
                mSpeechModule.stopListener();
                showDateDialog();
                break;
            case R.id.tv_customer:
                if (mSpeechModule != null) {
                    mSpeechModule.stopListener();
                }
                Intent intent = new Intent(this, CustomerPickActivity.class);
                startActivityForResult(intent, REQUEST_CUSTOMER);
                break;
        }
    }

    /**
     * 初始化带看日期时间控件.
     */
    private void showDateDialog() {
        // This activity is passed as the dialog's Mycallback, so confirming lands in
        // exePositivemethod and cancelling in exeNegativemethod.
        Dialog progressDialog = Utils.createDialog(this, null, this);
        LinearLayout content = (LinearLayout) progressDialog.findViewById(com.yh.cxqr.R.id.content);
        View dialog = LayoutInflater.from(this).inflate(R.layout.dialog_date_hour_picker, content, false);
        content.addView(dialog);

        WheelView dialogDate = (WheelView) dialog.findViewById(R.id.date_day);
        dialogDate.setOffset(2);
        Calendar calendar = Calendar.getInstance();
        // Only the hour is taken from now plus one hour. The year, month and day captured below,
        // and the "今天" label, belong to the current date.
        Calendar nextHour = (Calendar) calendar.clone();
        nextHour.add(Calendar.HOUR, 1);
        // Today's year, 1-based month and day go with the date wheel as its tag, so
        // exePositivemethod can rebuild the chosen day without parsing the labels.
        final int[] yearMonthDayInt = {calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) +
                1, calendar.get(Calendar.DAY_OF_MONTH)};
        // 获取当前小时加1，如果是24点则使用第二天的0点
        final int hour = nextHour.get(Calendar.HOUR_OF_DAY);
        // 获取日期列表，和中国人的习惯相反，留下来的两天，排序时要反过来
        ArrayList<String> datesList = new ArrayList<>(DATE_COUNT);
        datesList.add(String.format("%d月%d日 今天", calendar.get(Calendar
                .MONTH) + 1, calendar.get(Calendar.DAY_OF_MONTH)));
        // Moves calendar back one day, only to build the yesterday label.
        calendar.add(Calendar.DAY_OF_MONTH, -1);
        datesList.add(String.format("%d月%d日 昨天", calendar.get(Calendar
                .MONTH) + 1, calendar.get(Calendar.DAY_OF_MONTH)));
        //反向排序
        Collections.reverse(datesList);
        dialogDate.setItems(datesList);
        dialogDate.setTag(yearMonthDayInt);
        // After the reversal, index 0 is yesterday and index 1 is today, so today is preselected.
        dialogDate.setSelection(1);

        WheelView hourWheelView = (WheelView) dialog.findViewById(R.id.date_hour);
        hourWheelView.setOffset(2);
        ArrayList<String> hourList = new ArrayList<>();
        // Labels 0点 to 23点, so a wheel index equals the hour of day.
        for (int i = 0; i < 24; i++) {
            hourList.add(String.format("%d点", i));
        }
        hourWheelView.setItems(hourList);
        // At 14:30, nextHour reads 15, so index 14 ("14点"), the current hour, is preselected.
        hourWheelView.setSelection(hour - 1);//当前可选中的小时减去一个小时就是默认选中项会转一圈
        progressDialog.show();
    }

    /**
     * Initial capacity of the date list, which holds today and yesterday.
     */
    final int DATE_COUNT = 2;

    @Override
    public void exePositivemethod(Dialog dialog) {
        WheelView dateWheelView = (WheelView) dialog.findViewById(R.id.date_day);
        // Reads back the tag set in showDateDialog and both wheel positions.
        int[] yearMonthDayInt = (int[]) dateWheelView.getTag();
        int daySelectIndex = dateWheelView.getSelectedIndex();
        WheelView hourWheelView = (WheelView) dialog.findViewById(R.id.date_hour);
        int hourSelectIndex = hourWheelView.getSelectedIndex();

        // Built at minute 0 of the chosen hour on today's date, then shifted by index minus one
        // day: index 0 gives yesterday and index 1 keeps today. For example, index 0 with "9点"
        // gives yesterday at 09:00.
        GregorianCalendar calendar = new GregorianCalendar(yearMonthDayInt[0], yearMonthDayInt[1] -
                1, yearMonthDayInt[2], hourSelectIndex, 0);
        //把日期返回来
        calendar.add(Calendar.DAY_OF_MONTH, daySelectIndex - 1);
        // Only times at or before now are accepted; at 14:30, today at "15点" is rejected while
        // "14点" is kept.
        if (calendar.compareTo(Calendar.getInstance()) > 0) {
            // 带看时间超过当前时间
            Toast.makeText(this, "不能超过当前时间", Toast.LENGTH_SHORT).show();
        } else {
            TextView tvRight = (TextView) findViewById(R.id.tv_time_right);
            // Shown as yyyy-MM-dd HH:mm. save() reads the Date tag, not this text.
            tvRight.setText(String.format("%1$tY-%1$tm-%1$td %1$tH:%1$tM", calendar));
            tvRight.setTag(calendar.getTime());
        }
    }

    /**
     * Cancelling keeps any previously chosen time.
     */
    @Override
    public void exeNegativemethod(Dialog dialog) {

    }

    private void save() {
        // Checks run in the order customer, time, houses; the first failure shows a toast and
        // nothing is sent.
        if (TextUtils.isEmpty(contact_id)) {
            toast_Short("请选择带看客户");
            return;
        }
        Map<String, String> params = new LinkedHashMap<>();
        params.put("u_id", Account.getUserId());
        params.put("ct_id", contact_id);
        // A fixed code sent with every record from this screen.
        params.put("follow_type", "1702");
        TextView tv = (TextView) findViewById(R.id.tv_time_right);
        Date tag = (Date) tv.getTag();
        if (tag == null) {
            Toast.makeText(this, "带看时间不能为空!", Toast.LENGTH_SHORT).show();
            return;
        }
        // The Date tag's milliseconds are divided by 1000, so the server gets whole seconds since
        // the epoch.
        params.put("look_date", (tag.getTime() / 1000) + "");// 带看日期时间戳
        if (llHouseContainer.getChildCount() == 0) {
           Utils.ToastShowShort(this,"带看房源不能为空");
            return;
        }
        JSONArray array = new JSONArray();
        // Only HouseItemView children are serialised, each as the value from its getData().
        for (int i = 0; i < llHouseContainer.getChildCount(); i++) {
            View itemView = llHouseContainer.getChildAt(i);
            if (itemView instanceof HouseItemView) {
                array.put(((HouseItemView) itemView).getData());
            }
        }
        params.put("house_param",array.toString());
        // A non-empty note gets the 其他备注 prefix; an empty note is still sent, as an empty string.
        String msg = mContent.getText().toString();
        if (!TextUtils.isEmpty(msg)) {
            msg = "其他备注：" + msg;
        }
        params.put("msg", msg);
        final PostRequest<AnyMapCommonResponse> request = WelbeNor.<AnyMapCommonResponse>post(new API().getAddFollowRecord()).params(params);
        // The callback is tied to mAct, and only the success path is handled here.
        request.execute(new HttpLifecycleOwnerCallback<AnyMapCommonResponse, PostRequest<AnyMapCommonResponse>>(mAct) {
            @Override
            public void success(Response<AnyMapCommonResponse> response) {
                super.success(response);
                toast_Short("添加成功");
                // The activity finishes before the next screens start, so going back does not
                // return here. The house array is rebuilt from the container, which still holds
                // the rows at this point.
                AddLookActivity.this.finish();
                if (AddLookActivity.this.mGoList){
                    Intent intent = new Intent(mCtx, CustomerFollowListActivity.class);
                    intent.putExtra("contact_id", contact_id);
                    startActivity(intent);
                }
                JSONArray array = new JSONArray();
                for (int i = 0; i < llHouseContainer.getChildCount(); i++) {
                    View itemView = llHouseContainer.getChildAt(i);
                    if (itemView instanceof HouseItemView) {
                        array.put(((HouseItemView) itemView).getData());
                    }
                }
                // Every listed house is handed to HouseLookCommendListAct.
                HouseLookCommendListAct.openWithHouseList(mAct, array);
            }
        });
    }

    @Override
    public void onResponse(JSONObject response, Map<String, String> extraResponseDatas, VolleyError error) {
        // On success this mirrors the success path of save(); on error only the waiting dialog is
        // dismissed.
        dismissWaitingDialog();
        if (error == null) {
            Toast.makeText(this, "添加成功", Toast.LENGTH_SHORT).show();
            finish();
            if (mGoList) {
                Intent intent = new Intent(this, CustomerFollowListActivity.class);
                intent.putExtra("contact_id", contact_id);
                startActivity(intent);
            }
            JSONArray array = new JSONArray();
            for (int i = 0; i < llHouseContainer.getChildCount(); i++) {
                View itemView = llHouseContainer.getChildAt(i);
                if (itemView instanceof HouseItemView) {
                    array.put(((HouseItemView) itemView).getData());
                }
            }
            HouseLookCommendListAct.openWithHouseList(mAct, array);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker changes nothing.
        if (resultCode == RESULT_OK) {
            if (requestCode == REQUEST_HOUSE) {
                String hs_id = data.getStringExtra("hs_id");
                String retrieval_name = data.getStringExtra("retrieval_name");
                String authorization_type = data.getStringExtra("authorization_type");
                String authorization_type_name = data.getStringExtra("authorization_type_name");
                String house_sell_total_price = data.getStringExtra("house_sell_total_price");
                String house_rent_price = data.getStringExtra("house_rent_price");
                String house_rent_unit = data.getStringExtra("house_rent_unit");
                String house_rent_unit_name = data.getStringExtra("house_rent_unit_name");
                String house_area = data.getStringExtra("house_area");
                String dic_id = data.getStringExtra("dic_id");
                String dic_name = data.getStringExtra("dic_name");
                String house_room_count = data.getStringExtra("house_room_count");
                // Adds the house unless its id is already listed, then rebuilds the SMS preview.
                addSecondHandHouse(retrieval_name, hs_id, authorization_type,
                        authorization_type_name, house_sell_total_price, house_rent_price,
                        house_rent_unit, house_rent_unit_name, house_area, dic_id, dic_name, house_room_count);
                refreshSendMsgContent();
                //请求一下软键盘消失
                StarMateAppReally.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                        if (imm != null) {
                            imm.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
                        }
                    }
                }, 100);
            } else if (requestCode == REQUEST_CUSTOMER) {
                // The picker returns the customer as a JSON string; a parse failure is logged and
                // leaves the current customer unchanged.
                String customerString = data.getStringExtra("customer");
                try {
                    JSONObject customer = new JSONObject(customerString);
                    checkPendingSeeing(customer);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    private void refreshSendMsgContent() {
        // Only the first house feeds the preview; with no houses the preview is cleared.
        int count = llHouseContainer.getChildCount();
        if (count == 0) {
            tv_sms_msg.setText("");
            return;
        }
        View c = llHouseContainer.getChildAt(0);
        String str = "";
        if (c != null && c instanceof HouseItemView) {
            HouseItemView view = (HouseItemView) c;
            str = view.getSendMsgContent();
        }
        final String fhouseinfo = str;
        // Filled in asynchronously from the StarMate config; if that config is null, the preview
        // keeps its previous text.
        SystemConfig.getStarMateSystemConfig(new SystemConfig.SystemConfigCallback() {
            @Override
            public void onCallback(JSONObject jsonObject, boolean changed, boolean fromCache) {
                if (jsonObject != null) {
                    // The template takes the broker's name and phone, the first house's text and
                    // official_acc_name, which optString turns into an empty string when missing.
                    String msg = String.format("%s(%s)陪您看房,%s,微信添加<%s>公众号查看附近房源或投诉",
                            Account.getName(), Account.getPhone(), fhouseinfo, jsonObject.optString("official_acc_name"));
                    tv_sms_msg.setText(String.format("注意，确认带看以后，带看客户会收到以下短信提示:\n%s", msg));
                }
            }
        });
    }

    /**
     * The customer is not adopted yet: contact_id and contact_name change only when the server
     * reports no pending appointment.
     */
    private void checkPendingSeeing(final JSONObject customer) {
        Map<String, String> map = new LinkedHashMap<>();
        map.put("contact_id", customer.optString("contact_id"));
        Network.request(new API().getCheckPendingAppointment(), map, new Callback() {
            @Override
            public void onResponse(JSONObject response, Map<String, String> extraResponseDatas, VolleyError error) {
                // On a network error the dialog closes and the previous customer stays selected.
                dismissWaitingDialog();
                if (error == null) {
                    String seeing_id = null;
                    JSONObject data = response.optJSONObject("data");
                    if (data != null) {
                        seeing_id = data.optString("seeing_id");
                    }
                    // seeing_id stays null only when the response has no "data" object. optString
                    // returns an empty string, not null, for a missing key, so an empty id also
                    // means no pending appointment.
                    if (TextUtils.isEmpty(seeing_id)) {
                        AddLookActivity.this.contact_id = customer.optString("contact_id");
                        AddLookActivity.this.contact_name = customer.optString("customer_alias");
                        tvCustomer.setText(contact_name);
                    } else {
                        promptPendingSeeing(seeing_id);
                    }
                }
            }
        });
        // The waiting dialog is shown after the request is queued, and the response handler
        // dismisses it.
        showWaitingDialog();
    }

    private void promptPendingSeeing(final String isterseeing_id) {
        // "是" opens AppointmentConfirmActivity with the pending id as follow_id, and "否" does
        // nothing; with either answer the customer is not selected here.
        Dialog alert = Utils.createDialog(this, "该客户有未确认预约，是否前往处理？", "是", "否", new Mycallback() {
            @Override
            public void exePositivemethod(Dialog dialog) {
                Intent intent = new Intent(AddLookActivity.this, AppointmentConfirmActivity.class);
                intent.putExtra("follow_id", isterseeing_id);
                AddLookActivity.this.startActivity(intent);
            }

            @Override
            public void exeNegativemethod(Dialog dialog) {

            }
        });
        alert.show();
    }

    private void addSecondHandHouse(String housename, String houseid, String authorization_type,
                                    String authorization_type_name, String house_sell_total_price,
                                    String house_rent_price, String house_rent_unit,
                                    String house_rent_unit_name, String house_area, String dic_id,
                                    String dic_name, String house_room_count) {
        LinearLayout llContainer = llHouseContainer;
        int houseItemCount = llContainer.getChildCount();
        // Duplicate house ids are rejected with a toast, and the search runs only when rows exist.
        if (houseItemCount > 0) {
            View child = findSecondHandHouseById(houseid, llContainer);
            if (child != null) {
                Utils.ToastShowShort(this, "该房源已被选中，不能重复添加");
                return;
            }
        }
        boolean authorize_sale = "381".equals(authorization_type);
        boolean authorize_rent = "382".equals(authorization_type);

        HouseItemView itemView = new HouseItemView(this);
        // Edits inside a row rebuild the SMS preview, because the preview is derived from the
        // first row.
        itemView.setOnChangeListener(new HouseItemView.OnValueChangeListener() {
            @Override
            public void onValueChange() {
                //刷新短信配置
                refreshSendMsgContent();
            }
        });
        itemView.initData(housename, houseid, authorization_type, authorization_type_name, house_sell_total_price, house_rent_price, house_rent_unit, house_rent_unit_name, house_area, dic_id, dic_name, house_room_count);
        // All rows share one delete listener, which locates the row by its position in the
        // container.
        itemView.setOnDelClickListener(onItemDelClick);
        llContainer.addView(itemView);
        refreshContentViewPainding();
        refreshSendMsgContent();
    }

    private HouseItemView.OnDelClickListener onItemDelClick = new HouseItemView.OnDelClickListener() {
        @Override
        public void onDelClick(View v) {
            LinearLayout llContainer = llHouseContainer;
            // indexOfChild returns -1 when v is not in the container; then nothing is removed, but
            // the preview is still rebuilt.
            int position = llContainer.indexOfChild(v);
            if (position >= 0) {
                llContainer.removeViewAt(position);
                refreshContentViewPainding();
            }
            refreshSendMsgContent();
        }
    };

    private void refreshContentViewPainding() {
        // Adds 10dp of bottom padding only while at least one house is listed.
        if (llHouseContainer.getChildCount() > 0) {
            llHouseContainer.setPadding(0, 0, 0, DensityUtil.dip2px(getApplicationContext(), 10));
        } else {
            llHouseContainer.setPadding(0, 0, 0, 0);
        }
    }

    private View findSecondHandHouseById(String id, LinearLayout llContainer) {
        // Scans from the last row back and skips children that are not HouseItemView; returns null
        // when no row has the id.
        for (int i = llContainer.getChildCount() - 1; i >= 0; i--) {
            View itemView = llContainer.getChildAt(i);
            if (itemView instanceof HouseItemView) {
                if (((HouseItemView) itemView).getHouseId().equals(id)) {
                    return itemView;
                }
            }
        }
        return null;
    }

}
