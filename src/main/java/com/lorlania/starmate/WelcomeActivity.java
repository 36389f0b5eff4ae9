/*
 * Splash screen that requests a fixed set of runtime permissions through the generated
 * WelcomeActivityPermissionsDispatcher and opens login once they are granted. On grant it reloads
 * the device ID, resets common parameters and posts jumpRunnable with a one-second delay. A denial
 * shows a retry dialog, and "never ask again" shows the missing permissions, opens the app's
 * permission settings and closes. onRequestPermissionsResult must forward to the dispatcher for
 * these callbacks to fire, and onDestroy cancels a pending jump.
 */
package com.lorlania.starmate;

import android.Manifest;
import android.app.Dialog;
import android.app.ExtDialogKt;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.TextAppearanceSpan;

import androidx.annotation.NonNull;
import androidx.core.content.PermissionChecker;

import com.ixbevan.SpannableUtil;
import com.lorlania.broker.tools.Utils;
import com.yh.deviceid.DeviceIDManager;

import java.util.ArrayList;
import java.util.List;

import kotlin.collections.CollectionsKt;

import permissions.dispatcher.NeedsPermission;
import permissions.dispatcher.OnNeverAskAgain;
import permissions.dispatcher.OnPermissionDenied;
import permissions.dispatcher.RuntimePermissions;


@RuntimePermissions
public class WelcomeActivity extends BaseActivity {
    /**
     * Built lazily once and reused on every denial; its confirm button requests the permissions
     * again.
     */
    private Dialog mPermissionDialog;

    /**
     * Removes itself from StarMateAppReally first so no copy stays queued, then opens login with
     * both flags false and closes the splash.
     */
    private final Runnable jumpRunnable=new Runnable() {
        @Override
        public void run() {
            StarMateAppReally.removeRunnable(jumpRunnable);

            LoginActivity.open(false,false);
            finish();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_welcome);
        // The generated method calls requestPermissions directly if all are already granted,
        // otherwise it asks the user and routes the answer to the annotated methods.
        WelcomeActivityPermissionsDispatcher.requestPermissionsWithPermissionCheck(this);
    }

    @Override
    protected void setupStatusBar() {
    }

    @Override
    protected void initView() {

    }
    @Override
    protected void initData() {

    }

    /**
     * Runs only when all seven listed permissions are granted; the same seven appear in all three
     * annotations.
     */
    @NeedsPermission({
            Manifest.permission.CALL_PHONE,
            Manifest.permission.READ_PHONE_STATE,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.RECORD_AUDIO,
            Manifest.permission.CAMERA,
            Manifest.permission.ACCESS_FINE_LOCATION
    })
    public void requestPermissions() {
        DeviceIDManager.get().tryReload();
        StarMateAppReally.resetCommonParameters();
        // Delayed by 1000 ms; onDestroy removes the runnable, so leaving the splash early cancels
        // the jump.
        StarMateAppReally.runOnUiThread(jumpRunnable,1000L);
    }

    @OnPermissionDenied({
            Manifest.permission.CALL_PHONE,
            Manifest.permission.READ_PHONE_STATE,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.RECORD_AUDIO,
            Manifest.permission.CAMERA,
            Manifest.permission.ACCESS_FINE_LOCATION
    })
    public void onPermissionsFail() {
        ensurePermissionDialog();
        ExtDialogKt.open(mPermissionDialog);
    }

    private void ensurePermissionDialog() {
        if (null == mPermissionDialog) {
            // Confirm re-runs the permission request, so denials keep looping until everything is
            // granted or the user picks "never ask again".
            mPermissionDialog = Utils.createAlertDialog(mAct, "请允许所有权限\n否则无法正常使用全部功能", null, false, new Utils.IAlertDialogCallback() {
                @Override
                public void onConfirm() {
                    WelcomeActivityPermissionsDispatcher.requestPermissionsWithPermissionCheck(WelcomeActivity.this);
                }
            });
        }
    }

    @OnNeverAskAgain({
            Manifest.permission.CALL_PHONE,
            Manifest.permission.READ_PHONE_STATE,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.RECORD_AUDIO,
            Manifest.permission.CAMERA,
            Manifest.permission.ACCESS_FINE_LOCATION
    })
    public void onNeverAskAgain() {
        // Closes the retry dialog before the tips dialog so the two never stack.
        ExtDialogKt.close(mPermissionDialog);
        showPermissionTips();
    }



