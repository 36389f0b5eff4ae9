/* Stand-in for Tencent Tinker (hot patching host): see TinkerApplication. No patch code is ever loaded here. */
package com.tencent.tinker.lib.service;

import com.tencent.tinker.loader.shareutil.ShareTinkerLog;

public class DefaultTinkerResultService extends AbstractResultService {
    @Override
    public void onPatchResult(PatchResult result) {
        // Only logs, while Tinker's result service also deletes the raw patch file after a
        // successful patch.
        if (result == null) return;
        ShareTinkerLog.i("Tinker.DefaultTinkerResultService", "patch result success: %s, cost: %d",
                result.isSuccess, result.costTime);
    }
}
