/*
 * Extracts the app's card type from IM messages: only custom elements are read, and their bytes
 * are decoded as UTF-8 JSON. The object keeps static forms that Java can call, and the extensions
 * below build their checks on customMsgType.
 */
package com.im.ext

import com.im.bean.IMCustomMsgInfo
import com.im.bean.IMCustomMsgType
import com.tencent.imsdk.v2.V2TIMCustomElem
import com.tencent.imsdk.v2.V2TIMMessage
import com.yh.jsonholder.Jackson

/**
 * Reads the app's custom messages (house, uni-app, customer-request cards) out of IM messages: the
 * custom element's data is the JSON of an IMCustomMsgInfo.
 */
object FSExtV2TimMessage {

    /** The card a custom element carries, or null when it has none or its data is not such JSON. */
    @JvmStatic
    fun getCustomMsgInfo(elem: V2TIMCustomElem?): IMCustomMsgInfo? {
        val data = elem?.data ?: return null
        if (data.isEmpty()) return null
        return Jackson.parse(String(data, Charsets.UTF_8), IMCustomMsgInfo::class.java)
    }

    /** The card type of a custom message, or null for any other message. */
    @JvmStatic
    fun customMsgType(msg: V2TIMMessage?): IMCustomMsgType? {
        // The element type is checked first, so other messages are never parsed.
        if (msg == null || msg.elemType != V2TIMMessage.V2TIM_ELEM_TYPE_CUSTOM) return null
        return getCustomMsgInfo(msg.customElem)?.msgType
    }
}

/**
 * Receiver form of the static reader, for Kotlin callers.
 */
fun V2TIMCustomElem?.getCustomMsgInfo(): IMCustomMsgInfo? = FSExtV2TimMessage.getCustomMsgInfo(this)

/**
 * An unreadable card gives a null type, and so false.
 */
fun V2TIMMessage?.isHouseMsg(): Boolean = when (FSExtV2TimMessage.customMsgType(this)) {
    IMCustomMsgType.HouseNew, IMCustomMsgType.HouseSale, IMCustomMsgType.HouseRent,
    IMCustomMsgType.HouseFP, IMCustomMsgType.HouseDic -> true
    else -> false
}

fun V2TIMMessage?.isUniAppMsg(): Boolean = FSExtV2TimMessage.customMsgType(this) == IMCustomMsgType.UniApp

fun V2TIMMessage?.isReqCustMsg(): Boolean = FSExtV2TimMessage.customMsgType(this) == IMCustomMsgType.ReqCust
