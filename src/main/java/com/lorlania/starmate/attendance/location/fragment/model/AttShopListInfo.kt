/*
 * Jackson model of a JSON reply carrying a list of shop records plus status fields, with each
 * snake_case key bound to a camelCase property through @JsonProperty.
 */
package com.lorlania.starmate.attendance.location.fragment.model

import com.fasterxml.jackson.annotation.JsonProperty

/**
 * Every property is nullable even though each has a non-null default, so readers must still handle
 * null.
 */
data class AttShopListInfo(
    @JsonProperty("data")
    val `data`: List<Data?>? = listOf(),
    @JsonProperty("code")
    val code: Int? = 0,
    @JsonProperty("errorcode")
    val errorcode: Int? = 0,
    @JsonProperty("msg")
    val msg: String? = "",
    @JsonProperty("result")
    val result: Int? = 0,
    @JsonProperty("total")
    val total: Int? = 0
) {
    /**
     * Ids, shop status and created_at are all held as strings.
     */
    data class Data(
        @JsonProperty("atten_auth_shop_id")
        val attenAuthShopId: String? = "",
        @JsonProperty("atten_emp_id")
        val attenEmpId: String? = "",
        @JsonProperty("atten_shop_id")
        val attenShopId: String? = "",
        @JsonProperty("city_id")
        val cityId: String? = "",
        @JsonProperty("created_at")
        val createdAt: String? = "",
        @JsonProperty("dept_name_03")
        val deptName03: String? = "",
        @JsonProperty("dept_name_04")
        val deptName04: String? = "",
        @JsonProperty("shop_address")
        val shopAddress: String? = "",
        @JsonProperty("shop_name")
        val shopName: String? = "",
        @JsonProperty("shop_no")
        val shopNo: String? = "",
        @JsonProperty("shop_status")
        val shopStatus: String? = ""
    )
}
