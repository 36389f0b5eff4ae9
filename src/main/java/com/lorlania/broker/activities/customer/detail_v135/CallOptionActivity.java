/*
 * Decides from per-source account switches whether a call uses the user's own number, the server
 * number, or a dialog that offers both. onCreate reads the CallFrom extra, waits for the
 * call-permission check, then runs tryShowOption. tryShowOption shows the dialog, shows a
 * no-permission alert, or settles the result directly. The own-number path always passes through
 * verifyTime before a result is set. A caller that starts this activity for result reads the
 * outcome in onActivityResult.
 */
package com.lorlania.broker.activities.customer.detail_v135;

import android.app.Dialog;
import android.app.ExtDialogKt;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.lorlania.broker.dialog.DialogUtil;
import com.lorlania.broker.tools.Utils;
import com.lorlania.erp.permissions.ErpPermissionsController;
import com.lorlania.erp.verify.ServerTimeVerifyKt;
import com.lorlania.record.entity.CallFrom;
import com.lorlania.broker.Constants;
import com.lorlania.starmate.BaseActivity;
import com.lorlania.starmate.R;
import com.lorlania.starmate.util.Account;

import java.io.Serializable;

/**
 * Chooses how a call is placed and reports the choice through setResult(): RESULT_CANCELED on
 * cancel, OPTION_SYSTEM after the time check, OPTION_SERVER for the server call.
 */
public class CallOptionActivity extends BaseActivity {

    /**
     * Request code for starting this activity for result.
     */
    public static final int CALL_OPTION_REQUEST = 0x01;
    public static final String EXTRA_CALL_FROM = "EXTRA_CALL_FROM";

    private CallFrom mCallFrom = CallFrom.UnKnown;
    private Dialog mOptionDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // An extra that is missing or not a CallFrom leaves mCallFrom at UnKnown, and the activity
        // then closes without setting a result.
        Serializable callFromSerializable = getIntent().getSerializableExtra(EXTRA_CALL_FROM);
        if (callFromSerializable instanceof CallFrom) {
            mCallFrom = (CallFrom) callFromSerializable;
        }

        if (mCallFrom == CallFrom.UnKnown) {
            finish();
            return;
        }

        // The waiting dialog covers the asynchronous permission check, and tryShowOption runs only
        // from its callback.
        showWaitingDialog();
        ErpPermissionsController.checkCallPermissions(() -> {
            dismissWaitingDialog();

            tryShowOption();

            return null;
        });
    }

    @Override
    public void onContentChanged() {
    }

    @Override
    protected void initView() {
    }

    @Override
    protected void initData() {
    }

    /**
     * Example: for Customer with own-number calling off and server calling on, result goes to -1
     * and then OPTION_SERVER, so the caller gets OPTION_SERVER without a dialog. With both off it
     * stays -1 and the alert shows. With own-number on and server off it stays OPTION_SYSTEM and
     * verifyTime runs. For Dial only the server switch matters: on shows the dialog, off goes to
     * verifyTime.
     */
    private void tryShowOption() {
        // 小号
        boolean smallNumberPermission = true;
        // 本机
        boolean selfNumberPermission = true;
        // Defaults: OPTION_SYSTEM means only the own-number path. The Customer, House and PublicCust cases
        // set it to -1 when own-number calling is not allowed. Dial leaves selfNumberPermission
        // true.
        int result = Constants.OPTION_SYSTEM;
        switch (mCallFrom) {
            case Dial:
                smallNumberPermission = Account.getDialGotoneEnable();
                break;
            case Customer:
                selfNumberPermission = Account.getCustSysCall();
                result = selfNumberPermission ? result : -1;

                smallNumberPermission = Account.getCustGotoneEnable();
                break;
            case House:
                selfNumberPermission = Account.getHsSysCall();
                result = selfNumberPermission ? result : -1;

                smallNumberPermission = Account.getHsGotoneEnable();
                break;
            case PublicCust:
                selfNumberPermission = Account.getPubCustSysCall();
                result = selfNumberPermission ? result : -1;

                smallNumberPermission = Account.getPubCustGotoneEnable();
                break;
        }

        // Server calling overrides both the -1 and the OPTION_SYSTEM set above.
        if (smallNumberPermission) {
            result = Constants.OPTION_SERVER;
        }

        if (smallNumberPermission && selfNumberPermission) {
            View optionView = LayoutInflater.from(this).inflate(R.layout.activity_call_option, null);
            TextView txtCancel = (TextView) optionView.findViewById(R.id.txt_cancel);
            TextView txtSysCall = (TextView) optionView.findViewById(R.id.txt_sys_call);
            TextView txtServerCall = (TextView) optionView.findViewById(R.id.txt_server_call);

            txtCancel.setOnClickListener(v -> {
                result(RESULT_CANCELED);
            });
            txtSysCall.setOnClickListener(v -> {
                verifyTime();
            });
            txtServerCall.setOnClickListener(v -> {
                result(Constants.OPTION_SERVER);
            });

            mOptionDialog = DialogUtil.getMenuDialog(this, optionView);
            mOptionDialog.setCanceledOnTouchOutside(true);
            // Tapping outside or dismissing the dialog in any other way finishes without
            // setResult, so the caller receives the default RESULT_CANCELED.
            mOptionDialog.setOnDismissListener(dialog -> {
                finish();
            });
            ExtDialogKt.open(mOptionDialog);
        } else {
            if (-1 == result) {
                Dialog dialog = Utils.createAlertDialog(mAct, "没有本机拨打和小号拨打权限", this::finish);

                ExtDialogKt.open(dialog);
            } else if (Constants.OPTION_SERVER == result) {
                result(Constants.OPTION_SERVER);
            } else {
                verifyTime();
            }
        }
    }

    private void verifyTime() {
        // The own-number path returns OPTION_SYSTEM only if the server-time check passes. The last callback
        // reports 0 instead.
        ServerTimeVerifyKt.verifyCallOffset(mAct, () -> {
            result(Constants.OPTION_SYSTEM);
            return null;
        }, true, (serverTime, lTime, offset) -> {
            // do nothing

            return null;
        }, () -> {
            result(RESULT_CANCELED);
            return null;
        });
    }

    /**
     * Used by every button and by the time check. Finishing here also leads to onDestroy, which
     * closes the option dialog.
     */
    private void result(int result) {
        CallOptionActivity.this.setResult(result);
        CallOptionActivity.this.finish();
    }

    @Override
    protected void onDestroy() {
        // Closes the option dialog so it does not outlive the activity window.
        ExtDialogKt.close(mOptionDialog);

        super.onDestroy();
    }
}
