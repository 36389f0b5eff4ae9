/*
 * Second-hand house message body that adds area and house id to the shared house fields.
 */
package com.im.bean

import com.fasterxml.jackson.annotation.JsonProperty

/**
 *
 * 二手房
 */


class IMHouseSaleMsgInfo : IMHouseBaseMsgInfo() {

    @JsonProperty("area")
    val area = ""

    @JsonProperty("house_id")
    val houseId = ""
}
