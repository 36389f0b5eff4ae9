/*
 * New-house message body that adds a price type label to the shared house fields.
 */
package com.im.bean

import com.fasterxml.jackson.annotation.JsonProperty

/**
 *
 * 新房
 */

class IMHouseNewMsgInfo : IMHouseBaseMsgInfo() {

    /**
     * The getter returns an empty string when the stored value is null.
     */
    @JsonProperty("price_type_name")
    val priceTypeName: String? = ""
        get() = field ?: ""
}
