/*
 * Jackson model of a response holding the approval steps for an attendance leave application. The
 * top level carries the status fields, and Data carries the tip text, the workflow ids and the
 * audit_emps steps. Every property is nullable and has a default value.
 */
package com.lorlania.starmate.attendance.apply.create.model

import com.fasterxml.jackson.annotation.JsonProperty

data class AttApplyProcessInfo(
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
    data class Data(
        @JsonProperty("atten_leave_tips")
        val attenLeaveTips: String? = "",
        @JsonProperty("atten_leave_wf_condition_id")
        val attenLeaveWfConditionId: String? = "",
        @JsonProperty("atten_leave_wf_def_id")
        val attenLeaveWfDefId: String? = "",
        @JsonProperty("audit_emps")
        val auditEmps: List<AuditEmp>? = listOf()
    ) {
        /**
         * One entry of auditEmps. It pairs a position (name and ids) with the auditors who can
         * fill it.
         */
        data class AuditEmp(
            @JsonProperty("auditors")
            val auditors: List<AttAuditorInfo>? = listOf(),
            @JsonProperty("position_ids")
            val positionIds: List<String>? = listOf(),
            @JsonProperty("position_name")
            val positionName: String? = "",
            @JsonProperty("sort")
            val sort: Int? = 0
        ) {

            /**
             * This is a mutable, unmapped slot that stays null until it is assigned. Because it is
             * declared in the class body, the data class's equals, hashCode, toString and copy
             * ignore it, so a copy does not keep it.
             */
            var selectAuditor: AttAuditorInfo? = null

        }
    }


}
