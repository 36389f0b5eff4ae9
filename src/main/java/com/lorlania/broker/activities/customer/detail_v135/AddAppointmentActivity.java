/*
 * Collects a property-viewing appointment for a customer and posts it as a follow record. The
 * customer comes either from the launching intent or from a picker. The date and hour come from a
 * wheel dialog, and the reminder lead time from a list dialog; both are stored as view tags.
 * Linked houses come from a house picker, and the remark can be typed or dictated through the
 * speech module. The confirm button validates these tags and fields and posts them. A successful
 * response opens an SMS dialog and syncs notifications, and the next onResume while that dialog is
 * showing closes the screen.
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
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.SimpleAdapter;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.volley.VolleyError;
import com.lorlania.broker.activities.appointment.AppointmentConfirmActivity;
import com.lorlania.broker.activities.appointment.module.SendMsgDialog;
import com.lorlania.broker.activities.customer.CustomerPickActivity;
import com.lorlania.broker.base.BaseActivity;
import com.lorlania.broker.notification.AlarmReceiver;
import com.lorlania.broker.notification.Manager;
import com.lorlania.broker.tools.EmojiInputFilter;
import com.lorlania.broker.tools.ICallback;
import com.lorlania.broker.tools.JsonTokener;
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
import com.lorlania.starmate.util.Account;
import com.lorlania.starmate.util.DateUtils;
import com.lorlania.starmate.util.ui.DensityUtil;
import com.lorlania.starmate.view.FSRippleLayout;
import com.lorlania.starmate.view.FSSiriView;
import com.iflytek.SpeechModule;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Besides handling clicks and the save() response, the activity receives the date dialog's button
 * callbacks, because showDateDialog passes this to Utils.createDialog as the callback.
 */
