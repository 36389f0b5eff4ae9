/*
 * Shows the login screen, pre-fills the stored phone and decrypted password, and logs in
 * automatically 300 ms later when both are present. login() posts the user name, the AES-encrypted
 * and URL-encoded password, and the device id. On success it copies feature flags and permissions
 * into Account, saves the account, starts IM, call recording and SIP, and then opens either the
 * estate chooser or the main screen. A locked-account error shows a dialog that clears both
 * fields, and a change-device error can lead to ChangeDeviceActivity. The login button is enabled
 * only for an 11-character name with a non-empty password.
 */
package com.lorlania.starmate;

import android.app.Activity;
import android.app.Dialog;
import android.app.ExtActivityKt;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

import com.norvodor.imsdk.IMManager;
import com.ixbevan.ExtKotlin;
import com.lorlania.broker.tools.Mycallback;
import com.lorlania.broker.tools.Utils;
import com.lorlania.sip.SIPConfigInfo;
import com.lorlania.sip.SIPManager;
import com.lorlania.starmate.basic.ChangePasswordDialog;
import com.lorlania.starmate.model.LoginResultInfo;
import com.lorlania.starmate.util.AES;
import com.lorlania.starmate.util.Account;
import com.lorlania.starmate.util.LoginInputControl;
import com.lorlania.starmate.util.LoginUtils;
import com.lorlania.starmate.v2.assistant.ui.AssistantChooseAct;
import com.lorlania.starmate.v2.dev.LoadPathAct;
import com.lorlania.starmate.v2.main.MainAct;
import com.welbenor.WelbeNor;
import com.welbenor.callback.HttpLifecycleOwnerCallback;
import com.welbenor.exception.AccountLockedError;
import com.welbenor.exception.ChangeDeviceError;
import com.welbenor.model.CommonResponse;
import com.jaeger.library.StatusBarUtil;
import com.umeng.analytics.MobclickAgent;
import com.yh.actmanager.ActManager;
import com.yh.appbasic.share.AppBasicShare;
import com.yh.deviceid.DeviceIDManager;
import com.yh.welbenor.model.Response;
import com.yh.welbenor.request.PostRequest;
import com.yh.recordlib.CallRecordController;
import com.yh.recordlib.RecordConfigure;
import com.yh.recordlib.TelephonyCenter;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.LinkedHashMap;
import java.util.Map;

import org.json.JSONObject;

public class LoginActivity extends BaseActivity implements View.OnClickListener, TextWatcher, DialogInterface.OnDismissListener {

