// Stand-in for the Tencent IM SDK (com.tencent.imsdk), which no registry serves: a small in-memory IM service.
package com.tencent.imsdk.v2;

import java.util.ArrayList;
import java.util.List;

/** Makes, sends, lists, reads, revokes and deletes messages of the logged-in user. */
public class V2TIMMessageManager {
    private final List<V2TIMAdvancedMsgListener> listeners = new ArrayList<>();

    V2TIMMessageManager() {}

    public synchronized void addAdvancedMsgListener(V2TIMAdvancedMsgListener listener) {
        if (listener != null && !listeners.contains(listener)) listeners.add(listener);
    }

    public synchronized void removeAdvancedMsgListener(V2TIMAdvancedMsgListener listener) {
        listeners.remove(listener);
    }

    /** The messages that came while the account was away, to the listeners as new ones. */
    void deliverWaiting(IMStore.Account account) {
        List<V2TIMMessage> arrived;
        synchronized (IMStore.class) {
            arrived = new ArrayList<>(account.waiting);
            account.waiting.clear();
        }
        List<V2TIMAdvancedMsgListener> to;
        synchronized (this) {
            to = new ArrayList<>(listeners);
        }
        for (V2TIMMessage message : arrived) for (V2TIMAdvancedMsgListener l : to) l.onRecvNewMessage(message);
    }

    public V2TIMMessage createTextMessage(String text) {
        return new V2TIMMessage(new V2TIMTextElem(text));
    }

    public V2TIMMessage createCustomMessage(byte[] data, String description, byte[] extension) {
        return new V2TIMMessage(new V2TIMCustomElem(data, description, extension));
    }

    public V2TIMMessage createCustomMessage(byte[] data) {
        return createCustomMessage(data, null, null);
    }

    public V2TIMMessage createImageMessage(String imagePath) {
        return new V2TIMMessage(new V2TIMImageElem(imagePath));
    }

    public V2TIMMessage createVideoMessage(String videoFilePath, String type, int duration, String snapshotPath) {
        // The type argument is dropped in this stub, unlike the real SDK, which takes it as the
        // video's format and keeps it with the video element.
        return new V2TIMMessage(new V2TIMVideoElem(videoFilePath, snapshotPath, duration));
    }

    /**
     * Sends to a user (receiver) or to a group (groupID): the message goes into the sender's
     * conversation and into each receiver's, where it counts as unread. Only one user is logged in
     * at a time here, so receivers find it when they log in.
     */
    public void sendMessage(V2TIMMessage message, String receiver, String groupID, V2TIMValueCallback<V2TIMMessage> callback) {
        IMStore.Account self = V2TIMManager.self(callback);
        if (self == null) return;
        boolean toGroup = groupID != null && !groupID.isEmpty();
        if (message == null || message.status == V2TIMMessage.V2TIM_MSG_STATUS_SEND_SUCC
                || (!toGroup && (receiver == null || receiver.isEmpty()))) {
            V2TIMManager.fail(callback, IMStore.ERR_INVALID_PARAMETERS, "no message or no receiver");
            return;
        }
        List<String> receivers = new ArrayList<>();
        synchronized (IMStore.class) {
            if (toGroup) {
                IMStore.Group g = IMStore.groups.get(groupID);
                if (g == null || !g.members.containsKey(self.id)) {
                    message.status = V2TIMMessage.V2TIM_MSG_STATUS_SEND_FAIL;
                    V2TIMManager.fail(callback, IMStore.ERR_NOT_GROUP_MEMBER, "not a member of group " + groupID);
                    return;
                }
                receivers.addAll(g.members.keySet());
                receivers.remove(self.id);
            } else if (!receiver.equals(self.id)) {
                receivers.add(receiver);
            }
            message.sender = self.id;
            message.userID = toGroup ? null : receiver;
            message.groupID = toGroup ? groupID : null;
            message.msgID = IMStore.nextMsgID(self.id);
            message.timestamp = IMStore.now();
            message.message = null;
            message.status = V2TIMMessage.V2TIM_MSG_STATUS_SEND_SUCC;
            int type = toGroup ? V2TIMConversation.V2TIM_GROUP : V2TIMConversation.V2TIM_C2C;
            IMStore.conversation(self, type, toGroup ? groupID : receiver).messages.add(message);
            for (String r : receivers) {
                IMStore.Conversation c = IMStore.conversation(IMStore.account(r), type, toGroup ? groupID : self.id);
                c.messages.add(message);
                c.unread++;
                IMStore.account(r).waiting.add(message);
            }
        }
        V2TIMConversationManager.notifyChanged(self, toGroup ? IMStore.conversationID(V2TIMConversation.V2TIM_GROUP, groupID)
                : IMStore.conversationID(V2TIMConversation.V2TIM_C2C, receiver));
        V2TIMManager.succeed(callback, message);
    }

