/*
 * Holds the details of a SIP call, with Jackson property names on each field; every field is
 * nullable and has a default value. The nested call-type enum is written to JSON as its numeric id
 * and read back through getItem.
 */
package com.dalvinix.model

import com.lorlania.erp.model.ErpTipModel
import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonProperty
import com.fasterxml.jackson.annotation.JsonValue
import com.yh.jsonholder.creator.EnumCreator

/**
 * SIP拨打信息
 */
data class SipCallInfo constructor(
    @JsonProperty("bind_type") val bindType : SipCallType? = SipCallType.UNKNOWN,
    @JsonProperty("call_uuid") val callUuid : String? = "",
    @JsonProperty("phone") val phone : String? = "",
    @JsonProperty("need_order") val needOrder : Int? = -1,//是否需要生成订单
    @JsonProperty("rule_id") val ruleId : String? = "",
    @JsonProperty("call_tip") val callTip: ErpTipModel? = null,
) {
    enum class SipCallType constructor(@JvmField val typeId : Int, @JvmField val typeName : String) {
        UNKNOWN(-1, "未知"),
        SIP(1, "SIP拨打"),
        AX(2, "直接拨打"),
        QUERY_PHONE(3, "查询号码");
        /**
         * Jackson serializes the enum as this integer instead of its name, so getItem has to
         * accept the same integers when reading.
         */
        @get:JsonValue val typeCode : Int get() = typeId
        companion object {
            @JvmStatic
            @JsonCreator
            fun getItem(value : Any?): SipCallType {
                // Converted once, then matched against each type's id; unmatched values map to UNKNOWN
                val code = EnumCreator.cast2Type(value, Int::class.javaObjectType)
                // For example, a value that converts to 2 gives AX, and a code of 7 gives UNKNOWN.
                return values().firstOrNull { it.typeId == code } ?: UNKNOWN
            }
        }
    }
}
