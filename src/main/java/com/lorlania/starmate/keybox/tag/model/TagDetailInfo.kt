/*
 * Jackson model for a tag detail response. It has the same status fields and total as the employee
 * list, plus one Data object with the employee's info, their labels and a label count.
 */
package com.lorlania.starmate.keybox.tag.model

import com.fasterxml.jackson.annotation.JsonProperty

data class TagDetailInfo(
    @JsonProperty("result")
    var result: Int? = 0,
    @JsonProperty("msg")
    var msg: String? = "",
    @JsonProperty("errorcode")
    var errorcode: Int? = 0,
    @JsonProperty("total")
    var total: Int? = 0,
    @JsonProperty("data")
    var data: Data? = Data(),
    @JsonProperty("code")
    var code: Int? = 0
) {
    /**
     * Every field defaults to an empty value, so missing JSON keys leave empty objects, lists or
     * strings instead of null.
     */
    data class Data(
        @JsonProperty("user_info")
        var userInfo: UserInfo? = UserInfo(),
        @JsonProperty("label_list")
        var labelList: List<Label>? = emptyList(),
        @JsonProperty("label_count")
        var labelCount: String? = ""
    ) {
        data class UserInfo(
            @JsonProperty("emp_name")
            var empName: String? = "",
            @JsonProperty("position_name")
            var positionName: String? = ""
        )

        /**
         * Each Label holds only the displayed card number, which TagDetailAdapter trims before
         * showing it.
         */
        data class Label(
            @JsonProperty("rfid_card_show_no")
            var rfidCardShowNo: String? = ""
        )
    }
}
