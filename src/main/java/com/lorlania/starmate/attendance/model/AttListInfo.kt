package com.lorlania.starmate.attendance.model

import com.lorlania.starmate.attendance.cons.AttStatus
import com.fasterxml.jackson.annotation.JsonProperty

/**
 * AttListInfo: The Attendance info of an specified month
 * - data[]: the week's attendance of the month
 * - data.date: the date
 * - data.am/pm_check_time: the check in time (am: morning, pm: afternoon)
 * - data.am/pm_desc: the description of the day (error description)
 * - data.am/pm_status: The status of am/pm
 * - data.isCheckin/out: If check in/out
 * - data.requireList: What should to do in this day
 */
data class AttListInfo(
    @JsonProperty("result")
    var result: Int? = 0,
    @JsonProperty("msg")
    var msg : String? = "",
    @JsonProperty("errorcode")
    var errorCode: Int? = 0,
    @JsonProperty("total")
    var total : Int? = 0,
    @JsonProperty("data")
    val data : List<Data>? = emptyList(),
    @JsonProperty("code")
    var code: Int? = 0
) {
    /**
     * One day's record. A missing check time stays null, while a missing description is "", so
     * callers should test the times for null. A missing status reads as AttStatus.UNKNOWN, and a
     * missing is_checkin or is_checkout reads as false. An explicit JSON null still gives null for
     * every field.
     */
    data class Data(
        @JsonProperty("am_check_time")
        val amCheckTime : String? = null,
        @JsonProperty("am_desc")
        val amDesc : String? = "",
        @JsonProperty("am_status")
        val amStatus : AttStatus? = AttStatus.UNKNOWN,
        @JsonProperty("date")
        val date : String? ="",
        @JsonProperty("pm_check_time")
        val pmCheckTime : String? = null,
        @JsonProperty("pm_desc")
        val pmDesc : String? = "",
        @JsonProperty("pm_status")
        val pmStatus : AttStatus? = AttStatus.UNKNOWN,
        @JsonProperty("is_checkin")
        val isCheckin : Boolean? = false,
        @JsonProperty("is_checkout")
        val isCheckout : Boolean? = false,
        @JsonProperty("require_list")
        val requireList : List<Require>? = emptyList()
    ) {
        /**
         * One entry of require_list. A missing key reads as "", not null.
         */
        data class Require(
            @JsonProperty("check_require_owner")
            val checkRequireOwner : String? = "",
            @JsonProperty("require_date")
            val requireDate : String? = "",
            @JsonProperty("require_name")
            val requireName : String? = ""
        )
    }
}
