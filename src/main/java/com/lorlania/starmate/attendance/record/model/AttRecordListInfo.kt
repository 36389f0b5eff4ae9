/*
 * Describes the response of an attendance-detail request as Kotlin data classes whose properties
 * are bound to snake_case JSON keys through Jackson's @JsonProperty. The top level carries status
 * fields and a list of Data entries. Each Data entry groups four lists of nested record types that
 * all extend BaseAttRecordModel. Every property is nullable yet has a default, so callers must
 * still handle null.
 */
package com.lorlania.starmate.attendance.record.model

import com.lorlania.starmate.attendance.cons.AttApplyStatus
import com.fasterxml.jackson.annotation.JsonProperty

/**
 * 考勤接口-获取考勤详细信息的的返回对象
 *
 */
data class AttRecordListInfo(
    @JsonProperty("data")
    val data: List<Data>? = listOf(),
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
     * One entry per attendance date, identified by atten_date and atten_date_key. Its four lists
     * hold the day's corrections, holidays, check-ins and leave applications; each defaults to
     * empty but is declared nullable.
     */
    data class Data(
        @JsonProperty("atten_date")
        val attenDate: String? = "",
        @JsonProperty("atten_date_key")
        val attenDateKey: String? = "",
        @JsonProperty("atten_daily_record")
        val attenDailyRecord: List<AttModifyInfo>? = listOf(),
        @JsonProperty("atten_holiday")
        val attenHoliday: List<AttHolidayInfo>? = listOf(),
        @JsonProperty("atten_record")
        val attenRecord: List<AttCheckInfo>? = listOf(),
        @JsonProperty("leave_order")
        val leaveOrder: List<AttApplyInfo>? = listOf()
    ){
        /**
         * A single check-in record. Its status is an Int defaulting to 0, while type and time stay
         * as raw strings that are not parsed here.
         */
        data class AttCheckInfo(
            @JsonProperty("atten_record_memo")
            val attenRecordMemo: String? = "",
            @JsonProperty("atten_record_src_obj_memo")
            val attenRecordSrcObjMemo: String? = "",
            @JsonProperty("atten_record_status")
            val attenRecordStatus: Int? = 0,
            @JsonProperty("atten_record_type")
            val attenRecordType: String? = "",
            @JsonProperty("atten_time")
            val attenTime: String? = "",
            @JsonProperty("dept_name")
            val deptName: String? = "",
            @JsonProperty("emp_no")
            val empNo: String? = "",
            @JsonProperty("emp_name")
            val empName: String? = ""
        ): BaseAttRecordModel()

        /**
         * A leave application. audit_status is mapped straight into the AttApplyStatus enum and
         * defaults to AttApplyStatus.Unknown, while the dates stay as strings.
         */
        data class AttApplyInfo(
            @JsonProperty("apply_at")
            val applyAt: String? = "",
            @JsonProperty("atten_leave_date")
            val attenLeaveDate: String? = "",
            @JsonProperty("atten_leave_type")
            val attenLeaveType: String? = "",
            @JsonProperty("audit_status")
            val auditStatus: AttApplyStatus? = AttApplyStatus.Unknown,
            @JsonProperty("receive_emp_mobile")
            val receiveEmpMobile: String? = "",
            @JsonProperty("receive_emp_name")
            val receiveEmpName: String? = ""
        ):BaseAttRecordModel()
        /**
         * A change to the daily record, naming the operator by name and mobile along with the
         * time, type, description and memo of the change.
         */
        data class AttModifyInfo(
            @JsonProperty("operate_at")
            val operateAt: String? = "",
            @JsonProperty("operate_daily_type")
            val operateDailyType: String? = "",
            @JsonProperty("operate_desc")
            val operateDesc: String? = "",
            @JsonProperty("operate_emp_mobile")
            val operateEmpMobile: String? = "",
            @JsonProperty("operate_emp_name")
            val operateEmpName: String? = "",
            @JsonProperty("operate_memo")
            val operateMemo: String? = ""
        ):BaseAttRecordModel()
        /**
         * A holiday for the day, given by its name and an atten_leave_date string, a JSON key that
         * AttApplyInfo also uses.
         */
        data class AttHolidayInfo(
            @JsonProperty("atten_holiday_name")
            val attenHolidayName: String? = "",
            @JsonProperty("atten_leave_date")
            val attenLeaveDate: String? = ""
        ):BaseAttRecordModel()
    }
}
