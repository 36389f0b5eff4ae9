/* Stand-in for Tencent Tinker (hot patching host): see TinkerApplication. No patch code is ever loaded here. */
package com.tencent.tinker.lib.tinker;

import android.content.Intent;

import com.tencent.tinker.entry.ApplicationLike;
import com.tencent.tinker.loader.shareutil.SharePatchFileUtil;

public final class TinkerApplicationHelper {
    public static final String INTENT_RETURN_CODE = "intent_return_code";
    public static final String INTENT_PATCH_CURRENT_VERSION = "intent_patch_current_version";

    private TinkerApplicationHelper() { }

    public static boolean isTinkerLoadSuccess(ApplicationLike applicationLike) {
        Intent intent = applicationLike.getTinkerResultIntent();
        return intent != null && intent.getIntExtra(INTENT_RETURN_CODE, -1) == 0;
    }

    public static String getCurrentVersion(ApplicationLike applicationLike) {
        Intent intent = applicationLike.getTinkerResultIntent();
        return intent == null ? null : intent.getStringExtra(INTENT_PATCH_CURRENT_VERSION);
    }

    public static void cleanPatch(ApplicationLike applicationLike) {
        SharePatchFileUtil.deleteDir(SharePatchFileUtil.getPatchDirectory(applicationLike.getApplication()));
    }
}
