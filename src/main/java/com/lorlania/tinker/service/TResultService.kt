/*
 * Handles the result Tinker delivers after patching. A null result is only logged. Otherwise the
 * patch service process is killed first. On success the raw patch file is deleted when its path is
 * known, and TinkerManager.kill is called.
 */
package com.lorlania.tinker.service

import com.lorlania.tinker.TinkerManager
import com.tencent.tinker.lib.service.DefaultTinkerResultService
import com.tencent.tinker.lib.service.PatchResult
import com.tencent.tinker.lib.util.TinkerServiceInternals
import com.yh.appbasic.logger.Logs
import java.io.File

/**
 * Gets the patch result. A patch that applied needs a restart: the raw patch file is deleted and
 * the app is marked for reboot and restarted when it is no longer in front (see TinkerManager.kill).
 */
class TResultService : DefaultTinkerResultService() {
    override fun onPatchResult(result: PatchResult?) {
        if (result == null) {
            Logs.logE("onPatchResult: result is null", tag = "TResultService")
            return
        }
        // Runs for both success and failure, so the patch process ends whatever the outcome.
        TinkerServiceInternals.killTinkerPatchServiceProcess(applicationContext)
        if (result.isSuccess) {
            result.rawPatchFilePath?.let { File(it).delete() }
            TinkerManager.kill()
        }
    }
}
