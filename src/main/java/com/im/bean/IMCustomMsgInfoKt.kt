@file:JvmName("IMCustomMsgInfoKt")

package com.im.bean

import com.fasterxml.jackson.annotation.JsonIgnore

/**
 * Returns null for a null message and for UNKNOWN, ReqCust and UniApp, which have no house
 * payload. JsonIgnore keeps it out of JSON.
 */
@get:JsonIgnore
val IMCustomMsgInfo?.hsBaseMsgInfo: IMHouseBaseMsgInfo?
    get() = when (this?.msgType) {
        IMCustomMsgType.HouseNew -> hsNewMsgData as IMHouseBaseMsgInfo?
        IMCustomMsgType.HouseSale -> hsSaleMsgData as IMHouseBaseMsgInfo?
        IMCustomMsgType.HouseRent -> hsRentMsgData as IMHouseBaseMsgInfo?
        IMCustomMsgType.HouseFP -> hsFPMsgData as IMHouseBaseMsgInfo?
        IMCustomMsgType.HouseDic -> hsDicMsgData as IMHouseBaseMsgInfo?
        else -> null
    }

/**
 * hsBaseMsgInfo under its accessor name, for callers that write info.getHsBaseMsgInfo().
 */
@JvmName("hsBaseMsgInfoOf")
fun IMCustomMsgInfo?.getHsBaseMsgInfo(): IMHouseBaseMsgInfo? = hsBaseMsgInfo
