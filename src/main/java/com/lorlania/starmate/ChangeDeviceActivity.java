/*
 * Drives the change-device form. onCreate reads the phone and inflates the binding before
 * setContentView, since BaseActivity runs initView and initData from there. initView wires the
 * listeners, and initData sets the code button and the submit state once. A successful code reply
 * starts a one-minute countdown that this activity runs as a Runnable posted on the code button.
 * Submit sends the form with this device's id and closes the screen only on result 1.
 */
package com.lorlania.starmate;

import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

import com.ToastUtil;
import com.lorlania.starmate.databinding.ActivityChangeDeviceBinding;
import com.lorlania.starmate.util.LoginInputControl;
import com.welbenor.WelbeNor;
import com.welbenor.callback.HttpLifecycleOwnerCallback;
import com.welbenor.model.AnyCommonResponse;
import com.welbenor.model.MsgResponse;
import com.yh.deviceid.DeviceIDManager;
import com.yh.welbenor.model.HttpParams;
import com.yh.welbenor.model.Response;
import com.yh.welbenor.request.GetRequest;
import com.yh.welbenor.request.PostRequest;

/**
 * 申请更换手机: the account's phone number (extra "phone", from LoginActivity or
 * ChangePasswordDialog) asks for a verification code, then sends the code, the ID card number and
 * a reason to bind this device in place of the old one.
 */
public class ChangeDeviceActivity extends BaseActivity implements View.OnClickListener, TextWatcher, Runnable {

    /**
     * Cool-down between code requests in milliseconds, as ChangePasswordDialog waits.
     */
    private static final int COOL_DOWN_TIME = 60 * 1000;

    private ActivityChangeDeviceBinding mBinding;
    private String mPhone;
    /**
     * The button's text from the layout, saved so the countdown can put it back.
     */
    private String mDefaultVerifyLabel;
    private boolean isCountingDown;
    /**
     * Wall-clock time of the last successful code request; run measures the countdown from it.
     */
    private long mLastVerificationCodeTime;

