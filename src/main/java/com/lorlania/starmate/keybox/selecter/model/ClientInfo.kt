/*
 * Models a client-list response envelope shaped like BrokerInfo, with result, message, error code
 * and total wrapping a list of client contact entries.
 */
package com.lorlania.starmate.keybox.selecter.model

import com.fasterxml.jackson.annotation.JsonProperty

data class ClientInfo(
    @JsonProperty("result")
    var result: Int? = 0,
    @JsonProperty("msg")
    var msg: String? = "",
    @JsonProperty("errorcode")
    var errorcode: Int? = 0,
    @JsonProperty("total")
    var total: Int? = 0,
    @JsonProperty("data")
    var data: List<Data>? = listOf(),
    @JsonProperty("code")
    var code: Int? = 0
) {
    /**
     * One client contact row. Every field is a nullable string defaulting to empty and mapped from
     * a snake_case JSON key.
     */
    data class Data(
        @JsonProperty("contact_id")
        var contactId: String? = "",
        @JsonProperty("user_id")
        var userId: String? = "",
        @JsonProperty("customer_id")
        var customerId: String? = "",
        @JsonProperty("customer_tel")
        var customerTel: String? = "",
        @JsonProperty("customer_alias")
        var customerAlias: String? = ""
    )
}
