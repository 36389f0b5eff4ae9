/*
 * Maps a JSON response about a house's recommendations with Jackson: a status envelope of result,
 * msg, msg_type and errorcode wraps a Data object holding the house id and a list of
 * recommendation entries. Every property is a nullable var with a non-null default, so an absent
 * key keeps the default while an explicit JSON null yields null.
 */
package com.lorlania.broker.activities.houseresource.detail.model

import com.fasterxml.jackson.annotation.JsonProperty

data class HouseRecommendInfo(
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
            @JsonProperty("list")
            var list: List<RecommendInfo>? = emptyList()
    ) {
        data class RecommendInfo(
                @JsonProperty("recommend_reason")
                var recommendReason: String? = "",
                @JsonProperty("referee_id")
                var refereeId: Int? = 0,
                @JsonProperty("referee_time")
                var refereeTime: String? = "",
                @JsonProperty("referee_name")
                var refereeName: String? = "",
                @JsonProperty("referee_identity")
                var refereeIdentity: String? = ""
        )
    }
}
