/*
 * Installs itself as the default uncaught-exception handler when constructed. On a crash it logs
 * and reports the stack trace, optionally shows a crash screen, and lets the custom handler claim
 * the exception before falling back to the prior handler.
 */
package com.yh.appcrashhandle.impl

import com.yh.appbasic.logger.Logs
import com.yh.appcrashhandle.AppCrashHandle
import com.yh.appcrashhandle.IAppCrashHandler
import com.yh.appcrashhandle.ShowCrashAct

internal class ErrorHandleImpl: Thread.UncaughtExceptionHandler {

    /**
     * Read before the init block replaces the default, since property initializers run first in
     * declaration order; otherwise this would hold this instance itself.
     */
    private var originExceptionHandler: Thread.UncaughtExceptionHandler? = Thread.getDefaultUncaughtExceptionHandler()
    var handler: IAppCrashHandler? = null
    var showCrash = false
    var printException = false

    init {
        Thread.setDefaultUncaughtExceptionHandler(this)
    }


    override fun uncaughtException(crashThread: Thread, exception: Throwable) {
        Logs.logE("CATCH - ${crashThread.name}", exception, AppCrashHandle.get())
        val errorTxt = exception.stackTraceToString()
        if (printException) System.err.println(errorTxt)
        try {
            AppCrashHandle.get().appCrashReport?.onReport(errorTxt)
        } catch (e: Exception) { //防止个别人接口出错
        }
        if (showCrash) {
            try {
                ShowCrashAct.create(errorTxt)
            } catch (e: Exception) { //防止嘎了进程
            }
        }
        // The prior handler runs only when no custom handler is set or it returns false.
        if (!handleException(exception)) {
            originExceptionHandler?.uncaughtException(crashThread, exception)
        }

        if (!showCrash) { //由app自己打开一个窗口显示异常信息时，这里就不要kill了。
            AppCrashHandle.get().killApp()
        }
    }

    /**
     * 自定义错误处理
     *
     * @return true:如果处理了该异常信息;否则返回false.
     */
    private fun handleException(ex: Throwable?): Boolean {
        if (ex == null) return false
        return handler?.onAppCrash(ex) ?: false
    }

}
