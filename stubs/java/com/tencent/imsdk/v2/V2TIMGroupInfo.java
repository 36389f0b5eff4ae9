// Stand-in for the Tencent IM SDK (com.tencent.imsdk), which no registry serves: a small in-memory IM service.
package com.tencent.imsdk.v2;

/** A group: id, type, name and picture. */
public class V2TIMGroupInfo {
    private final String groupID;
    private final String groupType;
    private final String groupName;
    private final String faceUrl;
    private final int memberCount;

    V2TIMGroupInfo(IMStore.Group g) {
        this.groupID = g.id;
        this.groupType = g.type;
        this.groupName = g.name;
        this.faceUrl = g.faceUrl;
        this.memberCount = g.members.size();
    }

    public String getGroupID() { return groupID; }

    public String getGroupType() { return groupType; }

    public String getGroupName() { return groupName; }

    public String getFaceUrl() { return faceUrl; }

    public int getMemberCount() { return memberCount; }
}