    private void showPermissionTips() {
        // Checks a wider list than the one requested, so call log and contact permissions can also
        // be listed as missing.
        String[] permissions={
                Manifest.permission.CALL_PHONE,
                Manifest.permission.READ_CALL_LOG,
                Manifest.permission.WRITE_CALL_LOG,
                Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.READ_CONTACTS,
                Manifest.permission.WRITE_CONTACTS,
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.RECORD_AUDIO,
                Manifest.permission.CAMERA,
                Manifest.permission.ACCESS_FINE_LOCATION
        };
        ArrayList<String> hintList=new ArrayList<>();
        for (String str:permissions){
            // Every permission not granted adds its label to hintList in array order; granted ones
            // add nothing.
            int ret = PermissionChecker.checkSelfPermission(this, str);
            if (ret != PermissionChecker.PERMISSION_GRANTED) {
                    switch (str){
                        case Manifest.permission.CALL_PHONE:
                            hintList.add("拨打电话");
                            break;
                        case Manifest.permission.READ_CALL_LOG:
                            hintList.add("读取通话记录");
                            break;
                        case Manifest.permission.WRITE_CALL_LOG:
                            hintList.add("修改通话记录");
                            break;
                        case Manifest.permission.READ_PHONE_STATE:
                            hintList.add("读取手机状态");
                            break;
                        case Manifest.permission.READ_CONTACTS:
                            hintList.add("读取联系人");
                            break;
                        case Manifest.permission.WRITE_CONTACTS:
                            hintList.add("修改联系人");
                            break;
                        case Manifest.permission.READ_EXTERNAL_STORAGE:
                            hintList.add("读取外置存储");
                            break;
                        case Manifest.permission.WRITE_EXTERNAL_STORAGE:
                            hintList.add("修改外置存储");
                            break;
                        case Manifest.permission.RECORD_AUDIO:
                            hintList.add("麦克风");
                            break;
                        case Manifest.permission.CAMERA:
                            hintList.add("相机");
                            break;
                        case Manifest.permission.ACCESS_FINE_LOCATION:
                            hintList.add("定位");
                            break;
                    }
            }
        }


        // The header text is always present; the missing-permission section follows only when
        // hintList is non-empty.
        final List<SpannableUtil.SpannableInfo> spannables=new ArrayList<SpannableUtil.SpannableInfo>(){{
            add(new SpannableUtil.SpannableInfo("请打开所有权限\n否则无法正常使用全部功能",new TextAppearanceSpan(mAct,R.style.txt_style_212325_28px),Spanned.SPAN_EXCLUSIVE_EXCLUSIVE));
        }};
        if(hintList.size()>0){
            spannables.add(new SpannableUtil.SpannableInfo("\n未开启以下权限：\n",new TextAppearanceSpan(mAct,R.style.txt_style_212325_28px),Spanned.SPAN_EXCLUSIVE_EXCLUSIVE));
            // "权限\n" goes only between items, so ["相机","定位"] becomes "相机权限\n定位" and the last label
            // has no suffix.
            String permissionStr=CollectionsKt.joinToString(hintList,"权限\n","","",-1,"",null);
            spannables.add(new SpannableUtil.SpannableInfo(permissionStr,new TextAppearanceSpan(mAct,R.style.txt_style_FF0000_28px),Spanned.SPAN_EXCLUSIVE_EXCLUSIVE));
        }
        SpannableStringBuilder spannableString = SpannableUtil.span(spannables.toArray(new SpannableUtil.SpannableInfo[0]));
        // Confirm opens the app's permission settings and closes the splash; this dialog is not
        // kept in a field.
        Utils.createAlertDialog(mAct, spannableString, null, false, () -> {
            openAppPermission();
            finish();
        }).show();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwarding to the dispatcher is what triggers the @NeedsPermission, @OnPermissionDenied
        // and @OnNeverAskAgain methods.
        WelcomeActivityPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
    }


    @Override
    protected void onDestroy() {
        // Closes the dialog and removes the pending jump so login never opens after the splash is
        // destroyed.
        ExtDialogKt.close(mPermissionDialog);
        StarMateAppReally.removeRunnable(jumpRunnable);
        super.onDestroy();
    }
}
