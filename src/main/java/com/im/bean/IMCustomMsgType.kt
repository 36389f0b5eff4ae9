/*
 * Lists the custom message kinds, each with a wire id written as its JSON value and a label used
 * in previews. getItem lets Jackson turn any incoming value, cast to a string, back into the
 * matching entry, falling back to UNKNOWN.
 */
package com.im.bean

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonEnumDefaultValue
import com.fasterxml.jackson.annotation.JsonValue
import com.yh.jsonholder.creator.cast2Type
import kotlin.jvm.JvmStatic

enum class IMCustomMsgType(@get:JsonValue val typeId: String, val typeName: String) {
    @JsonEnumDefaultValue UNKNOWN("", ""),
    HouseNew("nhs", "新房"),
    HouseSale("hs_sale", "售房"),
    HouseRent("hs_rent", "租房"),
    HouseFP("nhs_fp", "户型"),
    HouseDic("hs_dic", "小区"),
    ReqCust("req_cust_phone", "获客"),
    UniApp("uni_app", "小程序");

    companion object {
        @JvmStatic
        @JsonCreator
        fun getItem(value: Any?): IMCustomMsgType {
            val id = cast2Type(value, String::class.java)
            return values().firstOrNull { it.typeId == id } ?: UNKNOWN
        }
    }
}
