package com.welbenor.exception

import android.app.Activity
import android.app.AlertDialog
import android.app.isInvalid
import com.ToastUtil
import com.fasterxml.jackson.core.JacksonException
import com.welbenor.model.CommonResponse
import com.yh.appbasic.logger.Logs
import com.yh.welbenor.exception.HttpException
import com.yh.welbenor.model.Response
import java.io.IOException
import java.net.ConnectException
import java.net.SocketTimeoutException
import java.net.UnknownHostException

/**
 * Turns request failures into the text shown to the user, and shows it: a toast, or a dialog. A
 * NeedLogoutError also sends the user back to the login screen unless the caller disabled that.
 */
object HttpExceptionHandler {

    /**
     * The text for the response's failure.
     */
    @JvmStatic
    fun parseErrorMsg(response: Response<*>?): String = parseResponseErrorMsg(response, response?.exception)

    /**
     * The text for [throwable]; without one, the msg of the response body, if it has one.
     */
    @JvmStatic
    fun parseResponseErrorMsg(response: Response<*>?, throwable: Throwable?): String = when (throwable) {
        null -> (response?.body() as? CommonResponse<*>)?.msg.orEmpty()
        is ServerResponseError -> throwable.message.takeUnless { it.isNullOrEmpty() } ?: "服务器异常"
        is DataParseError, is JacksonException -> "数据解析错误"
        is HttpException -> "网络错误：${throwable.message}"
        is SocketTimeoutException -> "网络连接超时"
        is UnknownHostException, is ConnectException -> "网络连接失败，请检查网络"
        is IOException -> "网络异常：${throwable.message}"
        else -> throwable.message ?: "未知错误"
    }

    /**
     * Shows the error as a toast when [showErrorTip], and logs out on a NeedLogoutError unless
     * [disableLogout].
     */
    @JvmStatic
    fun <T> handleError(response: Response<T>?, showErrorTip: Boolean, disableLogout: Boolean) {
        val throwable = response?.exception
        Logs.logE(parseResponseErrorMsg(response, throwable), throwable)
        if (showErrorTip) {
            ToastUtil.toast_short(parseResponseErrorMsg(response, throwable))
        }
        if (throwable is NeedLogoutError && !disableLogout) {
            openLogin()
        }
    }

    /**
     * The same for a failure that has no response, such as an upload task's.
     */
    @JvmStatic
    @JvmOverloads
    fun <T> handleError(throwable: Throwable?, showErrorTip: Boolean, disableLogout: Boolean = false) {
        handleError(Response.error<T>(false, null, null, throwable), showErrorTip, disableLogout)
    }

    /**
     * Shows the error in a dialog over [act]; [closeErrorDialogCallback] runs once it is closed.
     */
    @JvmStatic
    @JvmOverloads
    fun <T> handleError(response: Response<T>?, act: Activity?, closeErrorDialogCallback: (() -> Unit)? = null) {
        if (act.isInvalid()) return
        AlertDialog.Builder(act)
            .setMessage(parseErrorMsg(response))
            .setPositiveButton("确定", null)
            .setOnDismissListener { closeErrorDialogCallback?.invoke() }
            .show()
    }

    /**
     * LoginActivity.open(logout = true, openWithNewTask = true): clears the session and shows the
     * login screen. Looked up by name, so the HTTP layer does not depend on the login screen.
     */
    private fun openLogin() {
        runCatching {
            Class.forName("com.lorlania.starmate.LoginActivity")
                .getMethod("open", Boolean::class.javaPrimitiveType, Boolean::class.javaPrimitiveType)
                .invoke(null, true, true)
        }.onFailure { Logs.logE("open login failed", it) }
    }
}
