/*
 * Runs Tinker's default checks on a received patch, logs the returned code with the path, and
 * returns that code unchanged.
 */
package com.lorlania.tinker.reporter

import android.content.Context
import com.tencent.tinker.lib.listener.DefaultPatchListener
import com.yh.appbasic.logger.Logs

/**
 * Tinker's default checks before a received patch is applied, with the outcome logged.
 */
class TPatchListener(context: Context) : DefaultPatchListener(context) {
    override fun patchCheck(path: String?, patchMd5: String?): Int =
        super.patchCheck(path, patchMd5).also {
            Logs.logW("patchCheck: $path -> $it", tag = "TPatchListener")
        }
}
