/*
 * Trade types, written to JSON as their typeId and parsed back by getItem with the same lookup
 * that returns the first match or UNKNOWN.
 */
package com.lorlania.starmate.pay.cons

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonValue
import com.yh.jsonholder.creator.EnumCreator

/**
 * 交易类型
 */
enum class PosTradeType(@JvmField val typeId: Int, @JvmField val typeName: String) {
    UNKNOWN(-1, ""),
    SALE_OWNER(1, "出售(给业主)"),
    RENT_OWNER(2, "出租(给业主)"),
    TENANT_CUSTOMER(3, "承租(给客户)"),
    BUY_CUSTOMER(4, "购买(给客户)");

    @JsonValue
    fun getTypeCode(): Int = typeId

    companion object {
        /**
         * Drops UNKNOWN, whose typeId is -1, and sorts by typeId, giving SALE_OWNER, RENT_OWNER,
         * TENANT_CUSTOMER, BUY_CUSTOMER.
         */
        fun getValid(): List<PosTradeType> =
            values().filter { it.typeId > 0 }.sortedBy { it.typeId }

        @JsonCreator
        @JvmStatic
        fun getItem(value: Any?): PosTradeType {
            val code = EnumCreator.cast2Type(value, Int::class.javaObjectType)
            return values().firstOrNull { it.typeId == code } ?: UNKNOWN
        }
    }
}
