/*
 * POS machine types, serialized as typeId. getItem parses them back and returns the first entry
 * whose typeId equals the converted code, or UNKNOWN if none does.
 */
package com.lorlania.starmate.pay.cons

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonValue
import com.yh.jsonholder.creator.EnumCreator

/**
 * POS机类型
 */
/**@see Enum.values 得到的对象顺序和定义中的顺序是一致的 */
enum class PosType(@JvmField val typeId: Int, @JvmField val typeName: String) {
    UNKNOWN(-1, ""),
    Integrated(1, "集成收款"),
    NonIntegrated(2, "非集成收款"),
    Universal(3, "");

    @JsonValue
    fun getTypeCode(): Int = typeId

    companion object {
        @JsonCreator
        @JvmStatic
        fun getItem(value: Any?): PosType {
            val code = EnumCreator.cast2Type(value, Int::class.javaObjectType)
            // For example, 3 yields Universal, while 0 matches no entry and yields UNKNOWN.
            return values().firstOrNull { it.typeId == code } ?: UNKNOWN
        }
    }
}
