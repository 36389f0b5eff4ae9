package com.lorlania.tinker.reporter

import android.content.Context
import com.tencent.tinker.lib.reporter.DefaultLoadReporter
import com.yh.appbasic.logger.Logs

/**
 * Tinker's default load handling, with failures logged.
 */
class TLoadReporter(context: Context) : DefaultLoadReporter(context) {
    override fun onLoadException(e: Throwable?, errorCode: Int) {
        Logs.logE("load patch failed: $errorCode", e, tag = "TLoadReporter")
        super.onLoadException(e, errorCode)
    }
}
