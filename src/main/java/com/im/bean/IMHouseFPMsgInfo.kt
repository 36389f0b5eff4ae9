/*
 * House-price message body that adds an area value to the shared house message fields.
 */
package com.im.bean

import com.fasterxml.jackson.annotation.JsonProperty

/**
 *
 * 房价
 */

class IMHouseFPMsgInfo : IMHouseBaseMsgInfo() {

    @JsonProperty("area")
    val area = ""
}
