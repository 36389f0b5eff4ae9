/*
 * Callbacks that an upload task posts on the main thread. onFinish carries the converted response
 * body, and on an error or finish each listener hears onProgress first.
 */
package com.yh.telrevan.upload

import com.yh.welbenor.model.Progress
import com.yh.welbenor.request.base.Request

/**
 * Told of an upload task's changes on the main thread. Listeners of one task are kept by [tag].
 */
abstract class UploadListener<T, R : Request<T, R>>(val tag: Any?) {
    abstract fun onStart(progress: Progress<T, R>)
    abstract fun onProgress(progress: Progress<T, R>)
    abstract fun onError(progress: Progress<T, R>)
    abstract fun onFinish(t: T, progress: Progress<T, R>)
    abstract fun onRemove(progress: Progress<T, R>)
}
