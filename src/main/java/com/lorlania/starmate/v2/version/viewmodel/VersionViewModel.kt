/*
 * Checks the server for a newer full package or hot patch, then drives the download, install and
 * restart flow for either one. checkVersion sends the id of the loaded patch. handleVersionInfo
 * compares the reply with the manifest base id and the loaded patch, then routes to updatePatch,
 * updatePatchBase, updateBase or cleanPatch. A patch install goes through installPatch, which
 * waits for a local broadcast or a timeout and passes the outcome to handlePatchInstallResult; a
 * full package goes to installApk. Progress is published through installState, and decisions that
 * span launches rest on the preference keys in the companion object.
 */
package com.lorlania.starmate.v2.version.viewmodel

import android.app.Dialog
import android.content.BroadcastReceiver
import android.content.Context
import android.content.ExtContext
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Color
import android.os.Build
import android.os.ExtLooper
import android.os.Looper
import android.text.Spanned
import android.text.style.TextAppearanceSpan
import android.view.View
import androidx.core.content.FileProvider
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.ixbevan.SpannableUtil
import com.lorlania.starmate.API
import com.lorlania.starmate.R
import com.lorlania.starmate.StarMateAppReally.app
import com.lorlania.starmate.StarMateAppReally.context
import com.lorlania.starmate.StarMateAppReally.removeRunnable
import com.lorlania.starmate.StarMateAppReally.runOnUiThread
import com.lorlania.starmate.StarMateAppReally.showTipMsg
import com.lorlania.starmate.databinding.DialogUpgradeBinding
import com.lorlania.starmate.v2.version.bean.AppVersionInfo
import com.lorlania.tinker.TinkerManager
import com.lorlania.tinker.ext.tinkerIdByManifest
import com.lorlania.tinker.ext.tinkerNewId
import com.lorlania.utils.PreferencesUtils
import com.welbenor.WelbeNor
import com.welbenor.callback.HttpCommonCallback
import com.welbenor.model.CommonResponse
import com.tencent.tinker.lib.tinker.Tinker
import com.tencent.tinker.lib.tinker.TinkerApplicationHelper
import com.tencent.tinker.lib.tinker.TinkerInstaller
import com.tencent.tinker.loader.shareutil.SharePatchFileUtil
import com.umeng.analytics.MobclickAgent
import com.yh.appbasic.logger.Logs
import com.yh.appbasic.share.AppBasicShare
import com.yh.appbasic.util.FileUtils
import com.yh.welbenor.model.HttpParams
import com.yh.welbenor.model.Response
import com.yh.welbenor.request.GetRequest
import java.io.File
import java.util.concurrent.atomic.AtomicBoolean

class VersionViewModel : ViewModel() {

    /**
     * Created lazily on first use and shared by every upgrade path, so checkVersion can skip work
     * while a download or dialog from an earlier check is still active.
     */
    private val upgradeModule by lazy { UpgradeModule() }

    /**
     * Guards against overlapping requests: checkVersion sets it with compareAndSet and onFinish
     * clears it, so a second call made while a request is in flight returns at once.
     */
    private val isLoading = AtomicBoolean(false)

    /**
     * Read first in checkVersion; while it is true, no version check runs.
     */
    private val waitingRestart = AtomicBoolean(false)

    /**
     * The usual order is DOWNLOADING, then INSTALLING, then INSTALL_SUCCESS or INSTALL_FAIL;
     * CLEANED is posted instead when the loaded patch is removed.
     */
    enum class PatchInstallState {
        IDLE,
        DOWNLOADING,
        INSTALLING,
        INSTALL_SUCCESS,
        INSTALL_FAIL,
        CLEANED,
    }

    /**
     * Always updated with postValue, so it can be set from any thread; if several values are
     * posted before the main thread runs, observers see only the last one.
     */
    private val _patchInstallState = MutableLiveData<PatchInstallState>(PatchInstallState.IDLE)

    /**
     * Returns the same MutableLiveData instance, so code outside this class can also write to it.
     */
    val installState: MutableLiveData<PatchInstallState> get() = _patchInstallState

