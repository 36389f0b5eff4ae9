/*
 * Rental message body that adds area, house id, rent payment and rent type to the shared house
 * fields.
 */
package com.im.bean

import com.fasterxml.jackson.annotation.JsonProperty

/**
 *
 * 租房
 */

class IMHouseRentMsgInfo : IMHouseBaseMsgInfo() {

    @JsonProperty("area")
    val area = ""

    @JsonProperty("house_id")
    val houseId = ""

    @JsonProperty("pay_rent")
    val payRent = ""

    @JsonProperty("rent_type")
    val rentType = ""
}
