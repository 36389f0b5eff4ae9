/*
 * Models a JSON response that carries a list of change records for a property's owner or person in
 * charge, with Jackson's @JsonProperty tying each snake_case key to a camelCase Kotlin property.
 * The outer class holds the status fields (errorcode, msg, msg_type, result) and the data list,
 * and each list element is a nested Data record. Every property is nullable and has a default, so
 * either class can be built with no arguments.
 */
package com.lorlania.broker.activities.houseresource.owner.model

import com.fasterxml.jackson.annotation.JsonProperty

/**
 * The data list and each of its elements may be null, so callers must handle an empty list, a null
 * list and null entries.
 */
data class OwnerChangeRecordInfo(
    /**
     * 房产变更记录
     */
    @JsonProperty("data") val data: List<Data?>? = listOf(),
    @JsonProperty("errorcode") val errorcode: Int? = 0,
    @JsonProperty("msg") val msg: String? = "",
    @JsonProperty("msg_type") val msgType: Int? = 0,
    @JsonProperty("result") val result: Int? = 0
) {
    /**
     * Holds one change record: the new charge employee and department, the same under
     * old_-prefixed keys, and the operator and audit fields, with times as Long values.
     * charge_operater_dept_id is read as an Int while the other department ids are strings, so the
     * JSON must carry a number for that key.
     */
    data class Data(
        @JsonProperty("change_at") val changeAt: Long? = 0,
        @JsonProperty("change_operater_dept_id") val changeOperaterDeptId: String? = "",
        @JsonProperty("change_operater_dept_name") val changeOperaterDeptName: String? = "",
        @JsonProperty("change_operater_id") val changeOperaterId: String? = "",
        @JsonProperty("charge_at") val chargeAt: Long? = 0,
        @JsonProperty("charge_emp_dept_id") val chargeEmpDeptId: String? = "",
        @JsonProperty("charge_emp_dept_name") val chargeEmpDeptName: String? = "",
        @JsonProperty("charge_emp_id") val chargeEmpId: String? = "",
        @JsonProperty("charge_emp_name") val chargeEmpName: String? = "",
        @JsonProperty("charge_operater_dept_id") val chargeOperaterDeptId: Int? = 0,
        @JsonProperty("charge_operater_dept_name") val chargeOperaterDeptName: String? = "",//变更时部门
        @JsonProperty("charge_operater_id") val chargeOperaterId: String? = "",
        @JsonProperty("charger_cate_name") val chargerCateName: String? = "",//变更人：xxx
        @JsonProperty("charger_cate") val chargerCate: Int? = 0,
        @JsonProperty("charger_records_no") val chargerRecordsNo: String? = "",
        @JsonProperty("charger_status") val chargerStatus: Int? = 0,
        @JsonProperty("create_id") val createId: String? = "",
        @JsonProperty("created_at") val createdAt: Long? = 0,
        @JsonProperty("delete_flag") val deleteFlag: Int? = 0,
        @JsonProperty("delete_id") val deleteId: String? = "",
        @JsonProperty("deleted_at") val deletedAt: Long? = 0,
        @JsonProperty("hs_charger_records_id") val hsChargerRecordsId: Int? = 0,
        @JsonProperty("hs_id") val hsId: String? = "",
        @JsonProperty("memo") val memo: String? = "",
        @JsonProperty("old_charge_emp_dept_id") val oldChargeEmpDeptId: String? = "",
        @JsonProperty("old_charge_emp_dept_name") val oldChargeEmpDeptName: String? = "",
        @JsonProperty("old_charge_emp_id") val oldChargeEmpId: String? = "",
        @JsonProperty("update_id") val updateId: String? = "",
        @JsonProperty("updated_at") val updatedAt: Long? = 0
    )
}
