// Stand-in for the Tencent IM SDK (com.tencent.imsdk), which no registry serves: a small in-memory IM service.
package com.tencent.imsdk.v2;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;

/** The logged-in user's friends, their remarks and the friend groups. */
public class V2TIMFriendshipManager {
    private final List<V2TIMFriendshipListener> listeners = new ArrayList<>();

    V2TIMFriendshipManager() {}

    public synchronized void addFriendListener(V2TIMFriendshipListener listener) {
        if (listener != null && !listeners.contains(listener)) listeners.add(listener);
    }

    public synchronized void removeFriendListener(V2TIMFriendshipListener listener) {
        listeners.remove(listener);
    }

    private synchronized List<V2TIMFriendshipListener> listeners() { return new ArrayList<>(listeners); }

    public void getFriendList(V2TIMValueCallback<List<V2TIMFriendInfo>> callback) {
        IMStore.Account self = V2TIMManager.self(callback);
        if (self == null) return;
        List<V2TIMFriendInfo> list = new ArrayList<>();
        synchronized (IMStore.class) {
            for (String id : self.friends.keySet()) list.add(IMStore.friendInfo(self, id));
        }
        V2TIMManager.succeed(callback, list);
    }

    /** Adds userID to the logged-in user's friends, with a remark and into a friend group when given. */
    public void addFriend(String userID, String remark, String friendGroup, V2TIMValueCallback<V2TIMFriendOperationResult> callback) {
        // The real SDK's addFriend takes a V2TIMFriendAddApplication, and the target's add-friend
        // setting can turn the call into a pending request. This stub takes the user, remark and
        // friend group as plain arguments and adds the friend at once, with no approval step.
        IMStore.Account self = V2TIMManager.self(callback);
        if (self == null) return;
        V2TIMFriendInfo added;
        synchronized (IMStore.class) {
            if (userID == null || userID.isEmpty() || userID.equals(self.id)) {
                V2TIMManager.fail(callback, IMStore.ERR_INVALID_PARAMETERS, "invalid user " + userID);
                return;
            }
            if (self.friends.containsKey(userID)) {
                V2TIMManager.succeed(callback, new V2TIMFriendOperationResult(userID, IMStore.ERR_ALREADY_EXISTS, "already a friend"));
                return;
            }
            IMStore.account(userID);
            self.friends.put(userID, remark == null ? "" : remark);
            if (friendGroup != null && self.friendGroups.containsKey(friendGroup)) self.friendGroups.get(friendGroup).add(userID);
            added = IMStore.friendInfo(self, userID);
        }
        for (V2TIMFriendshipListener l : listeners()) l.onFriendListAdded(Collections.singletonList(added));
        V2TIMManager.succeed(callback, new V2TIMFriendOperationResult(userID, 0, ""));
    }

    /** Removes friends, and takes them out of every friend group. */
    public void deleteFromFriendList(List<String> userIDList, V2TIMValueCallback<List<V2TIMFriendOperationResult>> callback) {
        // The real SDK's deleteFromFriendList also takes a deleteType that chooses one-way or
        // two-way deletion. This stub has no such argument and only edits the logged-in user's own
        // list.
        IMStore.Account self = V2TIMManager.self(callback);
        if (self == null) return;
        List<V2TIMFriendOperationResult> results = new ArrayList<>();
        List<String> deleted = new ArrayList<>();
        synchronized (IMStore.class) {
            for (String id : userIDList) {
                if (self.friends.remove(id) == null) {
                    results.add(new V2TIMFriendOperationResult(id, IMStore.ERR_NOT_A_FRIEND, "not a friend"));
                    continue;
                }
                for (LinkedHashSet<String> members : self.friendGroups.values()) members.remove(id);
                deleted.add(id);
                results.add(new V2TIMFriendOperationResult(id, 0, ""));
            }
        }
        if (!deleted.isEmpty()) for (V2TIMFriendshipListener l : listeners()) l.onFriendListDeleted(deleted);
        V2TIMManager.succeed(callback, results);
    }

    public void setFriendRemark(String userID, String remark, V2TIMCallback callback) {
        IMStore.Account self = V2TIMManager.self(callback);
        if (self == null) return;
        V2TIMFriendInfo changed;
        synchronized (IMStore.class) {
            if (!self.friends.containsKey(userID)) {
                V2TIMManager.fail(callback, IMStore.ERR_NOT_A_FRIEND, userID + " is not a friend");
                return;
            }
            self.friends.put(userID, remark == null ? "" : remark);
            changed = IMStore.friendInfo(self, userID);
        }
        for (V2TIMFriendshipListener l : listeners()) l.onFriendInfoChanged(Collections.singletonList(changed));
        V2TIMManager.succeed(callback);
    }

