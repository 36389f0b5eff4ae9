/* Stand-in for Tencent Tinker (hot patching host): see TinkerApplication. No patch code is ever loaded here. */
package com.tencent.tinker.lib.tinker;

import android.content.Context;

import com.tencent.tinker.entry.ApplicationLike;
import com.tencent.tinker.lib.listener.PatchListener;
import com.tencent.tinker.lib.patch.AbstractPatch;
import com.tencent.tinker.lib.reporter.LoadReporter;
import com.tencent.tinker.lib.reporter.PatchReporter;
import com.tencent.tinker.lib.service.AbstractResultService;
import com.tencent.tinker.loader.shareutil.ShareTinkerLog;

public final class TinkerInstaller {
    private TinkerInstaller() { }

    public static Tinker install(ApplicationLike applicationLike, LoadReporter loadReporter, PatchReporter patchReporter,
                                 PatchListener listener, Class<? extends AbstractResultService> resultServiceClass,
                                 AbstractPatch upgradePatch) {
        Tinker tinker = Tinker.with(applicationLike.getApplication());
        tinker.install(loadReporter, patchReporter, listener, resultServiceClass, upgradePatch);
        return tinker;
    }

    public static void setLogIml(ShareTinkerLog.TinkerLogImp imp) {
        ShareTinkerLog.setTinkerLogImp(imp);
    }

    /** Hands a downloaded patch to the installed listener, which checks it and stores it. */
    public static void onReceiveUpgradePatch(Context context, String patchLocation) {
        PatchListener listener = Tinker.with(context).getPatchListener();
        if (listener != null) {
            listener.onPatchReceived(patchLocation);
        }
    }
}
