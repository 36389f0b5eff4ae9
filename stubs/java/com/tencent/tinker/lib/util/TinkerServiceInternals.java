/* Stand-in for Tencent Tinker (hot patching host): see TinkerApplication. No patch code is ever loaded here. */
package com.tencent.tinker.lib.util;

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
}