    /** checkType 1 looks at the logged-in user's list only, 2 at both lists. */
    public void checkFriend(List<String> userIDList, int checkType, V2TIMValueCallback<List<V2TIMFriendCheckResult>> callback) {
        IMStore.Account self = V2TIMManager.self(callback);
        if (self == null) return;
        List<V2TIMFriendCheckResult> results = new ArrayList<>();
        synchronized (IMStore.class) {
            for (String id : userIDList) {
                boolean mine = self.friends.containsKey(id);
                boolean theirs = checkType == 2 && IMStore.account(id).friends.containsKey(self.id);
                results.add(new V2TIMFriendCheckResult(id, (mine ? 1 : 0) | (theirs ? 2 : 0)));
            }
        }
        V2TIMManager.succeed(callback, results);
    }

    /** The named friend groups, or all of them when groupNameList is null. */
    public void getFriendGroups(List<String> groupNameList, V2TIMValueCallback<List<V2TIMFriendGroup>> callback) {
        IMStore.Account self = V2TIMManager.self(callback);
        if (self == null) return;
        List<V2TIMFriendGroup> list = new ArrayList<>();
        synchronized (IMStore.class) {
            for (Map.Entry<String, LinkedHashSet<String>> e : self.friendGroups.entrySet()) {
                if (groupNameList == null || groupNameList.contains(e.getKey())) {
                    list.add(new V2TIMFriendGroup(e.getKey(), new ArrayList<>(e.getValue())));
                }
            }
        }
        V2TIMManager.succeed(callback, list);
    }

    public void createFriendGroup(String groupName, List<String> userIDList, V2TIMValueCallback<List<V2TIMFriendOperationResult>> callback) {
        IMStore.Account self = V2TIMManager.self(callback);
        if (self == null) return;
        synchronized (IMStore.class) {
            if (groupName == null || groupName.isEmpty()) {
                V2TIMManager.fail(callback, IMStore.ERR_INVALID_PARAMETERS, "a friend group needs a name");
                return;
            }
            if (self.friendGroups.containsKey(groupName)) {
                V2TIMManager.fail(callback, IMStore.ERR_ALREADY_EXISTS, "friend group " + groupName + " exists");
                return;
            }
            self.friendGroups.put(groupName, new LinkedHashSet<>());
        }
        addFriendsToFriendGroup(groupName, userIDList == null ? Collections.emptyList() : userIDList, callback);
    }

    public void deleteFriendGroup(List<String> groupNameList, V2TIMCallback callback) {
        IMStore.Account self = V2TIMManager.self(callback);
        if (self == null) return;
        synchronized (IMStore.class) {
            for (String name : groupNameList) self.friendGroups.remove(name);
        }
        V2TIMManager.succeed(callback);
    }

    /** Puts friends into a friend group; a user who is no friend gets a failed result. */
    public void addFriendsToFriendGroup(String groupName, List<String> userIDList, V2TIMValueCallback<List<V2TIMFriendOperationResult>> callback) {
        moveFriends(groupName, userIDList, true, callback);
    }

    public void deleteFriendsFromFriendGroup(String groupName, List<String> userIDList, V2TIMValueCallback<List<V2TIMFriendOperationResult>> callback) {
        moveFriends(groupName, userIDList, false, callback);
    }

    private void moveFriends(String groupName, List<String> userIDList, boolean add, V2TIMValueCallback<List<V2TIMFriendOperationResult>> callback) {
        IMStore.Account self = V2TIMManager.self(callback);
        if (self == null) return;
        List<V2TIMFriendOperationResult> results = new ArrayList<>();
        synchronized (IMStore.class) {
            LinkedHashSet<String> members = self.friendGroups.get(groupName);
            if (members == null) {
                V2TIMManager.fail(callback, IMStore.ERR_NOT_FOUND, "no friend group " + groupName);
                return;
            }
            for (String id : userIDList) {
                if (!self.friends.containsKey(id)) {
                    results.add(new V2TIMFriendOperationResult(id, IMStore.ERR_NOT_A_FRIEND, "not a friend"));
                } else {
                    if (add) members.add(id);
                    else members.remove(id);
                    results.add(new V2TIMFriendOperationResult(id, 0, ""));
                }
            }
        }
        V2TIMManager.succeed(callback, results);
    }
}
