/*
 * Base activity that subclasses extend for shared lifecycle setup and helpers. onCreate locks the
 * screen to portrait, except on API 26 with a translucent or floating theme, where it clears the
 * stored orientation by reflection instead. It then applies a light status bar, caches the
 * activity and application context, and registers with the event bus. onDestroy dismisses the
 * dialog, cancels the coroutine scope, unregisters and clears those references, while onResume and
 * onPause keep the static sCurrentActivity on the foreground instance. It also holds a lazily
 * created waiting dialog, a logout handler and helpers for settings screens, toasts and screen
 * size.
 */
package com.lorlania.starmate;

import android.app.Activity;
import android.app.Dialog;
import android.app.ExtActivityKt;
import android.app.ExtDialogKt;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.TypedArray;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.util.DisplayMetrics;

import androidx.appcompat.app.AppCompatActivity;

import com.ToastUtil;
import com.lorlania.broker.tools.Utils;
import com.lorlania.starmate.util.EventBusUtils;
import com.lorlania.starmate.util.LoginUtils;
import com.jaeger.library.StatusBarUtil;
import com.kotlin.ExtKotlinReflect;
import com.yh.appbasic.logger.Logs;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import kotlin.coroutines.CoroutineContext;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public abstract class FinalBaseActivity extends AppCompatActivity implements CoroutineScope {
    public Context mCtx;
    public Activity mAct;

    /**
     * Request code sent with the location settings screen, so subclasses can match it in
     * onActivityResult.
     */
    protected static final int REQUEST_LOCATION_SETTING = 11;
    protected Dialog mWaitingDialog;

    /**
     * Coroutines launched on this activity run in mainScope, which onDestroy cancels, so their
     * work stops with the activity.
     */
    @Override
    public CoroutineContext getCoroutineContext() {
        return mainScope.getCoroutineContext();
    }

    protected CoroutineScope mainScope = CoroutineScopeKt.MainScope();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // This test runs before super.onCreate. setRequestedOrientation repeats the same test, so
        // the portrait request in the else branch is passed on only when the test is false.
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.O && isTranslucentOrFloating()) {
            fixOrientation();
        } else {
            try {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            } catch (Exception exception) {
                Logs.logE(null, exception);
            }
        }
        super.onCreate(savedInstanceState);
        setupStatusBar();
        this.mAct = this;
        this.mCtx = getApplicationContext();
        // Registering here lets onLogoutEvent receive logout events; it must be paired with the
        // unregister call in onDestroy.
        EventBusUtils.register(this);
    }

    protected void setupStatusBar() {
        StatusBarUtil.setLightMode(this);
    }

    // Resets the orientation stored in the activity's info via reflection.
    private void fixOrientation() {
        try {
            Field field = Activity.class.getDeclaredField("mActivityInfo");
            ExtKotlinReflect.safeAccess(field, val -> {
                try {
                    Object o = val.get(FinalBaseActivity.this);
                    if (o instanceof ActivityInfo) {
                        final ActivityInfo info = (ActivityInfo) o;
                        Logs.logW("fixOrientation: " + info.screenOrientation);
                        info.screenOrientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED;
                    }
                } catch (IllegalAccessException e) {
                    Logs.logE(null, e);
                }
                return null;
            });
        } catch (NoSuchFieldException e) {
            Logs.logE(null, e);
        }
    }

    /**
     * On API 26 with a translucent or floating theme the request is only logged and dropped, and
     * this holds for calls made by subclasses after onCreate as well.
     */
    @Override
    public void setRequestedOrientation(int requestedOrientation) {
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.O && isTranslucentOrFloating()) {
            Logs.logW("avoid calling setRequestedOrientation when Oreo.");
        } else {
            super.setRequestedOrientation(requestedOrientation);
        }
    }

    // Asks the hidden ActivityInfo API whether the window theme is translucent or floating.
    private boolean isTranslucentOrFloating() {
        boolean isTranslucentOrFloating = false;
        try {
            Class<?> styleableClass = Class.forName("com.android.internal.R$styleable");
            // A null result means the internal style table could not be read, and the method
            // reports false in that case.
            int[] windowStyleable = ExtKotlinReflect.safeFieldGet(styleableClass, "Window", int[].class, null);
            if (windowStyleable == null) {
                return false;
            }
            Method method = ActivityInfo.class.getMethod("isTranslucentOrFloating", TypedArray.class);
            Boolean result = ExtKotlinReflect.safeAccess(method, __ -> {
                try {
                    // Invoking with a null receiver calls the method statically;
                    // obtainStyledAttributes fills the TypedArray from the activity's current
                    // theme.
                    Object o = method.invoke(null, obtainStyledAttributes(windowStyleable));
                    if (o instanceof Boolean) {
                        return (Boolean) o;
                    }
                } catch (IllegalAccessException | InvocationTargetException e) {
                    e.printStackTrace();
                }
                return false;
            });
            // Any exception on the way, such as a missing class or method, leaves the default of
            // false.
            isTranslucentOrFloating = result != null ? result : false;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return isTranslucentOrFloating;
    }

    @Override
    public void onContentChanged() {
        super.onContentChanged();
    }

    public static Activity sCurrentActivity;

    /**
     * Every activity registered in onCreate finishes when a logout event arrives, except a
     * LoginActivity.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLogoutEvent(LoginUtils.LogoutEvent event) {
        if (this instanceof LoginActivity)
            return;
        finish();
    }

    @Override
    protected void onResume() {
        super.onResume();
        sCurrentActivity = this;
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Clearing only when the field still points at this instance means a pause arriving after
        // another activity has resumed leaves that activity in place.
        if (sCurrentActivity == this) {
            sCurrentActivity = null;
        }
    }

    /**
     * Creates the dialog at most once per activity and returns the same instance afterwards. It
     * returns null without creating one when ExtActivityKt.isValid rejects mAct.
     */
    public Dialog ensureWaitingDialog() {
        if (mWaitingDialog != null) {
            return mWaitingDialog;
        }
        if (!ExtActivityKt.isValid(this.mAct)) {
            return null;
        }
        if (mWaitingDialog == null) {
            mWaitingDialog = Utils.createWaitingDialog(this);
        }
        return mWaitingDialog;
    }

    public Dialog showWaitingDialog() {
        ensureWaitingDialog();
        ExtDialogKt.open(mWaitingDialog);
        return mWaitingDialog;
    }

    public void dismissWaitingDialog() {
        ExtDialogKt.close(mWaitingDialog);
    }

    /**
     * The dialog is dismissed before its reference is dropped, and cancelling mainScope stops
     * coroutines started by this activity.
     */
    @Override
    protected void onDestroy() {
        dismissWaitingDialog();
        CoroutineScopeKt.cancel(mainScope, null);
        EventBusUtils.unregister(this);
        mWaitingDialog = null;
        this.mAct = null;
        this.mCtx = null;
        super.onDestroy();
    }

    public void openLocationSetting() {
        boolean nNeedOpen = false;
        LocationManager locationManager = (LocationManager) getSystemService(LOCATION_SERVICE);
        // Location settings open when either the GPS or the network provider is off; only when
        // both are on does control fall through to the app's permission screen.
        if (!locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)
                || !locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)) {
            nNeedOpen = true;
        }
        if (nNeedOpen) {
            Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
            startActivityForResult(intent, REQUEST_LOCATION_SETTING);
        } else {
            openAppPermission();
        }
    }

    public void openAppPermission() {
        // When isMIUI matches, a vendor permission editor is tried first, and the standard app
        // details screen is used if no activity handles that intent.
        if (isMIUI()) {
            try {
                Intent intent = new Intent("miui.intent.action.APP_PERM_EDITOR");
                intent.setClassName("com.miui.securitycenter", "com.miui.permcenter.permissions.AppPermissionsEditorActivity");
                intent.putExtra("extra_pkgname", getPackageName());
                startActivity(intent);
            } catch (ActivityNotFoundException e) {
                Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                intent.setData(Uri.fromParts("package", getPackageName(), null));
                startActivity(intent);
            }
        } else {
            Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            intent.setData(Uri.fromParts("package", getPackageName(), null));
            startActivity(intent);
        }

    }

    /**
     * Compares Build.MANUFACTURER with one exact, case-sensitive string.
     */
    public static boolean isMIUI() {
        final String desc = Build.MANUFACTURER;
        if (desc.equals("Xiaomi")) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Nothing in this class registers the receiver. Once registered, its first broadcast makes it
     * unregister itself and finish the activity.
     */
    public BroadcastReceiver CloseTargetActBroadcast = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            FinalBaseActivity.this.unregisterReceiver(this);
            FinalBaseActivity.this.finish();
        }
    };

    public void toast_Long(String text) {
        ToastUtil.toast_long(text);
    }

    public void toast_Short(String text) {
        ToastUtil.toast_short(text);
    }

    /**
     * Reads the default display's metrics, so the value is in pixels.
     */
    public int getWidth() {
        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        return metrics.widthPixels;
    }

    public int getHeight() {
        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        return metrics.heightPixels;
    }
}
