package com.im.launcher.throwable

import androidx.activity.result.contract.ActivityResultContract
import com.tencent.qcloud.tuikit.tuichat.bean.message.TUIMessageBean

/**
 * 发送消息失败异常
 */
class IMSendMessageError(
    /**
     * module
     */
    module: String?,
    /**
     * error code
     */
    errCode: Int,
    /**
     * error message
     */
    errMsg: String?,
    /**
     * 发送消息所用的 contract
     */
    contract: ActivityResultContract<*, TUIMessageBean>,
    /**
     * 传入 contract 的参数
     */
    inputData: Any?
) : RuntimeException(
    arrayOf(
        "send message failed!",
        "module:    $module",
        "code:      $errCode",
        "desc:      $errMsg",
        "contract:  ${contract::class.qualifiedName}",
        "input:     $inputData"
    ).joinToString(separator = "\n    ")
)