public class AddAppointmentActivity extends BaseActivity implements
        View.OnClickListener, Callback, Mycallback {
    /**
     * Read with a default of true. When true, onResume opens CustomerFollowListActivity before
     * finishing, and the same flag is forwarded to SendMsgDialog.goFollowList.
     */
    public static final String EXTRA_2_LIST = "extra_2_list";
    private final String TAG = "AddAppointmentActivity";
    /**
     * Created lazily on the first successful save and reused afterwards. Whether it is showing is
     * what onResume checks to decide whether to leave the screen.
     */
    private SendMsgDialog sendMsgDialog;
    private boolean mGoList;
    private EditText mContent;
    /**
     * An empty contact_id makes save() refuse to submit. It is filled either from the intent or by
     * checkPendingSeeing after the customer picker returns.
     */
    private String contact_id, contact_name;
    /**
     * True only when a contact id arrived in the intent; it is forwarded to SendMsgDialog.
     */
    private boolean isfromdetail;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        contact_id = intent.getStringExtra("contact_id");
        contact_name = intent.getStringExtra("contact_name");
        mGoList = getIntent().getBooleanExtra(EXTRA_2_LIST, true);
        setContentView(R.layout.activity_customer_detail_add_appointment);
        ButterKnife.bind(this);
        initTitle();
        initView();
        initModule(savedInstanceState);
    }
    /*语音库模块*/
    private FSRippleLayout mRippleLayout;
    private TextView tv_record_hint;
    private FSSiriView mSiriView;
    private SpeechModule mSpeechModule;

    /**
     * Registers five callbacks. The one receiving text inserts it into the remark. The
     * two-argument callback and the fourth no-argument callback return the views to the idle look.
     * The third switches them to the recording look, and the last passes volume to the wave
     * height.
     */
    private void initModule(Bundle savedInstanceState) {
        mSpeechModule = new SpeechModule();
        mSpeechModule.registerEvent(source -> {
            if(source.length() > 0) {
                // Selection bounds can be -1 when the field has no cursor, so they are clamped to
                // 0 and ordered. For example, a selection from 5 back to 2 becomes replace(2, 5)
                // and overwrites the selected text, while (-1, -1) inserts at position 0.
                int start = Math.max(mContent.getSelectionStart(), 0);
                int end = Math.max(mContent.getSelectionEnd(), 0);
                // Empty results are skipped. Because the edit goes through the Editable, the
                // TextCountListener watcher sees inserted speech text just like typed text.
                mContent.getText().replace(Math.min(start, end), Math.max(start, end), source, 0, source.length());
            }
            return null;
        }, (id, desc) -> {
            refreshVoiceView(false);
            return null;
        }, () -> {
            refreshVoiceView(true);
            return null;
        }, () -> {
            refreshVoiceView(false);
            return null;
        }, volume -> {
            mSiriView.setWaveHeight(volume);
            return null;
        });
        // Taps on the centerImage view are handed to the speech module. The trigger is set before
        // the module's onCreate, and the view then starts in the idle state.
        mSpeechModule.setTrigger(findViewById(R.id.centerImage));
        mSpeechModule.onCreate(this, savedInstanceState);
        refreshVoiceView(false);
    }
    @Override
    protected void onDestroy() {
        // The speech module is released before the activity's own teardown.
        mSpeechModule.onDestroy();
        super.onDestroy();
    }



    /**
     * The confirm button is inflated without attaching it, given the id R.id.tv_ok so that onClick
     * routes it to save(), and then appended to the right side of the title bar.
     */
    private void initTitle() {
        TextView tv_title = (TextView) findViewById(R.id.tv_top_title);
        tv_title.setText("预约带看");
        View cancle = findViewById(R.id.iv_top_cancle);
        cancle.setOnClickListener(this);

        LinearLayout ll_right = (LinearLayout) findViewById(R.id.ll_top_title_bar_right);
        TextView ok = (TextView) getLayoutInflater().inflate(R.layout.top_title_bar_button, ll_right, false);
        ok.setId(R.id.tv_ok);
        ok.setText("确定");
        ok.setOnClickListener(this);
        ll_right.addView(ok);
    }

    private void initView() {
        // These ids, together with ll_customer and the two title buttons, are exactly the cases
        // handled in onClick.
        findViewById(R.id.ll_extra).setOnClickListener(this);
        findViewById(R.id.tv_notify).setOnClickListener(this);
        findViewById(R.id.iv_house_add).setOnClickListener(this);
        //初始化客户信息
        View ll_customer = findViewById(R.id.ll_customer);
        View iv_custormer_arrow = findViewById(R.id.iv_custormer_arrow);
        // Without a contact id, the customer row shows its arrow and opens the picker with request
        // code 1. With an id, the row shows contact_name and its click listener is removed, so the
        // customer cannot be changed.
        if (TextUtils.isEmpty(contact_id)) {//不存在，则可选
            isfromdetail = false;
            ll_customer.setVisibility(View.VISIBLE);
            iv_custormer_arrow.setVisibility(View.VISIBLE);
            ll_customer.setOnClickListener(this);
        } else {//存在，则不可选
            isfromdetail = true;
            TextView tv_customer = (TextView) findViewById(R.id.tv_customer);
            tv_customer.setText(contact_name);
            ll_customer.setVisibility(View.VISIBLE);
            iv_custormer_arrow.setVisibility(View.GONE);
            ll_customer.setOnClickListener(null);
        }
        //备注信息绑定数量统计
        TextView mCountView = (TextView) findViewById(R.id.tv_count);
        TextView mPencil = (TextView) findViewById(R.id.tv_pencil);
        mContent = (EditText) findViewById(R.id.et_content);
        // The counter and pencil views are driven by TextCountListener with a limit of 100.
        mContent.addTextChangedListener(new TextCountListener(mCountView, mPencil, 100));
        //添加表情禁用
        InputFilter[] filters = mContent.getFilters();
        if (filters == null) {
            filters = new InputFilter[]{new EmojiInputFilter()};
        } else {
            // Grows the existing filter array by one instead of replacing it, so filters already
            // on the field are kept. For example, one existing filter becomes an array of two with
            // EmojiInputFilter at index 1.
            InputFilter[] newFilters = Arrays.copyOf(filters, filters.length + 1);
            newFilters[filters.length] = new EmojiInputFilter();
            filters = newFilters;
        }
        mContent.setFilters(filters);
        //voice module
        mRippleLayout = (FSRippleLayout) findViewById(R.id.ripple_layout);
        // The ripple animates while idle, and refreshVoiceView(true) stops it during recording.
        mRippleLayout.startRippleAnimation();
        tv_record_hint = (TextView) findViewById(R.id.tv_record_hint);
        tv_record_hint.setVisibility(View.GONE);
        //声波效果
        mSiriView = (FSSiriView) findViewById(R.id.siriView);
        mSiriView.stop();//不实用自带的
        // The wave look is configured once here; its height is then driven only by the volume
        // callback registered in initModule.
        mSiriView.setDefWaveH(0.3f);
        mSiriView.setWaveWidth(Utils.dp2px(1));
        mSiriView.setWaveColor(Color.parseColor("#4B7CFF"));
        mSiriView.setWaveOffsetX(0f);
        mSiriView.setWaveAmount(4);
        mSiriView.setWaveSpeed(0.1f);
    }

    /**
     * While recording, the remark field is disabled so the user cannot type into text the module
     * is writing to; idle re-enables it. The ripple stays visible in both states and only its
     * animation toggles. The wave view becomes INVISIBLE rather than GONE, so its layout space is
     * kept.
     */
    private void refreshVoiceView(boolean recording) {
        if(recording) {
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

    /*生成发送的短信内容*/
    private String refreshSmsMsg() {
        String brokerName = Account.getName();
        String brokerPhone = Account.getPhone();
        int count = llHouseContainer.getChildCount();
        TextView tv_extra = (TextView) findViewById(R.id.tv_extra);
        String strDate = "";
        Date date = (Date) tv_extra.getTag();
        if (date != null) {
            strDate = DateUtils.formatYuyue(date);
        }
        String houseNames = "";
        for (int j = 0; j < count; j++) {
            View view = llHouseContainer.getChildAt(j);
            if (view instanceof HouseItemView) {
                String dicName = ((HouseItemView) view).getDicName();
                if (TextUtils.isEmpty(houseNames)) {
                    houseNames = houseNames + dicName;
                } else if (!houseNames.contains(dicName)) {
                    houseNames = houseNames + "、" + dicName;
                }
            }
        }
        String smsMsg;
        // With no linked houses, the template drops the house-name and house-count part.
        if (count > 0) {
            smsMsg = String.format("客户，您好。我是示例房产【%s】电话：%s。我已为您预约了%s的%d套好房，看房时间是%s。期待与您的见面。",
                    brokerName, brokerPhone, houseNames, count, strDate);
        } else {
            smsMsg = String.format("客户，您好。我是示例房产【%s】电话：%s。看房时间是%s。期待与您的见面。",
                    brokerName, brokerPhone, strDate);
        }
        return smsMsg;
    }

    @Override
    public void onClick(View v) {
        // Every branch except cancel calls stopListener first, so dictation stops before another
        // dialog or screen takes over.
        switch (v.getId()) {
            case R.id.iv_top_cancle:
                finish();
                break;
            case R.id.tv_ok:
                mSpeechModule.stopListener();
                save();
                break;
            case R.id.ll_customer:
                mSpeechModule.stopListener();
                startActivityForResult(new Intent(this, CustomerPickActivity.class), 1);
                break;
            case R.id.ll_extra:
                mSpeechModule.stopListener();
                showDateDialog();
                break;
            case R.id.tv_notify:
                mSpeechModule.stopListener();
                // Values are lead times in seconds: 15*60 = 900 up to 24*60*60 = 86400. The chosen
                // value is autoboxed to Integer in tv_notify's tag, and save() reads it back as
                // Integer.
                ArrayList<Map<String, Object>> items = new ArrayList<>();
                Map<String, Object> item = new HashMap<>(2);
                item.put("name", "提前15分钟");
                item.put("val", 15 * 60);
                items.add(item);
                item = new HashMap<>(2);
                item.put("name", "提前30分钟");
                item.put("val", 30 * 60);
                items.add(item);
                item = new HashMap<>(2);
                item.put("name", "提前1小时");
                item.put("val", 1 * 60 * 60);
                items.add(item);
                item = new HashMap<>(2);
                item.put("name", "提前3小时");
                item.put("val", 3 * 60 * 60);
                items.add(item);
                item = new HashMap<>(2);
                item.put("name", "提前5小时");
                item.put("val", 5 * 60 * 60);
                items.add(item);
                item = new HashMap<>(2);
                item.put("name", "提前1天");
                item.put("val", 24 * 60 * 60);
                items.add(item);
                // The adapter binds each map's "name" to tv_name. The click handler expects the
                // list's tag to hold the dialog so it can dismiss it.
                Utils.createSingleChoiceDialog(this, new SimpleAdapter(this, items, R.layout.item_dialog_list, new String[]{"name"}, new int[]{io.dcloud.base.R.id.tv_name}), new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        Dialog dialog = (Dialog) parent.getTag();
                        dialog.dismiss();
                        Map<String, Object> item = (Map<String, Object>) parent.getItemAtPosition(position);
                        TextView tv_notify = (TextView) findViewById(R.id.tv_notify);
                        tv_notify.setText((String) item.get("name"));
                        // The seconds value becomes the tag; save() multiplies it by 1000 to
                        // compare it with millisecond times.
                        tv_notify.setTag((item.get("val")));
                        refreshSmsMsg();
                    }
                }).show();
                break;
            case R.id.iv_house_add:
                mSpeechModule.stopListener();
                Intent intent = new Intent(this, SelectHouseActivity.class);
                intent.putExtra("canselect_dic_extra", true);
                startActivityForResult(intent, 2);
                break;
        }
    }

    public AddAppointmentActivity() {
    }

    @Override
    public void exeNegativemethod(Dialog dialog) {

    }

    //弹出时间选择框
    private void showDateDialog() {
        // The dialog's confirm button arrives at exePositivemethod, which reads both wheels'
        // selected indices and the day wheel's tag.
        Dialog dialog = Utils.createDialog(this, null, this);
        LinearLayout content = (LinearLayout) dialog.findViewById(com.yh.cxqr.R.id.content);
        View pickerView = LayoutInflater.from(this).inflate(R.layout.dialog_date_hour_picker, content, false);
        content.addView(pickerView);
        //选择日期
        WheelView datePicker = (WheelView) pickerView.findViewById(R.id.date_day);
        datePicker.setOffset(2);
        Calendar calendar = Calendar.getInstance();
        //必须是将来以小时为单位
        calendar.add(Calendar.HOUR, 1);
        int[] tag = new int[3];
        tag[0] = calendar.get(Calendar.YEAR);
        // Calendar.MONTH is zero-based, so 1 is added here and exePositivemethod subtracts it
        // again. The tag stores the first entry's date before the loop advances the calendar.
        tag[1] = calendar.get(Calendar.MONTH) + 1;
        tag[2] = calendar.get(Calendar.DAY_OF_MONTH);
        int hour = calendar.get(Calendar.HOUR_OF_DAY);
        ArrayList<String> items = new ArrayList<>(7);
        //由于取得是系统时间，晚上0点以后改成明天
        if (hour == 0) {
            items.add(String.format("%d月%d日 明天", calendar.get(Calendar.MONTH) + 1, calendar.get(Calendar.DAY_OF_MONTH)));
        } else {
            items.add(String.format("%d月%d日 今天", calendar.get(Calendar.MONTH) + 1, calendar.get(Calendar.DAY_OF_MONTH)));
        }
        calendar.add(Calendar.DAY_OF_MONTH, 1);
        if (hour == 0) {
            // %ta prints the calendar's abbreviated weekday name in the default locale.
            items.add(String.format("%d月%d日 %ta", calendar.get(Calendar.MONTH) + 1, calendar.get(Calendar.DAY_OF_MONTH), calendar));
        } else {
            items.add(String.format("%d月%d日 明天", calendar.get(Calendar.MONTH) + 1, calendar.get(Calendar.DAY_OF_MONTH)));
        }
        // Two entries above plus five here give seven days, matching the list capacity.
        for (int i = 0; i < 5; i++) {
            calendar.add(Calendar.DAY_OF_MONTH, 1);
            items.add(String.format("%d月%d日 %ta", calendar.get(Calendar.MONTH) + 1, calendar.get(Calendar.DAY_OF_MONTH), calendar));
        }
        datePicker.setItems(items);
        datePicker.setTag(tag);
        //选择时间
        WheelView timePicker = (WheelView) pickerView.findViewById(R.id.date_hour);
        timePicker.setOffset(2);
        items = new ArrayList<>(7);
        for (int i = 0; i < 24; i++) {
            // The index equals the hour, so getSelectedIndex yields the hour directly, and
            // setSelection(hour) preselects the hour computed above.
            items.add(String.format("%d点", i));
        }
        timePicker.setItems(items);
        timePicker.setSelection(hour);
        dialog.show();
    }

    //保存
    private void save() {
        if (TextUtils.isEmpty(contact_id)) {
            Utils.ToastShowShort(AddAppointmentActivity.this, "客户不能为空");
            return;
        }
        TextView tv_extra = (TextView) findViewById(R.id.tv_extra);
        Date date = (Date) tv_extra.getTag();
        if (date == null) {
            Toast.makeText(this, "预约时间不能为空", Toast.LENGTH_SHORT).show();
            return;
        }
        //1695预约带看
        Map<String, String> param = new LinkedHashMap<>();
        param.put("u_id", Account.getUserId());
        param.put("ct_id", contact_id);
        param.put("follow_type", "1695");
        JSONArray jsonArray = new JSONArray();
        // Each HouseItemView contributes its getData() JSON in container order. With no houses,
        // house_param is "[]".
        for (int i = 0; i < llHouseContainer.getChildCount(); i++) {
            View record = llHouseContainer.getChildAt(i);
            if (record instanceof HouseItemView) {
                JSONObject json = ((HouseItemView) record).getData();
                jsonArray.put(json);
            }
        }
        param.put("house_param", jsonArray.toString());
        String mbrief = mContent.getText().toString();
        // The prefix is added only to a non-empty remark; an empty remark is sent as an empty
        // string.
        if (!TextUtils.isEmpty(mbrief)) {
            mbrief = "其他备注：" + mbrief;
        }
        param.put("msg", mbrief);
        // Milliseconds are truncated to whole seconds, e.g. 123456789 ms becomes "123456".
        param.put("appointment_date", String.valueOf(date.getTime() / 1000));
        Integer notify = (Integer) findViewById(R.id.tv_notify).getTag();
        if (notify != null) {
            // The reminder moment is the appointment time minus the lead time. For a 16:00
            // appointment with a 1-hour lead (3600 s, i.e. 3,600,000 ms), the reminder is 15:00,
            // so at 15:10 the save is refused. The largest lead gives 86,400,000, which fits in an
            // int.
            if (date.getTime() - notify * 1000 < System.currentTimeMillis()) {
                Toast.makeText(this, "您设定的提醒时间已经过了，请重新选择", Toast.LENGTH_SHORT).show();
                return;
            }
            // The reminder parameter is sent only when a lead time was chosen.
            param.put("appointment_notify", String.valueOf(notify));
        }
        Network.post(new API().getAddFollowRecord(), param, this);
        showWaitingDialog();
    }

    //生命周期
    @Override
    protected void onResume() {
        super.onResume();
        if (sendMsgDialog != null && sendMsgDialog.isShowing()) {
            if (mGoList) {
                Intent intent = new Intent(AddAppointmentActivity.this, CustomerFollowListActivity.class);
                intent.putExtra("contact_id", contact_id);
                startActivity(intent);
            }
            finish();
        }
    }

    @Override
    public void onResponse(JSONObject response, Map<String, String> headers, VolleyError error) {
        dismissWaitingDialog();
        if (error == null) {
            Toast.makeText(this, "添加成功", Toast.LENGTH_SHORT).show();
            if (sendMsgDialog == null) {
                sendMsgDialog = new SendMsgDialog(this);
            }
            sendMsgDialog.setSmsMsg(refreshSmsMsg());
            sendMsgDialog.setContact_id(contact_id);
            sendMsgDialog.isFromdetail(isfromdetail);
            sendMsgDialog.goFollowList(mGoList);
            sendMsgDialog.show();
            // The sync callback reads only element 0. When it is positive, AlarmReceiver.setup is
            // called with the current time; a null array or zero leaves alarms alone.
            Manager.sync(new ICallback<int[]>() {
                @Override
                public void onCallback(int[] oid_changed) {
                    if(oid_changed != null && oid_changed[0] > 0) {
                        AlarmReceiver.setup(System.currentTimeMillis(), false);
                    }
                }
            });
        }
    }

    @Override
    public void exePositivemethod(Dialog dialog) {
        WheelView datePicker = (WheelView) dialog.findViewById(R.id.date_day);
        int[] tag = (int[]) datePicker.getTag();
        int days = datePicker.getSelectedIndex();
        WheelView timePicker = (WheelView) dialog.findViewById(R.id.date_hour);
        int hour = timePicker.getSelectedIndex();
        GregorianCalendar date = new GregorianCalendar(tag[0], tag[1] - 1, tag[2],
                hour, 0);
        date.add(Calendar.DATE, days);
        // Rejects a past moment, such as the first day at an hour before the current one. In that
        // case the earlier value in tv_extra is kept.
        if (date.compareTo(Calendar.getInstance()) < 0) {
            Toast.makeText(this, "您设定的预约时间已经过了，请重新选择", Toast.LENGTH_SHORT).show();
            return;
        }
        TextView tv_extra = (TextView) findViewById(R.id.tv_extra);
        // Argument index 1 is reused for every field, giving "yyyy-MM-dd HH:mm".
        tv_extra.setText(String.format("%1$tY-%1$tm-%1$td %1$tH:%1$tM", date));
        // The tag holds a java.util.Date, which is what save() and refreshSmsMsg cast it to.
        tv_extra.setTag(date.getTime());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 1:
                    String customer = data.getStringExtra("customer");
                    try {
                        // The customer arrives as a JSON string. A JSONException leaves the
                        // current customer unchanged. A parsed customer is not applied directly;
                        // checkPendingSeeing first asks the server whether the customer has a
                        // pending appointment.
                        JsonTokener tokener = new JsonTokener(customer);
                        JSONObject object = tokener.readJson();
                        checkPendingSeeing(object);
                    } catch (JSONException e) {
                    }
                    break;
                case 2:
                    String hs_id = data.getStringExtra("hs_id");
                    addSecondHandHouse(data.getStringExtra("retrieval_name"),
                            hs_id,
                            data.getStringExtra("authorization_type"),
                            data.getStringExtra("authorization_type_name"),
                            data.getStringExtra("house_sell_total_price"),
                            data.getStringExtra("house_rent_price"),
                            data.getStringExtra("house_rent_unit"),
                            data.getStringExtra("house_rent_unit_name"),
                            data.getStringExtra("house_area"),
                            data.getStringExtra("dic_id"),
                            data.getStringExtra("dic_name"),
                            data.getStringExtra("house_room_count"));
                    // After a house is added, the soft keyboard is hidden from the window through
                    // a task handed to StarMateAppReally.runOnUiThread.
                    StarMateAppReally.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            InputMethodManager manager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                            if (manager != null) {
                                manager.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
                            }
                        }
                    }, 100);
                    break;
            }
        }
    }

	/*=========关联二手房源=======================================*/

    @BindView(R.id.ll_house_container)
    LinearLayout llHouseContainer;
    /**
     * Both views are injected by ButterKnife.bind in onCreate. The house container's children are
     * expected to be HouseItemViews, and their order is the order of house_param.
     */
    @BindView(R.id.sv_scrollview)
    ScrollView scrollView;

    /**
     * Duplicate checks apply only when the container already has items. A pick with an empty hs_id
     * is compared by dic_id against items whose isLouPan() is true; any other pick is compared by
     * house id. A new item is built in simple mode, given the shared delete listener, appended,
     * and the padding is refreshed.
     */
    private void addSecondHandHouse(String retrievalName, String hs_id, String authorization_type, String authorization_type_name, String house_sell_total_price, String house_rent_price, String house_rent_unit, String house_rent_unit_name, String house_area, String dic_id, String dic_name, String house_room_count) {
        //判重
        LinearLayout llContainer = llHouseContainer;
        if (llContainer.getChildCount() > 0) {
            if (TextUtils.isEmpty(hs_id)) {
                if (findXiaoquById(hs_id, dic_id, llContainer) != null) {
                    Utils.ToastShowShort(AddAppointmentActivity.this, "该小区已被选中，不能重复添加");
                    return;
                }
            } else {
                if (findSecondHandHouseById(hs_id, llContainer) != null) {
                    Utils.ToastShowShort(this, "该房源已被选中，不能重复添加");
                    return;
                }
            }
        }
        if ("381".equals(authorization_type)) {//代理
        } else if ("382".equals(authorization_type)) {//独家
        }
        //执行添加
        HouseItemView view = new HouseItemView(this);
        view.setSimpMode(true);//修改为显示隐藏部分字段
        view.initData(retrievalName, hs_id, authorization_type, authorization_type_name, house_sell_total_price, house_rent_price, house_rent_unit, house_rent_unit_name, house_area, dic_id, dic_name, house_room_count);
        view.setOnDelClickListener(onItemDelClick);
        llContainer.addView(view);
        refreshContentViewPainding();
    }


    /**
     * Sets 10dp of bottom padding while the container has items and zero when it is empty; called
     * after every add and delete.
     */
    private void refreshContentViewPainding() {
        //修改容器边距，增加底部留白
        LinearLayout container = llHouseContainer;
        if (container.getChildCount() > 0) {
            container.setPadding(0, 0, 0, DensityUtil.dip2px(getApplicationContext(), 10));
        } else {
            container.setPadding(0, 0, 0, 0);
        }
    }

    /**
     * 删除二手房源
     */
    private HouseItemView.OnDelClickListener onItemDelClick = new HouseItemView.OnDelClickListener() {
        @Override
        public void onDelClick(View v) {
            LinearLayout llContainer = llHouseContainer;
            int removeIndex = llContainer.indexOfChild(v);
            if (removeIndex >= 0) {
                llContainer.removeViewAt(removeIndex);
                //修改容器边距，增加底部留白
                refreshContentViewPainding();
            }
        }
    };

    /**
     * 根据二手房源id遍历获取房源view
     *
     * @param ll    容器视图
     */
    private View findSecondHandHouseById(String hs_id, LinearLayout ll) {
        // Scans from last to first and returns the first match, or null if none; each item's
        // getHouseId() must be non-null for equals to be called.
        for (int i = ll.getChildCount() - 1; i >= 0; i--) {
            View view = ll.getChildAt(i);
            if (view instanceof HouseItemView) {
                if (((HouseItemView) view).getHouseId().equals(hs_id)) {
                    return view;
                }
            }
        }
        return null;
    }

    /**
     * 小区判重
     */
    private View findXiaoquById(String hs_id, String dic_id, LinearLayout ll) {
        for (int i = ll.getChildCount() - 1; i >= 0; i--) {
            View view = ll.getChildAt(i);
            if (view instanceof HouseItemView) {
                HouseItemView houseItemView = (HouseItemView) view;
                // Only items where isLouPan() is true and whose dic id is non-empty take part in
                // the comparison.
                if (houseItemView.isLouPan() && !TextUtils.isEmpty(houseItemView.getDicId())) {
                    if (houseItemView.getDicId().equals(dic_id)) {
                        return view;
                    }
                }
            }
        }
        return null;
    }

    /**
     * On success with no pending appointment, the picked customer is adopted; otherwise the user
     * is asked whether to handle the pending one. On a network error only the waiting dialog is
     * dismissed.
     */
    private void checkPendingSeeing(final JSONObject object) {
        Map<String, String> param = new LinkedHashMap<>();
        param.put("contact_id", object.optString("contact_id"));
        Network.request(new API().getCheckPendingAppointment(), param, new Callback() {
            @Override
            public void onResponse(JSONObject response, Map<String, String> headers, VolleyError error) {
                dismissWaitingDialog();
                if (error == null) {
                    String pendingId = null;
                    JSONObject data = response.optJSONObject("data");
                    if (data != null) {
                        // optString returns an empty string when the key is missing, and the
                        // isEmpty check treats that the same as no pending appointment.
                        pendingId = data.optString("seeing_id");
                    }
                    if (TextUtils.isEmpty(pendingId)) {
                        // This is the only place where a picked customer is adopted; isfromdetail
                        // stays false.
                        contact_id = object.optString("contact_id");
                        contact_name = object.optString("customer_alias");
                        setupCustomer();
                    } else {
                        promptPendingSeeing(pendingId);
                    }
                }
            }
        });
        showWaitingDialog();
    }

    private void promptPendingSeeing(final String seeingId) {
        // "Yes" opens AppointmentConfirmActivity with the pending id as follow_id. Neither choice
        // adopts the customer, so the customer row keeps its previous value.
        Utils.createDialog(this, "该客户有未确认预约，是否前往处理？", "是", "否", new Mycallback() {
            @Override
            public void exePositivemethod(Dialog dialog) {
                Intent intent = new Intent(AddAppointmentActivity.this, AppointmentConfirmActivity.class);
                intent.putExtra("follow_id", seeingId);
                startActivity(intent);
            }

            @Override
            public void exeNegativemethod(Dialog dialog) {

            }
        }).show();
    }

    private void setupCustomer() {
        // Only the name text changes. The arrow and click listener set in initView stay in place,
        // so the customer can be picked again.
        TextView tv_customer = (TextView) findViewById(R.id.tv_customer);
        tv_customer.setText(contact_name);
    }


}
