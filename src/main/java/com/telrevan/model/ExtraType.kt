/*
 * Enum of extra-source kinds; Jackson writes each as its integer type and reads it back through
 * getItem, which falls back to UNKNOWN for anything unmatched.
 */
package com.telrevan.model

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonEnumDefaultValue
import com.fasterxml.jackson.annotation.JsonValue
import com.yh.jsonholder.creator.EnumCreator

enum class ExtraType constructor(@get:JsonValue val type: Int) {

    @JsonEnumDefaultValue
    UNKNOWN(-1),
    Video(0),
    Image(1),
    LOG(2)
    ;

    companion object {

        // 按 type 匹配，匹配不到时为 UNKNOWN
        @JsonCreator
        @JvmStatic
        fun getItem(value: Any?): ExtraType {
            // The raw JSON value goes through EnumCreator.cast2Type to Integer before matching,
            // e.g. 1 yields Image, while 7 or a null target matches nothing and yields UNKNOWN.
            val target = EnumCreator.cast2Type(value, Int::class.javaObjectType)
            return values().firstOrNull { it.type == target } ?: UNKNOWN
        }
    }
}
