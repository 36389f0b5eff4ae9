/*
 * Maps a JSON response whose data field holds a list of house feedback entries, along with error
 * code, message, message type and result fields.
 */
package com.lorlania.broker.activities.houseresource.feedback.model

import com.lorlania.broker.activities.houseresource.detail.model.HouseFeedbackInfo
import com.fasterxml.jackson.annotation.JsonProperty

/**
 * Every property is nullable, so explicit JSON nulls are accepted, and the JSON name msg_type is
 * bound to msgType.
 */
data class FeedbackListInfo(
        @JsonProperty("data")
        val `data`: List<HouseFeedbackInfo>? = emptyList(),
        @JsonProperty("errorcode")
        var errorcode: Int? = 0,
        @JsonProperty("msg")
        var msg: String? = "",
        @JsonProperty("msg_type")
        var msgType: Int? = 0,
        @JsonProperty("result")
        var result: Int? = 0
)
