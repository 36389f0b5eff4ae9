/*
 * Jackson model for a response listing employees: status fields, a total and a list of Data rows
 * carrying name, mobile, position, department and label count.
 */
package com.lorlania.starmate.keybox.tag.model

import com.fasterxml.jackson.annotation.JsonProperty

data class OtherKeyMgrInfo(
    @JsonProperty("result")
    var result: Int? = 0,
    @JsonProperty("msg")
    var msg: String? = "",
    @JsonProperty("errorcode")
    var errorcode: Int? = 0,
    @JsonProperty("total")
    var total: Int? = 0,
    @JsonProperty("data")
    var data: List<Data>? = emptyList(),
    @JsonProperty("code")
    var code: Int? = 0
) {
    /**
     * The label count arrives as a string and is displayed exactly as received.
     */
    data class Data(
        @JsonProperty("emp_name")
        var empName: String? = "",
        @JsonProperty("mobile")
        var mobile: String? = "",
        @JsonProperty("position_name")
        var positionName: String? = "",
        @JsonProperty("dept_name")
        var deptName: String? = "",
        @JsonProperty("label_cnt")
        var labelCnt: String? = ""
    )
}
