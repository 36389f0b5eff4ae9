/*
 * Nearby-housing message body that adds a price type label to the shared house message fields.
 */
package com.im.bean

import com.fasterxml.jackson.annotation.JsonProperty

/**
 *
 * 周边房
 */
class IMHouseDicMsgInfo : IMHouseBaseMsgInfo() {

    @JsonProperty("price_type_name")
    val priceTypeName = ""
}
