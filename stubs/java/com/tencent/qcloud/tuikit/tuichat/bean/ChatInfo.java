// Stand-in for the TUIKit chat module (com.tencent.qcloud.tuikit.tuichat), which no registry serves.
package com.tencent.qcloud.tuikit.tuichat.bean;

import java.io.Serializable;

/** Which chat is open: the peer or group id, 1 for one-to-one or 2 for a group, and its name. */
public class ChatInfo implements Serializable {
    private String id;
    private int type = 1;
    private String chatName;
    private String groupType;

    public String getId() { return id; }

    public void setId(String id) { this.id = id; }

    public int getType() { return type; }

    public void setType(int type) { this.type = type; }

    public String getChatName() { return chatName; }

    public void setChatName(String chatName) { this.chatName = chatName; }

    public String getGroupType() { return groupType; }

    public void setGroupType(String groupType) { this.groupType = groupType; }
}
