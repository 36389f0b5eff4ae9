// Stand-in for the Tencent IM SDK (com.tencent.imsdk), which no registry serves: a small in-memory IM service.
package com.tencent.imsdk.v2;

import java.util.ArrayList;
import java.util.List;

/** IM groups: made with their members, listed for a member, read with their members. */
public class V2TIMGroupManager {
    V2TIMGroupManager() {}

    /** Makes a group with the logged-in user and the given users as members; answers its id. */
    public void createGroup(String groupType, String groupID, String groupName, List<String> memberIDs, V2TIMValueCallback<String> callback) {
        IMStore.Account self = V2TIMManager.self(callback);
        if (self == null) return;
        synchronized (IMStore.class) {
            // A null or empty groupID is refused here; the real SDK accepts null and answers with
            // a server-assigned id.
            if (groupID == null || groupID.isEmpty() || groupName == null || groupName.isEmpty()) {
                V2TIMManager.fail(callback, IMStore.ERR_INVALID_PARAMETERS, "a group needs an id and a name");
                return;
            }
            if (IMStore.groups.containsKey(groupID)) {
                V2TIMManager.fail(callback, IMStore.ERR_ALREADY_EXISTS, "group " + groupID + " exists");
                return;
            }
            IMStore.Group g = new IMStore.Group(groupID, groupType, groupName);
            g.members.put(self.id, "");
            if (memberIDs != null) for (String id : memberIDs) g.members.put(IMStore.account(id).id, "");
            IMStore.groups.put(groupID, g);
        }
        V2TIMManager.succeed(callback, groupID);
    }

    public void getJoinedGroupList(V2TIMValueCallback<List<V2TIMGroupInfo>> callback) {
        IMStore.Account self = V2TIMManager.self(callback);
        if (self == null) return;
        List<V2TIMGroupInfo> list = new ArrayList<>();
        synchronized (IMStore.class) {
            for (String id : IMStore.joinedGroups(self.id)) list.add(new V2TIMGroupInfo(IMStore.groups.get(id)));
        }
        V2TIMManager.succeed(callback, list);
    }

    public void getGroupsInfo(List<String> groupIDList, V2TIMValueCallback<List<V2TIMGroupInfo>> callback) {
        IMStore.Account self = V2TIMManager.self(callback);
        if (self == null) return;
        List<V2TIMGroupInfo> list = new ArrayList<>();
        synchronized (IMStore.class) {
            for (String id : groupIDList) {
                IMStore.Group g = IMStore.groups.get(id);
                // Unknown ids are dropped here; the real SDK gives each id its own result code.
                if (g != null) list.add(new V2TIMGroupInfo(g));
            }
        }
        V2TIMManager.succeed(callback, list);
    }

    public void getGroupMemberList(String groupID, V2TIMValueCallback<List<V2TIMGroupMemberFullInfo>> callback) {
        IMStore.Account self = V2TIMManager.self(callback);
        if (self == null) return;
        List<V2TIMGroupMemberFullInfo> list = new ArrayList<>();
        synchronized (IMStore.class) {
            IMStore.Group g = IMStore.groups.get(groupID);
            if (g == null) {
                V2TIMManager.fail(callback, IMStore.ERR_NOT_FOUND, "no group " + groupID);
                return;
            }
            // Every member comes back in one list here; the real SDK pages members by filter and
            // next sequence.
            g.members.forEach((id, card) -> list.add(new V2TIMGroupMemberFullInfo(id, card, IMStore.account(id))));
        }
        V2TIMManager.succeed(callback, list);
    }
}
