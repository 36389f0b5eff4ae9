/*
 * Base callback that adds tag propagation and shared error handling on top of AbsCallback.
 * Builder-style methods set flags before the request starts. onStart copies the weakly held tag
 * onto the request. onError lets the parent run first, then passes the response and flags to
 * HttpExceptionHandler, and also to the dialog overload when showErrorDialog is set. Tag and
 * Activity are held weakly, so they read as null once collected.
 */
package com.welbenor.callback

import android.app.Activity
import com.welbenor.exception.HttpExceptionHandler
import com.yh.welbenor.callback.AbsCallback
import com.yh.welbenor.model.Response
import com.yh.welbenor.request.base.Request
import java.lang.ref.WeakReference

abstract class AbsHttpCallback<T, R : Request<T, R>> : AbsCallback<T, R>() {

    /**
     * 是否展示默认的错误提示
     */
    protected var showErrorTip = true

    /**
     * 是否禁用退出到登录操作
     */
    protected var disableLogout = false

    /**
     * 是否禁用 Loading 操作
     */
    protected var disableLoading = false

    /**
     * 请求的 tag，开始请求时设置到 Request 上，使用弱引用修饰
     */
    private var _tagWeak: WeakReference<Any?>? = null
    /**
     * The getter returns null before any assignment, and also after assigning null, since the
     * setter then wraps null in a WeakReference.
     */
    protected var tag: Any?
        get() = _tagWeak?.get()
        set(value) {
            _tagWeak = WeakReference(value)
        }

    /**
     * 是否展示错误 Dialog
     */
    protected var showErrorDialog = false

    /**
     * 错误 Dialog 所使用的 Activity，使用弱引用修饰
     */
    private var _actWeakRef: WeakReference<Activity?>? = null
    protected var act: Activity?
        get() = _actWeakRef?.get()
        set(value) {
            _actWeakRef = WeakReference(value)
        }

    /**
     * 关闭错误 Dialog 回调
     */
    protected var closeErrorDialogCallback: (() -> Unit)? = null

    /**
     * 不需要展示异常提示
     */
    open fun disableErrorTip(): AbsHttpCallback<T, R> {
        showErrorTip = false
        return this
    }

    /**
     * 不需要退出登录
     */
    open fun disableLogout(): AbsHttpCallback<T, R> {
        disableLogout = true
        return this
    }

    /**
     * 不需要打开关闭 loading
     */
    open fun disableLoading(): AbsHttpCallback<T, R> {
        disableLoading = true
        return this
    }

    /**
     * 使用Dialog展示错误信息
     */
    @JvmOverloads
    open fun enableErrorDialog(act: Activity?, closeErrorDialogCallback: (() -> Unit)? = null): AbsHttpCallback<T, R> {
        // In this class disableErrorTip sets showErrorTip to false, so with dialogs enabled the
        // first handleError call in onError receives showErrorTip false.
        this.act = act
        disableErrorTip()
        showErrorDialog = true
        this.closeErrorDialogCallback = closeErrorDialogCallback
        return this
    }

    override fun onStart(request: R) {
        // The tag is applied only while the weak reference still yields an object, and it is
        // applied before super.onStart runs.
        tag?.run { request.tag(this) }
        super.onStart(request)
    }

    override fun onError(response: Response<T>) {
        super.onError(response)
        // This call runs on every error. The dialog overload below also runs only when
        // showErrorDialog is true, and act may be null by then if the Activity was collected.
        HttpExceptionHandler.handleError(response, showErrorTip, disableLogout)
        if (showErrorDialog) {
            HttpExceptionHandler.handleError(response, act, closeErrorDialogCallback)
        }
    }
}