    /**
     * Logs out first when asked. With openWithNewTask, every tracked activity is closed and the
     * screen is started from the application context in a new task. Otherwise it is stacked on the
     * current top activity if that one is still valid, and it falls back to the new-task start
     * when there is none.
     */
    public static void open(boolean logout, boolean openWithNewTask) {
        if (logout) LoginUtils.logout();
        if (openWithNewTask) {
            ActManager.get().killAll();
            Intent intent = new Intent(AppBasicShare.getContext(), LoginActivity.class);
            // The application context is not an Activity, so starting an activity from it requires
            // FLAG_ACTIVITY_NEW_TASK.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            AppBasicShare.getContext().startActivity(intent);
        } else {
            Activity topAct = ActManager.get().getTopAct();
            if (topAct != null && ExtActivityKt.isValid(topAct)) {
                topAct.startActivity(new Intent(topAct, LoginActivity.class));
            } else {
                Intent intent = new Intent(AppBasicShare.getContext(), LoginActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                AppBasicShare.getContext().startActivity(intent);
            }
        }
    }

    @Override
    protected void setupStatusBar() {
        // An alpha of 0 makes the status bar fully transparent over the login layout.
        StatusBarUtil.setTranslucent(this, 0);
        StatusBarUtil.setDarkMode(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
    }

    /**
     * These views are assigned in initView and read by initData, the TextWatcher and the login
     * callback, so initView must have run before any of those.
     */
    View mContent;
    EditText mName, mPassword;
    View mButton;
    /**
     * Kept as a field only so that onDestroy can dismiss the dialog if it is still showing.
     */
    Dialog mAccountLockDialog;

    @Override
    protected void initData() {
        String name = Account.getPhone();
        // The stored password is kept encrypted, so it is decrypted with the same key that login()
        // uses to encrypt it.
        String clearpwd = AES.decrypt(Account.getPassword(), "AES_KEY_PLACEHOLDER");
        mName.setText(name);
        mPassword.setText(clearpwd);
        // The auto-login is posted with a delay and runs only when both stored values are
        // non-empty. It calls login() directly and therefore skips the 11-character check that
        // gates the button.
        StarMateAppReally.runOnUiThread(() -> {
            if (!TextUtils.isEmpty(name) && !TextUtils.isEmpty(clearpwd)) {
                login(name, clearpwd);
            }
        }, 300L);
    }

    @Override
    protected void initView() {
        mContent = findViewById(R.id.ll_content);
        mName = findViewById(R.id.et_name);
        mName.addTextChangedListener(this);
        LoginInputControl.setup(mName);
        mPassword = findViewById(R.id.et_password);
        mPassword.addTextChangedListener(this);
        LoginInputControl.setup(mPassword);
        mButton = findViewById(R.id.bt_login);
        mButton.setOnClickListener(this);
        findViewById(R.id.tv_forget).setOnClickListener(this);
    }

    private void openLoadPathAct(View view) {
        startActivity(new Intent(mCtx, LoadPathAct.class));
    }

    private void openChangeHostAct(View view) {
        // The activity class is looked up by name at runtime, so if it is absent the user sees a
        // tip with the exception message instead of a crash.
        try {
            startActivity(new Intent(mCtx, Class.forName("com.utils.ChangeHostAct")));
        } catch (ClassNotFoundException e) {
            StarMateAppReally.INSTANCE.showTipMsg("打开失败: " + e.getMessage());
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.bt_login:
                // Both values are trimmed here, so surrounding spaces typed by the user are never
                // sent.
                String name = mName.getText().toString().trim();
                String password = mPassword.getText().toString().trim();
                login(name, password);
                break;
            case R.id.tv_forget: {
                ChangePasswordDialog dialog = new ChangePasswordDialog(LoginActivity.this, R.style.ChangePwdDialog);
                String text = mName.getText().toString();
                if (text.length() > 0) dialog.setAccount(text);
                dialog.setOnDismissListener(LoginActivity.this);
                dialog.show();
                // The login form is hidden while the password dialog is up and is shown again in
                // onDismiss, because this activity is registered as that dialog's dismiss
                // listener.
                mContent.setVisibility(View.INVISIBLE);
                break;
            }
        }
    }

    private void login(String name, String password) {
        // A LinkedHashMap keeps the parameters in insertion order: user_name, pwd, parcel_id.
        LinkedHashMap<String,String> params = new LinkedHashMap<>();
        String enc_pwd = AES.encrypt(password, "AES_KEY_PLACEHOLDER");
        params.put("user_name", name);
        try {
            // The Base64-style ciphertext may contain characters such as '+' or '/', so it is
            // percent-encoded. Uri.encode serves as the fallback if the UTF-8 lookup throws.
            params.put("pwd", URLEncoder.encode(enc_pwd, "UTF-8"));
        } catch (UnsupportedEncodingException e) {
            params.put("pwd", Uri.encode(enc_pwd));
        }
        params.put("parcel_id", DeviceIDManager.get().getCUID().getRealDeviceId());

        ((PostRequest) WelbeNor.post(new API().getLOGIN()).params(params)).execute(new HttpLifecycleOwnerCallback<CommonResponse<LoginResultInfo>, PostRequest<CommonResponse<LoginResultInfo>>>(this) {
            @Override
            public void success(Response<CommonResponse<LoginResultInfo>> response) {
                // The response may arrive after the activity is finished, and touching its views
                // or starting activities then would fail.
                if (ExtActivityKt.isInvalid(mAct)) return;

                LoginResultInfo data = response.body().getData();
                // A body without data is treated as a failed login: the server message is shown
                // and the waiting dialog is closed without navigating anywhere.
                if (data == null) {
                    toast_Long(response.body().getMsg());
                    dismissWaitingDialog();
                    return;
                }
                // The credentials are re-read from the fields rather than taken from the login()
                // arguments. The password is re-encrypted so that only ciphertext is persisted by
                // saveAccount.
                String loginName = mName.getText().toString().trim();
                String loginPwd = AES.encrypt(mPassword.getText().toString().trim(), "AES_KEY_PLACEHOLDER");
                String userId = data.getUserId();
                MobclickAgent.onProfileSignIn(userId);

                // The server flags are nullable integers, and only a value of 1 enables a feature.
                // For example, a null getCustomerIspilot() defaults to 0, so the flag is stored as
                // false.
                Account.setCustGotoneEnable(1 == ExtKotlin.safeGet(data.getCustomerIspilot(), () -> 0));
                Account.setHsGotoneEnable(1 == ExtKotlin.safeGet(data.getHouseIspilot(), () -> 0));
                Account.prePutUserDeptId(data.getUDId());
                Account.setPubCustSysCall(1 == ExtKotlin.safeGet(data.getPublicCustomerPhoneCallProvacy(), () -> 0));
                Account.setPubCustGotoneEnable(1 == ExtKotlin.safeGet(data.getPublicCustomerGotoneCall(), () -> 0));

                Account.setProbeBuildingMaxCount(ExtKotlin.safeGet(data.getProbeBuildingMaxCount(), () -> 0));

                // When authStatus is missing, every permission is stored as false. The saved
                // estate id and name are cleared whenever the select-estate permission ends up
                // false, because jumpToMainAndFinish reads that permission to choose the next
                // screen.
                LoginResultInfo.AuthStatus authStatus = data.getAuthStatus();
                if (authStatus != null) {
                    Account.prePutSelectEstatePermission(ExtKotlin.safeGet(authStatus.getSelectEstate(), () -> false));
                    Account.prePutScanConfirmPermission(ExtKotlin.safeGet(authStatus.getScanConfirm(), () -> false));
                    Account.prePutVisitAddPermission(ExtKotlin.safeGet(authStatus.getVisitAdd(), () -> false));
                    Account.prePutViewEstateBeforeDeal(ExtKotlin.safeGet(authStatus.getViewEstateBeforeDeal(), () -> false));

                    if (!Account.preGetSelectEstatePermission()) {
                        Account.prePutF_id("");
                        Account.prePutF_name("");
                    }
                } else {
                    Account.prePutSelectEstatePermission(false); // 如果没有该权限直接赋值false
                    Account.prePutScanConfirmPermission(false);
                    Account.prePutVisitAddPermission(false);
                    Account.prePutViewEstateBeforeDeal(false);

                    Account.prePutF_id("");
                    Account.prePutF_name("");
                }

                Account.saveAccount(data.getUserName(), loginName, loginPwd, userId, data.getAvatar(),
                        ExtKotlin.safeGet(data.getGender(), () -> 0), data.getUDName(), data.getEmpNo(), data.getCityId());

                // These initialisations run only after saveAccount has stored the new user.
                StarMateAppReally.INSTANCE
                        .initBugly(); // 初始化bugly
                StarMateAppReally.resetCommonParameters();

                // A null IM id or token becomes an empty string before it is stored and passed to
                // the IM login.
                String imId = ExtKotlin.safeGet(data.getImId(), () -> "");
                String imToken = ExtKotlin.safeGet(data.getImToken(), () -> "");
                Account.setImInfo(imId, imToken);
                IMManager.get().login(imId, imToken);

                StarMateAppReally.getDeptNodeVM().loadNodes();

                // Recordings are kept per user under the app files directory. For userId "42" that
                // is filesDir + "/42". The same configure object is given to both TelephonyCenter
                // and CallRecordController.
                RecordConfigure configure = StarMateAppReally.makeBaseRecordConfigure(StarMateAppReally.getApp().getFilesDir().getAbsolutePath() + File.separator + userId);
                TelephonyCenter.get().setupRecordConfigure(configure);
                CallRecordController.initialization(configure);

                Map<String, String> sipConfig = data.getSipConfig();
                // SIP registration happens only when the server sent a non-empty config. The map
                // is stored as a JSON string and is also used to build the SIPConfigInfo that is
                // registered.
                if (sipConfig != null && sipConfig.size() > 0) {
                    JSONObject jobj = new JSONObject(sipConfig);
                    Account.setSipConfig(jobj.toString());
                    SIPConfigInfo sipConfigInfo = new SIPConfigInfo(jobj);
                    SIPManager.get().register(StarMateAppReally.INSTANCE, sipConfigInfo);
                }
                tryJump2Main();
            }

            @Override
            public void error(Response<CommonResponse<LoginResultInfo>> response) {
                // The base handling runs first, and then two error types get extra treatment. All
                // other errors get only the base handling.
                super.error(response);
                Throwable e = response.getException();
                if (e instanceof AccountLockedError) {
                    // Dismissing the lock dialog also clears both fields, which disables the login
                    // button through afterTextChanged.
                    mAccountLockDialog = Utils.createAlertDialog(mAct, "账号被锁定");
                    mAccountLockDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                        @Override
                        public void onDismiss(DialogInterface dialog) {
                            dismissWaitingDialog();
                            mName.setText("");
                            mPassword.setText("");
                        }
                    });
                    mAccountLockDialog.show();
                } else if (e instanceof ChangeDeviceError) {
                    String errorMsg = e.getMessage();
                    // The change-device prompt is offered only when the message contains that
                    // phrase; any other change-device message is shown as a short toast.
                    if (!TextUtils.isEmpty(errorMsg) && errorMsg.contains("申请更换手机")) {
                        changeDevice(errorMsg);
                    } else {
                        toast_Short(errorMsg);
                    }
                }
            }
        }.disableLogout());
    }


