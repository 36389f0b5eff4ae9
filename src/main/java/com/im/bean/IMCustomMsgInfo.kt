/*
 * Holds one custom chat message as Jackson reads it. msg_type selects an IMCustomMsgType, and that
 * type decides which payload field getDescription and hsBaseMsgInfo read. getDescription turns the
 * type and payload into a short bracketed preview. buildTimMessageInfo serialises the whole object
 * and hands that JSON and the preview to the TUIKit builder as a custom message bean.
 */
package com.im.bean

import com.fasterxml.jackson.annotation.JsonIgnore
import com.fasterxml.jackson.annotation.JsonProperty
import com.tencent.qcloud.tuikit.tuichat.bean.message.TUIMessageBean
import com.tencent.qcloud.tuikit.tuichat.util.ChatMessageBuilder
import com.yh.jsonholder.Jackson
import java.io.Serializable

class IMCustomMsgInfo : Serializable {
    /**
     * Defaults to UNKNOWN, and the enum's creator also maps unmatched ids to UNKNOWN, so the when
     * in getDescription always has a branch.
     */
    @JsonProperty("msg_type")
    val msgType: IMCustomMsgType = IMCustomMsgType.UNKNOWN

    /**
     * Setters are private, so these payloads are set only when the message is read from JSON.
     */
    @JsonProperty("hs_dic_msg_data")
    var hsDicMsgData: IMHouseDicMsgInfo? = null
        private set

    @JsonProperty("nhs_fp_msg_data")
    var hsFPMsgData: IMHouseFPMsgInfo? = null
        private set

    @JsonProperty("nhs_msg_data")
    var hsNewMsgData: IMHouseNewMsgInfo? = null
        private set

    @JsonProperty("hs_rent_msg_data")
    var hsRentMsgData: IMHouseRentMsgInfo? = null
        private set

    @JsonProperty("hs_sale_msg_data")
    var hsSaleMsgData: IMHouseSaleMsgInfo? = null
        private set

    @JsonProperty("req_cust_phone_data")
    var reqCustMsgData: IMReqCustMsgInfo? = null
        private set

    @JsonProperty("uni_app_msg_data")
    var uniAppMsgData: IMUniAppMsgInfo? = null
        private set

    @JsonIgnore
    fun getDescription(): String = when (msgType) {
        IMCustomMsgType.UNKNOWN -> "[暂不支持该自定义消息]"
        IMCustomMsgType.ReqCust -> "[获客请求]"
        // A null content is dropped by filterNotNull, leaving just the bracketed title.
        IMCustomMsgType.UniApp -> arrayOf("[${uniAppMsgData?.title}]", uniAppMsgData?.content).filterNotNull().joinToString(" ")
        IMCustomMsgType.HouseNew,
        IMCustomMsgType.HouseSale,
        IMCustomMsgType.HouseRent,
        IMCustomMsgType.HouseFP,
        IMCustomMsgType.HouseDic -> {
            // Example: HouseSale with title "A", price "300" and unit "万" gives "[售房] A 300万"; for
            // HouseRent the rentType is appended straight after the unit.
            arrayOf("[${msgType.typeName}]", hsBaseMsgInfo?.title, hsBaseMsgInfo.displayPrice + hsBaseMsgInfo.suffixPrice).filterNotNull().joinToString(" ")
        }
    }

    fun buildTimMessageInfo(): TUIMessageBean? {
        val text = Jackson.asString(this)
        // An empty serialisation means there is nothing to send, so no bean is built.
        if (text.isEmpty()) return null
        val description = getDescription()
        val customMessageBean = ChatMessageBuilder.buildCustomMessage(text, description, null)
        customMessageBean.extra = description
        return customMessageBean
    }

}

/**
 * A null receiver or a non-house type gives null, and the nullable casts turn a missing payload
 * into null as well.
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
