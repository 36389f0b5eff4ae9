// Stand-in for the TUIKit conversation module (com.tencent.qcloud.tuikit.tuiconversation), which no registry serves.
package com.tencent.qcloud.tuikit.tuiconversation.ui.view;

import android.view.View;
import android.widget.TextView;

import com.tencent.qcloud.tuikit.tuiconversation.R;
import com.tencent.qcloud.tuikit.tuiconversation.bean.ConversationInfo;
import com.tencent.qcloud.tuikit.tuiconversation.setting.IMConversationSettings;

/** The kit's own row: title, last message and unread count, from conversation_list_item_layout. */
public class ConversationCommonHolder extends ConversationBaseHolder {
    private boolean forwardMode;
    private boolean showFoldedStyle;

    public ConversationCommonHolder(View itemView) {
        super(itemView);
    }

    public void setForwardMode(boolean forwardMode) { this.forwardMode = forwardMode; }

    public void setShowFoldedStyle(boolean showFoldedStyle) { this.showFoldedStyle = showFoldedStyle; }

    @Override
    public void layoutViews(ConversationInfo conversation, int position) {
        TextView title = itemView.findViewById(R.id.conversation_title);
        TextView lastMsg = itemView.findViewById(R.id.conversation_last_msg);
        TextView unread = itemView.findViewById(R.id.conversation_unread);
        if (title != null) title.setText(conversation.getTitle());
        if (lastMsg != null) lastMsg.setText(IMConversationSettings.conversationDisplayString(conversation.getLastMessage()));
        if (unread != null) {
            unread.setVisibility(conversation.getUnRead() > 0 && !forwardMode ? View.VISIBLE : View.GONE);
            unread.setText(String.valueOf(conversation.getUnRead()));
        }
    }
}
