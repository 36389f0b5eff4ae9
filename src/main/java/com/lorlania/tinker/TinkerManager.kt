/*
 * Holds the process-wide ApplicationLike and wires Tinker up around it. install must run first: it
 * stores the delegate, sets the logger, sets the crash handler and the upgrade retry, and then
 * installs Tinker with its reporters and result service. Later calls such as enableUpgradeRetry
 * and installTinker read the delegate through applicationLike. kill persists a reboot flag before
 * ending the app.
 */
package com.lorlania.tinker

import android.app.open
import androidx.core.content.edit
import com.lorlania.starmate.StarMateAppReally
import com.lorlania.starmate.v2.dev.DevInfoDialog
import com.lorlania.tinker.crash.TUncaughtExceptionHandler
import com.lorlania.tinker.log.TLoggerImp
import com.lorlania.tinker.reporter.TLoadReporter
import com.lorlania.tinker.reporter.TPatchListener
import com.lorlania.tinker.reporter.TPatchReporter
import com.lorlania.tinker.service.TResultService
import com.lorlania.utils.PreferencesUtils
import com.tencent.tinker.entry.ApplicationLike
import com.tencent.tinker.lib.patch.UpgradePatch
import com.tencent.tinker.lib.tinker.Tinker
import com.tencent.tinker.lib.tinker.TinkerInstaller
import com.tencent.tinker.lib.util.UpgradePatchRetry
import com.tencent.tinker.loader.shareutil.ShareTinkerLog
import com.yh.appbasic.logger.logW
import androidx.fragment.app.FragmentActivity
import kotlin.jvm.JvmStatic

/**
 * 负责安装 Tinker, 并持有全局的 ApplicationLike
 */
object TinkerManager {

    /**
     * This is set only by install. It is read through applicationLike, which checks that it has
     * been set.
     */
    private lateinit var innerApplicationLike: ApplicationLike

    private val uncaughtExceptionHandler by lazy {
        TUncaughtExceptionHandler()
    }

    /**
     * Any read before install throws a RuntimeException instead of a lateinit error.
     */
    @JvmStatic
    val applicationLike: ApplicationLike
        get() {
            if (!::innerApplicationLike.isInitialized) {
                throw RuntimeException("must call install() first!")
            }
            return innerApplicationLike
        }

    /**
     * This guards only installTinker. A repeated install call still replaces the stored delegate,
     * the logger and the crash handler.
     */
    private var isInstalled = false

    /**
     * should be called before any other Tinker method
     */
    @JvmStatic
    fun install(like: ApplicationLike) {
        // This must be assigned before the calls below, since enableUpgradeRetry and installTinker
        // read it through applicationLike.
        this.innerApplicationLike = like

        val logger = TLoggerImp()
        ShareTinkerLog.setTinkerLogImp(logger)

        // This replaces the default uncaught-exception handler for every thread in the process.
        initFastCrashProtect()
        enableUpgradeRetry()
        TinkerInstaller.setLogIml(logger)

        // 安装 Tinker
        installTinker()
        Tinker.with(like.application)
    }

    private fun initFastCrashProtect() {
        //add fast crash protect feature
        Thread.setDefaultUncaughtExceptionHandler(uncaughtExceptionHandler)
    }

    /**
     * 启用补丁升级重试
     */
    private fun enableUpgradeRetry() {

        val upgradePatchRetry = UpgradePatchRetry.getInstance(applicationLike.application)
        upgradePatchRetry.setRetryEnable(true)
    }

    private fun installTinker() {
        // A second call only logs and returns, so the reporters and UpgradePatch are registered
        // once per process.
        if (isInstalled) {
            logW("install tinker, but has installed, ignore")
            return
        }
        val application = applicationLike.application
        // If the application is null, the method returns before Tinker is installed, and
        // isInstalled stays false.
        if (application == null) {
            logW("applicationLike is null")
            return
        }
        TinkerInstaller.install(
            applicationLike,
            TLoadReporter(application),
            TPatchReporter(application),
            TPatchListener(application),
            TResultService::class.java,
            UpgradePatch()
        )

        // This is set only after TinkerInstaller.install returns, so a failed install leaves room
        // for a retry.
        isInstalled = true
    }

    @JvmStatic
    fun showInfo(act:FragmentActivity) {
        // The dialog is opened on the given activity under the tag "TinkerInfo".
        DevInfoDialog().open(act, "TinkerInfo")
    }

    /**记录等待重启标记后kill程序*/
    @JvmOverloads
    @JvmStatic
    fun kill(force: Boolean = false) {
        val sp = PreferencesUtils.getCommonPref()
        // commit = true writes the flag synchronously, so it is on disk before the process is
        // killed below.
        sp.edit(commit = true) {
            putBoolean("tinker_waiting_reboot_lock", true)
        }

        // force is passed through unchanged, and its meaning is decided by StarMateAppReally.kill.
        StarMateAppReally.kill(force)
    }
}