    public void getC2CHistoryMessageList(String userID, int count, V2TIMMessage lastMsg, V2TIMValueCallback<List<V2TIMMessage>> callback) {
        history(V2TIMConversation.V2TIM_C2C, userID, count, lastMsg, callback);
    }

    public void getGroupHistoryMessageList(String groupID, int count, V2TIMMessage lastMsg, V2TIMValueCallback<List<V2TIMMessage>> callback) {
        history(V2TIMConversation.V2TIM_GROUP, groupID, count, lastMsg, callback);
    }

    /** Up to count messages older than lastMsg (or the newest when null), newest first. */
    private void history(int type, String targetID, int count, V2TIMMessage lastMsg, V2TIMValueCallback<List<V2TIMMessage>> callback) {
        IMStore.Account self = V2TIMManager.self(callback);
        if (self == null) return;
        List<V2TIMMessage> result = new ArrayList<>();
        synchronized (IMStore.class) {
            IMStore.Conversation c = self.conversations.get(IMStore.conversationID(type, targetID));
            if (c != null) {
                int end = c.messages.size();
                if (lastMsg != null) {
                    int at = c.messages.indexOf(lastMsg);
                    if (at >= 0) end = at;
                }
                for (int i = end - 1; i >= 0 && result.size() < count; i--) result.add(c.messages.get(i));
            }
        }
        V2TIMManager.succeed(callback, result);
    }

    public void markC2CMessageAsRead(String userID, V2TIMCallback callback) {
        markAsRead(V2TIMConversation.V2TIM_C2C, userID, callback);
    }

    public void markGroupMessageAsRead(String groupID, V2TIMCallback callback) {
        markAsRead(V2TIMConversation.V2TIM_GROUP, groupID, callback);
    }

    /** Clears the unread count; a one-to-one peer logged in now gets a read receipt. */
    private void markAsRead(int type, String targetID, V2TIMCallback callback) {
        IMStore.Account self = V2TIMManager.self(callback);
        if (self == null) return;
        String id = IMStore.conversationID(type, targetID);
        synchronized (IMStore.class) {
            IMStore.Conversation c = self.conversations.get(id);
            if (c == null) {
                V2TIMManager.fail(callback, IMStore.ERR_NOT_FOUND, "no conversation " + id);
                return;
            }
            c.unread = 0;
        }
        V2TIMConversationManager.notifyChanged(self, id);
        V2TIMManager.succeed(callback);
    }

    /** Takes back a message the logged-in user sent; every mailbox keeps it as revoked. */
    public void revokeMessage(V2TIMMessage msg, V2TIMCallback callback) {
        IMStore.Account self = V2TIMManager.self(callback);
        if (self == null) return;
        if (msg == null || msg.msgID == null || !self.id.equals(msg.sender)) {
            V2TIMManager.fail(callback, IMStore.ERR_NOT_ALLOWED, "only a sent message of your own can be revoked");
            return;
        }
        // Only the status of the one shared message object changes, so every mailbox holding it
        // sees the revoke at once; unlike the real SDK, no time limit is checked and no receiver's
        // listener is told through onRecvMessageRevoked.
        msg.status = V2TIMMessage.V2TIM_MSG_STATUS_LOCAL_REVOKED;
        V2TIMManager.succeed(callback);
    }

    /** Deletes messages from the logged-in user's mailbox only. */
    public void deleteMessages(List<V2TIMMessage> messages, V2TIMCallback callback) {
        IMStore.Account self = V2TIMManager.self(callback);
        if (self == null) return;
        synchronized (IMStore.class) {
            for (IMStore.Conversation c : self.conversations.values()) c.messages.removeAll(messages);
        }
        V2TIMManager.succeed(callback);
    }
}
