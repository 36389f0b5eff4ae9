/*
 * Report types, written to JSON as their typeId through @JsonValue and read back through the
 * @JsonCreator getItem.
 */
package com.lorlania.starmate.pay.cons

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonValue
import com.yh.jsonholder.creator.EnumCreator

enum class PosReportType(@JvmField val typeId: Int, @JvmField val typeName: String) {
    UNKNOWN(-1, ""), NewHouse(1, "一手报告"),
    SecondHouse(2, "二手报告"),
    Sincerity(3, "诚意金报告");

    @JsonValue
    fun getTypeCode(): Int = typeId

    companion object {
        @JsonCreator
        @JvmStatic
        fun getItem(value: Any?): PosReportType {
            val code = EnumCreator.cast2Type(value, Int::class.javaObjectType)
            // Matches the converted code against each typeId, so 2 gives SecondHouse and a code
            // such as 9 falls back to UNKNOWN.
            return values().firstOrNull { it.typeId == code } ?: UNKNOWN
        }
    }
}
