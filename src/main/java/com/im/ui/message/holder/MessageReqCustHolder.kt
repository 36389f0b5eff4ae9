/*
 * Reuses the standard text bubble for requirement-customer messages: after the base bind, the text
 * is replaced with agentMsg parsed from the custom element, and it is set to null if any step of
 * that lookup yields null.
 */
package com.im.ui.message.holder

import android.view.View
import com.im.ext.FSExtV2TimMessage
import com.tencent.qcloud.tuikit.tuichat.bean.message.TUIMessageBean
import com.tencent.qcloud.tuikit.tuichat.ui.view.message.viewholder.TextMessageHolder

class MessageReqCustHolder(itemView: View) : TextMessageHolder(itemView) {
    override fun layoutVariableViews(msg: TUIMessageBean, position: Int) {
        super.layoutVariableViews(msg, position)
        // 覆盖原本的文字显示，其余不变
        msgBodyText?.let {
            it.text = msg.v2TIMMessage?.customElem?.let { elem ->
                FSExtV2TimMessage.getCustomMsgInfo(elem)?.reqCustMsgData?.agentMsg
            }
        }
    }
}
