/*
 * Runs a screen for filing a customer report, with two modes switched by tabs: a form (phone,
 * name, source channel, buildings) and a phone keypad that hands the typed number to a call-option
 * screen. An 11-character phone in the form triggers a customer lookup whose callbacks unlock the
 * other fields and lock the name or channel the server already holds. Any other length resets the
 * form through cancle_data. Contact picks, building picks and the chosen call option all come back
 * through onActivityResult, which places a system or SIP call for the keypad number. A record-call
 * service bound with AndLinker in onCreate reports the id of each newly created call record into
 * mLastRecordId, which survives recreation through the saved state. When that record finishes
 * syncing, the call-records page opens.
 */
package com.lorlania.broker.activities.probe;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.Html;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.codezjx.andlinker.AndLinker;
import com.lorlania.api.DataProviderAPI;
import com.lorlania.broker.Constants;
import com.lorlania.broker.activities.broker.ContactListForChoseActivity;
import com.lorlania.broker.activities.customer.detail.CustomerDetailAct;
import com.lorlania.broker.activities.customer.detail_v135.CallOptionActivity;
import com.lorlania.broker.base.BaseActivity;
import com.lorlania.broker.dialog.ChooseChannelDialog;
import com.lorlania.broker.tools.CustomerNameInputFilter;
import com.lorlania.broker.tools.Utils;
import com.lorlania.model.ProbeBuildInfo;
import com.lorlania.record.entity.CallFrom;
import com.lorlania.record.entity.FXCallRecord;
import com.lorlania.record.entity.FXContactInfo;
import com.lorlania.record.utils.RecordCallUtils;
import com.lorlania.starmate.API;
import com.lorlania.starmate.R;
import com.lorlania.starmate.util.SystemConfig;
import com.lorlania.starmate.v2.menu.bean.MenuInfo;
import com.lorlania.starmate.view.Support7PopupWindow;
import com.lorlania.utils.DevLogUtils;
import com.welbenor.WelbeNor;
import com.welbenor.callback.HttpLifecycleOwnerCallback;
import com.welbenor.model.AnyMapCommonResponse;
import com.welbenor.model.StringMapCommonResponse;
import com.dalvinix.act.SipCallAct;
import com.dalvinix.cons.SipCallFrom;
import com.yh.welbenor.model.HttpParams;
import com.yh.welbenor.model.Response;
import com.yh.welbenor.request.GetRequest;
import com.yh.recordlib.CallRecordController;
import com.yh.recordlib.ISyncCallback;
import com.yh.recordlib.entity.CallRecord;
import com.yh.recordlib.ipc.IRecordCallback;
import com.yh.recordlib.ipc.IRecordService;
import com.yh.recordlib.service.RecordCallService;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 新增报备的Activity
 */

public class ProbeActivity extends BaseActivity implements View.OnClickListener {


    private final String LOG_TAG = "ProbeActivity";
    /**
     * Keypad key views; initprobe gives each one its two-line HTML label, a shared size and, for
     * digits, * and #, a CallTouch listener that does the actual typing.
     */
    private TextView bt_dialer_one, bt_dialer_two, bt_dialer_three, bt_dialer_four, bt_dialer_five,bt_dialer_eight;
    private TextView bt_dialer_nine, bt_dialer_six, bt_dialer_seven, bt_dialer_zero;
    private TextView bt_dialer_xin, bt_dialer_jin,by_dialer_other;

    /**
     * Tab and form views; the flag, arrow and row views are restyled together by cancle_data
     * (locked look) and by the lookup callbacks in ask_getcustormerinfo (open look).
     */
    private TextView tv_probe_addclient_from_road,tv_probe_build_flag;
    private ImageView bt_dialer_back,iv_probe_build_flag,iv_probe_name,iv_probe_source_flag;
    private TextView tv_probe_addclient_from_phone,tv_probe_name_flag,tv_probe_source_flag;
    private EditText tv_dialer_phonenumber, et_probe_name, et_probe_phone;
    private CustomerNameInputFilter mCustomerNameFilter;
    private TextView tv_probe_custormer_from;
    private LinearLayout ll_probe_custormer_from,ll_probe_name_flag;
    private TextView tv_probe_probe, tv_probe_buildname;
    private LinearLayout ll_probe_chosebuild;
    /**
     * Request code for the building picker (0x123, that is 291). Its result fills build_ids and
     * the building label in onActivityResult.
     */
    private final int REQUEST_SELECT_BUILDS = 0x123;
    private ImageView bt_dialer_call;
    private String phonenum = "";
    private String name;
    /**
     * Not a full colour value: it closes an opening font tag, so "<font " + color_notouch yields
     * <font color="#888888"> for the idle key label.
     */
    private String color_notouch = "color=\"#888888\">";
    private String color_touch = "#ffffff";
    private String color_bottom_eg = "#ffffff";
    private CountDownTimer countDownTimer_cleaner, countDownTimer;
    private long toatl = 1000;
    private long interval = 1000;


    /**
     * Request code for the contact picker opened from iv_probe_name; it differs from 1 (call
     * options) and REQUEST_SELECT_BUILDS so onActivityResult can route each result.
     */
    private int REQUESTCODE = 99;
    private String phonenum_forprobe;
    private ChooseChannelDialog mChooseChanel;
    /**
     * JSON array text of the chosen building ids, sent as e_ids. Empty means no building is
     * chosen, which blocks submission; cancle_data empties it whenever the phone stops being 11
     * characters.
     */
    private String build_ids = "";
    private ScrollView sl_probe_phone;
    private LinearLayout ll_probe_road;

    /**
     * Kept across recreation through the saved state, so that a rebound service can resume this
     * record and the sync callback can match it by id.
     */
    private String mLastRecordId; //最后一个通话id
    /**
     * mRecordService stays null until mLinkerCallback.onBind runs, so every use of it below has to
     * allow for null.
     */
    private AndLinker mRecordLinker;
    private IRecordService mRecordService;

    /**
     * Holds whatever the system-config callback in onCreate delivers, which may be null.
     */
    JSONObject sysConfig = null;
    JSONArray choices = null;

