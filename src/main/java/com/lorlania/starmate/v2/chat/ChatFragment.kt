package com.lorlania.starmate.v2.chat

import androidx.recyclerview.widget.LinearLayoutManager
import com.tencent.qcloud.tuikit.tuiconversation.ui.page.TUIConversationFragment

/**
 * 消息: the IM conversation list of the main screen's chat tab, configured by the app's
 * conversation settings (com.im.config.conversation).
 */
class ChatFragment : TUIConversationFragment() {

    override fun onResume() {
        super.onResume()
        // Unread counts and last messages may have changed while another tab was shown.
        conversationLayout?.loadConversations()
    }
}

/**
 * A second tap on the chat tab: scrolls to the next conversation below the first visible one
 * that has unread messages, or back to the top when there is none.
 */
fun TUIConversationFragment.autoScroll() {
    val list = conversationLayout?.conversationList ?: return
    val adapter = list.listAdapter ?: return
    val first = (list.layoutManager as? LinearLayoutManager)?.findFirstVisibleItemPosition() ?: 0
    val next = (first + 1 until adapter.itemCount).firstOrNull { adapter.getItem(it).unRead > 0 }
    list.smoothScrollToPosition(next ?: 0)
}
