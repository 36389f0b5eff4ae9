// Stand-in for the TUIKit conversation module (com.tencent.qcloud.tuikit.tuiconversation), which no registry serves.
package com.tencent.qcloud.tuikit.tuiconversation.bean;

import com.tencent.imsdk.v2.V2TIMConversation;
import com.tencent.imsdk.v2.V2TIMMessage;

/** One row of the conversation list. */
public class ConversationInfo {
    public static final int TYPE_COMMON = 1;
    public static final int TYPE_GROUP = 2;

    private final String conversationId;
    private final String id;
    private final int type;
    private final String title;
    private final String iconUrl;
    private final int unRead;
    private final boolean top;
    private final V2TIMMessage lastMessage;

    public ConversationInfo(V2TIMConversation conversation) {
        conversationId = conversation.getConversationID();
        type = conversation.getType();
        id = type == V2TIMConversation.V2TIM_GROUP ? conversation.getGroupID() : conversation.getUserID();
        title = conversation.getShowName();
        iconUrl = conversation.getFaceUrl();
        unRead = conversation.getUnreadCount();
        top = conversation.isPinned();
        lastMessage = conversation.getLastMessage();
    }

    public String getConversationId() { return conversationId; }

    /** The peer's user id, or the group id. */
    public String getId() { return id; }

    /** 1 for one-to-one, 2 for a group. */
    public int getType() { return type; }

    public boolean isGroup() { return type == TYPE_GROUP; }

    public String getTitle() { return title; }

    public String getIconUrl() { return iconUrl; }

    public int getUnRead() { return unRead; }

    public boolean isTop() { return top; }

    public V2TIMMessage getLastMessage() { return lastMessage; }

    /** Seconds since the epoch, 0 when there is no message. */
    public long getLastMessageTime() { return lastMessage == null ? 0 : lastMessage.getTimestamp(); }
}
