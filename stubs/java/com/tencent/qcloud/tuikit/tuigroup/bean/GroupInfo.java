// Stand-in for the TUIKit group module (com.tencent.qcloud.tuikit.tuigroup), which no registry serves.
package com.tencent.qcloud.tuikit.tuigroup.bean;

import com.tencent.imsdk.v2.V2TIMGroupInfo;

import java.util.ArrayList;
import java.util.List;

public class GroupInfo {
    private final String id;
    private final String groupName;
    private final String faceUrl;
    private final List<GroupMemberInfo> memberDetails = new ArrayList<>();

    public GroupInfo(V2TIMGroupInfo info) {
        id = info.getGroupID();
        groupName = info.getGroupName();
        faceUrl = info.getFaceUrl();
    }

    public String getId() { return id; }

    public String getGroupName() { return groupName; }

    public String getFaceUrl() { return faceUrl; }

    public List<GroupMemberInfo> getMemberDetails() { return memberDetails; }
}
