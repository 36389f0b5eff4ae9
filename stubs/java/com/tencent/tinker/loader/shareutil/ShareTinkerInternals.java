/* Stand-in for Tencent Tinker (hot patching host): see TinkerApplication. No patch code is ever loaded here. */
package com.tencent.tinker.loader.shareutil;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Process;

import java.util.List;

public final class ShareTinkerInternals {
    private static final String SHARE_CONFIG = "tinker_share_config";

    private ShareTinkerInternals() { }

    public static boolean isNullOrNil(String s) {
        return s == null || s.length() == 0;
    }

    public static String getProcessName(Context context) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> processes = am == null ? null : am.getRunningAppProcesses();
        if (processes != null) {
            for (ActivityManager.RunningAppProcessInfo info : processes) {
                if (info.pid == Process.myPid()) return info.processName;
            }
        }
        return context.getPackageName();
    }

    private static void killOthers(Context context, boolean keepMain) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> processes = am == null ? null : am.getRunningAppProcesses();
        if (processes == null) return;
        for (ActivityManager.RunningAppProcessInfo info : processes) {
            if (info.uid != Process.myUid() || info.pid == Process.myPid()) continue;
            if (keepMain && context.getPackageName().equals(info.processName)) continue;
            Process.killProcess(info.pid);
        }
    }

    public static void killAllOtherProcess(Context context) {
        killOthers(context, false);
    }

    public static void killProcessExceptMain(Context context) {
        killOthers(context, true);
    }

    public static void setTinkerDisableWithSharedPreferences(Context context) {
        // Nothing here reads this flag back, so install still marks Tinker installed, while Tinker
        // stays disabled once it is set.
        context.getSharedPreferences(SHARE_CONFIG, Context.MODE_MULTI_PROCESS).edit()
                .putBoolean("tinker_enable", false).commit();
    }

    public static String getManifestTinkerID(Context context) {
        try {
            ApplicationInfo info = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            Bundle meta = info.metaData;
            Object id = meta == null ? null : meta.get("TINKER_ID");
            return id == null ? null : String.valueOf(id);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }
}
