/*
 * Maps key position status codes to entries and back: @JsonValue writes statusCode, and getItem
 * reads a code, so FREEZE round-trips as 2.
 */
package com.lorlania.starmate.keybox.cons

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonValue
import com.yh.jsonholder.creator.EnumCreator

enum class KeyPosStatus(val statusName: String,
                        @get:JsonValue val statusCode: Int) {
    UNKNOWN_0("错误状态", -1),
    VALID("有效", 1),
    FREEZE("冻结", 2);


    companion object {
        @JvmStatic
        @JsonCreator
        fun getItem(value: Any?): KeyPosStatus {
            // Unmatched codes fall back to UNKNOWN_0
            val code = EnumCreator.cast2Type(value, Int::class.javaObjectType)
            // The first entry with a matching statusCode wins, so 3 yields UNKNOWN_0, and so does
            // a null code.
            return values().firstOrNull { it.statusCode == code } ?: UNKNOWN_0
        }
    }
}
