// Stand-in for the Tencent IM SDK (com.tencent.imsdk), which no registry serves: a small in-memory IM service.
package com.tencent.imsdk.v2;

/** One member of a group with the name card they use there. */
public class V2TIMGroupMemberFullInfo {
    private final String userID;
    private final String nameCard;
    private final String nickName;
    private final String faceUrl;

    V2TIMGroupMemberFullInfo(String userID, String nameCard, IMStore.Account a) {
        this.userID = userID;
        this.nameCard = nameCard;
        this.nickName = a.nickName;
        this.faceUrl = a.faceUrl;
    }

    public String getUserID() { return userID; }

    public String getNameCard() { return nameCard; }

    public String getNickName() { return nickName; }

    public String getFaceUrl() { return faceUrl; }
}