    /**
     * Builds both modes, restores the last record id and starts the binding to the record service;
     * the view setup must run before anything touches the form or keypad fields.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_probe);
        // The return value tells whether a cached config was attached synchronously; only when it
        // was not is the waiting dialog shown, and the callback dismisses it in both cases.
        boolean attchCache = SystemConfig.getSystemConfig(new SystemConfig.SystemConfigCallback() {
            @Override
            public void onCallback(JSONObject response, final boolean cache, boolean error) {
                dismissWaitingDialog();
                sysConfig = response;
            }
        });
        if (!attchCache) {
            showWaitingDialog();
        }
        // initveiw runs first because it ends with cancle_data, which needs mCustomerNameFilter
        // and the flag views that initveiw has just looked up.
        initveiw();
        initprobe();

        // Read before binding so that onBind, once the service connects, can call resumeLastRecord
        // with it.
        if(savedInstanceState!=null&&savedInstanceState.containsKey("extra_last_record_id")){
            mLastRecordId=savedInstanceState.getString("extra_last_record_id");
        }
        // Targets RecordCallService in this app's own package; the binding is asynchronous and
        // mLinkerCallback finishes the setup on connect.
        mRecordLinker = new AndLinker.Builder(mCtx)
                .packageName(getPackageName())
                .className(RecordCallService.class.getName())
                .build();
        mRecordLinker.setBindCallback(mLinkerCallback);
        mRecordLinker.bind();
    }

    /**
     * Puts the form back into its locked state: grey flags, disabled arrows, grey row backgrounds,
     * an empty disabled name, no buildings and no source. Called at the end of initveiw and by the
     * phone watcher for every phone length other than 11.
     */
    private void cancle_data() {
        tv_probe_name_flag.setTextColor(Color.parseColor("#b8b8b8"));
        tv_probe_source_flag.setTextColor(Color.parseColor("#b8b8b8"));
        tv_probe_build_flag.setTextColor(Color.parseColor("#b8b8b8"));
        iv_probe_build_flag.setImageDrawable(getResources().getDrawable(R.drawable.arrow_down_uncan));
        iv_probe_source_flag.setImageDrawable(getResources().getDrawable(R.drawable.arrow_down_uncan));
        ll_probe_name_flag.setBackgroundResource(R.drawable.round_btlr_gray_d2d2d2);
        ll_probe_custormer_from.setBackgroundResource(R.drawable.round_btlr_gray_d2d2d2);
        ll_probe_chosebuild.setBackgroundResource(R.drawable.round_btlr_gray_d2d2d2);
        // The name filter is switched back to normal before the field is cleared and disabled; a
        // later lookup re-enables the field.
        mCustomerNameFilter.ignoreFilterChars(false);
        et_probe_name.setEnabled(false);
        et_probe_name.setText("");
        tv_probe_buildname.setText("");
        build_ids = "";
        tv_probe_custormer_from.setText("");
        // The source tag is what submission sends as c_channel, so it is cleared along with the
        // text; a null tag stops the submit check.
        tv_probe_custormer_from.setTag(null);
        // Removing the click listeners is what actually locks the source and building rows; the
        // lookup callbacks attach them again.
        ll_probe_custormer_from.setOnClickListener(null);
        ll_probe_chosebuild.setOnClickListener(null);
        tv_probe_custormer_from.setTextColor(Color.parseColor("#b8b8b8"));
        tv_probe_buildname.setTextColor(Color.parseColor("#b8b8b8"));
    }

    /**
     * Releases the binding made in onCreate before the activity itself is torn down.
     */
    @Override
    protected void onDestroy() {
        if(mRecordLinker!=null){
            mRecordLinker.release();
        }
        super.onDestroy();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Only a known id is saved; onRestoreInstanceState reads it back with a null default.
        if(mLastRecordId!=null){
            outState.putString("extra_last_record_id",mLastRecordId);
        }
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // Runs after onCreate, which has already read the same key, so on a normal restore both
        // reads agree.
        mLastRecordId=savedInstanceState.getString("extra_last_record_id",null);
    }

