/*
 * Models a broker-list response envelope: status fields plus a data list of HistoryCharger
 * records, the type BrokerAdapter displays. Every field is nullable with a default.
 */
package com.lorlania.starmate.keybox.selecter.model

import com.lorlania.starmate.keybox.model.KeyDetailInfo
import com.fasterxml.jackson.annotation.JsonProperty

data class BrokerInfo(
    @JsonProperty("result")
    var result: Int? = 0,
    @JsonProperty("msg")
    var msg: String? = "",
    @JsonProperty("errorcode")
    var errorcode: Int? = 0,
    @JsonProperty("total")
    var total: Int? = 0,
    @JsonProperty("data")
    var data: List<KeyDetailInfo.Data.HistoryCharger>? = listOf(),
    @JsonProperty("code")
    var code: Int? = 0
)
