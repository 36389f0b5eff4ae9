/*
 * Runs a request with optional lambdas instead of a callback object. The lambdas are wrapped into
 * one BlockCallback in parameter order and handed to execute; any handler left out is passed on as
 * null.
 */
package com.yh.welbenor.ext

import com.yh.welbenor.callback.BlockCallback
import com.yh.welbenor.model.Progress
import com.yh.welbenor.model.Response
import com.yh.welbenor.request.base.Request
import com.yh.welbenor.utils.HttpUtils

fun <T, R : Request<T, R>> R.executeBlock(
    onStart: ((request: R) -> Unit)? = null,
    onSuccess: ((response: Response<T>) -> Unit)? = null,
    onCacheSuccess: ((response: Response<T>) -> Unit)? = null,
    onError: ((response: Response<T>?) -> Unit)? = null,
    onFinish: (() -> Unit)? = null,
    uploadProgress: ((progress: Progress<T, R>) -> Unit)? = null,
    downloadProgress: ((progress: Progress<T, R>) -> Unit)? = null
) {
    // The converter is checked first, before the callback is built or execute is called.
    HttpUtils.checkNotNull(converter, "converter == null")
    val blockCallback = BlockCallback<T, R>(onStart, onSuccess, onCacheSuccess, onError, onFinish, uploadProgress, downloadProgress)
    execute(blockCallback)
}
