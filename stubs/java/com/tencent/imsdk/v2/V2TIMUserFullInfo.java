// Stand-in for the Tencent IM SDK (com.tencent.imsdk), which no registry serves: a user's profile.
package com.tencent.imsdk.v2;

public class V2TIMUserFullInfo {
    private final String userID;
    private final String nickName;
    private final String faceUrl;

    V2TIMUserFullInfo(IMStore.Account a) {
        this.userID = a.id;
        this.nickName = a.nickName;
        this.faceUrl = a.faceUrl;
    }

    public String getUserID() { return userID; }

    public String getNickName() { return nickName; }

    public String getFaceUrl() { return faceUrl; }
}
