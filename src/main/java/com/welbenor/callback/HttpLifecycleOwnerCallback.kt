/*
 * Wraps each lifecycle hook so it returns early when act.isInvalid() is true; otherwise it calls
 * an open counterpart that defaults to the parent's hook. The on* hooks are final, so subclasses
 * override start, end, error, success and cache instead, and call super in them to keep the parent
 * behaviour.
 */
package com.welbenor.callback

import android.app.Activity
import android.app.isInvalid
import com.yh.welbenor.model.Response
import com.yh.welbenor.request.base.Request

/**
 * 对 Callback 进行进一步封装，传入参数为 Activity，可进行生命周期感知，避免在 Activity 已经 finish 但继续执行相应回调的情况
 */
open class HttpLifecycleOwnerCallback<T, R : Request<T, R>>(act: Activity?) : HttpLoadingCallback<T, R>(act) {

    final override fun onStart(request: R) {
        // When the check fails nothing runs, including the parent's onStart.
        if (act.isInvalid()) return
        start(request)
    }

    open fun start(request: R) {
        super.onStart(request)
    }

    final override fun onFinish() {
        // An early return here also skips the parent's onFinish, so finish handling does not
        // happen for an invalid Activity.
        if (act.isInvalid()) return
        end()
    }

    open fun end() {
        super.onFinish()
    }

    final override fun onError(response: Response<T>) {
        if (act.isInvalid()) return
        error(response)
    }

    open fun error(response: Response<T>) {
        super.onError(response)
    }

    final override fun onSuccess(response: Response<T>) {
        if (act.isInvalid()) return
        success(response)
    }

    open fun success(response: Response<T>) {
        super.onSuccess(response)
    }

    final override fun onCacheSuccess(response: Response<T>) {
        if (act.isInvalid()) return
        cache(response)
    }

    open fun cache(response: Response<T>) {
        super.onCacheSuccess(response)
    }
}