    /**
     * Returns silently unless all of these hold: it runs in the main process, on the main looper,
     * with no reboot pending and no upgrade in progress.
     */
    fun checkVersion() {

        if (waitingRestart.get()) return

        if (!ExtContext.isMainProcess(app)) {
            return
        }

        val mainLooper = Looper.getMainLooper()
        if (!ExtLooper.isCurrentLooper(mainLooper)) {
            return
        }

        val waitingRebootLock = PreferencesUtils.getCommonPref().getBoolean(TINKER_WAITING_REBOOT_LOCK, false)
        if (waitingRebootLock) {
            return
        }

        if (upgradeModule.isUpgrading) return

        // The atomic false-to-true switch lets only one request start; every other caller falls
        // through until onFinish resets the flag.
        if (isLoading.compareAndSet(false, true)) {
            val params = HttpParams()
            // Tells the server which patch is active; an empty p_id means no patch is loaded.
            if (TinkerApplicationHelper.isTinkerLoadSuccess(TinkerManager.applicationLike)) {
                params.put("p_id", Tinker.with(context).tinkerNewId())
            } else {
                params.put("p_id", "")
            }
            // Error tips and logout handling are turned off, so a failed background check gives no
            // sign to the user.
            WelbeNor.get<CommonResponse<AppVersionInfo>>(API().queryVersionConfig)
                .params(params)
                .execute(object : HttpCommonCallback<CommonResponse<AppVersionInfo>, GetRequest<CommonResponse<AppVersionInfo>>>() {
                    override fun onSuccess(response: Response<CommonResponse<AppVersionInfo>>) {
                        super.onSuccess(response)
                        // data may be null; handleVersionInfo stops at once in that case.
                        val result = response.body().data
                        handleVersionInfo(result)
                    }

                    // The flag is reset in onFinish rather than onSuccess, so a failed request
                    // also releases the guard.
                    override fun onFinish() {
                        super.onFinish()
                        isLoading.set(false)
                    }
                }.disableLogout().disableErrorTip())
        }
    }

