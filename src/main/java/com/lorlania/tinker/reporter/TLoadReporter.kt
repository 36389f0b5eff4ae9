/*
 * Logs every patch load result with its directory, load code and time in milliseconds, then hands
 * the result to Tinker's default load reporter.
 */
package com.lorlania.tinker.reporter

import android.content.Context
import com.tencent.tinker.lib.reporter.DefaultLoadReporter
import com.yh.appbasic.logger.Logs
import java.io.File

/**
 * Tinker's default load handling, with each load result logged.
 */
class TLoadReporter(context: Context) : DefaultLoadReporter(context) {
    override fun onLoadResult(patchDirectory: File?, loadCode: Int, cost: Long) {
        Logs.logW("load patch: $patchDirectory -> $loadCode (${cost}ms)", tag = "TLoadReporter")
        super.onLoadResult(patchDirectory, loadCode, cost)
    }
}
