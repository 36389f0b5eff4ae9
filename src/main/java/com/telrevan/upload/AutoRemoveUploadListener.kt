/*
 * Cleans up after an upload ends: on either an error or a finish it deletes the stored progress
 * record for the task's tag through UploadManager, then asks FastUpload to remove the task under
 * that same tag.
 */
package com.telrevan.upload

import com.welbenor.model.StringCommonResponse
import com.yh.welbenor.model.Progress
import com.yh.welbenor.request.PostRequest
import com.yh.telrevan.FastUpload
import com.yh.telrevan.db.UploadManager

open class AutoRemoveUploadListener : StringResponseUploadListener(null) {

    override fun onError(
        progress: Progress<StringCommonResponse, PostRequest<StringCommonResponse>>
    ) {
        remove(progress)
    }

    override fun onFinish(
        t: StringCommonResponse,
        progress: Progress<StringCommonResponse, PostRequest<StringCommonResponse>>
    ) {
        remove(progress)
    }

    private fun remove(
        progress: Progress<StringCommonResponse, PostRequest<StringCommonResponse>>
    ) {
        with(UploadManager.getInstance()) {
            delete(progress.tag)
        }
        with(FastUpload.getInstance()) {
            removeTask(progress.tag)
        }
    }
}
