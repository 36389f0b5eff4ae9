/*
 * Holds a JSON response that Jackson maps by the @JsonProperty key names: a status envelope of
 * code, errorcode, msg, result and total around a list of Data records. Every property is nullable
 * and has a default, so a key left out of the JSON keeps its default value, and callers still have
 * to handle null.
 */
package com.lorlania.starmate.attendance.location.fragment.model

import com.fasterxml.jackson.annotation.JsonProperty

data class AttOwnerListInfo(
    @JsonProperty("data")
    val `data`: List<Data?>? = listOf(),
    @JsonProperty("code")
    val code: Int?=0,
    @JsonProperty("errorcode")
    val errorcode: Int?=0,
    @JsonProperty("msg")
    val msg: String?="",
    @JsonProperty("result")
    val result: Int?=0,
    @JsonProperty("total")
    val total: Int?=0
) {
    /**
     * Both the data list and each of its elements may be null, so callers must skip null entries.
     * authStartAt and authEndAt are read as Int, while createdAt is kept as a String.
     */
    data class Data(
        @JsonProperty("atten_emp_id")
        val attenEmpId: Int?=0,
        @JsonProperty("auth_dept_id")
        val authDeptId: Int?=0,
        @JsonProperty("auth_dept_name")
        val authDeptName: String?="",
        @JsonProperty("auth_emp_id")
        val authEmpId: Int?=0,
        @JsonProperty("auth_emp_mobile")
        val authEmpMobile: String?="",
        @JsonProperty("auth_emp_name")
        val authEmpName: String?="",
        @JsonProperty("auth_emp_no")
        val authEmpNo: Int?=0,
        @JsonProperty("auth_emp_status")
        val authEmpStatus: String?="",
        @JsonProperty("auth_end_at")
        val authEndAt: Int?=0,
        @JsonProperty("auth_start_at")
        val authStartAt: Int?=0,
        @JsonProperty("created_at")
        val createdAt: String?="",
        @JsonProperty("position_name")
        val positionName: String?=""
    )
}
