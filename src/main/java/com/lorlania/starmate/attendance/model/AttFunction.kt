/*
 * Jackson-mapped response listing the attendance items a phone offers, such as check-in or
 * details. Every field is nullable with a default, so absent JSON keys become zero, empty strings
 * or an empty list.
 */
package com.lorlania.starmate.attendance.model

import com.lorlania.starmate.attendance.cons.AttFun
import com.fasterxml.jackson.annotation.JsonProperty

/**
 * 获取手机的考勤项（打卡，详情等）
 */
data class AttFunction(
    @JsonProperty("result")
    val result : Int? = 0,
    @JsonProperty("msg")
    val msg : String? = "",
    @JsonProperty("errorcode")
    val errorcode : Int? = 0,
    @JsonProperty("total")
    val total : Int? = 0,
    @JsonProperty("data")
    val data : List<Data>? = emptyList(),
    @JsonProperty("code")
    val code: Int? = 0
)  {
    /**
     * One item. itemType falls back to AttFun.Error when item_type is missing, so callers can tell
     * an unset type from a real one.
     */
    data class Data(
        @JsonProperty("item_icon")
        val itemIcon : String? = "",
        @JsonProperty("item_name")
        val itemName : String? = "",
        @JsonProperty("item_type")
        val itemType : AttFun? = AttFun.Error
    )
}
