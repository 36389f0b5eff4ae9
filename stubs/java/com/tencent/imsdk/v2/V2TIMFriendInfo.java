// Stand-in for the Tencent IM SDK (com.tencent.imsdk), which no registry serves: a small in-memory IM service.
package com.tencent.imsdk.v2;

import java.util.ArrayList;
import java.util.List;

/** A friend of the logged-in user: profile, remark and the friend groups holding them. */
public class V2TIMFriendInfo {
    private final String userID;
    private final String nickName;
    private final String faceUrl;
    private final String friendRemark;
    private final List<String> friendGroups;

    V2TIMFriendInfo(String userID, String nickName, String faceUrl, String friendRemark, List<String> friendGroups) {
        this.userID = userID;
        this.nickName = nickName;
        this.faceUrl = faceUrl;
        this.friendRemark = friendRemark;
        this.friendGroups = new ArrayList<>(friendGroups);
    }

    public String getUserID() { return userID; }

    public String getNickName() { return nickName; }

    public String getFaceUrl() { return faceUrl; }

    public String getFriendRemark() { return friendRemark; }

    public List<String> getFriendGroups() { return friendGroups; }
}
