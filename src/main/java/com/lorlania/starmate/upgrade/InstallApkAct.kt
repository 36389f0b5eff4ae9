/*
 * Installs the APK passed to this activity as a File under EXTRA_DATA, and finishes at once if no
 * File arrives. Each onStart either asks for the unknown-sources permission or goes straight to
 * the installer. On Android O and later it first checks whether the app may request package
 * installs. If it may not, a dialog sends the user to the settings screen for that permission.
 * Returning from settings runs onStart again, which repeats the check.
 */
package com.lorlania.starmate.upgrade

import android.app.open
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.view.KeyEvent

import androidx.annotation.RequiresApi
import androidx.core.content.FileProvider

import com.lorlania.broker.base.BaseActivity
import com.lorlania.broker.tools.Utils
import com.lorlania.starmate.StarMateAppReally
import com.yh.appbasic.logger.Logs

import java.io.File

/**
 * 8.0之后安装应用 需要用户授权 未知来源安装
 */
class InstallApkAct: BaseActivity() {

    /**
     * Null when the launch intent held no File; installApk then does nothing.
     */
    private var mApkFile: File? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val serializableExtra = intent.getSerializableExtra(EXTRA_DATA)
        if (serializableExtra is File) {
            mApkFile = serializableExtra
        } else {
            finish()
        }
    }

    /**
     * Skips the superclass handling for the back key, so back does not leave this screen while
     * installation is pending.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        if (KeyEvent.KEYCODE_BACK == keyCode) {
            return false
        }
        return super.onKeyDown(keyCode, event)
    }

    override fun onStart() {
        super.onStart()
        // Older versions need no per-app permission to install unknown apps, so they go straight
        // to installation.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            checkCanInstallUnknownSource()
        } else {
            installApk()
        }
    }

    /**
     * 判断是否允许安装未知来源应用
     * 允许：继续安装更新
     * 否则需要先获取安装未知应用权限
     */
    @RequiresApi(api = Build.VERSION_CODES.O)
    private fun checkCanInstallUnknownSource() {
        if (!packageManager.canRequestPackageInstalls()) {
            //请打开未知来源权限
            Utils.createAlertDialog(mAct,
                        "安装应用需要打开未知来源权限，请去设置中开启权限"
                    ) {
                startInstallPermissionSettingActivity()
            }.open()
        } else {
            installApk()
        }
    }

    /**
     * 跳转到设置 -允许安装未知来源 页面
     */
    @RequiresApi(api = Build.VERSION_CODES.O)
    private fun startInstallPermissionSettingActivity() {
        val packageURI = Uri.parse("package:$packageName")
        val intent = Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, packageURI)
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        startActivity(intent)
    }

    /**
     *安装 APK
     */
    private fun installApk() {

        mApkFile?.let {
            kotlin.runCatching {
                var apkUri: Uri
                // From Android N, passing a file URI to another app throws, so the file is shared
                // through a FileProvider whose authority must match the provider declared for the
                // app.
                if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    apkUri = FileProvider.getUriForFile(StarMateAppReally.getContext(), "com.lorlania.fstarbroker.fileprovider", it)
                } else {
                    apkUri = Uri.fromFile(it)
                }
                val install = Intent()
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    install.action = Intent.ACTION_INSTALL_PACKAGE
                    // Grants the installer read access to the content URI.
                    install.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                } else {
                    install.action = Intent.ACTION_VIEW
                }
                install.addCategory(Intent.CATEGORY_DEFAULT)
                install.setDataAndType(apkUri, "application/vnd.android.package-archive")
                install.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                startActivity(install)
                // Finishes only once the installer has started; on failure the error is logged and
                // this screen stays open.
                finish()
            }.onFailure {
                Logs.logE("invoke block failed!", it)
            }
        }
    }

    companion object {
        const val EXTRA_DATA = "extra_data"
    }

}
