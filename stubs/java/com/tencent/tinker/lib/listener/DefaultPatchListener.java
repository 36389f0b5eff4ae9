/* Stand-in for Tencent Tinker (hot patching host): see TinkerApplication. No patch code is ever loaded here. */
package com.tencent.tinker.lib.listener;

import android.content.Context;
import android.os.SystemClock;

import com.tencent.tinker.lib.patch.AbstractPatch;
import com.tencent.tinker.lib.reporter.PatchReporter;
import com.tencent.tinker.lib.service.AbstractResultService;
import com.tencent.tinker.lib.service.PatchResult;
import com.tencent.tinker.lib.tinker.Tinker;
import com.tencent.tinker.loader.shareutil.SharePatchFileUtil;

import java.io.File;

/** Checks a received patch file and, when it is fine, stores it and reports the result. */
public class DefaultPatchListener implements PatchListener {
    public static final int ERROR_PATCH_OK = 0;
    public static final int ERROR_PATCH_DISABLE = -1;
    public static final int ERROR_PATCH_NOTEXIST = -2;

    protected final Context context;

    public DefaultPatchListener(Context context) {
        this.context = context;
    }

    protected int patchCheck(String path, String patchMd5) {
        Tinker tinker = Tinker.with(context);
        if (!tinker.isTinkerInstalled()) return ERROR_PATCH_DISABLE;
        File file = new File(path);
        if (!file.isFile() || patchMd5 == null) return ERROR_PATCH_NOTEXIST;
        return ERROR_PATCH_OK;
    }

    @Override
    public int onPatchReceived(String path) {
        File patchFile = new File(path);
        int code = patchCheck(path, SharePatchFileUtil.getMD5(patchFile));
        // The patch is applied right here on the caller's thread, while Tinker's listener runs
        // more checks and starts its patch service in a separate process to do it.
        if (code == ERROR_PATCH_OK) {
            Tinker tinker = Tinker.with(context);
            long start = SystemClock.elapsedRealtime();
            PatchResult result = new PatchResult();
            result.rawPatchFilePath = path;
            AbstractPatch patch = tinker.getUpgradePatch();
            result.isSuccess = patch != null && patch.tryPatch(context, path, result);
            result.costTime = SystemClock.elapsedRealtime() - start;
            PatchReporter reporter = tinker.getPatchReporter();
            if (reporter != null) reporter.onPatchResult(patchFile, result.isSuccess, result.costTime);
            AbstractResultService.runResultService(context, result, tinker.getResultServiceClass());
        }
        return code;
    }
}
