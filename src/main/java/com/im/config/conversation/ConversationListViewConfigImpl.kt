/*
 * Makes every conversation row use one custom holder and wires that row's buttons. getItemViewType
 * always reports 1024, and onCreateViewHolder builds a ConversationLorlaNiaHolder for that type.
 * onBindViewHolder then attaches click handlers tied to the row's position and conversation.
 * getConversationDisplayString supplies the preview text for custom messages.
 */
package com.im.config.conversation

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.im.conversation.ConversationLorlaNiaHolder
import com.im.conversation.OnLorlaNiaItemClickListener
import com.im.ext.FSExtV2TimMessage
import com.tencent.imsdk.v2.V2TIMMessage
import com.tencent.qcloud.tuikit.tuiconversation.bean.ConversationInfo
import com.tencent.qcloud.tuikit.tuiconversation.setting.IMConversationListViewConfig
import com.tencent.qcloud.tuikit.tuiconversation.ui.view.ConversationBaseHolder

object ConversationListViewConfigImpl : IMConversationListViewConfig {
    private const val CONVERSATION_ITEM_TYPE_LORLANIA = 1024
    override fun getItemViewType(
    conversationInfo: ConversationInfo?,
    position: Int
    ): Int {
        // The result is constant whatever the conversation or position, so every row goes through
        // the custom holder.
        return CONVERSATION_ITEM_TYPE_LORLANIA
    }

    override fun onCreateViewHolder(
        viewType: Int,
        inflater: LayoutInflater,
        parent: ViewGroup
    ): ConversationBaseHolder? {
        // Any other viewType yields null.
        return when (viewType) {
            CONVERSATION_ITEM_TYPE_LORLANIA -> {
                ConversationLorlaNiaHolder(inflater,parent)
            }
            else -> null
        }
    }

    override fun onBindViewHolder(
        viewType: Int,
        holder: RecyclerView.ViewHolder,
        position: Int,
        conversationInfo: ConversationInfo?
    ): Boolean {

        when (viewType) {
            CONVERSATION_ITEM_TYPE_LORLANIA -> {
                // A holder of another class is reported as not bound by returning false.
                if (holder !is ConversationLorlaNiaHolder) {
                    return false
                }
                setupLorlaNiaCallback(holder, position, conversationInfo)
                return true
            }
        }
        return false
    }

    override fun getConversationDisplayString(messageInfo: V2TIMMessage): String? {
        // Non-custom messages return null.
        if (V2TIMMessage.V2TIM_ELEM_TYPE_CUSTOM  != messageInfo.elemType) return null

        //处理自定义消息展示
        return FSExtV2TimMessage.getCustomMsgInfo(messageInfo.customElem)?.getDescription()
            ?: messageInfo.customElem?.description
    }

    private fun setupLorlaNiaCallback(
        holder: ConversationLorlaNiaHolder?,
        position: Int,
        conversationInfo: ConversationInfo?
    ) {
        holder?.let {
            // Long-press is turned off for these rows.
            it.adapter.setOnItemLongClickListener(null)
            val onItemClickListener = it.adapter.onItemClickListener
            // Handlers are attached only when the adapter already has a click listener.
            onItemClickListener?.let { listener ->
                it.conversationContent.setOnClickListener { v ->
                    listener.onItemClick(it.itemView,position,conversationInfo)
                }
                // Delete and top run only when the adapter's listener is the
                // OnLorlaNiaItemClickListener wrapper; otherwise these buttons do nothing.
                it.btnDel.setOnClickListener { v ->
                    if (listener is OnLorlaNiaItemClickListener) {
                        listener.onDelClick(v,position,conversationInfo)
                    }
                }
                it.btnTop.setOnClickListener { v ->
                    if (listener is OnLorlaNiaItemClickListener) {
                        listener.onTopClick(v,position,conversationInfo)
                    }
                }
            }
        }
    }

}
