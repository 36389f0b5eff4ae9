@file:JvmName("ServerTimeVerifyKt")

package com.lorlania.erp.verify

import android.app.Activity
import com.lorlania.api.DataProviderAPI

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

    // The allowance passed to the verifier is the mobile call offset setting, loaded for this
    // page.
    val verify = ServerTimeVerify({ callback ->
        // 获取呼出时间误差配置
        DataProviderAPI.loadMobileCallOffset(this, callback)
    }, pass, fail)

    // Exactly one of these runs, so a tip setting never carries over from defaults.
    if (showTip) {
        verify.enableTip(tipConfirm)
    } else {
        verify.disableTip()
    }
    verify.verify(this)
}
