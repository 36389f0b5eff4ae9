/*
 * Maps key status codes to eight entries and back: statusCode is the JSON form, and getItem turns
 * a code back into its entry.
 */
package com.lorlania.starmate.keybox.cons

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonValue
import com.yh.jsonholder.creator.EnumCreator

enum class KeyStatus(val statusName: String,
                     @get:JsonValue val statusCode: Int) {
    /**
     * Its code is -1, so an incoming -1 and any unmatched code both yield this entry.
     */
    UNKNOWN_0("错误状态", -1),
    AT_SHOP("在店", 1),
    LEND("借出", 2),
    PROHIBIT_LENDING("禁止借出", 3),
    REPORT_LOSS("挂失", 4),
    INVALID("无效", 5),
    OTHER_INTERMEDIARY_LENDING("其它中介借出", 6),
    REGISTRATION_KEY_IS_NOT_YET_BOUND("登记钥匙还未绑定",7);


    companion object {
        @JvmStatic
        @JsonCreator
        fun getItem(value: Any?): KeyStatus {
            // Unmatched codes fall back to UNKNOWN_0
            val code = EnumCreator.cast2Type(value, Int::class.javaObjectType)
            // Codes 1 to 7 each map to one entry, so 4 gives REPORT_LOSS and 8 gives UNKNOWN_0.
            return values().firstOrNull { it.statusCode == code } ?: UNKNOWN_0
        }


    }
}
