/*
 * Callbacks that a download task posts on the main thread. They report when it starts, each status
 * or progress change, a failure, the finished file and its removal.
 */
package com.yh.telrevan.download

import com.yh.welbenor.model.Progress
import com.yh.welbenor.request.base.Request
import java.io.File

/**
 * Told of a download task's changes on the main thread. Listeners of one task are kept by [tag].
 */
abstract class DownloadListener<R : Request<File, R>>(val tag: Any) {
    abstract fun onStart(progress: Progress<File, R>)
    abstract fun onProgress(progress: Progress<File, R>)
    abstract fun onError(progress: Progress<File, R>)
    /**
     * Gets the downloaded file itself, beside the Progress whose filePath points to it.
     */
    abstract fun onFinish(f: File, progress: Progress<File, R>)
    abstract fun onRemove(progress: Progress<File, R>)
}
