/*
 * Routes Tinker's internal logging into the app's Logs utility: each ShareTinkerLog level maps to
 * the Logs call of the same level, passing the format string, the Tinker tag and the format
 * arguments.
 */
package com.lorlania.tinker.log

import com.tencent.tinker.loader.shareutil.ShareTinkerLog
import com.yh.appbasic.logger.Logs

class TLoggerImp : ShareTinkerLog.TinkerLogImp{
    override fun v(tag: String?, fmt: String?, vararg values: Any?) {
        Logs.logV(fmt,null,tag,*values)
    }

    override fun d(tag: String?, fmt: String?, vararg values: Any?) {
        Logs.logD(fmt,null,tag,*values)
    }

    override fun i(tag: String?, fmt: String?, vararg values: Any?) {
        Logs.logI(fmt,null,tag,*values)
    }

    override fun w(tag: String?, fmt: String?, vararg values: Any?) {
        Logs.logW(fmt,null,tag,*values)
    }

    override fun e(tag: String?, fmt: String?, vararg values: Any?) {
        Logs.logE(fmt,null,null,tag,*values)
    }

    /**
     * Only this method passes a throwable to Logs, so stack traces reach the log only through
     * printErrStackTrace.
     */
    override fun printErrStackTrace(tag: String?, tr: Throwable?, format: String?, vararg values: Any?) {
        Logs.logE(format,tr,null,tag,*values)
    }
}
