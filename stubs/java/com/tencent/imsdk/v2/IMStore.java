// Stand-in for the Tencent IM SDK (com.tencent.imsdk), which no registry serves: a small in-memory IM service.
package com.tencent.imsdk.v2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * The service side of the stand-in: accounts, their mailboxes (conversations with messages and unread
 * counts), friends with remarks, friend groups, and IM groups. It lives for the process.
 */
final class IMStore {
    static final int ERR_INVALID_PARAMETERS = 6017;
    static final int ERR_SDK_NOT_INITIALIZED = 6013;
    static final int ERR_SDK_NOT_LOGGED_IN = 6014;
    static final int ERR_NOT_FOUND = 6020;
    static final int ERR_ALREADY_EXISTS = 6021;
    static final int ERR_NOT_A_FRIEND = 6022;
    static final int ERR_NOT_GROUP_MEMBER = 6023;
    static final int ERR_NOT_ALLOWED = 6024;

    static final class Account {
        final String id;
        String nickName = "";
        String faceUrl = "";
        /** conversation id to conversation, in the order they were opened */
        final Map<String, Conversation> conversations = new LinkedHashMap<>();
        /** friend id to remark ("" when none) */
        final Map<String, String> friends = new LinkedHashMap<>();
        /** friend group name to the friends in it */
        final Map<String, LinkedHashSet<String>> friendGroups = new LinkedHashMap<>();
        /** messages that came while the account was logged out, handed to it as new at its next login */
        final List<V2TIMMessage> waiting = new ArrayList<>();

        Account(String id) { this.id = id; }
    }

    static final class Conversation {
        final String id;
        final int type;
        final String targetID;
        final List<V2TIMMessage> messages = new ArrayList<>();
        int unread;
        boolean pinned;

        Conversation(int type, String targetID) {
            this.type = type;
            this.targetID = targetID;
            this.id = conversationID(type, targetID);
        }
    }

    static final class Group {
        final String id;
        final String type;
        String name;
        String faceUrl = "";
        /** member id to name card */
        final Map<String, String> members = new LinkedHashMap<>();

        Group(String id, String type, String name) {
            this.id = id;
            this.type = type;
            this.name = name;
        }
    }

    static final Map<String, Account> accounts = new HashMap<>();
    static final Map<String, Group> groups = new LinkedHashMap<>();
    private static long lastMsgSeq;

    private IMStore() {}

    static String conversationID(int type, String targetID) {
        return (type == V2TIMConversation.V2TIM_GROUP ? "group_" : "c2c_") + targetID;
    }

    static synchronized Account account(String id) {
        Account a = accounts.get(id);
        if (a == null) {
            a = new Account(id);
            accounts.put(id, a);
        }
        return a;
    }

    static Conversation conversation(Account owner, int type, String targetID) {
        String id = conversationID(type, targetID);
        Conversation c = owner.conversations.get(id);
        if (c == null) {
            c = new Conversation(type, targetID);
            owner.conversations.put(id, c);
        }
        return c;
    }

    static String nextMsgID(String sender) {
        synchronized (IMStore.class) {
            return sender + "-" + (++lastMsgSeq);
        }
    }

    static long now() {
        return System.currentTimeMillis() / 1000;
    }

    /** Snapshot of a conversation as its owner sees it. */
    static V2TIMConversation snapshot(Account owner, Conversation c) {
        if (c.type == V2TIMConversation.V2TIM_GROUP) {
            Group g = groups.get(c.targetID);
            return new V2TIMConversation(c, g == null ? c.targetID : g.name, g == null ? "" : g.faceUrl);
        }
        Account peer = account(c.targetID);
        String remark = owner.friends.get(c.targetID);
        String name = remark != null && !remark.isEmpty() ? remark
                : !peer.nickName.isEmpty() ? peer.nickName : peer.id;
        return new V2TIMConversation(c, name, peer.faceUrl);
    }

    static long totalUnread(Account a) {
        long total = 0;
        for (Conversation c : a.conversations.values()) total += c.unread;
        return total;
    }

    static List<String> groupsOf(Account a, String friendID) {
        List<String> names = new ArrayList<>();
        for (Map.Entry<String, LinkedHashSet<String>> e : a.friendGroups.entrySet()) {
            if (e.getValue().contains(friendID)) names.add(e.getKey());
        }
        return names;
    }

    static V2TIMFriendInfo friendInfo(Account owner, String friendID) {
        Account f = account(friendID);
        return new V2TIMFriendInfo(friendID, f.nickName, f.faceUrl, owner.friends.get(friendID), groupsOf(owner, friendID));
    }

    static Set<String> joinedGroups(String userID) {
        Set<String> ids = new LinkedHashSet<>();
        for (Group g : groups.values()) if (g.members.containsKey(userID)) ids.add(g.id);
        return ids;
    }
}
