/*
 * Zero-argument callback that opens InstallApkAct with the APK file passed as the "extra_data"
 * extra.
 */
package com.lorlania.starmate.v2.version.viewmodel

import android.content.Intent
import com.lorlania.starmate.StarMateAppReally
import com.lorlania.starmate.upgrade.InstallApkAct
import java.io.File

private class InstallApkInstaller(
    private val apk: File
) : () -> Unit {

    override fun invoke() {
        val context = StarMateAppReally.getContext()
        val intent = Intent(context, InstallApkAct::class.java)
        // File is Serializable, so this uses the Serializable overload of putExtra.
        intent.putExtra("extra_data", apk)
        // The application context is not an Activity, so startActivity needs NEW_TASK here.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        context.startActivity(intent)
    }
}
