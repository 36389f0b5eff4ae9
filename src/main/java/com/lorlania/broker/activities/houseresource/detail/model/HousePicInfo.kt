/*
 * Maps a JSON response with a house's pictures: result, msg, msg_type and errorcode wrap a data
 * object holding the house id and the imgs strings, which default to an empty list.
 */
package com.lorlania.broker.activities.houseresource.detail.model

import com.fasterxml.jackson.annotation.JsonProperty

data class HousePicInfo(
    @JsonProperty("result")
    var result: Int? = 0,
    @JsonProperty("msg")
    var msg: String? = "",
    @JsonProperty("msg_type")
    var msgType: Int? = 0,
    @JsonProperty("data")
    var data: Data? = Data(),
    @JsonProperty("errorcode")
    var errorcode: Int? = 0
) {
    data class Data(
        @JsonProperty("house_id")
        var houseId: String? = "",
        @JsonProperty("imgs")
        var imgs: List<String>? = listOf()
    )
}