    /**
     * 拨号页面
     */
    private void initprobe() {
        // Builds the keypad. The number field takes phone input and is text-selectable; the keys
        // get their labels, listeners and a common size, and the back and call keys go to the
        // activity's onClick.
        tv_dialer_phonenumber = (EditText) findViewById(R.id.tv_dialer_phonenumber);
        tv_dialer_phonenumber.setText("");
        tv_dialer_phonenumber.setRawInputType(InputType.TYPE_CLASS_PHONE);
        tv_dialer_phonenumber.setTextIsSelectable(true);
        bt_dialer_one = (TextView) findViewById(R.id.bt_dialer_one);
        // A click listener in mode 1 leaves the field unchanged; digits reach the field through
        // the CallTouch listeners attached further down, on touch-down.
        bt_dialer_one.setOnClickListener(new CallClick(1, "1", tv_dialer_phonenumber));
        // Two-line label: a big grey digit, then small light-grey letters. With color_notouch the
        // markup opens as <font color="#888888">; CallTouch rebuilds the same shape in white while
        // pressed.
        String bt_dialer_one_str = "<font " + color_notouch
                + "<big><big><big>1</font><font  color=\"#cccccc\"><br><small><small><small>  </font>";
        bt_dialer_one.setText(Html.fromHtml(bt_dialer_one_str));

        bt_dialer_two = (TextView) findViewById(R.id.bt_dialer_two);
        bt_dialer_two.setOnClickListener(new CallClick(1, "2", tv_dialer_phonenumber));
        String bt_dialer_two_str = "<font  " + color_notouch
                + "<big><big><big>2</font><font  color=\"#cccccc\"><br><small><small><small>ABC</font>";
        bt_dialer_two.setText(Html.fromHtml(bt_dialer_two_str));

        bt_dialer_three = (TextView) findViewById(R.id.bt_dialer_three);
        bt_dialer_three.setOnClickListener(new CallClick(1, "3", tv_dialer_phonenumber));
        String bt_dialer_three_str = "<font  " + color_notouch
                + "<big><big><big>3</font><font  color=\"#cccccc\"><br><small><small><small>DEF</font>";
        bt_dialer_three.setText(Html.fromHtml(bt_dialer_three_str));

        bt_dialer_four = (TextView) findViewById(R.id.bt_dialer_four);
        bt_dialer_four.setOnClickListener(new CallClick(1, "4", tv_dialer_phonenumber));
        String bt_dialer_four_str = "<font  " + color_notouch
                + "<big><big><big>4</font><font  color=\"#cccccc\"><br><small><small><small>GHI</font>";
        bt_dialer_four.setText(Html.fromHtml(bt_dialer_four_str));

        bt_dialer_five = (TextView) findViewById(R.id.bt_dialer_five);
        bt_dialer_five.setOnClickListener(new CallClick(1, "5", tv_dialer_phonenumber));
        String bt_dialer_five_str = "<font  " + color_notouch
                + "<big><big><big>5</font><font  color=\"#cccccc\"><br><small><small><small>JKL</font>";
        bt_dialer_five.setText(Html.fromHtml(bt_dialer_five_str));

        bt_dialer_six = (TextView) findViewById(R.id.bt_dialer_six);
        bt_dialer_six.setOnClickListener(new CallClick(1, "6", tv_dialer_phonenumber));
        String bt_dialer_six_str = "<font  " + color_notouch
                + "<big><big><big>6</font><font  color=\"#cccccc\"><br><small><small><small>MNO</font>";
        bt_dialer_six.setText(Html.fromHtml(bt_dialer_six_str));

        bt_dialer_seven = (TextView) findViewById(R.id.bt_dialer_seven);
        bt_dialer_seven.setOnClickListener(new CallClick(1, "7", tv_dialer_phonenumber));
        String bt_dialer_seven_str = "<font  " + color_notouch
                + "<big><big><big>7</font><font  color=\"#cccccc\"><br><small><small><small>PQRS</font>";
        bt_dialer_seven.setText(Html.fromHtml(bt_dialer_seven_str));

        bt_dialer_eight = (TextView) findViewById(R.id.bt_dialer_eight);
        bt_dialer_eight.setOnClickListener(new CallClick(1, "8", tv_dialer_phonenumber));
        String bt_dialer_eight_str = "<font  " + color_notouch
                + "<big><big><big>8</font><font  color=\"#cccccc\"><br><small><small><small>TUV</font>";
        bt_dialer_eight.setText(Html.fromHtml(bt_dialer_eight_str));

        bt_dialer_nine = (TextView) findViewById(R.id.bt_dialer_nine);
        bt_dialer_nine.setOnClickListener(new CallClick(1, "9", tv_dialer_phonenumber));
        String bt_dialer_nine_str = "<font  " + color_notouch
                + "<big><big><big>9</font><font  color=\"#cccccc\"><br><small><small><small>WXYZ</font>";
        bt_dialer_nine.setText(Html.fromHtml(bt_dialer_nine_str));


        bt_dialer_zero = (TextView) findViewById(R.id.bt_dialer_zero);
        // The zero key shows + as its small line; its digit is typed through CallTouch like the
        // rest.
        String bt_dialer_zero_str = "<font  " + color_notouch
                + "<big><big><big>0</font><font  color=\"#cccccc\"><br><small><small><small>+</font>";
        bt_dialer_zero.setText(Html.fromHtml(bt_dialer_zero_str));
        bt_dialer_zero.setOnClickListener(this);

        bt_dialer_xin = (TextView) findViewById(R.id.bt_dialer_xin);
        bt_dialer_xin.setOnClickListener(new CallClick(1, "*", tv_dialer_phonenumber));
        String bt_dialer_xin_str = "<font  " + color_notouch
                + "<big><big><big>*</font><br><small><small><small>   </font>";
        bt_dialer_xin.setText(Html.fromHtml(bt_dialer_xin_str));


        bt_dialer_jin = (TextView) findViewById(R.id.bt_dialer_jin);
        bt_dialer_jin.setOnClickListener(new CallClick(1, "#", tv_dialer_phonenumber));
        String bt_dialer_jin_str = "<font  " + color_notouch
                + "<big><big><big>#</font><br><small><small><small>   </font>";
        bt_dialer_jin.setText(Html.fromHtml(bt_dialer_jin_str));


        by_dialer_other = (TextView) findViewById(R.id.by_dialer_other);

        bt_dialer_back = (ImageView) findViewById(R.id.bt_dialer_back);
        bt_dialer_back.setOnClickListener(this);
        // A long press clears the whole number, while a short press deletes one character through
        // onClick.
        bt_dialer_back.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                tv_dialer_phonenumber.setText(null);
                return true;
            }
        });
        bt_dialer_call = (ImageView) findViewById(R.id.bt_dialer_call);
        bt_dialer_call.setOnClickListener(this);

        // touch事件监听
        ViewGroup.LayoutParams layoutParams = bt_dialer_one.getLayoutParams();
        // One LayoutParams object, a square a quarter of getWidth() wide, is shared by every key
        // cell below, so all cells end up the same size.
        layoutParams.width = getWidth() / 4;
        layoutParams.height = getWidth() / 4;
        bt_dialer_one.setLayoutParams(layoutParams);

        // Each CallTouch gets the KeyEvent code to send, the big and small label text and the view
        // to restyle; the small text is empty for 1, * and #.
        bt_dialer_one.setOnTouchListener(new CallTouch(KeyEvent.KEYCODE_1, "1", "", bt_dialer_one));
        bt_dialer_two.setOnTouchListener(new CallTouch(KeyEvent.KEYCODE_2, "2", "ABC", bt_dialer_two));
        bt_dialer_three.setOnTouchListener(new CallTouch(KeyEvent.KEYCODE_3, "3", "DEF", bt_dialer_three));
        bt_dialer_four.setOnTouchListener(new CallTouch(KeyEvent.KEYCODE_4, "4", "GHI", bt_dialer_four));
        bt_dialer_five.setOnTouchListener(new CallTouch(KeyEvent.KEYCODE_5, "5", "JKL", bt_dialer_five));
        bt_dialer_six.setOnTouchListener(new CallTouch(KeyEvent.KEYCODE_6, "6", "MNO", bt_dialer_six));
        bt_dialer_seven.setOnTouchListener(new CallTouch(KeyEvent.KEYCODE_7, "7", "PQRS", bt_dialer_seven));
        bt_dialer_eight.setOnTouchListener(new CallTouch(KeyEvent.KEYCODE_8, "8", "TUV", bt_dialer_eight));
        bt_dialer_nine.setOnTouchListener(new CallTouch(KeyEvent.KEYCODE_9, "9", "WXYZ", bt_dialer_nine));
        bt_dialer_zero.setOnTouchListener(new CallTouch(KeyEvent.KEYCODE_0, "0", "+", bt_dialer_zero));
        bt_dialer_jin.setOnTouchListener(new CallTouch(KeyEvent.KEYCODE_POUND, "#", "", bt_dialer_jin));
        bt_dialer_xin.setOnTouchListener(new CallTouch(KeyEvent.KEYCODE_STAR, "*", "", bt_dialer_xin));
        bt_dialer_two.setLayoutParams(layoutParams);
        bt_dialer_three.setLayoutParams(layoutParams);
        bt_dialer_four.setLayoutParams(layoutParams);
        bt_dialer_five.setLayoutParams(layoutParams);
        bt_dialer_six.setLayoutParams(layoutParams);
        bt_dialer_seven.setLayoutParams(layoutParams);
        bt_dialer_eight.setLayoutParams(layoutParams);
        bt_dialer_nine.setLayoutParams(layoutParams);
        bt_dialer_zero.setLayoutParams(layoutParams);
        bt_dialer_back.setLayoutParams(layoutParams);
        bt_dialer_call.setLayoutParams(layoutParams);
        bt_dialer_jin.setLayoutParams(layoutParams);
        bt_dialer_xin.setLayoutParams(layoutParams);
        by_dialer_other.setLayoutParams(layoutParams);
        countDownTimer_cleaner = new CountDownTimer(toatl, interval) {
            public void onTick(long millisUntilFinished) {
                //每隔countDownInterval秒会回调一次onTick()方法
            }

            public void onFinish() {
                tv_dialer_phonenumber.setText("  ");
            }
        };
        countDownTimer = new CountDownTimer(toatl, interval) {
            public void onTick(long millisUntilFinished) {
                //每隔countDownInterval秒会回调一次onTick()方法
                toast_Short(millisUntilFinished + "");
            }

            public void onFinish() {
                String asdf = tv_dialer_phonenumber.getText().toString().trim();
                String qwer = asdf.substring(0, asdf.length() - 1) + "+";
                tv_dialer_phonenumber.setText(qwer);
            }
        };
    }


    /**
     * Form setup: the screen starts in form mode with the keypad hidden, and cancle_data locks the
     * dependent fields until a full phone is entered.
     */
    private void initveiw() {
        ((TextView) findViewById(R.id.tv_top_title)).setText("新房报备");
        findViewById(R.id.iv_top_cancle).setOnClickListener(this);
        tv_probe_addclient_from_road = (TextView) findViewById(R.id.tv_probe_addclient_from_road);
        tv_probe_addclient_from_road.setOnClickListener(this);
        tv_probe_addclient_from_phone = (TextView) findViewById(R.id.tv_probe_addclient_from_phone);
        tv_probe_addclient_from_phone.setOnClickListener(this);
        tv_probe_probe = (TextView) findViewById(R.id.tv_probe_probe);
        tv_probe_probe.setOnClickListener(this);
        ll_probe_chosebuild = (LinearLayout) findViewById(R.id.ll_probe_chosebuild);
        et_probe_name = (EditText) findViewById(R.id.et_probe_name);
        mCustomerNameFilter = new CustomerNameInputFilter(mCtx);
        // The filter is toggled through ignoreFilterChars: false while the user can type a name,
        // true while a name returned by the server is shown.
        et_probe_name.setFilters(new InputFilter[]{mCustomerNameFilter});
        et_probe_phone = (EditText) findViewById(R.id.et_probe_phone);
        et_probe_phone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Exactly 11 trimmed characters start a lookup; any other length, including each
                // keystroke on the way to 11, runs cancle_data. Deleting one digit from a complete
                // number therefore wipes name, buildings and source.
                if (et_probe_phone.getText().toString().trim().length() == 11) {
                    ask_getcustormerinfo();
                } else {
                    cancle_data();
                }
            }
        });
        tv_probe_buildname = (TextView) findViewById(R.id.et_probe_buildname);
        iv_probe_name = (ImageView) findViewById(R.id.iv_probe_name);
        iv_probe_name.setOnClickListener(this);
        sl_probe_phone = (ScrollView) findViewById(R.id.sl_probe_phone);
        ll_probe_road = (LinearLayout) findViewById(R.id.ll_probe_road);
        // Form mode is the starting view; the two tab cases in onClick swap these visibilities.
        sl_probe_phone.setVisibility(View.GONE);
        ll_probe_road.setVisibility(View.VISIBLE);
        tv_probe_custormer_from = (TextView) findViewById(R.id.tv_probe_custormer_from);
        tv_probe_source_flag = (TextView) findViewById(R.id.tv_probe_source_flag);
        tv_probe_name_flag = (TextView) findViewById(R.id.tv_probe_name_flag);
        iv_probe_source_flag = (ImageView) findViewById(R.id.iv_probe_source_flag);
        ll_probe_name_flag = (LinearLayout) findViewById(R.id.ll_probe_name_flag);
        ll_probe_custormer_from = (LinearLayout) findViewById(R.id.ll_probe_custormer_from);
        tv_probe_source_flag = (TextView) findViewById(R.id.tv_probe_source_flag);
        tv_probe_build_flag = (TextView) findViewById(R.id.tv_probe_build_flag);
        iv_probe_build_flag = (ImageView) findViewById(R.id.iv_probe_build_flag);
        cancle_data();
    }

    /**
     * 报备时查询手机号
     */
    private void ask_getcustormerinfo() {
        // Looks up the entered phone. Both callbacks first open every dependent field (red flags,
        // dark text, enabled arrows, click listeners on the source and building rows); a
        // successful reply may then re-lock the name and the channel with values the server
        // already holds.
        final String client_phone = et_probe_phone.getText().toString().trim();
        DataProviderAPI.loadCustomerDetailByPhone(
                client_phone,
                null,
                mAct,
                true,
                new Function1<StringMapCommonResponse, Unit>() {
                    @Override
                    public Unit invoke(StringMapCommonResponse stringMapCommonResponse) {
                        mCustomerNameFilter.ignoreFilterChars(false);
                        et_probe_name.setEnabled(true);
                        tv_probe_custormer_from.setText("");
                        findViewById(R.id.ll_probe_custormer_from).setOnClickListener(ProbeActivity.this);
                        tv_probe_custormer_from.setTextColor(Color.parseColor("#333333"));
                        tv_probe_buildname.setTextColor(Color.parseColor("#333333"));
                        tv_probe_name_flag.setTextColor(Color.parseColor("#ff5555"));
                        tv_probe_source_flag.setTextColor(Color.parseColor("#ff5555"));
                        iv_probe_source_flag.setImageDrawable(getResources().getDrawable(R.drawable.arrow_down_can));
                        ll_probe_name_flag.setBackgroundResource(R.drawable.round_btlr_gray_999);
                        ll_probe_custormer_from.setBackgroundResource(R.drawable.round_btlr_gray_999);
                        tv_probe_name_flag.setTextColor(Color.parseColor("#ff5555"));
                        tv_probe_source_flag.setTextColor(Color.parseColor("#ff5555"));
                        tv_probe_build_flag.setTextColor(Color.parseColor("#ff5555"));
                        iv_probe_build_flag.setImageDrawable(getResources().getDrawable(R.drawable.arrow_down_can));
                        iv_probe_source_flag.setImageDrawable(getResources().getDrawable(R.drawable.arrow_down_can));
                        ll_probe_name_flag.setBackgroundResource(R.drawable.round_btlr_gray_999);
                        ll_probe_custormer_from.setBackgroundResource(R.drawable.round_btlr_gray_999);
                        ll_probe_custormer_from.setOnClickListener(ProbeActivity.this);
                        ll_probe_chosebuild.setBackgroundResource(R.drawable.round_btlr_gray_999);
                        ll_probe_chosebuild.setOnClickListener(ProbeActivity.this);
                        et_probe_name.setEnabled(true);
                        // A null response or null data leaves every field open, the same end state
                        // as the failure callback.
                        if (stringMapCommonResponse != null) {
                            Map<String, String> data = stringMapCommonResponse.getData();
                            if (data != null) {
                                String c_name = data.get("c_name");
                                String avatar = data.get("avatar");
                                // Stores the returned avatar and name against the phone text as
                                // typed, without trimming.
                                FXContactInfo.update(et_probe_phone.getText().toString(), avatar, c_name);
                                String channel = data.get("channel");
                                if (!TextUtils.isEmpty(c_name)) {
                                    tv_probe_name_flag.setTextColor(Color.parseColor("#b8b8b8"));
                                    ll_probe_name_flag.setBackgroundResource(R.drawable.round_btlr_gray_d2d2d2);
                                    // The filter is told to ignore its characters before the
                                    // server name is written, and the field is then disabled; it
                                    // stays so until cancle_data or the next lookup resets it.
                                    mCustomerNameFilter.ignoreFilterChars(true);
                                    et_probe_name.setText(c_name);
                                    et_probe_name.setEnabled(false);
                                }
                                if (!TextUtils.isEmpty(channel)) {
                                    iv_probe_source_flag.setImageDrawable(getResources().getDrawable(R.drawable.arrow_down_uncan));
                                    tv_probe_source_flag.setTextColor(Color.parseColor("#b8b8b8"));
                                    ll_probe_custormer_from.setBackgroundResource(R.drawable.round_btlr_gray_d2d2d2);
                                    tv_probe_custormer_from.setText(channel);
                                    // The tag, not the label, is what submission sends as
                                    // c_channel, here the server's channel_id. The row loses its
                                    // click listener so the channel cannot be changed.
                                    tv_probe_custormer_from.setTag(data.get("channel_id"));
                                    tv_probe_custormer_from.setTextColor(Color.parseColor("#b8b8b8"));
                                    findViewById(R.id.ll_probe_custormer_from).setOnClickListener(null);
                                }
                            }
                        }
                        return null;
                    }
                },
                new Function2<Response<StringMapCommonResponse>, String, Unit>() {
                    @Override
                    public Unit invoke(Response<StringMapCommonResponse> stringMapCommonResponseResponse, String s) {
                        // On failure every field ends up open with an empty source, so the report
                        // is filled in by hand.
                        mCustomerNameFilter.ignoreFilterChars(false);
                        et_probe_name.setEnabled(true);
                        tv_probe_custormer_from.setText("");
                        findViewById(R.id.ll_probe_custormer_from).setOnClickListener(ProbeActivity.this);
                        tv_probe_custormer_from.setTextColor(Color.parseColor("#333333"));
                        tv_probe_buildname.setTextColor(Color.parseColor("#333333"));
                        tv_probe_name_flag.setTextColor(Color.parseColor("#ff5555"));
                        tv_probe_source_flag.setTextColor(Color.parseColor("#ff5555"));
                        iv_probe_source_flag.setImageDrawable(getResources().getDrawable(R.drawable.arrow_down_can));
                        ll_probe_name_flag.setBackgroundResource(R.drawable.round_btlr_gray_999);
                        ll_probe_custormer_from.setBackgroundResource(R.drawable.round_btlr_gray_999);
                        tv_probe_name_flag.setTextColor(Color.parseColor("#ff5555"));
                        tv_probe_source_flag.setTextColor(Color.parseColor("#ff5555"));
                        tv_probe_build_flag.setTextColor(Color.parseColor("#ff5555"));
                        iv_probe_build_flag.setImageDrawable(getResources().getDrawable(R.drawable.arrow_down_can));
                        iv_probe_source_flag.setImageDrawable(getResources().getDrawable(R.drawable.arrow_down_can));
                        ll_probe_name_flag.setBackgroundResource(R.drawable.round_btlr_gray_999);
                        ll_probe_custormer_from.setBackgroundResource(R.drawable.round_btlr_gray_999);
                        ll_probe_custormer_from.setOnClickListener(ProbeActivity.this);
                        ll_probe_chosebuild.setBackgroundResource(R.drawable.round_btlr_gray_999);
                        ll_probe_chosebuild.setOnClickListener(ProbeActivity.this);
                        et_probe_name.setEnabled(true);
                        return null;
                    }
                }
        );
    }


    //添加控件点击事件
    @Override
    public void onClick(View v) {
        // Routes the tab buttons, keypad back and call keys, the pickers, the source dialog and
        // submission by view id; ids without a case fall to default and do nothing.
        switch (v.getId()) {
            case R.id.iv_probe_name:
                startActivityForResult(new Intent(mCtx, ContactListForChoseActivity.class), REQUESTCODE);
                break;
            case R.id.iv_top_cancle:
                finish();
                break;
            case R.id.ll_probe_chosebuild:
                startActivityForResult(new Intent(this.mCtx, ProbeSelectBuildAct.class), REQUEST_SELECT_BUILDS);
                break;
            case R.id.ll_probe_custormer_from:
                // The first tap builds the dialog and fetches the channel list; later taps reuse
                // the same dialog and whatever content it got from that first fetch.
                if (mChooseChanel == null) {

                    mChooseChanel = new ChooseChannelDialog(ProbeActivity.this);
                    mChooseChanel.setOnChooseListener(new ChooseChannelDialog.ChooseListener() {
                        @Override
                        public void done(String query, String label) {
                            // The label is shown while the query is kept as the tag, which
                            // submission sends as c_channel.
                            tv_probe_custormer_from.setText(label);
                            tv_probe_custormer_from.setTag(query);
                        }
                    });
                    showWaitingDialog();
                    SystemConfig.getStarMateSystemConfig(new SystemConfig.SystemConfigCallback() {
                        @Override
                        public void onCallback(JSONObject response, boolean cache, boolean error) {
                            dismissWaitingDialog();
                            if (response != null) {
                                JSONArray channels = response.optJSONArray("client_channel");
                                // The reply is asynchronous, so showing is skipped if the dialog
                                // is already open or the activity is finishing.
                                if (mChooseChanel != null && mChooseChanel.getContext() != null
                                        && !mChooseChanel.isShowing() && !isFinishing()) {
                                    mChooseChanel.setContent(channels);
                                    mChooseChanel.show();
                                }
                            } else {
                                toast_Short("客户来源初始化失败，请重新登陆");
                            }
                        }
                    });
                } else {
                    if (mChooseChanel != null
                            && mChooseChanel.getContext() != null
                            && !mChooseChanel.isShowing()
                            && !isFinishing()) {
                        mChooseChanel.show();
                    }
                }
                break;
            case R.id.bt_dialer_back:
                // Deleting is done by sending a DEL key-down to the field, so it removes the
                // character before the cursor as a keyboard backspace would.
                tv_dialer_phonenumber
                        .dispatchKeyEvent(new KeyEvent(
                                KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL));
                break;
            case R.id.bt_dialer_call:
                // The trimmed number must be non-empty. It is kept in phone_num because the call
                // itself is placed later in onActivityResult, according to the option that request
                // 1 returns.
                if (tv_dialer_phonenumber.getText().toString().trim().length() > 0) {
                    String number = tv_dialer_phonenumber.getText().toString().trim();
                    phone_num = Utils.FormatPhoneNum(number);
                    Intent intent = new Intent(this, CallOptionActivity.class);
                    intent.putExtra("EXTRA_CALL_FROM", CallFrom.Dial);
                    startActivityForResult(intent, 1);
                } else {
                    toast_Short("电话号码不能为空");
                }
                break;
            case R.id.tv_dialer_phonenumber:
                showPasteMenu();
                break;
            case R.id.tv_probe_addclient_from_phone:
                // Keypad mode copies the form's phone into the dialer only when it is a full 11
                // characters, putting the cursor at the end.
                if (et_probe_phone.getText().toString().trim().length() == 11) {
                    tv_dialer_phonenumber.setText(et_probe_phone.getText().toString().trim());
                    tv_dialer_phonenumber.requestFocus();
                    tv_dialer_phonenumber.setSelection(tv_dialer_phonenumber.getText().length());
                }
                // Hides the soft keyboard for whichever view currently has focus, if any.
                InputMethodManager imm2 = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                View currentFocus2 = this.getCurrentFocus();
                if (currentFocus2 != null) {
                    imm2.hideSoftInputFromWindow(currentFocus2.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                }
                IsPhone_probe = true;
                tv_probe_addclient_from_road.setTextColor(getResources().getColor(gallery.picker.R.color.version_main_color_one_blue));
                tv_probe_addclient_from_phone.setTextColor(getResources().getColor(gallery.picker.R.color.version_color_six_white));
                tv_probe_addclient_from_road.setBackgroundDrawable(getResources().getDrawable(R.drawable.btn_prob_left_white));
                tv_probe_addclient_from_phone.setBackgroundDrawable(getResources().getDrawable(R.drawable.btn_prob_right_blue));
                sl_probe_phone.setVisibility(View.VISIBLE);
                ll_probe_road.setVisibility(View.GONE);
                break;
            case R.id.tv_probe_addclient_from_road:
                // Back to form mode: the two tab styles swap and the keypad is hidden; the dialer
                // text is kept.
                IsPhone_probe = false;
                tv_probe_addclient_from_road.setTextColor(getResources().getColor(gallery.picker.R.color.version_color_six_white));
                tv_probe_addclient_from_phone.setTextColor(getResources().getColor(gallery.picker.R.color.version_main_color_one_blue));
                tv_probe_addclient_from_road.setBackgroundDrawable(getResources().getDrawable(R.drawable.btn_prob_left_blue));
                tv_probe_addclient_from_phone.setBackgroundDrawable(getResources().getDrawable(R.drawable.btn_prob_right_white));
                sl_probe_phone.setVisibility(View.GONE);
                ll_probe_road.setVisibility(View.VISIBLE);
                break;
            case R.id.tv_probe_probe:
                //报备
                String client_phone = et_probe_phone.getText().toString() !=
                        null ? et_probe_phone.getText().toString().trim() : "";
                if (TextUtils.isEmpty(client_phone)) {
                    toast_Short("请输入客户电话号码");
                    return;
                }
                if (client_phone.length() != 11) {
                    toast_Short("客户电话号码格式错误");
                    return;
                }
                String probe_name = et_probe_name.getText().toString() !=
                        null ? et_probe_name.getText().toString().trim() : "";
                if (TextUtils.isEmpty(probe_name)) {
                    toast_Short("请输入客户姓名");
                    return;
                }
                if (TextUtils.isEmpty(build_ids)) {
                    toast_Short("请选择楼盘");
                    return;
                }
                // The source value comes from the tag (server channel_id or dialog query), never
                // from the visible label.
                Object custormer_from_tag=tv_probe_custormer_from.getTag();
                if(custormer_from_tag==null){
                    toast_Short("请选择客户来源");
                    return;
                }
                String custormer_from =custormer_from_tag.toString() !=
                        null ? custormer_from_tag.toString().trim() : "";
                if (TextUtils.isEmpty(custormer_from)) {
                    toast_Short("请选择客户来源");
                    return;
                }
                ask_road_probe(probe_name, client_phone, custormer_from);
                break;

            default:
                break;
        }
    }

    /**
     * 客户报备
     */
    private void ask_road_probe(String probe_name, String client_phone, String custormer_from) {

        // Sends the report as GET parameters: the OnStreet type id, phone, source, name, and e_ids
        // carrying the JSON array text from build_ids.
        HttpParams params = new HttpParams();
        params.put("probe_type", ProbeType.OnStreet.getTypeId());
        params.put("c_phone", client_phone);
        params.put("c_channel", custormer_from);
        params.put("c_name", probe_name);
        params.put("e_ids", build_ids);
        GetRequest<AnyMapCommonResponse> request = WelbeNor.get(new API().getPushNewHouseProbe());
        // The callback is tied to mAct's lifecycle, and enableErrorDialog is switched on for it.
        request.params(params).execute(new HttpLifecycleOwnerCallback<AnyMapCommonResponse, GetRequest<AnyMapCommonResponse>>(mAct) {
            @Override
            public void success(Response<AnyMapCommonResponse> resp) {
                super.success(resp);
                AnyMapCommonResponse info = resp.body();
                if (info != null) {
                    // The server message is toasted whenever a body arrives, whether or not a
                    // contact was created.
                    toast_Short(info.getMsg());
                    Map<String, Object> data = info.getData();
                    if (data != null) {
                        if (data.containsKey("contact_id")) {
                            String contact_id = data.get("contact_id").toString();
                            // A non-empty contact_id opens that customer's detail page. Clearing
                            // the phone then fires the watcher, whose cancle_data resets the whole
                            // form for the next report.
                            if (!TextUtils.isEmpty(contact_id)) {
                                Intent intent = new Intent();
                                intent.putExtra("contact_id", contact_id);
                                intent.setClass(mCtx, CustomerDetailAct.class);
                                startActivity(intent);
                                et_probe_phone.setText("");
                            }
                        }
                    }

                }
            }
        }.enableErrorDialog());
    }

    /**
     * Set true by the keypad tab and false by the form tab in onClick.
     */
    private boolean IsPhone_probe = false;
    /**
     * Formatted keypad number saved when the call key is pressed and used by onActivityResult to
     * place the chosen call.
     */
    private String phone_num = "";

    /**
     * Click listener holding a mode, key text and target field; mode 1, the mode passed for every
     * key in initprobe, leaves the field as it is.
     */
    private class CallClick implements View.OnClickListener {

        private int data;
        private String which;
        private TextView textView;

        public CallClick(int data, String which, TextView tv) {
            super();
            this.data = data;
            this.which = which;
            this.textView = tv;
        }

        @Override
        public void onClick(View arg0) {
            String res = textView.getText().toString();
            switch (data) {
                case 1:
                    break;
                case 2:
                    if (res != null && res.length() > 0) {
                        if (res.length() == 1) {
                            break;
                        }
                        res = res.substring(0, res.length() - 1);
                    }
                    break;
                default:
                    break;
            }

        }

    }

    /**
     * 点击时动态改变按钮颜色
     */
    private class CallTouch implements View.OnTouchListener {
        /**
         * Key code sent to the number field on press; mainstring and lessstring are the big and
         * small label lines.
         */
        private int code;
        private String mainstring;
        private String lessstring;
        private TextView textView;

        public CallTouch(int code, String mainstring, String lessstring, TextView textview) {
            super();
            this.code = code;
            this.mainstring = mainstring;
            this.lessstring = lessstring;
            this.textView = textview;
        }

        /**
         * Switches a key's label between its white pressed look and grey idle look, and on press
         * types the key into the number field.
         */
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            switch (event.getAction()) {
                // Every keypad digit, * and # is typed here, by a key-down with this key's code;
                // only the down event is sent.
                case MotionEvent.ACTION_DOWN:
                    tv_dialer_phonenumber.dispatchKeyEvent(new KeyEvent(
                            KeyEvent.ACTION_DOWN, code));

                    String smallsring = "<font  color=\"#ffffff\">" +
                            "<big><big><big>" + mainstring + "</font>" +
                            "<font  color=\"#ffffff\">" +
                            "<br>" +
                            "<small><small><small>" + lessstring + "</font>";
                    String emptystring = "<font  color=\"#ffffff\">" + "<big><big><big>" + mainstring + "</font>" +
                            "<font  color=\"#ffffff\">" + "<br>" +
                            "<small><small><small>" + "  " + "</font>";
                    // A blank small line is drawn as two spaces instead of the letters; the same
                    // rule is used for the idle label below.
                    if (lessstring.trim().length() == 0) {
                        textView.setText(Html.fromHtml(emptystring));

                    } else {
                        textView.setText(Html.fromHtml(smallsring));
                    }
                    break;
                // Release restores the idle markup, matching what initprobe set.
                case MotionEvent.ACTION_UP:
                    String str = "<font  " + color_notouch + "<big><big><big>" + mainstring + "</font>" +
                            "<font  color=\"#cccccc\"><br><small><small><small>" +
                            lessstring + "</font>";
                    String strempty = "<font " + color_notouch + "<big><big><big>" + mainstring + "</font>" +
                            "<font  color=\"#cccccc\"><br><small><small><small>" +
                            "  " + "</font>";
                    if (lessstring.trim().length() == 0) {
                        textView.setText(Html.fromHtml(strempty));
                    } else {
                        textView.setText(Html.fromHtml(str));
                    }
                    break;
                // Every other action, including ACTION_MOVE while the finger is still down and
                // ACTION_CANCEL, also restores the idle label.
                default:
                    String otherStr = "<font  " + color_notouch + "<big><big><big>" + mainstring + "</font>" +
                            "<font  color=\"#cccccc\"><br><small><small><small>" +
                            lessstring + "</font>";
                    String otherStrEmpty = "<font  " + color_notouch + "<big><big><big>" + mainstring + "</font>" +
                            "<font  color=\"#cccccc\"><br><small><small><small>" +
                            "  " + "</font>";
                    if (lessstring.trim().length() == 0) {
                        textView.setText(Html.fromHtml(otherStrEmpty));
                    } else {
                        textView.setText(Html.fromHtml(otherStr));
                    }
                    break;
            }
            // Returning false leaves the event to the view itself, so its click listener still
            // runs after the touch.
            return false;
        }
    }

    /**
     * Passed along with the system-call option in onActivityResult. Only record creation acts: its
     * id becomes mLastRecordId for sync matching, and that record is tagged as coming from the
     * dialer.
     */
    private final IRecordCallback mRecordCallback = new IRecordCallback() {
        @Override
        public void onRecordIdCreated(CallRecord record) {
            mLastRecordId = record.getRecordId();
            new FXCallRecord(record.getRecordId()).setCallFrom(CallFrom.Dial);
        }

        @Override
        public void onCallOffHook(String customerId) {

        }

        @Override
        public void onCallIn(String customerId) {

        }

        @Override
        public void onCallOut(String customerId) {

        }

        @Override
        public void onCallEnd(String customerId) {

        }
    };

    /**
     * Registered in onBind. It reacts only to the record whose id equals mLastRecordId, opening
     * the call-records menu entry on success and logging a warning on failure; while no last id is
     * known, every sync event is ignored.
     */
    private final ISyncCallback mSyncCallback = new ISyncCallback() {
        @Override
        public void onSyncSuccess(CallRecord record) {
            if (TextUtils.isEmpty(mLastRecordId)) {
                return;
            }
            if (TextUtils.equals(record.getRecordId(), mLastRecordId)) {
                DevLogUtils.d(LOG_TAG, "onSyncSuccess: " + mLastRecordId);
                MenuInfo.flutterMenuByEntrypoint("通话记录", "/call_records").open(mAct);
            }
        }

        @Override
        public void onSyncFail(CallRecord record) {
            if (TextUtils.isEmpty(mLastRecordId)) {
                return;
            }
            if (TextUtils.equals(record.getRecordId(), mLastRecordId)) {
                DevLogUtils.w(LOG_TAG, "onSyncFail: " + mLastRecordId);
            }
        }
    };

    /**
     * Makes the onBind setup run once per connection; onUnBind clears it so that a later bind
     * repeats the setup.
     */
    private final AtomicBoolean mBindSuccess = new AtomicBoolean(false);

    private final AndLinker.BindCallback mLinkerCallback = new AndLinker.BindCallback() {
        @Override
        public void onBind() {
            if (mBindSuccess.compareAndSet(false, true)) {
                mRecordService = mRecordLinker.create(IRecordService.class);
                if (mLastRecordId != null) {
                    mRecordService.resumeLastRecord(mLastRecordId);
                }
                CallRecordController.get().registerRecordSyncListener(mSyncCallback);
            }
        }

        @Override
        public void onUnBind() {
            mBindSuccess.set(false);
            if (mRecordService != null) {
                mRecordService.stopListen();
                mRecordService.unRegisterRecordCallback(mRecordCallback);
            }
            CallRecordController.get().unRegisterRecordSyncListener(mSyncCallback);
        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Non-OK results are only used for request 1, the call-option screen. The dialer field is
        // cleared for any non-OK code; only OPTION_SYSTEM and OPTION_SERVER place a call.
        if (RESULT_OK != resultCode) {
            if (1 == requestCode) {
                tv_dialer_phonenumber.setText("");
                switch (resultCode) {
                    // System call: the number, the service proxy and mRecordCallback go to
                    // RecordCallUtils. The proxy is still null if the service has not bound yet.
                    case Constants.OPTION_SYSTEM:
                        RecordCallUtils.callBeforeCheckTELECOM(mAct, phone_num, mRecordService, mRecordCallback);
                        break;
                    case Constants.OPTION_SERVER:
                        // Server call: the record service stops listening before SipCallAct opens
                        // with the same number.
                        if (mRecordService != null) {
                            mRecordService.stopListen();
                        }
                        Intent intent2Sip = new Intent(mCtx, SipCallAct.class);
                        intent2Sip.putExtra("extra_call_from", SipCallFrom.CustomerHW);
                        intent2Sip.putExtra("extra_phone", phone_num);
                        startActivity(intent2Sip);
                        break;
                }
            }
            return;
        }
        // Past this point only the contact picker and the building picker are handled; an OK from
        // request 1 matches neither branch.
        if (null == data) {
            return;
        }

        if (REQUESTCODE == requestCode) {
            Bundle bundle = data.getExtras();
            // Contact pick: the cleaned number needs at least 11 characters and only its last 11
            // are kept. A 13-character result gives start 2, so characters 2 to 12 remain and the
            // longer prefix is dropped before CheckPhoneForProbe runs.
            String phone = Utils.fixPhoneNum(bundle.getString("phone"));
            if (phone.length() < 11) {
                toast_Short("电话号码格式错误，目前只支持11位电话号码");
                return;
            }
            int start = phone.length() - 11;
            phone = phone.substring(start, phone.length());
            if (!Utils.CheckPhoneForProbe(phone)) {
                toast_Short("电话号码格式错误");
                return;
            }
            // The name is written before the phone. The 11-character phone then starts a lookup
            // whose reply can replace that name with the server's and lock it.
            name = bundle.getString("name");
            // Keeps the picked number as delivered, before cleaning and trimming to 11 characters.
            phonenum_forprobe = bundle.getString("phone");
            et_probe_name.setText(name);
            et_probe_phone.setText(phone);
        } else if (REQUEST_SELECT_BUILDS == requestCode) {
            // Building pick: only ProbeBuildInfo entries of the returned list count, and an empty
            // result keeps the previous selection.
            Serializable seri = data.getSerializableExtra("extra_result_data");
            if (seri instanceof ArrayList) {
                List<ProbeBuildInfo> probeBuildInfos = CollectionsKt.filterIsInstance((ArrayList<?>)seri, ProbeBuildInfo.class);
                if(!probeBuildInfos.isEmpty()){
                    JSONArray ajson = new JSONArray();
                    ArrayList<String> aNameList = new ArrayList<>();
                    for(ProbeBuildInfo o: probeBuildInfos){
                        ajson.put(o.getPId());
                        aNameList.add(o.getPName());
                    }
                    // build_ids becomes the JSONArray text of the ids, and the label shows the
                    // names joined by commas with no limit (-1), so two picks named A and B show
                    // A,B.
                    build_ids = ajson.toString();
                    tv_probe_buildname.setText(CollectionsKt.joinToString(aNameList, ",", "", "", -1, "...", null));
                }
            }
        }
    }


    /**
     * Offers a single paste action under the number field when the clipboard has a primary clip.
     * The clip text is read when the menu is built and cleaned with fixPhoneNum when tapped.
     */
    public void showPasteMenu() {
        //获取剪贴板管理器：
        ClipboardManager cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
        if (cm.hasPrimaryClip()) {
            CharSequence paste = cm.getPrimaryClip().getItemAt(0).getText();
            TextView tv = new TextView(this);
            tv.setText("粘贴");
            tv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 22);
            int p = Utils.dp2px(5);
            tv.setPadding(p, p, p, p);
            final Support7PopupWindow pw = new Support7PopupWindow(tv, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
            tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    pw.dismiss();
                    String s = Utils.fixPhoneNum(paste.toString());
                    tv_dialer_phonenumber.setText(s);
                }
            });
            pw.setOutsideTouchable(true);
            pw.setBackgroundDrawable(getResources().getDrawable(R.drawable.round_btlr_blue));
            // Measuring with UNSPECIFIED specs gives the label's natural width before it is shown,
            // so xoff centres it: a 600px field and a 120px label give (600 - 120) / 2 = 240.
            int widthSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
            int heightSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
            tv.measure(widthSpec, heightSpec);
            int xoff = (tv_dialer_phonenumber.getWidth() - tv.getMeasuredWidth()) / 2;
            // The popup drops below the field, offset down by p, the same 5dp used for padding.
            pw.showAsDropDown(tv_dialer_phonenumber, xoff, p);
        }
    }

}