    /**
     * The top branch compares the manifest base id with the server baseId. If they match, the
     * outcome depends on whether a patch is loaded and which one. If they differ, either a full
     * package update or a patch clean-up follows.
     */
    private fun handleVersionInfo(remoteVersionInfo: AppVersionInfo?) {
        val versionInfo = remoteVersionInfo ?: return
        val baseId = versionInfo.baseId
        val patch = versionInfo.patch
        val pId = patch?.pId
        val tinker = Tinker.with(context)
        val isTinkerLoaded = tinker.isTinkerLoaded
        val baseVersionId = tinkerIdByManifest(context)
        val patchId = if (isTinkerLoaded) tinker.tinkerNewId() else null
        if (baseVersionId == baseId) {
            if (isTinkerLoaded) {
                // The loaded patch matches the server's. A non-empty TINKER_PATCH_LOCK marks the
                // first check after an install. The lock is moved to
                // TINKER_PATCH_CHECK_PATCH_ID_LOCK, and success is reported once.
                if (patchId == pId) {
                    val lockStr = PreferencesUtils.getCommonPref().getString(TINKER_PATCH_LOCK, "")
                    if (!lockStr.isNullOrEmpty()) {
                        PreferencesUtils.commonEdit { remove(TINKER_PATCH_LOCK) }
                        PreferencesUtils.commonEdit { putString(TINKER_PATCH_CHECK_PATCH_ID_LOCK, patchId) }
                        // A background install showed no dialog, so the installed patch is shown
                        // to the user now, one time only.
                        val tinkerPatchBackgroundInstall = PreferencesUtils.getCommonPref().getBoolean(TINKER_PATCH_BACKGROUND_INSTALL, false)
                        if (tinkerPatchBackgroundInstall) {
                            PreferencesUtils.commonEdit { remove(TINKER_PATCH_BACKGROUND_INSTALL) }
                            if (patch != null && !pId.isNullOrEmpty()) {
                                showPatchUpgrade(patch.pVersion, pId, patch.pInfo)
                            }
                        }
                        statistics(true)
                    }
                } else {
                    // The server lists no patch for this base, so the local patch is removed.
                    if (pId.isNullOrEmpty()) {
                        cleanPatch(tinker)
                    } else {
                        // 补丁更新，提示更新
                        updatePatch(versionInfo, patch!!.pVersion, pId, patch.pUrl, patch.pInfo, patch.pMd5, patch.notSilent())
                    }
                }
            } else {
                // No patch is loaded on this base.
                if (pId.isNullOrEmpty()) {
                    // 无补丁
                    PreferencesUtils.commonEdit { remove(TINKER_PATCH_LOCK) }
                    PreferencesUtils.commonEdit { remove(TINKER_PATCH_CHECK_PATCH_ID_LOCK) }
                } else {
                    // The device is already flagged as unable to load patches, so the patch path
                    // is skipped in favour of a full package.
                    val patchNotSupportDevice = PreferencesUtils.getCommonPref().getBoolean(TINKER_PATCH_NOT_SUPPORT_DEVICE, false)
                    if (patchNotSupportDevice) {
                        updatePatchBase(versionInfo)
                    } else {
                        // This lock is written only after a loaded patch was confirmed. Finding it
                        // while nothing is loaded means the patch stopped loading, so the device
                        // is flagged and the full package path is taken.
                        val tinkerPatchCheckPatchIdLock = PreferencesUtils.getCommonPref().getString(TINKER_PATCH_CHECK_PATCH_ID_LOCK, "")
                        if (!tinkerPatchCheckPatchIdLock.isNullOrEmpty()) {
                            PreferencesUtils.commonEdit { putBoolean(TINKER_PATCH_NOT_SUPPORT_DEVICE, true) }
                            PreferencesUtils.commonEdit { remove(TINKER_PATCH_CHECK_PATCH_ID_LOCK) }
                            statistics(false)
                            updatePatchBase(versionInfo)
                        } else {
                            // The lock holds "patchId;md5" as written by handlePatchInstallResult.
                            // An empty lock means no install was recorded.
                            val lockStr = PreferencesUtils.getCommonPref().getString(TINKER_PATCH_LOCK, "")
                            if (lockStr.isNullOrEmpty()) {
                                // 无记录
                                // 补丁更新，提示更新
                                updatePatch(versionInfo, patch!!.pVersion, pId, patch.pUrl, patch.pInfo, patch.pMd5, patch.notSilent())
                            } else {
                                // For example, "p12;ab3" gives the fingerprint "p12" and the md5
                                // "ab3". A value with no ";" gives the same text for both fields.
                                val split = lockStr.split(";")
                                val patchFingerprint = split.firstOrNull()
                                val patchMd5 = split.lastOrNull()
                                if (patchFingerprint.isNullOrEmpty() || patchMd5.isNullOrEmpty()) {
                                    // 补丁记录异常
                                    // 补丁更新，提示更新
                                    updatePatch(versionInfo, patch!!.pVersion, pId, patch.pUrl, patch.pInfo, patch.pMd5, patch.notSilent())
                                } else {
                                    // If the server offers a different patch or md5, it is
                                    // installed. If the same patch is recorded as installed but is
                                    // not loaded, the install did not take effect, so the device
                                    // is flagged and a full package is used.
                                    if (patchFingerprint != pId || patchMd5 != patch!!.pMd5) {
                                        // 补丁更新，提示更新
                                        updatePatch(versionInfo, patch!!.pVersion, pId, patch.pUrl, patch.pInfo, patch.pMd5, patch.notSilent())
                                    } else {
                                        PreferencesUtils.commonEdit { putBoolean(TINKER_PATCH_NOT_SUPPORT_DEVICE, true) }
                                        statistics(false)
                                        updatePatchBase(versionInfo)
                                    }
                                }
                            }
                        }
                    }
                }
            }
        } else {
            // The base ids differ. When the server version text is exactly "4.28.1", a loaded
            // patch is cleaned, or a base update is offered if the manifest id differs from pId.
            // Any other version triggers a forced full package update.
            if ("4.28.1" == versionInfo.version.toString()) {
                if (isTinkerLoaded) {
                    cleanPatch(tinker)
                } else {
                    if (baseVersionId == pId) {
                        // 无需更新
                    } else {
                        // 基线更新
                        updatePatchBase(versionInfo)
                    }
                }
            } else {
                // base 大版本更新
                updateBase(versionInfo.version, baseId, versionInfo.pkgUrl, versionInfo.info, versionInfo.md5, true)
            }
        }
    }