    private void tryJump2Main() {
        // The waiting dialog is closed before this activity finishes, so it does not outlive its
        // window.
        dismissWaitingDialog();
        jumpToMainAndFinish();
    }

    private void jumpToMainAndFinish() {
        // The chooser receives extra_from_login so that it can tell it was opened straight after
        // login.
        if (Account.preGetSelectEstatePermission()) { // 如果有跳转到选盘页的权限
            Intent intent = new Intent(LoginActivity.this, AssistantChooseAct.class);
            intent.putExtra("extra_from_login", true);
            startActivity(intent);
        } else { // 否则直接进入主页
            startActivity(new Intent(LoginActivity.this, MainAct.class));
        }
        // The transition is overridden after startActivity and before finish, so it applies to
        // this switch of screens.
        overridePendingTransition(R.anim.main_act_in, R.anim.login_act_out);
        finish();
    }

    private void changeDevice(String msg) {
        Utils.createDialog(this, msg, "申请更换手机", "取消", new Mycallback() {
            @Override
            public void exePositivemethod(Dialog dialog) {
                dialog.dismiss();
                Intent intent = new Intent(LoginActivity.this, ChangeDeviceActivity.class);
                // The trimmed phone field is passed so the change-device screen knows which
                // account it is for.
                intent.putExtra("phone", mName.getText().toString().trim());
                startActivity(intent);
            }

            @Override
            public void exeNegativemethod(Dialog dialog) {
                dialog.dismiss();
            }
        }).show();
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // Both fields are re-checked whichever one changed. The button is enabled only when the
        // name has exactly 11 characters and the password is non-empty; for example, a
        // 10-character name keeps it disabled.
        CharSequence nameText = mName.getText();
        CharSequence passwordText = mPassword.getText();
        boolean nameisEmpty = nameText.length() == 0;
        boolean passwordisEmpty = passwordText.length() == 0;
        if (passwordisEmpty || nameisEmpty || nameText.length() != 11) {
            mButton.setEnabled(false);
        } else {
            mButton.setEnabled(true);
        }
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        mContent.setVisibility(View.VISIBLE);
    }

    @Override
    protected void onDestroy() {
        // A dialog still attached when the activity is destroyed would leak its window.
        if (mAccountLockDialog != null) mAccountLockDialog.dismiss();
        super.onDestroy();
    }
}
