/*
 * A dialog for resetting a password by phone: the user enters an 11-digit number, requests a
 * verification code, then types the code and the new password twice. One text watcher gates both
 * buttons on field lengths. A successful code request starts a 60-second countdown, which the
 * dialog drives by reposting itself as a Runnable on the code button, and dismissal stops that
 * countdown. Commit encrypts the new password, sends it with the phone and code, and closes the
 * dialog only when the server answers with result 1.
 */
package com.lorlania.starmate.basic;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.TextView;

import com.ToastUtil;
import com.lorlania.broker.tools.Mycallback;
import com.lorlania.broker.tools.Utils;
import com.lorlania.starmate.API;
import com.lorlania.starmate.BaseActivity;
import com.lorlania.starmate.ChangeDeviceActivity;
import com.lorlania.starmate.R;
import com.lorlania.starmate.util.AES;
import com.lorlania.starmate.util.LoginInputControl;
import com.welbenor.WelbeNor;
import com.welbenor.callback.HttpLifecycleOwnerCallback;
import com.welbenor.exception.ChangeDeviceError;
import com.welbenor.model.AnyCommonResponse;
import com.welbenor.model.MsgResponse;
import com.yh.welbenor.model.HttpParams;
import com.yh.welbenor.model.Response;
import com.yh.welbenor.request.GetRequest;
import com.yh.welbenor.request.PostRequest;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public class ChangePasswordDialog extends Dialog implements View.OnClickListener,
        TextWatcher, DialogInterface.OnDismissListener, Runnable {

    /**
     * Cool-down between code requests in milliseconds; run() shows 60 minus the elapsed whole
     * seconds, so the two values must change together.
     */
    private static final int COOL_DOWN_TIME = 60 * 1000;

    /**
     * The constructors cast the context to BaseActivity, so any other context throws; the HTTP
     * callbacks and alert dialogs use it.
     */
    private BaseActivity mActivity;
    private EditText mPhone;
    private EditText mVerify;
    private TextView mGetVerify;
    private EditText mPwd1;
    private EditText mPwd2;
    private View mCommit;
    /**
     * Layout text captured in init before any countdown changes it, and restored when the
     * countdown ends.
     */
    private String mDefaultVerifyLabel;

    /**
     * True from a successful code request until the countdown ends or the dialog is dismissed;
     * afterTextChanged checks it so typing cannot re-enable the code button mid-countdown.
     */
    private boolean isCountingDown;
    /**
     * Wall-clock start of the current countdown; run() measures elapsed time from it.
     */
    private long mLastVerificationCodeTime;

    private int getVerifyEnabledColor = Color.parseColor("#4B7cFF");
    private int getVerifyColorGrey = Color.parseColor("#8c8c8c");

    public ChangePasswordDialog(Context context) {
        super(context);
        mActivity = (BaseActivity) context;
        init();
    }

    public ChangePasswordDialog(Context context, int themeResId) {
        super(context, themeResId);
        mActivity = (BaseActivity) context;
        init();
    }

    /**
     * Called from both constructors; the window feature must be requested before setContentView,
     * or the platform throws.
     */
    protected void init() {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setContentView(R.layout.dialog_change_password);

        findViewById(R.id.iv_close).setOnClickListener(this);

        mCommit = findViewById(R.id.bt_commit);
        mCommit.setOnClickListener(this);

        mGetVerify = findViewById(R.id.tv_verify);
        // The code button starts disabled and grey until the phone field reaches 11 characters.
        mGetVerify.setEnabled(false);
        mGetVerify.setTextColor(getVerifyColorGrey);

        mDefaultVerifyLabel = mGetVerify.getText().toString();
        mGetVerify.setOnClickListener(this);

        mVerify = findViewById(R.id.et_verify);
        mVerify.addTextChangedListener(this);
        LoginInputControl.setup(mVerify);

        mPhone = findViewById(R.id.et_phone);
        mPhone.addTextChangedListener(this);
        LoginInputControl.setup(mPhone);

        mPwd1 = findViewById(R.id.et_password);
        mPwd1.addTextChangedListener(this);
        LoginInputControl.setup(mPwd1);
        // The listener installed so far is kept and called from the replacement below, which swaps
        // the hint on focus; that call has no null check, so a listener must already be present at
        // this point.
        final View.OnFocusChangeListener pwd1FocusListener = mPwd1.getOnFocusChangeListener();
        mPwd1.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                TextView tv = (TextView) v;
                if (hasFocus) {
                    tv.setHint("密码由6-20为英文字母、数字组成");
                } else {
                    tv.setHint("请输入" + "新" + "密码");
                }
                pwd1FocusListener.onFocusChange(v, hasFocus);
            }
        });

        mPwd2 = findViewById(R.id.et_password_again);
        mPwd2.addTextChangedListener(this);
        LoginInputControl.setup(mPwd2);
        // Same chaining as for the first password field, with a confirm prompt as the unfocused
        // hint.
        final View.OnFocusChangeListener pwd2FocusListener = mPwd2.getOnFocusChangeListener();
        mPwd2.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                TextView tv = (TextView) v;
                if (hasFocus) {
                    tv.setHint("密码由6-20为英文字母、数字组成");
                } else {
                    tv.setHint("请确认" + "新" + "密码");
                }
                pwd2FocusListener.onFocusChange(v, hasFocus);
            }
        });

        // Ensures pending countdown callbacks are removed whenever the dialog closes, however it
        // is closed.
        setOnDismissListener(this);
        setCanceledOnTouchOutside(false);
    }

    /**
     * The account must be non-null; the cursor goes after the last character, and setText fires
     * the watchers, so button states update at once.
     */
    public void setAccount(String account) {
        mPhone.setText(account);
        mPhone.setSelection(account.length());
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_close:
                dismiss();
                break;
            case R.id.tv_verify:
                // checkAccount already shows an alert and returns null for an invalid number, so
                // nothing else is needed on that path.
                String phone = checkAccount();
                if (phone != null) {
                    WelbeNor.get(new API().getGET_VER_CODE())
                            .params("user_name", phone)
                            .execute(new HttpLifecycleOwnerCallback<AnyCommonResponse, GetRequest<AnyCommonResponse>>(mActivity) {
                                @Override
                                public void success(Response<AnyCommonResponse> response) {
                                    AnyCommonResponse model = response.body();
                                    if (model != null) {
                                        // The countdown starts only when a response body is
                                        // present; an empty body leaves the button enabled for
                                        // another try.
                                        setCountdown(true);
                                        String msg = model.getMsg();
                                        if (!TextUtils.isEmpty(msg)) {
                                            ToastUtil.toast_short(msg);
                                        }
                                    }
                                }

                                @Override
                                public void error(Response<AnyCommonResponse> response) {
                                    // Default error handling runs first. A ChangeDeviceError whose
                                    // message contains the change-phone phrase opens the
                                    // change-device prompt, and any other ChangeDeviceError
                                    // message is toasted; other errors get only the default
                                    // handling.
                                    super.error(response);
                                    Throwable t = response.getException();
                                    if (t instanceof ChangeDeviceError) {
                                        String msg = t.getMessage();
                                        if (!TextUtils.isEmpty(msg) && msg.contains("申请更换手机")) {
                                            changeDevice(msg);
                                        } else {
                                            ToastUtil.toast_short(msg);
                                        }
                                    }
                                }
                            });
                }
                break;
            case R.id.bt_commit:
                String pwd1st = mPwd1.getText().toString();
                String pwd2nd = mPwd2.getText().toString();
                // A mismatch shows an alert and stops before any network call; both lengths are
                // already at least 6, because commit is only enabled then.
                if (!pwd1st.equals(pwd2nd)) {
                    Utils.createAlertDialog(mActivity, "密码不一致，请重新输入").show();
                    break;
                }
                // The new password is AES-encrypted with a fixed key and then URL-encoded as UTF-8
                // for the pwd parameter; the phone and code are sent as typed.
                String password = AES.encrypt(pwd1st, "YOUR_AES_KEY_16B");
                String account = mPhone.getText().toString();
                String verify = mVerify.getText().toString();

                HttpParams params = new HttpParams();
                try {
                    String value = URLEncoder.encode(password, "UTF-8");
                    params.put("pwd", value);
                } catch (UnsupportedEncodingException e) {
                    String value = Uri.encode(password);
                    params.put("pwd", value);
                }
                params.put("user_name", account);
                params.put("verify_code", verify);

                WelbeNor.post(new API().getCHANGE_PASSWORD())
                        .params(params)
                        .execute(new HttpLifecycleOwnerCallback<MsgResponse, PostRequest<MsgResponse>>(mActivity) {
                            @Override
                            public void success(Response<MsgResponse> response) {
                                MsgResponse model = response.body();
                                if (model != null) {
                                    ToastUtil.toast_short(model.getMsg());
                                    Integer result = model.getResult();
                                    // Any other result, or a null one, keeps the dialog open with
                                    // the server message shown, so the user can correct the input.
                                    if (result != null && 1 == result) {
                                        ChangePasswordDialog.this.dismiss();
                                    }
                                }
                            }
                        });
                break;
        }
    }

    /**
     * Reads the trimmed phone before dismissing, then shows a separate confirm dialog whose
     * positive button opens ChangeDeviceActivity with the phone as the phone extra; this dialog
     * closes right away, whatever the choice.
     */
    private void changeDevice(String msg) {
        final String phone = mPhone.getText().toString().trim();
        Utils.createDialog(mActivity,
                msg, "申请更换手机", "取消",
                new Mycallback() {
                    @Override
                    public void exePositivemethod(Dialog dialog) {
                        dialog.dismiss();
                        Intent intent = new Intent(mActivity, ChangeDeviceActivity.class);
                        intent.putExtra("phone", phone);
                        mActivity.startActivity(intent);
                    }

                    @Override
                    public void exeNegativemethod(Dialog dialog) {
                        dialog.dismiss();
                    }
                }).show();
        dismiss();
    }

    /**
     * Returns the number only if it has exactly 11 characters and starts with 1, otherwise shows
     * the matching alert and returns null. Example: 12345678901 is returned, and 23456789012 gets
     * the invalid-number alert.
     */
    private String checkAccount() {
        String account = mPhone.getText().toString();
        if (account.length() == 11) {
            if (account.startsWith("1")) {
                return account;
            } else {
                Utils.createAlertDialog(mActivity, "请输入有效的手机号码").show();
            }
        } else {
            Utils.createAlertDialog(mActivity, "请输入11位手机号码").show();
        }
        return null;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {}

    /**
     * True records the start time and posts run() at once to show the first label; false removes
     * pending run() callbacks, restores the label and re-enables the button.
     */
    private void setCountdown(boolean countdown) {
        if (countdown) {
            mGetVerify.setEnabled(false);
            mGetVerify.setTextColor(getVerifyColorGrey);
            mLastVerificationCodeTime = System.currentTimeMillis();
            mGetVerify.post(this);
            isCountingDown = true;
        } else {
            mGetVerify.removeCallbacks(this);
            mGetVerify.setEnabled(true);
            mGetVerify.setTextColor(getVerifyEnabledColor);
            mGetVerify.setText(mDefaultVerifyLabel);
            isCountingDown = false;
        }
    }

    /**
     * One watcher serves all four fields, so every change re-evaluates them all. Example: phone
     * 11, code 6 and passwords of 8 and 6 enable commit, and deleting one code digit disables it
     * again.
     */
    @Override
    public void afterTextChanged(Editable s) {
        int account = mPhone.getText().length();
        int verify = mVerify.getText().length();
        int pwd1 = mPwd1.getText().length();
        int pwd2 = mPwd2.getText().length();
        if ((account == 11) && !isCountingDown) {
            mGetVerify.setEnabled(true);
            mGetVerify.setTextColor(getVerifyEnabledColor);
        } else {
            mGetVerify.setEnabled(false);
            mGetVerify.setTextColor(getVerifyColorGrey);
        }
        if ((account == 11) && (verify == 6) &&
                (pwd1 >= 6) && (pwd2 >= 6)) {
            // The isEnabled checks skip redundant setEnabled calls.
            if (!mCommit.isEnabled()) {
                mCommit.setEnabled(true);
            }
        } else {
            if (mCommit.isEnabled()) {
                mCommit.setEnabled(false);
            }
        }
    }

    /**
     * Example: 12,345 ms elapsed gives ms 345, ss 12 and the label 48s, and the next tick is
     * posted 655 ms later, landing on the next whole second. At exactly 60,000 ms the label reads
     * 0s; the next tick is past the cool-down and resets.
     */
    @Override
    public void run() {
        long passed = System.currentTimeMillis() - mLastVerificationCodeTime;
        if (passed > COOL_DOWN_TIME) {
            setCountdown(false);
        } else {
            int ms = (int) (passed % 1000);
            int ss = (int) (passed - ms) / 1000;
            int label = 60 - ss;
            mGetVerify.setText(String.format("%ds", label));
            ms = 1000 - ms;
            mGetVerify.postDelayed(this, ms);
        }
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // Guarded so that a dismissal without a running countdown does not touch the code button.
        if (isCountingDown) {
            setCountdown(false);
        }
    }
}