    /**
     * Clears both lock keys before removing the patch files through Tinker. This stops the next
     * check from reading a stale install record. It then calls TinkerManager.kill() and posts
     * CLEANED.
     */
    private fun cleanPatch(tinker: Tinker) {
        PreferencesUtils.commonEdit { remove(TINKER_PATCH_LOCK) }
        PreferencesUtils.commonEdit { remove(TINKER_PATCH_CHECK_PATCH_ID_LOCK) }
        tinker.cleanPatch()
        TinkerManager.kill()
        _patchInstallState.postValue(PatchInstallState.CLEANED)
    }

    /**
     * Used whenever patching is given up. If the patch brings its own base package, that package
     * is installed with the label "version_pVersion", for example "5.0_3". Otherwise the plain
     * full package from versionInfo is forced. autoStart is passed on to tryUpgrade.
     */
    private fun updatePatchBase(remoteVersionInfo: AppVersionInfo?, autoStart: Boolean = false) {
        val versionInfo = remoteVersionInfo ?: return
        val version = versionInfo.version
        val patch = versionInfo.patch
        val pId = patch?.pId
        // This is also true when patch is null, so a reply without a patch takes the full package
        // branch.
        if (patch?.pBasePkgUrl.isNullOrEmpty()) {
            val baseId = versionInfo.baseId
            if (!baseId.isNullOrEmpty()) {
                updateBase(versionInfo.version, baseId, versionInfo.pkgUrl, versionInfo.info, versionInfo.md5, true, autoStart)
            }
        } else {
            updateBase("${version}_${patch!!.pVersion}", pId, patch.pBasePkgUrl, patch.pInfo, patch.pBasePkgMd5, patch.notSilent(), autoStart)
        }
    }

    /**
     * Only displays the patch that is already installed; nothing is downloaded.
     */
    private fun showPatchUpgrade(version: String?, patchId: String, info: String?) {
        val versionStr = SpannableUtil.span(
            SpannableUtil.SpannableInfo(version, TextAppearanceSpan(context, R.style.txt_style_212325_30px), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE),
            SpannableUtil.SpannableInfo(" [patch] ($patchId)", TextAppearanceSpan(context, R.style.txt_style_7c7c7c_24dp), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE))
        upgradeModule.justShow("补丁已安装", versionStr, info)
    }

    /**
     * Both locks are cleared before the inputs are checked, so even a reply with an empty url or
     * md5 resets the install record. Such a reply then returns without downloading.
     */
    private fun updatePatch(
        remoteVersionInfo: AppVersionInfo?,
        version: String?,
        patchId: String,
        patchUrl: String?,
        info: String?,
        md5: String?,
        isForegroundUpdate: Boolean,
    ) {
        PreferencesUtils.commonEdit { remove(TINKER_PATCH_LOCK) }
        PreferencesUtils.commonEdit { remove(TINKER_PATCH_CHECK_PATCH_ID_LOCK) }
        if (patchUrl.isNullOrEmpty() || patchId.isEmpty() || md5.isNullOrEmpty()) {
            return
        }
        val versionStr = SpannableUtil.span(
            SpannableUtil.SpannableInfo(version, TextAppearanceSpan(context, R.style.txt_style_212325_30px), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE),
            SpannableUtil.SpannableInfo(" [patch] ($patchId)", TextAppearanceSpan(context, R.style.txt_style_7c7c7c_24dp), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE))
        _patchInstallState.postValue(PatchInstallState.DOWNLOADING)
        // The patch is always forced and is saved in the internal "patch" directory. Once the file
        // is downloaded, the callback passes it to installPatch together with the dialog binding.
        upgradeModule.tryUpgrade(
            versionStr,
            patchUrl,
            info,
            md5,
            FileUtils.getInternalSubDirByName(AppBasicShare.getContext(), "patch").absolutePath,
            isForegroundUpdate,
            isForceUpdate = true,
        ) { binding, dialog, patchF ->
            installPatch(remoteVersionInfo, binding, dialog, patchF, patchId, md5, isForegroundUpdate)
        }
    }

