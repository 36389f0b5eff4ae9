/*
 * Holds one report entry whose fields Jackson maps from snake_case JSON keys: building, dic, unit,
 * room, report id and report number.
 */
package com.lorlania.starmate.pay.report.model

import com.fasterxml.jackson.annotation.JsonProperty

/**
 * The three id fields default to "0" and the others to an empty string, but every field stays
 * nullable.
 */
data class PosReportInfo(
    @JsonProperty("build_id")
    val buildId: String? = "0",

    @JsonProperty("build_name")
    val buildName: String? = "",

    @JsonProperty("dic_id")
    val dicId: String? = "0",

    @JsonProperty("dic_name")
    val dicName: String? = "",

    @JsonProperty("report_id")
    val reportId: String? = "",

    @JsonProperty("report_no")
    val reportNo: String? = "",

    @JsonProperty("room_num")
    val roomNum: String? = "",

    @JsonProperty("unit_id")
    val unitId: String? = "0",

    @JsonProperty("unit_name")
    val unitName: String? = ""
)
