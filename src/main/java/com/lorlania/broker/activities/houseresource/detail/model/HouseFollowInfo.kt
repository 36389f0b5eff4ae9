/*
 * Maps a JSON response with a house's follow-up records using Jackson: result, msg, msg_type and
 * errorcode wrap a data object that holds the house id, the follow entries and a total count. Each
 * property is nullable but has a non-null default, so fields absent from the JSON keep those
 * defaults.
 */
package com.lorlania.broker.activities.houseresource.detail.model

import com.fasterxml.jackson.annotation.JsonProperty

data class HouseFollowInfo(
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
        @JsonProperty("f_list")
        var fList: List<Item>? = listOf(),
        @JsonProperty("follow_total_count")
        var followTotalCount: String? = ""
    ) {
        data class Item(
            @JsonProperty("time")
            var time: String? = "",
            @JsonProperty("department")
            var department: String? = "",
            @JsonProperty("name")
            var name: String? = "",
            @JsonProperty("content")
            var content: String? = "",
            @JsonProperty("create_type")
            var createType: Int? = 0,
            @JsonProperty("type")
            var type: String? = "",
            @JsonProperty("create_type_name")
            var createTypeName: String? = "",
            @JsonProperty("call_uuid")
            var callUuid: String? = "",
            @JsonProperty("exist_sound_file")
            var existSoundFile: Int? = 0
        )
    }
}
