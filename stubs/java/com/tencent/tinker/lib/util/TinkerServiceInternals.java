/* Stand-in for Tencent Tinker (hot patching host): see TinkerApplication. No patch code is ever loaded here. */
package com.tencent.tinker.lib.util;

import android.app.ActivityManager;
import android.content.Context;

import com.tencent.tinker.loader.shareutil.ShareTinkerInternals;

public final class TinkerServiceInternals {
    private TinkerServiceInternals() { }

    public static boolean isInMainProcess(Context context) {
        return context.getPackageName().equals(ShareTinkerInternals.getProcessName(context));
    }

    public static boolean isInTinkerPatchServiceProcess(Context context) {
        String name = ShareTinkerInternals.getProcessName(context);
        return name != null && name.endsWith(":patch");
    }

    public static void killTinkerPatchServiceProcess(Context context) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (am == null || am.getRunningAppProcesses() == null) return;
        for (ActivityManager.RunningAppProcessInfo info : am.getRunningAppProcesses()) {
            if (info.processName != null && info.processName.endsWith(":patch")) {
                android.os.Process.killProcess(info.pid);
            }
        }
    }
}
