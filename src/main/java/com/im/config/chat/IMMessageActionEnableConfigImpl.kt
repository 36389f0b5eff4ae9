/*
 * Sets which long-press actions the chat offers for each message. Delete, revoke and resend keep
 * the base rules, while forward, multi-select, quote and reply are always off. For custom
 * messages, copy is allowed only for house messages, and it also sets the text that will be
 * copied.
 */
package com.im.config.chat

import com.im.bean.hsBaseMsgInfo
import com.im.bean.houseId
import com.im.ext.getCustomMsgInfo
import com.im.ext.isHouseMsg
import com.tencent.imsdk.v2.V2TIMMessage
import com.tencent.qcloud.tuikit.tuichat.bean.message.TUIMessageBean
import com.tencent.qcloud.tuikit.tuichat.setting.IMMessageActionEnableConfig

object IMMessageActionEnableConfigImpl : IMMessageActionEnableConfig() {
    override fun actionDelEnable(messageInfo: TUIMessageBean?) = super.actionDelEnable(messageInfo)

    override fun actionRevokeEnable(messageInfo: TUIMessageBean?) = super.actionRevokeEnable(messageInfo)

    override fun actionResendEnable(messageInfo: TUIMessageBean?) = super.actionResendEnable(messageInfo)

    /** 转发禁用 */
    override fun actionForwardEnable(messageInfo: TUIMessageBean?): Boolean {
        return false
    }

    /** 自定义消息中只有房源消息才可以复制，并且赋值房源ID或者房源链接 */
    override fun actionCopyEnable(messageInfo: TUIMessageBean?): Boolean {
        // When there is no message bean or no underlying message, the base rule decides.
        val timMessage = messageInfo?.v2TIMMessage ?: return super.actionCopyEnable(messageInfo)
        return when (timMessage.elemType) {
            V2TIMMessage.V2TIM_ELEM_TYPE_CUSTOM -> {
                if (timMessage.isHouseMsg()) {
                    // Custom messages that pass isHouseMsg are assumed to carry parsable custom
                    // info.
                    val baseMsgInfo = timMessage.customElem.getCustomMsgInfo().hsBaseMsgInfo
                    // The house id is preferred and wapUrl is used when the id is null. If both
                    // are null, the copy text is null.
                    val selectText = baseMsgInfo?.houseId ?: baseMsgInfo?.wapUrl
                    // Side effect: storing selectText here fixes what the copy action will put on
                    // the clipboard.
                    messageInfo.selectText = selectText
                    true
                } else {
                    // Other custom messages, such as request or app messages, cannot be copied.
                    false
                }
            }
            else -> super.actionCopyEnable(messageInfo)
        }
    }

    /** 多选消息禁用 */
    override fun actionMultipleSelectEnable(messageInfo: TUIMessageBean?): Boolean {
        return false
    }

    /** 引用禁用 */
    override fun actionQuoteEnable(messageInfo: TUIMessageBean?): Boolean {
        return false
    }

    /** 回复禁用 */
    override fun actionReplyEnable(messageInfo: TUIMessageBean?): Boolean {
        return false
    }
}
