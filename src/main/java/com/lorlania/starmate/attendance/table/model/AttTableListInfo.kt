/*
 * Describes the JSON shape of an attendance table response so Jackson can bind it into immutable
 * Kotlin values. AttTableListInfo holds status fields beside a Data payload, and Data pairs a
 * per-day record list with one AttenDailySum of totals, rules and amounts. Each @JsonProperty
 * fixes the wire key, so Kotlin names can be renamed but the annotation strings must match the
 * server's keys exactly, spelling included.
 */
package com.lorlania.starmate.attendance.table.model

import com.lorlania.starmate.attendance.cons.AttStatus
import com.fasterxml.jackson.annotation.JsonProperty

/**
 * Every property is nullable and has a default, so AttTableListInfo() builds a complete empty
 * value. Its data is a Data with an empty record list and an AttenDailySum of empty strings and
 * zeros, its numeric fields are 0 and msg is empty. Since the types allow null, an explicit null
 * still yields null, so readers cannot rely on the defaults.
 */
data class AttTableListInfo(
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
     * The record list is List<AttenDailyRecord?>, so the list itself and each of its entries may
     * be null, and iteration must handle null elements before reading fields.
     */
    data class Data(
        /**
         * 每天考勤的具体情况记录
         */
        @JsonProperty("atten_daily_record")
        val attenDailyRecord: List<AttenDailyRecord?>? = listOf(),
        /**
         * 汇总情况
         */
        @JsonProperty("atten_daily_sum")
        val attenDailySum: AttenDailySum? = AttenDailySum()
    ) {
        /**
         * One day's result, split into morning and afternoon. amStatus and pmStatus default to
         * AttStatus.UNKNOWN. The counts default to 0 and the check flags to false, so a
         * default-built record looks the same as a day whose values are all zero.
         */
        data class AttenDailyRecord(
            @JsonProperty("am_desc")
            val amDesc: String? = "",

            @JsonProperty("am_status")
            val amStatus: AttStatus? = AttStatus.UNKNOWN,

            @JsonProperty("atten_daily_checkin")
            val attenDailyCheckin: Int? = 0,

            @JsonProperty("atten_daily_checkout")
            val attenDailyCheckout: Int? = 0,

            @JsonProperty("atten_daily_date")
            val attenDailyDate: String? = "",

            @JsonProperty("atten_daily_date_key")
            val attenDailyDateKey: Int? = 0,

            @JsonProperty("atten_daily_late")
            val attenDailyLate: Int? = 0,

            @JsonProperty("atten_daily_leaveearly")
            val attenDailyLeaveearly: Int? = 0,

            @JsonProperty("is_checkin")
            val isCheckin: Boolean? = false,

            @JsonProperty("is_checkout")
            val isCheckout: Boolean? = false,

            @JsonProperty("pm_desc")
            val pmDesc: String? = "",

            @JsonProperty("pm_status")
            val pmStatus: AttStatus? = AttStatus.UNKNOWN
        )

        /**
         * Holds period totals as preformatted strings beside numeric minute and count fields. The
         * late, leave-early, ask-leave, neglect-work and rest groups each carry a rule string, a
         * money string and a show-method Int. Money values are Strings and need parsing before any
         * arithmetic. The show-method codes are documented only on lateShowMethod.
         */
        data class AttenDailySum(
            /**
             * 累记时间的时长信息
             */
            @JsonProperty("ask_leave_str")
            val askLeaveStr: String? = "",

            /**
             * 外出的时长信息
             */
            @JsonProperty("go_out_str")
            val goOutStr: String? = "",

            /**
             * 累记迟到的分钟数
             */
            @JsonProperty("late_minute")
            val lateMinute: Int? = 0,

            /**
             * 累记时间的时长信息
             */
            @JsonProperty("late_str")
            val lateStr: String? = "",

            /**
             * 累记迟到的次数
             */
            @JsonProperty("late_times")
            val lateTimes: Int? = 0,

            /**
             * 累记早退的分钟数
             */
            @JsonProperty("leaveearly_minite")
            val leaveearlyMinite: Int? = 0,

            @JsonProperty("leaveearly_str")
            val leaveearlyStr: String? = "",

            /**
             * 累记早退总次数
             */
            @JsonProperty("leaveearly_times")
            val leaveearlyTimes: Int? = 0,

            @JsonProperty("neglect_work_str")
            val neglectWorkStr: String? = "",

            @JsonProperty("normal_str")
            val normalStr: String? = "",

            @JsonProperty("holiday_str")
            val holidayStr: String? = "",

            @JsonProperty("rest_str")
            val restStr: String? = "",

            @JsonProperty("late_rule")
            val lateRule: String? = "",

            @JsonProperty("leaveearly_rule")
            val leaveEarlyRule: String? = "",

            @JsonProperty("ask_leave_rule")
            val askLeaveRule: String? = "",

            @JsonProperty("neglect_work_rule")
            val neglectWorkRule: String? = "",

            @JsonProperty("rest_rule")
            val restRule: String? = "",

            @JsonProperty("late_money")
            val lateMoney: String? = "",

            @JsonProperty("leaveearly_money")
            val leaveEarlyMoney: String? = "",

            @JsonProperty("ask_leave_money")
            val askLeaveMoney: String? = "",

            @JsonProperty("neglect_work_money")
            val neglectWorkMoney: String? = "",

            @JsonProperty("rest_money")
            val restMoney: String? = "",

            /**
             * 0 代表统计和规则都不显示
             * 1 代表显示统计，不显示规则
             * 2 代表显示规则，不显示统计
             * 3 代表统计和规则都显示
             * 9 代表都显示了，无需有统计和规则
             */
            @JsonProperty("late_show_method")
            val lateShowMethod: Int? = 0,

            @JsonProperty("leaveearly_show_method")
            val leaveEarlyShowMethod: Int? = 0,

            @JsonProperty("ask_leave_show_method")
            val askLeaveShowMethod: Int? = 0,

            @JsonProperty("neglect_work_show_method")
            val neglectWorkShowMethod: Int? = 0,

            @JsonProperty("rest_show_method")
            val restShowMethod: Int? = 0,
            /**
             * 考勤起始日期
             */
            @JsonProperty("atten_daily_start")
            val attenDailyStart: String? = "",
            /**
             * 考勤结束日期
             */
            @JsonProperty("atten_daily_end")
            val attenDailyEnd: String? = "",

            @JsonProperty("atten_daily_remark")
            val attenDailyRemark: String? = ""
        )
    }
}
