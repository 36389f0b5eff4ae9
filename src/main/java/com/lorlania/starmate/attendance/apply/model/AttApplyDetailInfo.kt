/*
 * Holds the detail of one attendance application as read from JSON. The outer class carries the
 * whole order: the applicant and department, the type, the start and end with their type codes,
 * the duration and reason, the order-level audit result, the receiver, bookkeeping fields and the
 * list of auditors. The nested AttReviewOwnerInfo carries one auditor's step, which links back to
 * the order by attenLeaveOrderId and is ordered by auditSort. Times, durations and ids stay as raw
 * strings, so callers must do any parsing or arithmetic. Neither type has methods.
 */
package com.lorlania.starmate.attendance.apply.model

import com.lorlania.starmate.attendance.cons.AttApplyStatus
import com.lorlania.starmate.attendance.cons.AttAuditorReviewStatus
import com.fasterxml.jackson.annotation.JsonProperty

class AttApplyDetailInfo {

    /** 申请单ID */
    @JvmField
    @field:JsonProperty("atten_leave_order_id")
    val attenLeaveOrderId: String = ""

    /** 申请部门ID */
    @JvmField
    @field:JsonProperty("apply_dept_id")
    val applyDeptId: String = ""

    /** 申请部门名称 */
    @JvmField
    @field:JsonProperty("apply_dept_name")
    val applyDeptName: String = ""

    /** 申请部门名称（02） */
    @JvmField
    @field:JsonProperty("apply_dept_name_02")
    val applyDeptName02: String = ""

    /** 申请部门名称（03） */
    @JvmField
    @field:JsonProperty("apply_dept_name_03")
    val applyDeptName03: String = ""

    /** 申请部门名称（04） */
    @JvmField
    @field:JsonProperty("apply_dept_name_04")
    val applyDeptName04: String = ""

    /** 申请人ID */
    @JvmField
    @field:JsonProperty("apply_emp_id")
    val applyEmpId: String = ""

    /** 申请人工号 */
    @JvmField
    @field:JsonProperty("apply_emp_no")
    val applyEmpNo: String = ""

    /** 申请人姓名 */
    @JvmField
    @field:JsonProperty("apply_emp_name")
    val applyEmpName: String = ""

    /** 申请人手机号码 */
    @JvmField
    @field:JsonProperty("apply_mobile")
    val applyMobile: String = ""

    /** 申请职务名称 */
    @JvmField
    @field:JsonProperty("apply_position_name")
    val applyPositionName: String = ""

    /** 审核流ID */
    @JvmField
    @field:JsonProperty("atten_leave_wf_def_id")
    val attenLeaveWfDefId: String = ""

    /** 审核流条件ID */
    @JvmField
    @field:JsonProperty("atten_leave_wf_condition_id")
    val attenLeaveWfConditionId: String = ""

    /** 类型 */
    @JvmField
    @field:JsonProperty("atten_leave_type")
    val attenLeaveType: Int? = 0

    /** 类型名称 */
    @JvmField
    @field:JsonProperty("atten_leave_type_name")
    val attenLeaveTypeName: String = ""

    /** 开始时间 */
    @JvmField
    @field:JsonProperty("atten_leave_start_at")
    val attenLeaveStartAt: String = ""

    /** 开始时间类型 */
    @JvmField
    @field:JsonProperty("atten_leave_start_type")
    val attenLeaveStartType: String = ""

    /** 开始时间类型名称 */
    @JvmField
    @field:JsonProperty("atten_leave_start_type_name")
    val attenLeaveStartTypeName: String = ""

    /** 结束时间 */
    @JvmField
    @field:JsonProperty("atten_leave_end_at")
    val attenLeaveEndAt: String = ""

    /** 结束时间类型 */
    @JvmField
    @field:JsonProperty("atten_leave_end_type")
    val attenLeaveEndType: String = ""

    /** 结束时间类型名称 */
    @JvmField
    @field:JsonProperty("atten_leave_end_type_name")
    val attenLeaveEndTypeName: String = ""

    /** 时长 */
    @JvmField
    @field:JsonProperty("atten_leave_duration")
    val attenLeaveDuration: String = ""

    /** 原因 */
    @JvmField
    @field:JsonProperty("atten_leave_reason")
    val attenLeaveReason: String = ""

    /** 审核状态 */
    @JvmField
    @field:JsonProperty("audit_status")
    val auditStatus: AttApplyStatus = AttApplyStatus.Unknown

    /** 审核人ID */
    @JvmField
    @field:JsonProperty("audit_emp_id")
    val auditEmpId: String = ""

    /** 审核人姓名 */
    @JvmField
    @field:JsonProperty("audit_emp_name")
    val auditEmpName: String = ""

    /** 审核人手机号码 */
    @JvmField
    @field:JsonProperty("audit_mobile")
    val auditMobile: String = ""

    /** 审核意见 */
    @JvmField
    @field:JsonProperty("audit_memo")
    val auditMemo: String = ""