    /**
     * The first colour is used while the code button can be pressed, and the grey one while it is
     * disabled or counting down.
     */
    private int getVerifyEnabledColor = Color.parseColor("#4B7cFF");
    private int getVerifyColorGrey = Color.parseColor("#8c8c8c");

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mPhone = getIntent().getStringExtra("phone");
        mBinding = ActivityChangeDeviceBinding.inflate(getLayoutInflater());
        // The binding is set before setContentView because that call runs initView and initData,
        // which read mBinding and mPhone.
        setContentView(mBinding.getRoot());
    }

    @Override
    protected void initView() {
        // Looked up by id and null-checked, so a layout without the top back button still works.
        View back = findViewById(R.id.iv_top_cancle);
        if (back != null) back.setOnClickListener(this);
        mBinding.tvPhone.setText(mPhone);
        mDefaultVerifyLabel = mBinding.tvGetIdentifyCode.getText().toString();
        mBinding.tvGetIdentifyCode.setOnClickListener(this);
        mBinding.tvSub.setOnClickListener(this);
        mBinding.etIdentifyingCode.addTextChangedListener(this);
        LoginInputControl.setup(mBinding.etIdentifyingCode);
        mBinding.etIdCard.addTextChangedListener(this);
        mBinding.etChangeReason.addTextChangedListener(this);
    }

    @Override
    protected void initData() {
        // The code can be asked for only with an 11-digit phone number.
        boolean validPhone = mPhone != null && mPhone.length() == 11;
        // Only the length is checked, so any 11-character text enables the button, and a missing
        // extra leaves it disabled.
        mBinding.tvGetIdentifyCode.setEnabled(validPhone);
        mBinding.tvGetIdentifyCode.setTextColor(validPhone ? getVerifyEnabledColor : getVerifyColorGrey);
        // The null Editable is harmless because afterTextChanged reads the fields directly, not
        // its argument. This call sets submit's state for the empty form.
        afterTextChanged(null);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.iv_top_cancle) {
            finish();
        } else if (id == R.id.tv_get_identify_code) {
            requestVerifyCode();
        } else if (id == R.id.tv_sub) {
            applyChangeDevice();
        }
    }

    private void requestVerifyCode() {
        WelbeNor.get(new API().getGet_verify_code())
                .params("user_name", mPhone)
                .execute(new HttpLifecycleOwnerCallback<AnyCommonResponse, GetRequest<AnyCommonResponse>>(this) {
                    @Override
                    public void success(Response<AnyCommonResponse> response) {
                        // The countdown starts for any reply with a body, whether or not the
                        // server granted the code, because no result field is checked here.
                        AnyCommonResponse model = response.body();
                        if (model != null) {
                            setCountdown(true);
                            String msg = model.getMsg();
                            if (!TextUtils.isEmpty(msg)) {
                                ToastUtil.toast_short(msg);
                            }
                        }
                    }
                });
    }

    private void applyChangeDevice() {
        HttpParams params = new HttpParams();
        params.put("user_name", mPhone);
        params.put("verify_code", mBinding.etIdentifyingCode.getText().toString().trim());
        params.put("id_card", mBinding.etIdCard.getText().toString().trim());
        params.put("change_reason", mBinding.etChangeReason.getText().toString().trim());
        // The device id is read when the form is submitted and sent as parcel_id.
        params.put("parcel_id", DeviceIDManager.get().getCUID().getRealDeviceId());

        WelbeNor.post(new API().getApply_change_device())
                .params(params)
                .execute(new HttpLifecycleOwnerCallback<MsgResponse, PostRequest<MsgResponse>>(this) {
                    @Override
                    public void success(Response<MsgResponse> response) {
                        MsgResponse model = response.body();
                        if (model != null) {
                            ToastUtil.toast_short(model.getMsg());
                            Integer result = model.getResult();
                            // Only result 1 means the request was taken; otherwise the form stays.
                            if (result != null && 1 == result) {
                                finish();
                            }
                        }
                    }
                });
    }

    /**
     * Starting disables the button and posts this activity as the ticking Runnable. Stopping
     * removes any pending tick and restores the saved label, colour and enabled state.
     */
    private void setCountdown(boolean countdown) {
        if (countdown) {
            mBinding.tvGetIdentifyCode.setEnabled(false);
            mBinding.tvGetIdentifyCode.setTextColor(getVerifyColorGrey);
            mLastVerificationCodeTime = System.currentTimeMillis();
            // post, not postDelayed, so the first tick shows 60s at once.
            mBinding.tvGetIdentifyCode.post(this);
            isCountingDown = true;
        } else {
            mBinding.tvGetIdentifyCode.removeCallbacks(this);
            mBinding.tvGetIdentifyCode.setEnabled(true);
            mBinding.tvGetIdentifyCode.setTextColor(getVerifyEnabledColor);
            mBinding.tvGetIdentifyCode.setText(mDefaultVerifyLabel);
            isCountingDown = false;
        }
    }

    @Override
    public void run() {
        // For example, passed = 12345 gives ms 345 and ss 12, so the label reads 48s. The next
        // tick waits 655 ms and lands on the next whole second after the request.
        long passed = System.currentTimeMillis() - mLastVerificationCodeTime;
        // The test is strictly greater than, so at exactly 60000 ms the label shows 0s for one
        // more tick before it is restored.
        if (passed > COOL_DOWN_TIME) {
            setCountdown(false);
        } else {
            int ms = (int) (passed % 1000);
            int ss = (int) (passed - ms) / 1000;
            // The 60 is written out, not taken from COOL_DOWN_TIME, so changing the constant alone
            // would make the label disagree with the wait.
            mBinding.tvGetIdentifyCode.setText(String.format("%ds", 60 - ss));
            mBinding.tvGetIdentifyCode.postDelayed(this, 1000 - ms);
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    /**
     * Submit needs a 6-character code, an ID card number and a reason.
     */
    @Override
    public void afterTextChanged(Editable s) {
        // Code and ID card lengths are counted on the raw text, while the reason is trimmed. A
        // reason of only spaces keeps submit off, but spaces in the code or the ID card count
        // toward their lengths.
        boolean enable = mBinding.etIdentifyingCode.getText().length() == 6
                && mBinding.etIdCard.getText().length() > 0
                && mBinding.etChangeReason.getText().toString().trim().length() > 0;
        mBinding.tvSub.setEnabled(enable);
    }

    @Override
    protected void onDestroy() {
        // isCountingDown shows whether a tick may still be queued on the button. Removing it keeps
        // run from firing after the activity is gone.
        if (isCountingDown) {
            mBinding.tvGetIdentifyCode.removeCallbacks(this);
        }
        super.onDestroy();
    }
}
