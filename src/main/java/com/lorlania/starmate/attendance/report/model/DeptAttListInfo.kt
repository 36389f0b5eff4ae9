/*
 * Maps a department attendance-list response from JSON with Jackson: an outer envelope of status
 * fields wraps one Data payload, which holds a list of departments and a list of employees. Every
 * constructor parameter has a default, so a key missing from the JSON keeps that default instead
 * of failing. For example, an absent total reads 0. Both element types extend BaseDeptModel, and
 * they differ there only in the integer they pass to it: 1 for departments and 2 for employees.
 */
package com.lorlania.starmate.attendance.report.model

import com.lorlania.cons.EmpCheckStatus
import com.fasterxml.jackson.annotation.JsonProperty

/**
 * The data field defaults to Data(), so a response without a data key still yields two empty lists
 * rather than null. An explicit JSON null stays null, because every field type is nullable.
 */
data class DeptAttListInfo(
    @JsonProperty("data")
    val `data`: Data? = Data(),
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
     * Both lists are nullable and also hold nullable elements, so a caller must check for null at
     * both levels before it reads a department or an employee.
     */
    data class Data(
        @JsonProperty("dept_array")
        val deptArray: List<DeptInfo?>? = listOf(),
        @JsonProperty("emp_array")
        val empArray: List<BrokerInfo?>? = listOf()
    ) {
        /**
         * Coordinates, isBizDept and the id fields are kept as strings exactly as received. Only
         * deleteFlag, deptLevel and sort are numeric.
         */
        data class DeptInfo(
            @JsonProperty("address")
            val address: String? = "",
            @JsonProperty("baidu_latitude")
            val baiduLatitude: String? = "",
            @JsonProperty("baidu_longitude")
            val baiduLongitude: String? = "",
            @JsonProperty("city_id")
            val cityId: String? = "",
            @JsonProperty("create_id")
            val createId: String? = "",
            @JsonProperty("created_at")
            val createdAt: String? = "",
            @JsonProperty("delete_flag")
            val deleteFlag: Int? = 0,
            @JsonProperty("delete_id")
            val deleteId: String? = "",
            @JsonProperty("deleted_at")
            val deletedAt: String? = "",
            @JsonProperty("dept_id")
            val deptId: String? = "",
            @JsonProperty("dept_level")
            val deptLevel: Int? = 0,
            @JsonProperty("dept_name")
            val deptName: String? = "",
            @JsonProperty("dept_name_spell")
            val deptNameSpell: String? = "",
            @JsonProperty("dept_no")
            val deptNo: String? = "",
            @JsonProperty("dept_parent_id")
            val deptParentId: String? = "",
            @JsonProperty("is_biz_dept")
            val isBizDept: String? = "",
            @JsonProperty("latitude")
            val latitude: String? = "",
            @JsonProperty("longitude")
            val longitude: String? = "",
            @JsonProperty("sort")
            val sort: Int? = 0,
            @JsonProperty("update_id")
            val updateId: String? = "",
            @JsonProperty("updated_at")
            val updatedAt: String? = "",
            @JsonProperty("has_picture")
            val hasPicture: Boolean? = false,
        ) : BaseDeptModel(1) {}

        /**
         * Every count field is a String whose default is empty, so it must be parsed before any
         * arithmetic. Calling toInt() on the default "" would throw. When its key is missing,
         * empCheckStatus falls back to EmpCheckStatus.Unknown.
         */
        data class BrokerInfo(
            @JsonProperty("absenteeism_cnt")
            val absenteeismCnt: String? = "",
            @JsonProperty("dept_id")
            val deptId: String? = "",
            @JsonProperty("dept_name")
            val deptName: String? = "",
            @JsonProperty("early_cnt")
            val earlyCnt: String? = "",
            @JsonProperty("emp_check_status")
            val empCheckStatus: EmpCheckStatus? = EmpCheckStatus.Unknown,
            @JsonProperty("emp_check_status_name")
            val empCheckStatusName: String? = "",
            @JsonProperty("emp_id")
            val empId: String? = "",
            @JsonProperty("emp_name")
            val empName: String? = "",
            @JsonProperty("emp_no")
            val empNo: String? = "",
            @JsonProperty("holiday_cnt")
            val holidayCnt: String? = "",
            @JsonProperty("late_cnt")
            val lateCnt: String? = "",
            @JsonProperty("leave_cnt")
            val leaveCnt: String? = "",
            @JsonProperty("normal_cnt")
            val normalCnt: String? = "",
            @JsonProperty("rest_cnt")
            val restCnt: String? = "",
            @JsonProperty("am_att_count")
            val amAttCount: String? = "",
            @JsonProperty("pm_att_count")
            val pmAttCount: String? = "",
        ) : BaseDeptModel(2) {}
    }

}
