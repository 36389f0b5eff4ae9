/*
 * Takes a mini-program package description from the intent, makes sure the DCUniMPSDK is
 * initialized, and then either reuses a wgt package that was downloaded before or downloads a
 * fresh one. The last package info for each app id is stored as JSON in the common preferences,
 * and initUniApp compares it with the incoming info to choose between reuse and download. Opening
 * releases the wgt to the SDK run path on a background thread under a 60-second timeout, then
 * startUniApp hands off to UniAppManager and the activity finishes on success. Every failure path
 * ends in a dialog whose dismissal finishes the activity, and cancelling the waiting dialog does
 * the same.
 */
package com.nornefen

import android.app.Activity
import android.app.isInvalid
import android.app.open
import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.ixbevan.statisticsObj
import com.lorlania.broker.base.BaseActivity
import com.lorlania.broker.tools.Utils
import com.lorlania.model.HomeMenuInfo
import com.lorlania.starmate.StarMateAppReally
import com.lorlania.starmate.v2.menu.bean.MenuUniAppDataImpl
import com.lorlania.utils.PreferencesUtils
import com.welbenor.WelbeNor
import com.welbenor.exception.HttpExceptionHandler
import com.telrevan.callback.DownloadLoadingListener
import com.jaeger.library.StatusBarUtil
import com.kotlin.memoryId
import com.nornefen.model.UniPkgInfo
import com.yh.appbasic.logger.Logs
import com.yh.appbasic.share.AppBasicShare
import com.yh.appbasic.util.FileUtils
import com.yh.welbenor.request.GetRequest
import com.yh.telrevan.FastDownload
import com.yh.telrevan.db.DownloadManager
import com.yh.telrevan.download.DownloadListener
import com.yh.telrevan.download.DownloadTask
import com.yh.jsonholder.Jackson
import io.dcloud.feature.sdk.DCSDKInitConfig
import io.dcloud.feature.sdk.DCUniMPSDK
import java.io.File
import kotlin.concurrent.thread
import kotlinx.coroutines.launch

