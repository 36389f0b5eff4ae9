/*
 * Wraps an HTTP callback with a waiting dialog tied to an activity: onStart opens it, and onFinish
 * and onError close it before handing on to the parent callback. The dialog is built lazily on
 * first access and held only through a weak reference. Once the activity reports invalid, the
 * getter closes and clears the dialog and returns null.
 */
package com.welbenor.callback

import android.app.Activity
import android.app.Dialog
import android.app.close
import android.app.isInvalid
import android.app.open
import com.lorlania.broker.tools.Utils
import com.lorlania.starmate.FinalBaseActivity
import com.yh.appbasic.logger.Logs
import com.yh.welbenor.model.Response
import com.yh.welbenor.request.base.Request
import java.lang.ref.WeakReference

abstract class HttpLoadingCallback<T, R : Request<T, R>>
/**
 * @param act 用于弹窗提示框的生命周期
 */
    (act: Activity?, tag: Any?) : HttpCommonCallback<T, R>() {

    init {
        this.act = act
        this.tag = tag
    }

    /**
     * Uses the activity as the tag as well.
     */
    constructor(act: Activity?) : this(act, act)

    /**
     * Set on the first access while the activity is valid, and holds null if there was no
     * activity. After that the getter only reads it, so a collected or cleared dialog is not built
     * again and loading stays null.
     */
    private var _loadingRef: WeakReference<Dialog?>? = null

    /**
     * 加载中对话框，页面失效时关闭并返回null
     */
    @Suppress("DEPRECATION")
    protected val loading: Dialog?
        get() {
            if (disableLoading) {
                return null
            }
            return if (act.isInvalid()) {
                val ref = _loadingRef
                val result = if (ref != null) {
                    runCatching {
                        ref.get()?.close()
                        ref.clear()
                    }
                } else {
                    // No dialog was ever built, so there is nothing to close, and this failure is
                    // only logged.
                    Result.failure(NullPointerException("T is null"))
                }
                result.onFailure { Logs.logE("invoke block failed!", it) }
                null
            } else {
                val ref = _loadingRef
                val dialog: Dialog?
                if (ref == null) {
                    val activity = act
                    // A FinalBaseActivity supplies its own dialog, any other activity gets a new
                    // one from Utils, and a null activity leaves the dialog null.
                    dialog = if (activity is FinalBaseActivity) {
                        activity.ensureWaitingDialog()
                    }  else {
                        activity?.let { Utils.createWaitingDialog(it) }
                    }
                    _loadingRef = WeakReference(dialog)
                } else {
                    dialog = ref.get()
                }

                dialog
            }
        }

    /**
     * 出现错误弹窗
     */
    @JvmOverloads
    fun enableErrorDialog(closeErrorDialogCallback: (() -> Unit)? = null): AbsHttpCallback<T, R> {
        return super.enableErrorDialog(act, closeErrorDialogCallback)
    }

    override fun onStart(request: R) {
        loading.open()
        super.onStart(request)
    }

    override fun onFinish() {
        loading.close()
        super.onFinish()
    }

    override fun onSuccess(response: Response<T>) {
        super.onSuccess(response)
    }

    override fun onCacheSuccess(response: Response<T>) {
        super.onCacheSuccess(response)
    }

    override fun onError(response: Response<T>) {
        loading.close()
        super.onError(response)
    }
}
