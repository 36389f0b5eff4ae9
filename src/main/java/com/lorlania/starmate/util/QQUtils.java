/*
 * Holds the QQ app id and checks through the package manager whether the QQ package is installed.
 */
package com.lorlania.starmate.util;

import android.content.pm.PackageManager;

import com.yh.appbasic.share.AppBasicShare;

public final class QQUtils {

    /** The QQ open-platform app id; left blank, as the app's other vendor ids are. */
    private static final String QQ_APP_ID = "";

    private QQUtils() {
    }

    public static String getQQAppId() {
        return QQ_APP_ID;
    }

    /** Whether the QQ app is on the device. */
    public static boolean isQQInstalled() {
        try {
            // getPackageInfo throws NameNotFoundException when the package is absent, and that
            // becomes false.
            AppBasicShare.getContext().getPackageManager().getPackageInfo("com.tencent.mobileqq", 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