    /**
     * Kept in a field so that a later installPatch or the result receiver can cancel the pending
     * timeout.
     */
    internal var patchInstallTimeoutRunnable: Runnable? = null

    /**
     * Hands the file to Tinker, then waits for whichever comes first: the "action_notify_result"
     * broadcast or a five-minute timeout. Repeated failures of the same patch are counted across
     * launches in TINKER_INSTALL_FAIL_PATCH. After the limit is passed, the install is given up
     * and handlePatchInstallResult takes the failure path.
     */
    fun installPatch(
        remoteVersionInfo: AppVersionInfo?,
        dialogUpgradeBinding: DialogUpgradeBinding?,
        dialog: Dialog?,
        patchF: File,
        patchId: String,
        md5: String,
        isForegroundUpdate: Boolean,
    ) {
        // A local counter that the timeout runnable captures and increments on each firing.
        var tinkerPatchInstallFailRetryCount = 0
        val tinker = Tinker.with(context)
        val isTinkerLoaded = tinker.isTinkerLoaded
        // Saves the id of the patch loaded now, so that statistics can later report it as the
        // previous patch.
        if (isTinkerLoaded) {
            val patchFingerprint =
                tinker.tinkerNewId()
            PreferencesUtils.commonEdit { putString(TINKER_PATCH_PREVIOUS_INSTALL_PATCH_ID, patchFingerprint) }
        } else {
            PreferencesUtils.commonEdit { remove(TINKER_PATCH_PREVIOUS_INSTALL_PATCH_ID) }
        }
        // For example, patchId "p7" with md5 "ab" gives "p7;ab"; the failure record adds a count,
        // as in "p7;ab;2".
        val patchFingerprint = "$patchId;$md5"
        // 增加安装失败次数计数，并将其次数拼接至相关补丁信息后
        // 校验是否存在上次安装残留
        val installFailRecord = PreferencesUtils.getCommonPref().getString(TINKER_INSTALL_FAIL_PATCH, "")
        if (!installFailRecord.isNullOrEmpty()) {
            // A prefix match means the record belongs to this same patch. The last field is read
            // as the count, and a non-number gives 0. A record such as "p7;ab;4" has a count of 4,
            // which exceeds 3, so the install stops here.
            if (installFailRecord.startsWith(patchFingerprint)) {
                // 与本次安装一致
                tinkerPatchInstallFailRetryCount = installFailRecord.split(";").last().toIntOrNull() ?: 0
                if (tinkerPatchInstallFailRetryCount > PATCH_INSTALL_FAIL_MAX_COUNT) {
                    // 补丁安装失败次数过多，提示重新升级
                    handlePatchInstallResult(isForegroundUpdate, false, patchFingerprint, patchF, dialogUpgradeBinding, remoteVersionInfo,
                        "补丁安装失败次数过多，请重新升级")
                    return
                }
            } else {
                // 删除
                PreferencesUtils.commonEdit { remove(TINKER_INSTALL_FAIL_PATCH) }
            }
        }
        // Cancels any timeout left by an earlier call before this one replaces it.
        patchInstallTimeoutRunnable?.let { removeRunnable(it) }
        // Each firing increments the count and saves it. A foreground install fails on the first
        // timeout. A background install that starts at 0 reschedules itself at counts 1, 2 and 3,
        // and fails at 4, which is about twenty minutes.
        patchInstallTimeoutRunnable = object : Runnable {
            override fun run() {
                upgradeModule.close()
                tinkerPatchInstallFailRetryCount++
                val failRetryRecorder = "$patchFingerprint;$tinkerPatchInstallFailRetryCount"
                PreferencesUtils.commonEdit { putString(TINKER_INSTALL_FAIL_PATCH, failRetryRecorder) }
                if (isForegroundUpdate || tinkerPatchInstallFailRetryCount > PATCH_INSTALL_FAIL_MAX_COUNT) {
                    // 前台升级或补丁安装超时次数超过上限时，提示失败
                    // 补丁安装重试次数达到上限后不再后台运行
                    handlePatchInstallResult(isForegroundUpdate, false, patchFingerprint, patchF, dialogUpgradeBinding, remoteVersionInfo,
                        "补丁安装超时，请重新升级")
                } else {
                    runOnUiThread(this, PATCH_INSTALL_TIME_MAX)
                }
            }
        }
        // The receiver unregisters itself on the first result, so each registration handles one
        // outcome. It cancels the timeout and treats a missing "result" extra as a failure.
        LocalBroadcastManager.getInstance(context)
            .registerReceiver(object : BroadcastReceiver() {
                override fun onReceive(context: Context, intent: Intent) {
                    LocalBroadcastManager.getInstance(context).unregisterReceiver(this)
                    patchInstallTimeoutRunnable?.let { removeRunnable(it) }
                    val isSuccess = intent.getBooleanExtra("result", false)
                    handlePatchInstallResult(isForegroundUpdate, isSuccess, patchFingerprint, patchF, dialogUpgradeBinding, remoteVersionInfo,
                        if (isSuccess) "补丁安装成功" else "补丁安装失败")
                }
            }, IntentFilter("action_notify_result"))
        // INSTALLING is posted and Tinker starts before the timeout is armed, so the five minutes
        // are measured from the hand-off.
        _patchInstallState.postValue(PatchInstallState.INSTALLING)
        TinkerInstaller.onReceiveUpgradePatch(context, patchF.absolutePath)
        patchInstallTimeoutRunnable?.let { runOnUiThread(it, PATCH_INSTALL_TIME_MAX) }
        // runCatching turns a missing binding into a log entry instead of a crash; the install
        // itself is not affected.
        if (isForegroundUpdate) {
            runCatching {
                (dialogUpgradeBinding ?: throw NullPointerException("T is null")).apply {
                    txtState.text = "补丁安装中..."
                    progressUpgrade.isIndeterminate = true
                    btnUpgrade.visibility = View.GONE
                }
            }.onFailure {
                Logs.logE("invoke block failed!", it)
            }
        }
    }

