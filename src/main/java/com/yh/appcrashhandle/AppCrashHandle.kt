/*
 * Holds process-wide crash-handling settings in a lazily created singleton and, when closing on
 * crash is enabled, shuts the app down after a delay. The display flag, print flag and custom
 * handler are passed on to an ErrorHandleImpl instance. The report callback, close flag and delay
 * stay in this class. killApp reads the close flag when it is called and the delay when its thread
 * starts, so both must be set before then.
 */
package com.yh.appcrashhandle

import android.app.ActivityManager
import android.os.Process
import android.util.Log
import androidx.core.content.ContextCompat
import com.yh.actmanager.ActManager
import com.yh.appbasic.logger.ILogger
import com.yh.appbasic.logger.LogOwner
import com.yh.appbasic.logger.getLogOwner
import com.yh.appbasic.logger.impl.TheLogFormatStrategy
import com.yh.appbasic.share.AppBasicShare
import com.yh.appcrashhandle.impl.ErrorHandleImpl
import kotlin.concurrent.thread
import kotlin.LazyThreadSafetyMode

class AppCrashHandle private constructor() : ILogger {
    companion object {
        /**
         * SYNCHRONIZED lazy initialization makes concurrent first calls to get() all receive the
         * same single instance.
         */
        private val mInstances: AppCrashHandle by lazy(mode = LazyThreadSafetyMode.SYNCHRONIZED) {
            AppCrashHandle()
        }
        @JvmStatic
        fun get(): AppCrashHandle {
            return mInstances
        }
    }
    /**
     * Read by the background thread in killApp when it begins sleeping, so the value set before
     * that thread starts is the one used.
     */
    private var beforeKillDelay = 2000L // 关闭应用前的等待时间（毫秒）
    private var mCrashCloseApp = false
    /**
     * Created on first use by any of the setters below, which write their flags straight into it.
     */
    private val mErrorHandle by lazy {
        ErrorHandleImpl()
    }
    /**
     * 用来上报异常信息的对象
     */
    var appCrashReport: IAppCrashReport? = null
    /**
     * 程序捕捉到异常后，是否显示当前的崩溃信息
     */
    fun showCrash(enable: Boolean) {
        mErrorHandle.showCrash = enable
    }
    /**
     * 是否在控制台输出异常信息
     */
    fun printException(enable: Boolean) {
        mErrorHandle.printException = enable
    }
    /**
     * 异常捕获之后，开发者额外自定义的处理方法
     */
    fun installExceptionHandler(handler: IAppCrashHandler) {
        mErrorHandle.handler = handler
    }
    /**
     * 异常捕获之后，开发者额外自定义的上报
     */
    fun installAppCrashReport(report: IAppCrashReport) {
        appCrashReport = report
    }
    /**
     * 捕获到异常，并处理后，是否关闭应用
     */
    fun crashCloseApp(enable: Boolean) {
        mCrashCloseApp = enable
    }
    /**
     * 捕获到异常，并处理之后，是否需要关闭应用
     */
    fun isCloseOnCrash(): Boolean {
        return mCrashCloseApp
    }
    /**
     * 捕捉到异常后，决定关闭应用，等待的延迟时间
     */
    fun setBeforeKillDelay(delay: Long) {
        beforeKillDelay = delay
    }

    /**
     * Builds this class's log format with a method count of 0; killApp's warnings use the tag from
     * this owner.
     */
    override fun onCreateLogOwner(logOwner: LogOwner) {
        logOwner.onCreateFormatStrategy {
            TheLogFormatStrategy.newBuilder(it)
                .setMethodCount(0)
                .build()
        }
    }

    /**
     * Returns at once unless crashCloseApp(true) was called; otherwise the teardown runs on a new
     * thread, so a caller such as the dialog button in ShowCrashAct is not blocked during the
     * delay.
     */
    internal fun killApp() {
        if (isCloseOnCrash()) {
            thread(start = true) {
                // 等待设定的延迟时间
                Thread.sleep(beforeKillDelay)
                // 先结束所有的activity
                try {
                    // Exceptions are swallowed so that a failure here does not stop the process
                    // kills below.
                    ActManager.get().killAll()
                } catch (e: Exception) {
                    // ignore
                }
                // 关闭可能存在的子进程
                try {
                    val applicationContext = AppBasicShare.getContext()
                    val service = ContextCompat.getSystemService(applicationContext, ActivityManager::class.java)
                    // A null service or a null process list skips the loop, but the calling
                    // process is still killed at the end.
                    val runningProcesses = service?.runningAppProcesses
                    runningProcesses?.run {
                        var mainPid = -1
                        // Processes with another UID are skipped. The process named exactly like
                        // the package is remembered as main, and every other one not ending in
                        // ":crash" is killed at once. For example, with package a.b and processes
                        // a.b, a.b:push and a.b:crash, a.b:push is killed here, a.b:crash is left
                        // alone and a.b is killed after the loop.
                        this.forEach {
                            // 只处理与当前应用同UID的进程
                            if (it.uid == Process.myUid()) {
                                Log.w(getLogOwner().logTag(), "process[${it.pid}]: ${it.processName}")
                                if (!it.processName.endsWith(":crash")) {
                                    if (it.processName == applicationContext.packageName) {
                                        mainPid = it.pid
                                    } else {
                                        // 杀死子进程
                                        Log.w(getLogOwner().logTag(), "killProcess[child]: ${it.pid}")
                                        Process.killProcess(it.pid)
                                    }
                                }
                            }
                        }
                        // 关闭主进程 不在循环中结束主进程，确保子进程都能结束
                        if (mainPid != -1) {
                            Log.w(getLogOwner().logTag(), "killProcess[main]: $mainPid")
                            Process.killProcess(mainPid)
                        }
                    }
                    // Finally kills the process running this thread, which also covers a ":crash"
                    // process and the case where no main pid was found.
                    Process.killProcess(Process.myPid())
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    }
}
