// Stand-in for the Tencent IM SDK (com.tencent.imsdk), which no registry serves: a small in-memory IM service.
package com.tencent.imsdk.v2;

/** A snapshot of one conversation of the logged-in user. */
public class V2TIMConversation {
    public static final int V2TIM_C2C = 1;
    public static final int V2TIM_GROUP = 2;

    private final String conversationID;
    private final int type;
    private final String targetID;
    private final String showName;
    private final String faceUrl;
    private final int unreadCount;
    private final boolean pinned;
    private final V2TIMMessage lastMessage;

    V2TIMConversation(IMStore.Conversation c, String showName, String faceUrl) {
        this.conversationID = c.id;
        this.type = c.type;
        this.targetID = c.targetID;
        this.showName = showName;
        this.faceUrl = faceUrl;
        this.unreadCount = c.unread;
        this.pinned = c.pinned;
        this.lastMessage = c.messages.isEmpty() ? null : c.messages.get(c.messages.size() - 1);
    }

    public String getConversationID() { return conversationID; }

    public int getType() { return type; }

    public String getUserID() { return type == V2TIM_C2C ? targetID : null; }

    public String getGroupID() { return type == V2TIM_GROUP ? targetID : null; }

    public String getShowName() { return showName; }

    public String getFaceUrl() { return faceUrl; }

    public int getUnreadCount() { return unreadCount; }

    public boolean isPinned() { return pinned; }

    public V2TIMMessage getLastMessage() { return lastMessage; }
}
