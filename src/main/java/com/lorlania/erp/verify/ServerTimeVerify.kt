/*
 * Compares the device clock with server time: an injected provider delivers the allowed offset,
 * then the server timestamp is fetched, and the absolute gap to local time picks the pass callback
 * or the optional fail callback. The tip flag and confirm action are read inside that async
 * callback, so enableTip or disableTip must be called before verify. The verifyCallOffset
 * extension feeds the provider from the call-offset config and runs these steps in order.
 */
package com.lorlania.erp.verify

import android.app.Activity
import android.app.open
import com.ixbevan.formatDate
import com.lorlania.api.DataProviderAPI
import com.lorlania.broker.tools.Utils
import com.kotlin.ExtTime
import kotlin.math.abs

/**
 * 服务器时间验证
 */
class ServerTimeVerify @JvmOverloads constructor(private val allowOffsetTimeProvider: ((Long) -> Unit) -> Unit,
                       internal val pass: () -> Unit,
                       internal val fail: ((Long, Long, Long) -> Unit)? = null) {

    internal var tipConfirm: (() -> Unit)? = null
    internal var showTip: Boolean = true

    @JvmOverloads
    fun enableTip(tipConfirm: (() -> Unit)? = null): ServerTimeVerify {
        this.showTip = true
        this.tipConfirm = tipConfirm
        return this
    }

    fun disableTip(): ServerTimeVerify {
        this.showTip = false
        return this
    }

    /**
     * @param act 用于显示弹窗
     */
    @JvmOverloads
    fun verify(act: Activity? = null) {
        allowOffsetTimeProvider { allowOffsetTime ->
            DataProviderAPI.serverTimestamp(act, { serverTime ->
                val offset = abs(serverTime - ExtTime.getTimeCurSecond())
                when {
                    // Only a strictly greater gap fails: with server time 1000, local time 1010
                    // and an allowance of 10, the offset is 10 and pass runs.
                    offset > allowOffsetTime -> {
                        // The dialog needs an Activity, so without one, or with tips disabled, a
                        // failure is reported only through fail.
                        if (showTip && act != null) {
                            val msg = """
                        |手机本地时间异常，请将手机时间设置为自动获取
                        |服务器时间：${serverTime.formatDate("yyyy-MM-dd HH:mm:ss")}
                        |误差：${offset}s
                        """.trimMargin()
                            Utils.createAlertDialog(act!!, msg, { tipConfirm?.invoke() })
                                .open()
                        }
                        // Runs whether or not the dialog was shown, with server time, measured
                        // offset and allowance in that order.
                        fail?.invoke(serverTime, offset, allowOffsetTime)
                    }
                    else -> pass()
                }
            })
        }
    }

}

/**
 * 通过服务器时间，校验手机时间的误差
 * @receiver 需要做时间验证的页面，可为空(且无法显示验证logo)
 * @param showTip 验证未通过(fail)时是否弹框提示用户
 * @param tipConfirm 当showTip为true时有效，用户点击“确定”后要做的工作
 * @param fail null表示不处理
 */
@JvmOverloads
fun Activity?.verifyCallOffset(pass: () -> Unit,
                     showTip: Boolean = true,
                     fail: ((Long, Long, Long) -> Unit)? = null,
                     tipConfirm: (() -> Unit)? = null) {

    val verify = ServerTimeVerify({ callback ->
        // 获取呼出时间误差配置
        DataProviderAPI.loadMobileCallOffset(this, callback)
    }, pass, fail)

    if (showTip) {
        verify.enableTip(tipConfirm)
    } else {
        verify.disableTip()
    }
    verify.verify(this)
}
