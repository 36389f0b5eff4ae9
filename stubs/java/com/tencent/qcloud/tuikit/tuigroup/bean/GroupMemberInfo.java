// Stand-in for the TUIKit group module (com.tencent.qcloud.tuikit.tuigroup), which no registry serves.
package com.tencent.qcloud.tuikit.tuigroup.bean;

import com.tencent.imsdk.v2.V2TIMGroupMemberFullInfo;

public class GroupMemberInfo {
    private final String account;
    private final String nameCard;
    private final String nickName;
    private final String iconUrl;

    public GroupMemberInfo(V2TIMGroupMemberFullInfo info) {
        account = info.getUserID();
        nameCard = info.getNameCard();
        nickName = info.getNickName();
        iconUrl = info.getFaceUrl();
    }

    public String getAccount() { return account; }

    public String getNameCard() { return nameCard; }

    public String getNickName() { return nickName; }

    public String getIconUrl() { return iconUrl; }
}