class OpenUniAppAct : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing or wrongly typed extra leaves nothing to open, so the activity closes
        // silently. Only openFromMenu and openFromMenuV2 below put this extra.
        val uniInfo = intent.getSerializableExtra(EXTRA_UNI_INFO) as? UniPkgInfo?
        if (uniInfo == null) {
            finish()
            return
        }
        Logs.logD(uniInfo.toString())
        // Unlike the null case, an invalid config shows a short toast before finishing.
        if (uniInfo.isInValid()) {
            toast_Short("小程序配置信息无效")
            finish()
            return
        }
        ensureWaitingDialog()
        // The cancel listener is set before the dialog is shown, so backing out of any later
        // loading step also closes the activity.
        mWaitingDialog.setOnCancelListener {
            finish()
        }
        showWaitingDialog()
        // initUniApp must run only after the SDK is initialized. When it is not, the call is
        // deferred to the initialize callback, which runs UniAppManager.install first.
        if (DCUniMPSDK.getInstance().isInitialize) {
            initUniApp(uniInfo)
        } else {
            val config: DCSDKInitConfig =
                DCSDKInitConfig.Builder().build()
            DCUniMPSDK.getInstance()
                .initialize(
                    StarMateAppReally.getApp(),
                    config
                ) { _ ->
                    UniAppManager.install()
                    initUniApp(uniInfo)
                }
        }
    }

    override fun setupStatusBar() {
        StatusBarUtil.setTranslucent(this, 0)
    }

    private fun initUniApp(uniPkgInfo: UniPkgInfo) {
        val uniId = uniPkgInfo.appId
        val sp = PreferencesUtils.getCommonPref()
        // The contains check avoids a null default. A missing key and a stored empty string both
        // give "", which skips parsing and leads to a download.
        val uniInfoStrFromSP = if (sp.contains(uniId)) {
            sp.getString(uniId, "")!!
        } else {
            ""
        }
        Logs.logD("initUniApp: $uniInfoStrFromSP")
        val uniPkgInfoReally = if (uniInfoStrFromSP.isNotEmpty()) {
            parseUniPkgInfo(uniInfoStrFromSP)
        } else {
            null
        }
        if (uniPkgInfoReally != null) {
            // Reuse only copies the stored pkgPath onto the incoming info, so the stored record is
            // left as it is. On a mismatch the old package is removed before the new download
            // starts.
            if (checkOldUniPkgInfo(uniPkgInfoReally, uniPkgInfo)) {
                uniPkgInfo.pkgPath = uniPkgInfoReally.pkgPath
                openUniApp(uniPkgInfo)
            } else {
                UniAppManager.removeOldUniPkg(uniPkgInfoReally)
                downloadUniPkg(uniPkgInfo)
            }
        } else {
            downloadUniPkg(uniPkgInfo)
        }
    }

    /**
     * Returns true only when all three checks pass. For example, matching info whose pkgPath
     * points to a deleted file returns false, and a download follows.
     */
    private fun checkOldUniPkgInfo(
        oldUniPkgInfo: UniPkgInfo,
        newUniPkgInfo: UniPkgInfo
    ): Boolean {
        if (!oldUniPkgInfo.check(newUniPkgInfo)) {
            Logs.logE("checkOldUniPkgInfo: uni pkg info not match!")
            return false
        }
        if (oldUniPkgInfo.pkgPath.isEmpty()) {
            Logs.logE("checkOldUniPkgInfo: pkgPath is empty!")
            return false
        }
        val pkgFile = File(oldUniPkgInfo.pkgPath)
        if (!pkgFile.exists() || !pkgFile.isFile || !pkgFile.canRead()) {
            Logs.logE("checkOldUniPkgInfo: pkgPath file not valid!")
            return false
        }
        return true
    }

    /**
     * needRefreshStore is true only from the download callback. It saves the new info under the
     * app id and forces a release even if the SDK already has the app, so the newly downloaded
     * version is the one released.
     */
    fun openUniApp(uniPkgInfo: UniPkgInfo, needRefreshStore: Boolean = false) {
        Logs.logD("openUniApp: $uniPkgInfo")
        if (needRefreshStore) {
            saveUniPkgInfo(uniPkgInfo)
        }
        if (!needRefreshStore && DCUniMPSDK.getInstance().isExistsApp(uniPkgInfo.appId)) {
            startUniApp(uniPkgInfo)
        } else {
            var isTimeout = false
            // Posted to run 60000 ms (60 * 1000L) after the release starts unless the SDK callback
            // removes it first. It records a statistics event, cleans the app and shows a dialog
            // that finishes the activity.
            val releaseTimeoutRunnable = Runnable {
                Logs.logW("releaseTimeoutRunnable: $memoryId")
                statisticsObj(
                    "uni_release_timeout_${uniPkgInfo.appId}",
                    mapOf("data" to "${uniPkgInfo.ver} - ${uniPkgInfo.downloadLink}")
                )
                dismissWaitingDialog()
                isTimeout = true
                UniAppManager.cleanUniApp(uniPkgInfo)
                Utils.createAlertDialog(mAct, "释放wgt超时[${uniPkgInfo.appId}-${uniPkgInfo.ver}]，请稍候重试！") {
                    finish()
                }.open()
            }
            showWaitingDialog()
            thread {
                StarMateAppReally.runOnUiThread(releaseTimeoutRunnable, 60 * 1000L)
                DCUniMPSDK.getInstance().releaseWgtToRunPathFromePath(
                    uniPkgInfo.appId,
                    uniPkgInfo.pkgPath
                ) { type: Int, msg: Any? ->
                    if (isTimeout) {
                        // Once the timeout has fired, a late callback is ignored so it adds no
                        // second result after the timeout dialog.
                        return@releaseWgtToRunPathFromePath null
                    }
                    Logs.logW("openUniApp[${uniPkgInfo.appId}]: $type - $msg")
                    // Cancelling the timeout comes first, and UI work is then posted with
                    // runOnUiThread.
                    StarMateAppReally.removeRunnable(releaseTimeoutRunnable)
                    runOnUiThread {
                        // The activity may have closed while the release was running, and then
                        // nothing is shown.
                        if (isInvalid) {
                            return@runOnUiThread
                        }
                        dismissWaitingDialog()
                        // Only type 1 goes on to start the app. Any other type cleans up and shows
                        // the type and message in a dialog.
                        if (type == 1) {
                            startUniApp(uniPkgInfo)
                        } else {
                            UniAppManager.cleanUniApp(uniPkgInfo)
                            Utils.createAlertDialog(mAct, "释放wgt失败[${uniPkgInfo.appId}-${uniPkgInfo.ver}]: $type  $msg，请稍候重试！") {
                                finish()
                            }.open()
                        }
                    }
                    null
                }
            }
        }
    }

    fun startUniApp(uniPkgInfo: UniPkgInfo) {
        // Skips the launch when the activity is no longer usable, for example after it has
        // finished.
        if (isInvalid) {
            return
        }
        launch {
            val result = UniAppManager.openUniApp(mCtx, uniPkgInfo)
            // On success the activity finishes at once. On failure the exception is shown, and
            // dismissing the dialog finishes the activity.
            if (result.isSuccess) {
                finish()
            }
            result.exceptionOrNull()?.let { t ->
                Utils.createAlertDialog(mAct, "小程序打开失败[${uniPkgInfo.appId}-${uniPkgInfo.ver}]: $t") {
                    finish()
                }.open()
            }
        }
    }

    private fun parseUniPkgInfo(uniDataStr: String): UniPkgInfo? {
        // Returns null after logging on failure, which initUniApp treats like having no stored
        // info.
        val bean = Jackson.parse(uniDataStr, UniPkgInfo::class.java)
        if (bean == null) {
            Logs.logE("parseUniPkgInfo: parse fail!")
        }
        return bean
    }

    private fun downloadUniPkg(uniPkgInfo: UniPkgInfo) {
        // The tag joins link, version and app id, so a new version gets its own download record.
        // An existing record is restored and reused.
        val tag = "${uniPkgInfo.downloadLink}?ver=${uniPkgInfo.ver}&?id=${uniPkgInfo.appId}"
        var task = DownloadManager.getInstance().get(tag)?.let {
            FastDownload.restore(it)
        }?.let {
            // A restored task of another type becomes null here, so the elvis falls back to a new
            // request.
            return@let it as? DownloadTask<GetRequest<File>, DownloadListener<GetRequest<File>>>?
        } ?: FastDownload.request(tag, WelbeNor.get<File>(uniPkgInfo.downloadLink))
        // The app id and version in the file name keep each version's wgt apart inside the
        // internal uni_app_wgt folder.
        task.priority(Int.MAX_VALUE)
            .fileName("${uniPkgInfo.appId}_${uniPkgInfo.ver}.wgt")
            .folder(
                FileUtils.getInternalSubDirByName(
                    AppBasicShare.getContext(),
                    "uni_app_wgt"
                ).absolutePath
            )
            .save()
            .register(
                DownloadLoadingListener(
                    mAct,
                    null,
                    null,
                    { _, pkgFile, _ ->
                        task.remove()
                        // The task record is removed first. The downloaded file path is then
                        // stored on the info, and the app is opened with a store refresh.
                        uniPkgInfo.pkgPath = pkgFile.absolutePath
                        openUniApp(uniPkgInfo, true)
                    },
                    { act, progress ->
                        task.remove()
                        // On error the task record is removed and the parsed error message is
                        // shown. Closing the dialog finishes the activity passed to the listener.
                        Utils.createAlertDialog(act, HttpExceptionHandler.parseResponseErrorMsg(null, progress.exception)) {
                            act.finish()
                        }.open()
                    }
                )
            )
            .start()
    }

    private fun saveUniPkgInfo(uniPkgInfo: UniPkgInfo) {
        // initUniApp reads the entry back under the same app id key. If serialization gives null,
        // the old entry is removed so a stale package cannot be reused. commit writes
        // synchronously, so the record is in place before the release starts.
        val cacheKey = uniPkgInfo.appId
        val cacheValue = Jackson.asString(uniPkgInfo)
        val editor = PreferencesUtils.getCommonPref().edit()
        if (cacheValue != null) {
            editor.putString(cacheKey, cacheValue)
        } else {
            editor.remove(cacheKey)
        }
        editor.commit()
    }

    companion object {
        private const val EXTRA_UNI_INFO = "extra_uni_info"

        @JvmStatic
        fun openFromMenu(act: Activity, info: HomeMenuInfo) {
            val intent = Intent(act, OpenUniAppAct::class.java)
            intent.putExtra(EXTRA_UNI_INFO, UniPkgInfo.fromMenu(info))
            act.startActivity(intent)
        }

        @JvmStatic
        fun openFromMenuV2(context: Context, info: MenuUniAppDataImpl) {
            val intent = Intent(context, OpenUniAppAct::class.java)
            intent.putExtra(EXTRA_UNI_INFO, UniPkgInfo.fromMenuV2(info))
            // Android needs FLAG_ACTIVITY_NEW_TASK when an activity is started from a context that
            // is not an activity.
            if (context !is Activity) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            context.startActivity(intent)
        }
    }
}
