// Stand-in for the Tencent IM SDK (com.tencent.imsdk), which no registry serves: a small in-memory IM service.
package com.tencent.imsdk.v2;

import com.tencent.imsdk.message.Message;

/**
 * A message. It is made by V2TIMMessageManager's create methods and gets its sender, receiver, id and
 * time when sent. One stored object is shared by every mailbox holding it, so isSelf is worked out
 * against the user logged in now.
 */
public class V2TIMMessage {
    public static final int V2TIM_ELEM_TYPE_NONE = 0;
    public static final int V2TIM_ELEM_TYPE_TEXT = 1;
    public static final int V2TIM_ELEM_TYPE_CUSTOM = 2;
    public static final int V2TIM_ELEM_TYPE_IMAGE = 3;
    public static final int V2TIM_ELEM_TYPE_VIDEO = 5;

    public static final int V2TIM_MSG_STATUS_SENDING = 1;
    public static final int V2TIM_MSG_STATUS_SEND_SUCC = 2;
    public static final int V2TIM_MSG_STATUS_SEND_FAIL = 3;
    public static final int V2TIM_MSG_STATUS_LOCAL_REVOKED = 6;

    final V2TIMElem elem;
    Message message;
    String msgID;
    String sender;
    String userID;
    String groupID;
    long timestamp;
    int status = V2TIM_MSG_STATUS_SENDING;

    V2TIMMessage(V2TIMElem elem) {
        this.elem = elem;
    }

    public Message getMessage() {
        if (message == null) {
            message = new Message(groupID == null ? Message.MESSAGE_TYPE_C2C : Message.MESSAGE_TYPE_GROUP, userID);
            message.getMessageBaseElements().add(elem);
        }
        return message;
    }

    public String getMsgID() { return msgID; }

    public String getSender() { return sender; }

    /** The other user of a one-to-one message, seen from the user logged in now; null in a group. */
    public String getUserID() {
        if (groupID != null) return null;
        return isSelf() ? userID : sender;
    }

    public String getGroupID() { return groupID; }

    public boolean isSelf() {
        String login = V2TIMManager.getInstance().getLoginUser();
        return sender == null || sender.equals(login);
    }

    public String getNickName() { return IMStore.account(sender).nickName; }

    public String getFaceUrl() { return IMStore.account(sender).faceUrl; }

    public String getFriendRemark() {
        String login = V2TIMManager.getInstance().getLoginUser();
        return login == null || sender == null ? null : IMStore.account(login).friends.get(sender);
    }

    /** Seconds since the epoch at which the message was sent. */
    public long getTimestamp() { return timestamp; }

    public int getStatus() { return status; }

    public int getElemType() { return elem == null ? V2TIM_ELEM_TYPE_NONE : elem.getElementType(); }

    public V2TIMTextElem getTextElem() { return elem instanceof V2TIMTextElem ? (V2TIMTextElem) elem : null; }

    public V2TIMCustomElem getCustomElem() { return elem instanceof V2TIMCustomElem ? (V2TIMCustomElem) elem : null; }

    public V2TIMImageElem getImageElem() { return elem instanceof V2TIMImageElem ? (V2TIMImageElem) elem : null; }

    public V2TIMVideoElem getVideoElem() { return elem instanceof V2TIMVideoElem ? (V2TIMVideoElem) elem : null; }
}
