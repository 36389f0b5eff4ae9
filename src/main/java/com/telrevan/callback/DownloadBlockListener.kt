/*
 * Adapts DownloadListener callbacks into optional lambdas. Each event is logged at debug level
 * with the progress tag, then forwarded to the matching block if one was passed. onError feeds
 * onFail and onFinish feeds onSuccess, while onRemove only logs. The tag defaults to this class's
 * simple name.
 */
package com.telrevan.callback

import com.yh.appbasic.logger.Logs
import com.yh.welbenor.model.Progress
import com.yh.welbenor.request.base.Request
import com.yh.telrevan.download.DownloadListener
import java.io.File

/**
 * 描述：DownloadListener的回调缺省块
 *
 * 包名：com.telrevan.callback
 */
open class DownloadBlockListener<R : Request<File, R>> @JvmOverloads constructor(
    tag: Any = DownloadBlockListener::class.java.simpleName,
    private val onStart: ((Progress<File, R>) -> Unit)? = null,
    private val onProgress: ((Progress<File, R>) -> Unit)? = null,
    private val onSuccess: ((File, Progress<File, R>) -> Unit)? = null,
    private val onFail: ((Progress<File, R>) -> Unit)? = null) : DownloadListener<R>(tag = tag) {

    override fun onStart(progress: Progress<File, R>) {
        Logs.logD("onStart[${progress.tag}]: ${progress.totalSize}")
        onStart?.invoke(progress)
    }

    override fun onProgress(progress: Progress<File, R>) {
        val totalSize = progress.totalSize
        val currentSize = progress.currentSize
        Logs.logD("onProgress[${progress.tag}]: $totalSize -> $currentSize")
        onProgress?.invoke(progress)
    }

    /**
     * Failures reach the caller through onFail, and the exception shown in the log is read from
     * the progress object rather than passed in separately.
     */
    override fun onError(progress: Progress<File, R>) {
        Logs.logD("onError[${progress.tag}]: ${progress.exception}")
        onFail?.invoke(progress)
    }

    override fun onFinish(f: File, progress: Progress<File, R>) {
        Logs.logD("onFinish[${progress.tag}]: $f")
        onSuccess?.invoke(f, progress)
    }

    /**
     * No block is wired to removal, so callers only see it in the debug log.
     */
    override fun onRemove(progress: Progress<File, R>) {
        Logs.logD("onRemove[${progress.tag}]")
    }
}
