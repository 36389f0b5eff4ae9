/*
 * Logs every patch attempt with its file, success flag and time in milliseconds, then hands it to
 * Tinker's default patch reporter.
 */
package com.lorlania.tinker.reporter

import android.content.Context
import com.tencent.tinker.lib.reporter.DefaultPatchReporter
import com.yh.appbasic.logger.Logs
import java.io.File

/**
 * Tinker's default patch handling, with each patch result logged.
 */
class TPatchReporter(context: Context) : DefaultPatchReporter(context) {
    override fun onPatchResult(patchFile: File?, success: Boolean, cost: Long) {
        Logs.logW("patch: $patchFile -> $success (${cost}ms)", tag = "TPatchReporter")
        super.onPatchResult(patchFile, success, cost)
    }
}