    /**
     * On success, the lock "patchId;md5" and the background flag are stored and the failure record
     * is cleared. On failure, the MD5 of the file is stored under "ignore_patch_md5", or that key
     * is removed if the MD5 cannot be computed. Either way, control then passes to the dialog or
     * to the background fallback.
     */
    @Suppress("SameParameterValue")
    fun handlePatchInstallResult(
        isForegroundUpdate: Boolean,
        isSuccess: Boolean,
        patchFingerprint: String,
        patchF: File,
        dialogUpgradeBinding: DialogUpgradeBinding?,
        remoteVersionInfo: AppVersionInfo?,
        patchInstallState: String,
    ) {
        if (isSuccess) {
            _patchInstallState.postValue(PatchInstallState.INSTALL_SUCCESS)
            PreferencesUtils.commonEdit { putString(TINKER_PATCH_LOCK, patchFingerprint) }
            PreferencesUtils.commonEdit { remove(TINKER_PATCH_CHECK_PATCH_ID_LOCK) }
            PreferencesUtils.commonEdit { putBoolean(TINKER_PATCH_BACKGROUND_INSTALL, !isForegroundUpdate) }
            PreferencesUtils.commonEdit { remove(TINKER_INSTALL_FAIL_PATCH) }
        } else {
            _patchInstallState.postValue(PatchInstallState.INSTALL_FAIL)
            val md5: String? = SharePatchFileUtil.getMD5(patchF)
            PreferencesUtils.commonEdit {
                if (md5 != null) {
                    putString("ignore_patch_md5", md5)
                } else {
                    remove("ignore_patch_md5")
                }
            }
        }
        // In the foreground, success offers an immediate restart or a later one and still calls
        // TinkerManager.kill(). Failure turns the state text red, and its button closes the dialog
        // and starts a base update with autoStart.
        if (isForegroundUpdate) {
            runCatching {
                (dialogUpgradeBinding ?: throw NullPointerException("T is null")).apply {
                    progressUpgrade.isIndeterminate = false
                    progressUpgrade.progress = progressUpgrade.max
                    txtState.text = patchInstallState
                    btnUpgrade.visibility = View.VISIBLE
                    if (isSuccess) {
                        btnUpgrade.text = "重启APP"
                        btnUpgrade.setOnClickListener { TinkerManager.kill(true) }
                        btnOption.visibility = View.VISIBLE
                        btnOption.text = "稍后重启"
                        btnOption.setOnClickListener { upgradeModule.close() }
                        TinkerManager.kill()
                    } else {
                        txtState.setTextColor(Color.RED)
                        btnUpgrade.text = "确定"
                        btnUpgrade.setOnClickListener {
                            upgradeModule.close()
                            updatePatchBase(remoteVersionInfo, true)
                        }
                    }
                }
            }.onFailure {
                Logs.logE("invoke block failed!", it)
            }.exceptionOrNull()?.let {
                if (isSuccess) {
                    TinkerManager.kill()
                } else {
                    upgradeModule.close()
                    showTipMsg(patchInstallState)
                    updatePatchBase(remoteVersionInfo, true)
                }
            }
        } else {
            // A background install closes the upgrade module. On success it calls kill; on failure
            // it moves to the base package without autoStart.
            upgradeModule.close()
            if (isSuccess) {
                TinkerManager.kill()
            } else {
                updatePatchBase(remoteVersionInfo, false)
            }
        }
    }



