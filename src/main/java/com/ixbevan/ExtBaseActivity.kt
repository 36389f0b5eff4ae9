package com.ixbevan

import android.app.Activity
import android.app.getView
import android.view.View
import android.view.onClick

import androidx.annotation.IdRes

import com.android.volley.VolleyError
import com.lorlania.broker.base.BaseActivity
import com.lorlania.network.exception.NotFoundCallbackException
import com.lorlania.network.volley.Callback
import com.lorlania.network.volley.DataCallback
import com.lorlania.network.volley.HandleErrorCallback
import com.lorlania.network.volley.JsonRequest
import com.lorlania.network.volley.MultipartRequest
import com.lorlania.network.volley.Network
import com.lorlania.utils.DevLogUtils

import java.io.File
import java.lang.ref.WeakReference

import org.json.JSONObject

fun <T : View> BaseActivity.getView(@IdRes id: Int): Lazy<T> {
    // The cast makes this call the Activity extension; called on BaseActivity it would resolve to
    // this same function and recurse forever.
    return (this as Activity).getView<T>(id) as Lazy<T>
}

/**
 * 设置点击事件
 */
fun BaseActivity.setClickListener(@IdRes id:Int, callback:(v: View) -> Unit){
    findViewById<View>(id).onClick { callback.invoke(it) }
}

/**
 * 设置View的可见性
 *
 * 数值请参数[View]的三个可见性值：
 * [View.VISIBLE]；显示控件
 * [View.INVISIBLE]；隐藏控件，但控件仍然占据屏幕空间
 * [View.GONE]；隐藏控件，控件不显示，也不占据控件空间
 */
fun BaseActivity.setViewVisibility(@IdRes id: Int, visibility: Int){
    // A missing view is skipped, unlike setClickListener, which fails on an unknown id.
    findViewById<View>(id)?.visibility = visibility
}

/**
 * 显示View
 */
fun BaseActivity.setViewVisible(@IdRes id: Int){
    setViewVisibility(id, View.VISIBLE)
}

/**
 * 不可见此View
 */
fun BaseActivity.setViewInVisible(@IdRes id: Int){
    setViewVisibility(id, View.INVISIBLE)
}

/**
 * 隐藏View
 */
fun BaseActivity.setViewGone(@IdRes id: Int){
    setViewVisibility(id, View.GONE)
}

/**
 * 多图上传
 * @param url 接口
 * @param photos 图片文件列表
 * @param callBack 执行后的回调，支持 [Callback] [DataCallback] [HandleErrorCallback]
 */
fun BaseActivity.uploadPhotos(
    url: String,
    photos: ArrayList<File>,
    callBack: Any?
):MultipartRequest = uploadPhotos(false, url, null, photos, callBack)

/**
 * 多图上传
 * @param errorHandle 是否接管 HTTP错误
 * @param url 接口
 * @param photos 图片文件列表
 * @param callBack 执行后的回调，支持 [Callback] [DataCallback] [HandleErrorCallback]
 */
fun BaseActivity.uploadPhotos(
    errorHandle:Boolean = false,
    url: String,
    params: Map<String, String>?,
    photos: ArrayList<File>,
    callBack: Any?
):MultipartRequest{
    // The pending callback holds the activity only weakly, so a slow upload does not keep a closed
    // screen alive. A collected activity means the response is dropped.
    val actWeak = WeakReference<BaseActivity>(this)
    actWeak.get()?.showWaitingDialog()

    // No showWaitingDialog is passed here, so tryResponse uses its default of true and dismisses
    // the dialog that was always shown above.
    return Network.postPhotos(url, photos, params){ res, headers, e ->
        tryResponse(actWeak, errorHandle, e, callBack, res, headers)
    }
}

/**
 * 请求执行
 * @param url 接口
 * @param params 执行参数
 * @param callBack 执行后的回调，支持 [Callback] [DataCallback]
 */
fun BaseActivity.workingPostRequest(
    url: String,
    params: HashMap<String, String>?,
    callBack: Any?
):JsonRequest = workingPostRequest(false, url,params, callBack, false)

/**
 * 请求执行
 * @param url 接口
 * @param params 执行参数
 * @param callBack 执行后的回调，支持 [Callback] [DataCallback]
 * @param showWaitingDialog 是否显示 Loading
 */
fun BaseActivity.workingPostRequest(
    url: String,
    params: HashMap<String, String>?,
    callBack: Any?,
    showWaitingDialog: Boolean
):JsonRequest = workingPostRequest(false, url,params, callBack, false, showWaitingDialog = showWaitingDialog)

/**
 * 请求执行
 * @param errorHandle 是否接管 HTTP错误
 * @param url 接口
 * @param params 执行参数
 * @param callBack 执行后的回调，支持 [Callback] [DataCallback] [HandleErrorCallback]
 */
fun BaseActivity.workingPostRequest(
    errorHandle:Boolean = false,
    url: String,
    params: HashMap<String, String>?,
    callBack: Any?
):JsonRequest = workingPostRequest(errorHandle, url, params, callBack, false)

/**
 * 请求执行
 * @param errorHandle 是否接管 HTTP错误
 * @param url 接口
 * @param params 执行参数
 * @param callBack 执行后的回调，支持 [Callback] [DataCallback] [HandleErrorCallback]
 */
