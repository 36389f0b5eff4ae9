/*
 * Function object that forwards the binding, dialog and downloaded APK file to
 * VersionViewModel.installApk. This lets the call be passed wherever a three-argument lambda is
 * expected.
 */
package com.lorlania.starmate.v2.version.viewmodel

import android.app.Dialog
import com.lorlania.starmate.databinding.DialogUpgradeBinding
import java.io.File

private class InstallApkFunction(
    private val viewModel: VersionViewModel
) : (DialogUpgradeBinding?, Dialog?, File) -> Unit {

    override fun invoke(
        dialogUpgradeBinding: DialogUpgradeBinding?,
        dialog: Dialog?,
        apkFile: File
    ) {
        viewModel.installApk(dialogUpgradeBinding, dialog, apkFile)
    }
}
