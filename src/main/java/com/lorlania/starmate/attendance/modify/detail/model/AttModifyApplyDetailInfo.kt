/*
 * Jackson-mapped detail of one attendance modify application: the JSON "order" object fills
 * applyInfo and the "auditor" array fills auditors, each entry a nested AttModifyApplyAuditorInfo.
 * Both properties have private setters, so Kotlin code outside the class can only read them.
 */
package com.lorlania.starmate.attendance.modify.detail.model

import com.lorlania.starmate.attendance.cons.AttAuditorReviewStatus
import com.lorlania.starmate.attendance.modify.model.AttModifyApplyInfo
import com.fasterxml.jackson.annotation.JsonProperty

class AttModifyApplyDetailInfo{
    @JsonProperty("order")
    var applyInfo: AttModifyApplyInfo? = null
        private set

    /**
     * Kept as a List in JSON array order; null when the key is absent.
     */
    @JsonProperty("auditor")
    var auditors: List<AttModifyApplyAuditorInfo>? = null
        private set

    /**
     * Every constructor parameter has a default, so Kotlin also emits a parameterless constructor.
     * Strings default to empty, numbers to 0 and auditStatus to AttAuditorReviewStatus.Unknown.
     */
    class AttModifyApplyAuditorInfo constructor(
        @JsonProperty("atten_report_auditor_id") val attenReportAuditorId: String? = "",
        @JsonProperty("atten_report_order_id") val attenReportOrderId: String? = "",
        @JsonProperty("audit_at") val auditAt: String? = "",
        @JsonProperty("audit_dept_id") val auditDeptId: String? = "",
        @JsonProperty("audit_dept_name") val auditDeptName: String? = "",
        @JsonProperty("audit_emp_id") val auditEmpId: String? = "",
        @JsonProperty("audit_emp_mobile") val auditEmpMobile: String? = "",
        @JsonProperty("audit_emp_name") val auditEmpName: String? = "",
        @JsonProperty("audit_emp_no") val auditEmpNo: String? = "",
        @JsonProperty("audit_memo") val auditMemo: String? = "",
        @JsonProperty("audit_position_id") val auditPositionId: String? = "",
        @JsonProperty("audit_position_name") val auditPositionName: String? = "",
        @JsonProperty("audit_sort") val auditSort: Int? = 0,
        @JsonProperty("audit_status") val auditStatus: AttAuditorReviewStatus? = AttAuditorReviewStatus.Unknown,
        @JsonProperty("create_id") val createId: String? = "",
        @JsonProperty("created_at") val createdAt: String? = "",
        @JsonProperty("delete_flag") val deleteFlag: Int? = 0,
        @JsonProperty("update_id") val updateId: String? = "",
        @JsonProperty("updated_at") val updatedAt: String? = ""
    )
}
