/*
 * Adds separate top and delete callbacks to the conversation item click listener, each given the
 * view, position and conversation.
 */
package com.im.conversation;

import android.view.View;

import com.tencent.qcloud.tuikit.tuiconversation.bean.ConversationInfo;
import com.tencent.qcloud.tuikit.tuiconversation.ui.interfaces.OnItemClickListener;

public interface OnLorlaNiaItemClickListener extends OnItemClickListener {
    void onTopClick(View view, int position, ConversationInfo info);
    void onDelClick(View view, int position, ConversationInfo info);
}
