/* Stand-in for Tencent Tinker (hot patching host): see TinkerApplication. No patch code is ever loaded here. */
package com.tencent.tinker.lib.patch;

import android.content.Context;

import com.tencent.tinker.lib.service.PatchResult;
import com.tencent.tinker.loader.shareutil.SharePatchFileUtil;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

/** Stores the patch file under the patch folder, named by its MD5; nothing is merged or loaded. */
public class UpgradePatch extends AbstractPatch {
    @Override
    public boolean tryPatch(Context context, String tempPatchPath, PatchResult patchResult) {
        // Any readable file is copied, while Tinker's UpgradePatch first checks the patch
        // signature and Tinker ID before merging.
        File patch = new File(tempPatchPath);
        String md5 = SharePatchFileUtil.getMD5(patch);
        if (md5 == null) return false;
        File dir = new File(SharePatchFileUtil.getPatchDirectory(context), "patch-" + md5.substring(0, 8));
        try {
            Files.createDirectories(dir.toPath());
            Files.copy(patch.toPath(), new File(dir, "patch-" + md5.substring(0, 8) + ".apk").toPath(),
                    StandardCopyOption.REPLACE_EXISTING);
        } catch (IOException e) {
            patchResult.e = e;
            return false;
        }
        patchResult.patchVersion = md5;
        return true;
    }
}
