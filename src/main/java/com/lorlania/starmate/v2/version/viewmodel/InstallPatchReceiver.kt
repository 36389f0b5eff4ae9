/*
 * Handles the local broadcast that carries a Tinker PatchResult. It cancels the pending install
 * timeout, unregisters itself so later broadcasts are not handled, and saves the install duration
 * to common preferences. It then passes the outcome and a user hint to
 * VersionViewModel.handlePatchInstallResult. The constructor values capture the update that
 * registered it.
 */
package com.lorlania.starmate.v2.version.viewmodel

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.lorlania.starmate.StarMateAppReally
import com.lorlania.starmate.databinding.DialogUpgradeBinding
import com.lorlania.starmate.v2.version.bean.AppVersionInfo
import com.lorlania.utils.PreferencesUtils
import com.tencent.tinker.lib.service.PatchResult
import java.io.File

private class InstallPatchReceiver(
    private val viewModel: VersionViewModel,
    private val isForegroundUpdate: Boolean,
    private val patchFingerprint: String,
    private val patchF: File,
    private val dialogUpgradeBinding: DialogUpgradeBinding,
    private val remoteVersionInfo: AppVersionInfo
) : BroadcastReceiver() {

    override fun onReceive(context: Context?, data: Intent?) {
        // A null intent is ignored, and the timeout and registration are left untouched.
        data ?: return
        // Dropping the scheduled timeout stops it from running once a result has arrived.
        viewModel.patchInstallTimeoutRunnable?.let {
            StarMateAppReally.removeRunnable(it)
        }
        LocalBroadcastManager.getInstance(StarMateAppReally.getContext()).unregisterReceiver(this)
        val patchResult = data.getSerializableExtra("result")
        // The receiver is already unregistered, so a missing or wrongly typed result stops here
        // without reaching the view model.
        if (patchResult !is PatchResult) return
        val isSuccess = patchResult.isSuccess
        // Boxed as Any so the runtime type can choose which preference setter to use.
        val costTime: Any = patchResult.costTime
        PreferencesUtils.getCommonPref().edit().apply {
            // One key stores the duration in a type chosen at runtime. A String is stored as a
            // string, and other numbers go through toLong, so 1532 is saved as the long 1532.
            if (costTime is String) putString("tinker_patch_last_install_duration", costTime)
            else if (costTime is Double || costTime is Float) putFloat(
                "tinker_patch_last_install_duration",
                costTime as Float
            )
            else putLong("tinker_patch_last_install_duration", (costTime as Number).toLong())
        }.commit()
        // The hint text follows the success flag, with one message for success and another for
        // failure.
        val successHint = if (isSuccess) "补丁安装成功，重启APP生效" else "补丁安装失败，请重新升级"
        viewModel.handlePatchInstallResult(
            isForegroundUpdate,
            isSuccess,
            patchFingerprint,
            patchF,
            dialogUpgradeBinding,
            remoteVersionInfo,
            successHint
        )
    }
}
