/*
 * Exception whose message reports a failed result check for an activity-result contract.
 */
package com.yh.sarl.throwable

import androidx.activity.result.contract.ActivityResultContract

/**
 * Parts are joined by a newline plus four spaces, so later lines appear indented.
 */
internal class ResultCheckFailException(contract: ActivityResultContract<*,*>,inputData:Any?,result:Any?) : RuntimeException(
    arrayOf(
        "checker result failed!",
        "result:    ${result}",
        "contract:  ${contract::class.qualifiedName}",
        "input:     ${inputData}"
    ).joinToString("\n    ")
)
