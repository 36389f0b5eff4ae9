/*
 * Gives the main screen's conversation list a fragment type, and adds an extension that jumps
 * through unread conversations on repeated calls.
 */
package com.lorlania.starmate.v2.chat

import androidx.recyclerview.widget.LinearLayoutManager
import com.tencent.qcloud.tuikit.tuiconversation.ui.page.TUIConversationFragment

/**
 * The Chat tab of the main screen: the IM conversation list.
 */
class ChatFragment : TUIConversationFragment()

/**
 * Tapping the Chat tab again moves the list to the next conversation with unread messages below
 * the first one shown, and back to the top when there is none.
 */
fun TUIConversationFragment.autoScroll() {
    val list = conversationLayout?.conversationList ?: return
    val adapter = list.listAdapter
    val layoutManager = list.layoutManager as? LinearLayoutManager ?: return
    val first = layoutManager.findFirstVisibleItemPosition()
    /**
     * The search starts one past the first visible row, so each call moves on. With row 3 at the
     * top and unread rows 2, 5 and 9, it picks 5, then 9, then none. An empty list gives -1 as
     * first, an empty range, and a jump to 0.
     */
    val next = (first + 1 until adapter.itemCount).firstOrNull { adapter.getItem(it).unRead > 0 }
    /**
     * Offset 0 puts the chosen row at the very top; with no later unread row the list returns to
     * position 0.
     */
    layoutManager.scrollToPositionWithOffset(next ?: 0, 0)
}
