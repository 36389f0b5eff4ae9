// Stands in for the QQ SDK (com.tencent.tauth). Sharing goes through the QQ app, which is not on this machine: a share
// asks the QQ app (package com.tencent.mobileqq) to share; when it is not installed, the listener hears an error.
// QQ's answer comes back through the activity result (onActivityResultData): RESULT_OK completes, else cancels.
package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

public class Tencent {
    public static final int REQUEST_QQ_SHARE = 10103;
    private static final String QQ_PACKAGE = "com.tencent.mobileqq";
    private static final String SHARE_ACTION = "com.tencent.mobileqq.action.SHARE";

    private final String appId;

    private Tencent(String appId) {
        this.appId = appId;
    }

    /**
     * Each call builds a new instance and ignores context, while the QQ SDK keeps one static
     * instance per app id.
     */
    public static synchronized Tencent createInstance(String appId, Context context) {
        return new Tencent(appId);
    }

    public void shareToQQ(Activity activity, Bundle params, IUiListener listener) {
        boolean installed;
        try {
            activity.getPackageManager().getPackageInfo(QQ_PACKAGE, 0);
            installed = true;
        } catch (PackageManager.NameNotFoundException e) {
            installed = false;
        }
        if (!installed) {
            if (listener != null) {
                new Handler(Looper.getMainLooper()).post(() -> listener.onError(new UiError(-6, "未安装QQ", "app " + appId)));
            }
            return;
        }
        Intent intent = new Intent(SHARE_ACTION).setPackage(QQ_PACKAGE).putExtras(params).putExtra("appid", appId);
        activity.startActivityForResult(intent, REQUEST_QQ_SHARE);
    }

    /** Hands a QQ share's activity result to the listener; false for other requests. */
    public static boolean onActivityResultData(int requestCode, int resultCode, Intent data, IUiListener listener) {
        if (requestCode != REQUEST_QQ_SHARE || listener == null) return false;
        // The response here is the result intent's extras Bundle, or null, while the QQ SDK hands
        // a parsed JSON object to onComplete.
        if (resultCode == Activity.RESULT_OK) listener.onComplete(data == null ? null : data.getExtras());
        else listener.onCancel();
        return true;
    }
}
