/*
 * Lets the user change the deal time of one order and submit the change with a reason. onCreate
 * reads the order id and the current deal time from the launching Intent, and closes at once if
 * there is no order id. Tapping the time row opens a SelectTimeDialog whose pick replaces the held
 * Calendar. Confirming checks that a reason was typed, then posts the order id, user id, time in
 * seconds and reason. The screen returns RESULT_OK and closes only when the server reports
 * success.
 */
package com.lorlania.broker.activities.assistant;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.ixbevan.ExtTimeKt;
import com.lorlania.broker.activities.assistant.dialog.SelectTimeDialog;
import com.lorlania.broker.base.BaseActivity;
import com.lorlania.network.volley.Callback;
import com.lorlania.network.volley.Network;
import com.lorlania.starmate.API;
import com.lorlania.starmate.R;
import com.lorlania.starmate.util.Account;

import java.util.Calendar;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import org.json.JSONObject;

public class ModifyDealTimeAct extends BaseActivity implements View.OnClickListener {

    private static final int MAX_LOAD_SIZE = 20;

    public static final String EXTRA_OID = "extra_oid";
    public static final String EXTRA_TIME = "extra_time";
    public static final int REQUEST_MODIFY_CODE = 17;
    private EditText mEtCause;
    private String mOID;
    /**
     * Starts as the passed-in deal time, or the current time when none is passed, and is replaced
     * on each dialog pick, so confirming without picking resubmits the original time.
     */
    private Calendar mTime;
    private SelectTimeDialog mTimeChooseDialog;
    private TextView mTxtOriginDealTime;
    private TextView mTxtModifyTime;
    private View mBtnChooseTime;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        long ms = intent.getLongExtra(EXTRA_TIME, System.currentTimeMillis());
        mTime = Calendar.getInstance();
        mTime.setTimeInMillis(ms);
        mOID = intent.getStringExtra(EXTRA_OID);
        // Returning here also skips setContentView and the view setup, so no view field is ever
        // touched on this path.
        if (TextUtils.isEmpty(mOID)) {
            finish();
            return;
        }
        setContentView(R.layout.activity_modify_deal_time);
        initViews();
        initListeners();
        initData();
    }

    private void initData() {
        mTxtOriginDealTime.setText(String.format(Locale.CHINESE, "成交时间: %s",
                ExtTimeKt.formatDate(mTime.getTimeInMillis(),"yyyy-MM-dd HH:mm:ss")));
    }

    private void initListeners() {
        findViewById(R.id.iv_top_cancle).setOnClickListener(this);
        findViewById(R.id.btn_confirm).setOnClickListener(this);
        mBtnChooseTime.setOnClickListener(this);
    }

    private void initViews() {

        ((TextView) findViewById(R.id.tv_top_title)).setText("修改成交时间");
        mEtCause = (EditText) findViewById(R.id.edit_cause);
        mBtnChooseTime = findViewById(R.id.parent_choose_modify_time);
        mTxtOriginDealTime = (TextView) findViewById(R.id.txt_origin_deal_time);
        mTxtModifyTime = (TextView) findViewById(R.id.txt_modify_time);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_top_cancle:
                finish();
                break;
            case R.id.btn_confirm:
                modifyDealTime();
                break;
            case R.id.parent_choose_modify_time:
                // The row stays disabled until the dialog's onDismiss callback, so repeated taps
                // cannot stack several dialogs.
                mBtnChooseTime.setEnabled(false);
                mTimeChooseDialog = new SelectTimeDialog(mAct, "请选择成交时间", mTime,
                        Calendar.getInstance(), new SelectTimeDialog.ISelectTimeCallBack() {
                    @Override
                    public void onSelected(int y, int M, int d, int H, int m, int s) {
                        // A fresh Calendar is used, and set() leaves its milliseconds at the
                        // current instant's value; the division to seconds on submit drops them
                        // again.
                        mTime = Calendar.getInstance();
                        mTime.set(y, M, d, H, m, s);
                        mTxtModifyTime.setText(ExtTimeKt.formatDate(mTime.getTimeInMillis(),"yyyy年MM月dd日HH点mm分ss秒"));
                    }

                    @Override
                    public void onDismiss() {
                        mBtnChooseTime.setEnabled(true);
                    }
                });
                mTimeChooseDialog.show();
                break;
        }
    }

    private void modifyDealTime() {
        if (mTime == null) {
            toast_Short("请选择修改时间");
            return;
        }
        // Trimming means a reason made only of spaces counts as empty and is rejected.
        String cause = mEtCause.getText().toString().trim();
        if (TextUtils.isEmpty(cause)) {
            toast_Short("请输入修改原因");
            return;
        }
        HashMap<String, String> params = new HashMap<>();
        params.put("o_id", mOID);
        params.put("u_id", Account.getUserId());
        // The time is sent in whole seconds; for example 90061500 ms becomes "90061", because
        // integer division drops the fraction.
        params.put("deal_date", String.valueOf(mTime.getTimeInMillis() / 1000));
        params.put("remark", cause);
        Network.request(new API().getGetDealUpdate(), params, new Callback() {
            @Override
            public void onResponse(JSONObject resp, Map<String, String> headers, VolleyError error) {
                // A missing "result" defaults to -1, so only an explicit 1 counts as success; a
                // null body or any other result leaves the screen open with nothing shown.
                if (resp != null && 1 == resp.optInt("result", -1)) {
                    toast_Short(resp.optString("msg", "修改成功"));
                    setResult(RESULT_OK);
                    finish();
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // A dialog that is still showing is dismissed here so it does not outlive the activity's
        // window.
        if (mTimeChooseDialog != null && mTimeChooseDialog.isShowing()) {
            mTimeChooseDialog.dismiss();
        }
    }
}
