package com.lorlania.tinker.reporter

import android.content.Context
import com.tencent.tinker.lib.reporter.DefaultPatchReporter
import com.yh.appbasic.logger.Logs

/**
 * Tinker's default patch handling, with failures logged.
 */
class TPatchReporter(context: Context) : DefaultPatchReporter(context) {
    override fun onPatchException(patchFile: java.io.File?, e: Throwable?) {
        Logs.logE("patch failed: $patchFile", e, tag = "TPatchReporter")
        super.onPatchException(patchFile, e)
    }
}
