/*
 * Adjusts the conversation list once its layout exists. It sets a light grey background and wraps
 * the list's existing click listener. Item clicks still reach the earlier listener, while delete
 * and top actions go straight to the layout. All of this runs inside runCatching, so any exception
 * is logged and not thrown.
 */
package com.im.config.conversation

import android.graphics.Color
import com.tencent.qcloud.tuikit.tuiconversation.bean.ConversationInfo
import com.tencent.qcloud.tuikit.tuiconversation.setting.IMConversationLayoutConfig
import com.tencent.qcloud.tuikit.tuiconversation.ui.view.ConversationLayout
import com.im.conversation.OnLorlaNiaItemClickListener
import com.yh.appbasic.logger.Logs
import android.view.View

object ConversationLayoutConfigImpl : IMConversationLayoutConfig {
    override fun onConfig(layout: ConversationLayout) {
        runCatching {
            layout.conversationList.setBackgroundColor(Color.parseColor("#F1F1F1"))
            // The previous listener must be read before the assignment below; reading it
            // afterwards would return the wrapper itself and recurse forever.
            val onItemClickListener = layout.conversationList.onItemClickListener
            // The wrapper implements OnLorlaNiaItemClickListener, the type
            // ConversationListViewConfigImpl checks before it wires the delete and top buttons.
            layout.conversationList.onItemClickListener = object : OnLorlaNiaItemClickListener {
                override fun onItemClick(
                    view: View?,
                    position: Int,
                    conversationInfo: ConversationInfo?
                ) {
                    // If no listener was set before, item clicks do nothing.
                    onItemClickListener?.onItemClick(view, position, conversationInfo)
                }

                override fun onDelClick(
                    view: View?,
                    position: Int,
                    conversationInfo: ConversationInfo?
                ) {
                    layout.deleteConversation(conversationInfo)
                }

                override fun onTopClick(
                    view: View?,
                    position: Int,
                    conversationInfo: ConversationInfo?
                ) {
                    // Every top click calls setConversationTop with a null second argument.
                    layout.setConversationTop(conversationInfo, null)
                }
            }
        }.onFailure {
            Logs.logE(null, it)
        }
    }
}