    /**
     * Reports to MobclickAgent as "patch_install". For example, base "b1" with previous patch "p6"
     * and new patch "p7" gives "b1(p6)-p7-succ", and a failure with no previous patch gives
     * "b1-fail". The stored duration is read once, removed, then bucketed together with the patch
     * id.
     */
    @Suppress("LocalVariableName")
    private fun statistics(isSuccess: Boolean) {
        val previousInstallPatchId = PreferencesUtils.getCommonPref().getString(TINKER_PATCH_PREVIOUS_INSTALL_PATCH_ID, "")
        val params = HashMap<String, Any>()
        val baseVersionId = tinkerIdByManifest(context, true)
        val resultList = mutableListOf<String>().apply {
            if (!previousInstallPatchId.isNullOrEmpty()) {
                add("${baseVersionId}(${previousInstallPatchId})")
            } else {
                add(baseVersionId)
            }
            if (isSuccess) {
                val tinker = Tinker.with(context)
                if (tinker.isTinkerLoaded) {
                    val patchFingerprint = tinker.tinkerNewId()
                    add(patchFingerprint)
                    val patchInstallDuration = PreferencesUtils.getCommonPref().getLong(TINKER_PATCH_LAST_INSTALL_DURATION, 0L)
                    PreferencesUtils.commonEdit { remove(TINKER_PATCH_LAST_INSTALL_DURATION) }
                    params["duration"] =("${convertDuration(patchInstallDuration)}_${patchFingerprint}")
                }
            }
            add(if (isSuccess) "succ" else "fail")
        }.joinToString("-")
        params["result"] = resultList
        MobclickAgent.onEventObject(context, "patch_install", params)
    }

