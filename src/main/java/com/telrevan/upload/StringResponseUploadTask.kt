/*
 * Uploads through a POST request that returns a string response. Check parameters are added before
 * the base start step runs. After the base error step, the failure goes to a shared handler, which
 * is told whether to show an error tip.
 */
package com.telrevan.upload

import com.welbenor.exception.HttpExceptionHandler
import com.welbenor.ext.addCheckParams
import com.welbenor.model.StringCommonResponse
import com.yh.welbenor.model.Progress
import com.yh.welbenor.request.PostRequest
import com.yh.telrevan.upload.UploadTask

open class StringResponseUploadTask<out Listener : StringResponseUploadListener> :
    UploadTask<StringCommonResponse, PostRequest<StringCommonResponse>, Listener> {

    constructor(tag: String, request: PostRequest<StringCommonResponse>) : super(tag, request)
    constructor(progress: Progress<StringCommonResponse, PostRequest<StringCommonResponse>>) : super(progress)

    /**
     * Passed to the error handler; stays true unless disableErrorTip is called.
     */
    protected var showErrorTip = true

    /**
     * 禁用错误提示
     */
    fun disableErrorTip(): StringResponseUploadTask<Listener> {
        showErrorTip = false
        return this
    }

    override fun postOnStart(progress: Progress<StringCommonResponse, PostRequest<StringCommonResponse>>) {
        // Added before the base start step runs.
        progress.request.addCheckParams()
        super.postOnStart(progress)
    }

    override fun postOnError(
        progress: Progress<StringCommonResponse, PostRequest<StringCommonResponse>>,
        throwable: Throwable?
    ) {
        super.postOnError(progress, throwable)
        // Runs only after the base error step returns.
        HttpExceptionHandler.handleError<StringCommonResponse>(throwable, showErrorTip)
    }

}
