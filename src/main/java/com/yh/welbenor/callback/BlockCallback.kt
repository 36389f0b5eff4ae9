/*
 * Adapts AbsCallback to a set of optional lambdas. Each lifecycle and progress override first runs
 * the superclass handler, then invokes the matching function if one was passed. A caller therefore
 * supplies only the events it needs and leaves the rest null.
 */
package com.yh.welbenor.callback

import com.yh.welbenor.model.Progress
import com.yh.welbenor.model.Response
import com.yh.welbenor.request.base.Request

class BlockCallback<T, R : Request<T, R>>(
    private val funOnStart: ((R) -> Unit)? = null,
    private val funOnSuccess: ((Response<T>) -> Unit)? = null,
    private val funOnCacheSuccess: ((Response<T>) -> Unit)? = null,
    private val funOnError: ((Response<T>) -> Unit)? = null,
    private val funOnFinish: (() -> Unit)? = null,
    private val funUploadProgress: ((Progress<T, R>) -> Unit)? = null,
    private val funDownloadProgress: ((Progress<T, R>) -> Unit)? = null
) : AbsCallback<T, R>() {

    /**
     * Throws on every call, because this callback provides no conversion of the raw okhttp
     * response to T.
     */
    override fun convertResponse(response: okhttp3.Response): T {
        throw NotImplementedError("Can not call this")
    }

    override fun onStart(request: R) {
        // In each override, superclass handling runs before the caller's lambda.
        super.onStart(request)
        funOnStart?.invoke(request)
    }

    override fun onSuccess(response: Response<T>) {
        super.onSuccess(response)
        funOnSuccess?.invoke(response)
    }

    override fun onCacheSuccess(response: Response<T>) {
        super.onCacheSuccess(response)
        funOnCacheSuccess?.invoke(response)
    }

    override fun onError(response: Response<T>) {
        super.onError(response)
        funOnError?.invoke(response)
    }

    override fun onFinish() {
        super.onFinish()
        funOnFinish?.invoke()
    }

    override fun uploadProgress(progress: Progress<T, R>) {
        super.uploadProgress(progress)
        funUploadProgress?.invoke(progress)
    }

    override fun downloadProgress(progress: Progress<T, R>) {
        super.downloadProgress(progress)
        funDownloadProgress?.invoke(progress)
    }
}
