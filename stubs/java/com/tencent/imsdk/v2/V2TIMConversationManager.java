// Stand-in for the Tencent IM SDK (com.tencent.imsdk), which no registry serves: a small in-memory IM service.
package com.tencent.imsdk.v2;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** The logged-in user's conversations: list, unread total, pin, delete, change events. */
public class V2TIMConversationManager {
    private static final List<V2TIMConversationListener> listeners = new ArrayList<>();

    V2TIMConversationManager() {}

    public void addConversationListener(V2TIMConversationListener listener) {
        synchronized (listeners) {
            if (listener != null && !listeners.contains(listener)) listeners.add(listener);
        }
    }

    public void removeConversationListener(V2TIMConversationListener listener) {
        synchronized (listeners) {
            listeners.remove(listener);
        }
    }

    /** All conversations, pinned first, then the one with the newest message first. */
    public void getConversationList(V2TIMValueCallback<List<V2TIMConversation>> callback) {
        // The real SDK pages this call: it takes nextSeq and count and answers a
        // V2TIMConversationResult. This stub takes neither and returns every conversation in one
        // list.
        IMStore.Account self = V2TIMManager.self(callback);
        if (self == null) return;
        List<V2TIMConversation> list = new ArrayList<>();
        synchronized (IMStore.class) {
            for (IMStore.Conversation c : self.conversations.values()) list.add(IMStore.snapshot(self, c));
        }
        Collections.sort(list, (a, b) -> {
            if (a.isPinned() != b.isPinned()) return a.isPinned() ? -1 : 1;
            return Long.compare(time(b), time(a));
        });
        V2TIMManager.succeed(callback, list);
    }

    private static long time(V2TIMConversation c) {
        return c.getLastMessage() == null ? 0 : c.getLastMessage().getTimestamp();
    }

    public void getTotalUnreadMessageCount(V2TIMValueCallback<Long> callback) {
        IMStore.Account self = V2TIMManager.self(callback);
        if (self == null) return;
        long total;
        synchronized (IMStore.class) {
            total = IMStore.totalUnread(self);
        }
        V2TIMManager.succeed(callback, total);
    }

    public void pinConversation(String conversationID, boolean isPinned, V2TIMCallback callback) {
        IMStore.Account self = V2TIMManager.self(callback);
        if (self == null) return;
        synchronized (IMStore.class) {
            IMStore.Conversation c = self.conversations.get(conversationID);
            if (c == null) {
                V2TIMManager.fail(callback, IMStore.ERR_NOT_FOUND, "no conversation " + conversationID);
                return;
            }
            c.pinned = isPinned;
        }
        notifyChanged(self, conversationID);
        V2TIMManager.succeed(callback);
    }

    /** Removes the conversation and its messages from the logged-in user's mailbox. */
    public void deleteConversation(String conversationID, V2TIMCallback callback) {
        IMStore.Account self = V2TIMManager.self(callback);
        if (self == null) return;
        IMStore.Conversation removed;
        long total;
        synchronized (IMStore.class) {
            removed = self.conversations.remove(conversationID);
            total = IMStore.totalUnread(self);
        }
        if (removed == null) {
            V2TIMManager.fail(callback, IMStore.ERR_NOT_FOUND, "no conversation " + conversationID);
            return;
        }
        for (V2TIMConversationListener l : listeners()) l.onTotalUnreadMessageCountChanged(total);
        V2TIMManager.succeed(callback);
    }

    private static List<V2TIMConversationListener> listeners() {
        synchronized (listeners) {
            return new ArrayList<>(listeners);
        }
    }

    /** Tells the listeners about the conversations a log-in brings (those the user's mailbox holds). */
    static void notifySynced(IMStore.Account owner) {
        List<String> ids;
        synchronized (IMStore.class) {
            ids = new ArrayList<>(owner.conversations.keySet());
        }
        for (String id : ids) notifyChanged(owner, id);
    }

    /** Tells the listeners that a conversation of the logged-in user changed. */
    static void notifyChanged(IMStore.Account owner, String conversationID) {
        V2TIMConversation snapshot;
        long total;
        synchronized (IMStore.class) {
            IMStore.Conversation c = owner.conversations.get(conversationID);
            if (c == null) return;
            snapshot = IMStore.snapshot(owner, c);
            total = IMStore.totalUnread(owner);
        }
        List<V2TIMConversation> changed = Collections.singletonList(snapshot);
        for (V2TIMConversationListener l : listeners()) {
            l.onConversationChanged(changed);
            l.onTotalUnreadMessageCountChanged(total);
        }
    }
}
