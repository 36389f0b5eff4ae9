/*
 * A serializable record of one attendance-modification application: who applied and from which
 * department, the attendance date and type it concerns, workflow ids, audit result, receiver, and
 * creation, update and deletion stamps. Each property names the snake_case JSON key it maps to
 * through Jackson's @JsonProperty. All fields are read-only and carry defaults, and every time
 * value is kept as a raw string with no parsing here.
 */
package com.lorlania.starmate.attendance.modify.model

import com.lorlania.starmate.attendance.cons.AttApplyStatus
import com.fasterxml.jackson.annotation.JsonProperty

import java.io.Serializable

/**
 * Implementing Serializable lets an instance be written with Java serialization, which succeeds
 * only if every field type, including AttApplyStatus, is itself serializable.
 */
class AttModifyApplyInfo : Serializable {
    @JsonProperty("apply_at")
    val applyAt: String = ""

    @JsonProperty("apply_dept_id")
    val applyDeptId: String = ""

    @JsonProperty("apply_dept_name")
    val applyDeptName: String = ""

    @JsonProperty("apply_dept_name_02")
    val applyDeptName02: String = ""

    @JsonProperty("apply_dept_name_03")
    val applyDeptName03: String = ""

    @JsonProperty("apply_dept_name_04")
    val applyDeptName04: String = ""

    @JsonProperty("apply_emp_id")
    val applyEmpId: String = ""

    @JsonProperty("apply_emp_name")
    val applyEmpName: String = ""

    @JsonProperty("apply_emp_no")
    val applyEmpNo: String = ""

    @JsonProperty("apply_memo")
    val applyMemo: String = ""

    @JsonProperty("apply_mobile")
    val applyMobile: String = ""

    @JsonProperty("apply_position_name")
    val applyPositionName: String = ""

    @JsonProperty("atten_date_time")
    val attenDateTime: String = ""

    @JsonProperty("atten_date_type")
    val attenDateType: String = ""

    @JsonProperty("atten_date_type_name")
    val attenDateTypeName: String = ""

    @JsonProperty("atten_leave_wf_condition_id")
    val attenLeaveWfConditionId: String = ""

    @JsonProperty("atten_leave_wf_def_id")
    val attenLeaveWfDefId: String = ""

    @JsonProperty("atten_report_order_id")
    val attenReportOrderId: String = ""

    @JsonProperty("audit_at")
    val auditAt: String = ""

    @JsonProperty("audit_emp_id")
    val auditEmpId: String = ""

    @JsonProperty("audit_emp_name")
    val auditEmpName: String = ""

    @JsonProperty("audit_memo")
    val auditMemo: String = ""

    /**
     * Defaults to AttApplyStatus.Unknown rather than null, so readers always get a non-null status
     * even when none was set.
     */
    @JsonProperty("audit_status")
    val auditStatus: AttApplyStatus = AttApplyStatus.Unknown

    @JsonProperty("create_id")
    val createId: String = ""

    @JsonProperty("created_at")
    val createdAt: String = ""

    /**
     * The only nullable field: it defaults to 0 but is typed Int?, so callers must still handle
     * null.
     */
    @JsonProperty("delete_flag")
    val deleteFlag: Int? = 0

    @JsonProperty("delete_id")
    val deleteId: String = ""

    @JsonProperty("deleted_at")
    val deletedAt: String = ""

    @JsonProperty("receive_emp_id")
    val receiveEmpId: String = ""

    @JsonProperty("receive_emp_name")
    val receiveEmpName: String = ""

    @JsonProperty("update_id")
    val updateId: String = ""

    @JsonProperty("updated_at")
    val updatedAt: String = ""
}
