/*
 * Maps a key position's carry status code to an enum entry with a Chinese name; when the entry is
 * serialised, statusCode is the value written.
 */
package com.lorlania.starmate.keybox.cons

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonValue
import com.yh.jsonholder.creator.EnumCreator

//钥匙携带状态: 1 空闲 2 有钥匙 3 已分配 4 借出被占用
enum class KeyPosCarryStatus(val statusName: String, @get:JsonValue val statusCode: Int) {
    /**
     * The fallback entry has code -1, so code 0 matches no entry and also ends up here.
     */
    UNKNOWN_0("错误状态", -1),
    IDLE("空闲", 1),
    HAS_KEY("有钥匙", 2),
    ALLOCATED("已分配", 3),
    LEND_OCCUPY("借出被占用", 4);

    companion object {

        // 按状态码查找，找不到时返回 UNKNOWN_0
        @JsonCreator
        @JvmStatic
        fun getItem(value: Any?): KeyPosCarryStatus {
            // Unlike the sibling enums, this getItem has a non-null return type, which fits its
            // fallback that is always present.
            val code = EnumCreator.cast2Type(value, Int::class.javaObjectType)
            return values().firstOrNull { it.statusCode == code } ?: UNKNOWN_0
        }
    }
}