    companion object {

        const val TINKER_PATCH_PREVIOUS_INSTALL_PATCH_ID = "tinker_patch_previous_install_patch_id"

        /**
         * Holds "patchId;md5" after a successful install, until the first check that confirms the
         * patch is loaded.
         */
        const val TINKER_PATCH_LOCK = "tinker_patch_lock"

        /**
         * Holds the confirmed patch id. If it is present while no patch is loaded, the device is
         * marked as not supporting patches.
         */
        const val TINKER_PATCH_CHECK_PATCH_ID_LOCK = "tinker_patch_check_patch_id_lock"

        /**
         * True when the last successful install ran in the background; it is read and then removed
         * so the installed-patch dialog shows once.
         */
        const val TINKER_PATCH_BACKGROUND_INSTALL = "tinker_patch_background_install"

        /**
         * last install duration (millisecond)
         */
        const val TINKER_PATCH_LAST_INSTALL_DURATION = "tinker_patch_last_install_duration"

        /**
         * flag for device can no support patch
         */
        const val TINKER_PATCH_NOT_SUPPORT_DEVICE = "tinker_patch_not_support_device"

        /**
         * flag to skip version checks while waiting for reboot
         */
        const val TINKER_WAITING_REBOOT_LOCK = "tinker_waiting_reboot_lock"

        /**
         * Holds "patchId;md5;count" for the patch that last timed out.
         */
        const val TINKER_INSTALL_FAIL_PATCH = "tinker_install_fail_patch"

        /**
         * Each bucket allows one extra second. 61 000 ms is not below 61 000, so it falls into
         * "两分钟"; 130 000 ms is below 301 000, so it gives "五分钟".
         */
        private fun convertDuration(l: Long): String {
            return when {
                l < 60 * 1000 + 1000 -> "一分钟"
                l < 2 * 60 * 1000 + 1000 -> "两分钟"
                l < 5 * 60 * 1000 + 1000 -> "五分钟"
                l < 10 * 60 * 1000 + 1000 -> "十分钟"
                else -> "十分钟以上"
            }
        }

        /**
         * The timeout for each install attempt, which is 300 000 ms.
         */
        private const val PATCH_INSTALL_TIME_MAX = 5 * 60 * 1000L       // 5分钟

        /**
         * The count is compared with ">", so the fourth counted failure is the one that stops
         * retries.
         */
        private const val PATCH_INSTALL_FAIL_MAX_COUNT = 3              // 尝试安装补丁的次数上限
    }

    /**
     * Returns without action if the url, baseId or version is empty. The package is saved as
     * "$baseId.apk", in the internal "apk" directory on API 26 and above and in the lasting
     * directory below that. The callback passes the file to installApk.
     */
    private fun updateBase(
        version: String?,
        baseId: String?,
        pkgUrl: String?,
        info: String?,
        md5: String?,
        isForceUpdate: Boolean,
        autoStart: Boolean = false,
    ) {
        if (pkgUrl.isNullOrEmpty() || baseId.isNullOrEmpty() || version.isNullOrEmpty()) {
            return
        }
        val versionStr = SpannableUtil.span(
            SpannableUtil.SpannableInfo(version, TextAppearanceSpan(context, R.style.txt_style_212325_30px), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE),
            SpannableUtil.SpannableInfo(" [pkg] ($baseId)", TextAppearanceSpan(context, R.style.txt_style_7c7c7c_24dp), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE))
        upgradeModule.tryUpgrade(
            versionStr,
            pkgUrl,
            info,
            "$baseId.apk",
            (if (Build.VERSION.SDK_INT >= 26) {
                FileUtils.getInternalSubDirByName(AppBasicShare.getContext(), "apk")
            } else {
                FileUtils.getLastingSubDirByName(AppBasicShare.getContext(), "apk")
            }).absolutePath,
            true, autoStart,
            isForceUpdate,
        ) { binding, dialog, apk ->
            installApk(binding, dialog, apk)
        }
    }

    /**
     * Launches the system installer through a FileProvider uri whose authority is the package name
     * plus ".fileprovider", granting read access. The launch happens immediately whether or not
     * the dialog exists. An "安装" button is also set up so the user can launch it again.
     */
    internal fun installApk(dialogUpgradeBinding: DialogUpgradeBinding?, dialog: Dialog?, apk: File) {
        val installer = {
            val uri = FileProvider.getUriForFile(context, "${context.packageName}.fileprovider", apk)
            context.startActivity(
                Intent(Intent.ACTION_VIEW)
                    .setDataAndType(uri, "application/vnd.android.package-archive")
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_GRANT_READ_URI_PERMISSION)
            )
        }
        runCatching {
            (dialogUpgradeBinding ?: throw NullPointerException("T is null")).apply {
                btnUpgrade.visibility = View.VISIBLE
                btnUpgrade.text = "安装"
                btnUpgrade.setOnClickListener { installer() }
            }
        }.onFailure {
            Logs.logE("invoke block failed!", it)
        }
        installer.invoke()
    }

}