    /** 审核时间 */
    @JvmField
    @field:JsonProperty("audit_at")
    val auditAt: String = ""

    /** 备注 */
    @JvmField
    @field:JsonProperty("memo")
    val memo: String = ""

    /** 管理员处理备注 */
    @JvmField
    @field:JsonProperty("admin_deal_memo")
    val adminDealMemo: String = ""

    /** 审核人部门名称 */
    @JvmField
    @field:JsonProperty("audit_dept_name")
    val auditDeptName: String = ""

    /** 接收人部门名称 */
    @JvmField
    @field:JsonProperty("receive_dept_name")
    val receiveDeptName: String = ""

    /** 接收人ID */
    @JvmField
    @field:JsonProperty("receive_emp_id")
    val receiveEmpId: String = ""

    /** 接收人姓名 */
    @JvmField
    @field:JsonProperty("receive_emp_name")
    val receiveEmpName: String = ""

    /** 接收人手机号码 */
    @JvmField
    @field:JsonProperty("receive_mobile")
    val receiveMobile: String = ""

    /** 删除标识 */
    @JvmField
    @field:JsonProperty("delete_flag")
    val deleteFlag: Int? = attenLeaveType

    /** 创建人ID */
    @JvmField
    @field:JsonProperty("create_id")
    val createId: String = ""

    /** 创建时间 */
    @JvmField
    @field:JsonProperty("created_at")
    val createdAt: String = ""

    /** 申请时间 */
    @JvmField
    @field:JsonProperty("apply_at")
    val applyAt: String = ""

    /** 更新人ID */
    @JvmField
    @field:JsonProperty("update_id")
    val updateId: String = ""

    /** 更新时间 */
    @JvmField
    @field:JsonProperty("updated_at")
    val updatedAt: String = ""

    /** 删除人ID */
    @JvmField
    @field:JsonProperty("delete_id")
    val deleteId: String = ""

    /** 删除时间 */
    @JvmField
    @field:JsonProperty("deleted_at")
    val deletedAt: String = ""

    /** 审核人列表 */
    @JvmField
    @field:JsonProperty("atten_leave_auditor")
    val attenLeaveAuditor: List<AttReviewOwnerInfo> = emptyList()

    /**
     * Holds one auditor's entry in attenLeaveAuditor. Unlike the outer class, its values come in
     * through constructor parameters. Each parameter is nullable and has a default, so an entry
     * can be built from any subset of values, but code that reads the fields must still handle
     * null. Because every parameter has a default, Kotlin also emits a no-argument constructor. As
     * a data class, equals, hashCode and copy cover all 19 fields, so two entries are equal only
     * when every value matches, including the timestamps. The mobile key here is audit_emp_mobile,
     * not the outer audit_mobile. auditSort gives the step order, but the list itself is not
     * sorted here.
     */
    data class AttReviewOwnerInfo(

        /** 审核人记录ID */
        @JsonProperty("atten_leave_auditor_id")
        val attenLeaveAuditorId: String? = "",

        /** 申请单ID */
        @JsonProperty("atten_leave_order_id")
        val attenLeaveOrderId: String? = "",

        /** 审核时间 */
        @JsonProperty("audit_at")
        val auditAt: String? = "",

        /** 审核部门ID */
        @JsonProperty("audit_dept_id")
        val auditDeptId: String? = "",

        /** 审核部门名称 */
        @JsonProperty("audit_dept_name")
        val auditDeptName: String? = "",

        /** 审核人ID */
        @JsonProperty("audit_emp_id")
        val auditEmpId: String? = "",

        /** 审核人姓名 */
        @JsonProperty("audit_emp_name")
        val auditEmpName: String? = "",

        /** 审核人手机号码 */
        @JsonProperty("audit_emp_mobile")
        val auditEmpMobile: String? = "",

        /** 审核人工号 */
        @JsonProperty("audit_emp_no")
        val auditEmpNo: String? = "",

        /** 审核意见 */
        @JsonProperty("audit_memo")
        val auditMemo: String? = "",

        /** 审核人职务ID */
        @JsonProperty("audit_position_id")
        val auditPositionId: String? = "",

        /** 审核人职务名称 */
        @JsonProperty("audit_position_name")
        val auditPositionName: String? = "",

        /** 审核排序 */
        @JsonProperty("audit_sort")
        val auditSort: Int? = 0,

        /** 审核状态 */
        @JsonProperty("audit_status")
        val auditStatus: AttAuditorReviewStatus? = AttAuditorReviewStatus.Unknown,

        /** 创建人ID */
        @JsonProperty("create_id")
        val createId: String? = "",

        /** 创建时间 */
        @JsonProperty("created_at")
        val createdAt: String? = "",

        /** 删除标识 */
        @JsonProperty("delete_flag")
        val deleteFlag: Int? = 0,

        /** 更新人ID */
        @JsonProperty("update_id")
        val updateId: String? = "",

        /** 更新时间 */
        @JsonProperty("updated_at")
        val updatedAt: String? = ""
    )
}