fun BaseActivity.workingPostRequest(
    errorHandle:Boolean = false,
    url: String,
    params: HashMap<String, String>?,
    callBack: Any?,
    ignoreNotCrashError: Boolean = false,
    showWaitingDialog: Boolean = true,
    showErrorToast: Boolean = true
):JsonRequest{
    val actWeak = WeakReference<BaseActivity>(this)
    // The same flag goes to tryResponse, so it only dismisses a dialog it actually showed.
    if(showWaitingDialog){
        actWeak.get()?.showWaitingDialog()
    }

    val callback = Callback { res, headers, e ->
        tryResponse(actWeak, errorHandle, e, callBack, res, headers, showWaitingDialog)
    }
    // Without the error toast the request goes out silently: only the callback hears of a failure.
    return if (showErrorToast) Network.post(url, params, callback, null, ignoreNotCrashError)
    else Network.postSilently(url, params, callback)
}

/**
 * GET 请求执行
 * @param url 接口
 * @param params 执行参数
 * @param callBack 执行后的回调，支持 [Callback] [DataCallback]
 */
fun BaseActivity.workingRequest(
    url: String,
    params: HashMap<String, String>?,
    callBack: Any?
): JsonRequest = workingRequest(false, url,params, callBack, false)

/**
 * GET 请求执行
 * @param errorHandle 是否接管HTTP错误
 * @param url 接口
 * @param params 执行参数
 * @param callBack 执行后的回调，支持 [Callback] [DataCallback]
 */
fun BaseActivity.workingRequest(
    errorHandle: Boolean,
    url: String,
    params: HashMap<String, String>?,
    callBack: Any?
): JsonRequest = workingRequest(errorHandle, url,params, callBack, false)

/**
 * GET 请求执行
 * @param errorHandle 是否接管HTTP错误
 * @param url 接口
 * @param params 执行参数
 * @param callBack 执行后的回调，支持 [Callback] [DataCallback] [HandleErrorCallback]
 */
fun BaseActivity.workingRequest(
    errorHandle:Boolean = false,
    url: String,
    params: HashMap<String, String>?,
    callBack: Any?,
    ignoreNotCrashError: Boolean = false,
    showWaitingDialog: Boolean = true,
    showErrorToast: Boolean = true
):JsonRequest{
    val actWeak = WeakReference<BaseActivity>(this)
    // The same flag goes to tryResponse, so it only dismisses a dialog it actually showed.
    if(showWaitingDialog){
        actWeak.get()?.showWaitingDialog()
    }

    val callback = Callback { res, headers, e ->
        tryResponse(actWeak, errorHandle, e, callBack, res, headers, showWaitingDialog)
    }
    // Without the error toast the request goes out silently: only the callback hears of a failure.
    return if (showErrorToast) Network.request(url, params, callback, null, ignoreNotCrashError)
    else Network.requestSilently(url, params, callback)
}

/**
 * 控制处理异步请求的回调方法
 */
private fun BaseActivity.tryResponse(
    actWeak: WeakReference<BaseActivity>,
    errorHandle: Boolean,
    error: Exception?,
    callBack: Any?,
    json: JSONObject?,
    headers: Map<String, String>?,
    showWaitingDialog: Boolean = true
){
    //防止在后台异步线程结束后，该 WeakReference 对象已被重置的 IllegalContext
    val activity = actWeak.get()
    // If the activity is gone, the response is dropped and the waiting dialog is not dismissed.
    if (activity == null) {
        DevLogUtils.w(
            "WorkRequest",
            "Discard Response - BaseActivity object reference has been recycled"
        )
        return
    }
    //防止在后台异步线程结束后，Activity已被销毁的 IllegalContext
    if(activity.isDestroyed || activity.isFinishing){
        DevLogUtils.w("WorkRequest", "Discard Response - BaseActivity is closing")
        return
    }

    // The dialog is dismissed before the error and null callback checks, so it closes even when no
    // callback runs.
    if(showWaitingDialog){
        activity.dismissWaitingDialog()
    }
    // 如果没有接管HTTP错误，则发生异常时取消返回数据的回调
    // 注意这里如果没有接管HTTP错误，则异常处理需要使用全局异常处理方法进行处理
    if(!errorHandle && error != null){
        return
    }

    if(callBack == null){
        return
    }

    // An exception that is not a VolleyError reaches Callback and HandleErrorCallback as null. An
    // unsupported callback type only fails here, when the response arrives, and not when the
    // request is made.
    when(callBack){
        is Callback -> callBack.onResponse(json, headers, error as? VolleyError)

        is DataCallback -> if(json != null){
            // DataCallback gets nothing when json is null, even when errorHandle is true.
            callBack.onResponse(json)
        }

        is HandleErrorCallback -> callBack.onResponse(json, error as? VolleyError)

        else -> throw NotFoundCallbackException(callBack)
    }
}

/*
 * The request helpers above in the form their Kotlin callers write them: the Activity first, as Java sees them.
 */

@JvmName("workingRequestOf")
fun workingRequest(act: BaseActivity, url: String, params: HashMap<String, String>?, callBack: DataCallback): JsonRequest =
    act.workingRequest(url, params, callBack)

@JvmName("workingRequestOf")
fun workingRequest(act: BaseActivity, errorHandle: Boolean, url: String, params: HashMap<String, String>?, callBack: Any?): JsonRequest =
    act.workingRequest(errorHandle, url, params, callBack)

@JvmName("workingPostRequestOf")
fun workingPostRequest(act: BaseActivity, url: String, params: HashMap<String, String>?, callBack: DataCallback): JsonRequest =
    act.workingPostRequest(url, params, callBack)

@JvmName("workingPostRequestOf")
fun workingPostRequest(act: BaseActivity, errorHandle: Boolean, url: String, params: HashMap<String, String>?, callBack: Any?): JsonRequest =
    act.workingPostRequest(errorHandle, url, params, callBack)

@JvmName("uploadPhotosOf")
fun uploadPhotos(act: BaseActivity, url: String, photos: ArrayList<File>, callBack: Any?): MultipartRequest =
    act.uploadPhotos(url, photos, callBack)
