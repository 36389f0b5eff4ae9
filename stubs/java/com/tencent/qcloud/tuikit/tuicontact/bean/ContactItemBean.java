// Stand-in for the TUIKit contact module (com.tencent.qcloud.tuikit.tuicontact), which no registry serves.
package com.tencent.qcloud.tuikit.tuicontact.bean;

import com.tencent.imsdk.v2.V2TIMFriendInfo;
import com.tencent.imsdk.v2.V2TIMGroupInfo;

import java.util.ArrayList;
import java.util.List;

/** A friend or a group as the contact screens show it. Text fields are never null. */
public class ContactItemBean {
    public static final int STATUS_ONLINE = 1;

    private String id = "";
    private String nickName = "";
    private String remark = "";
    private String avatarUrl = "";
    private List<String> friendGroupList = new ArrayList<>();
    private boolean isFriend;
    private boolean isGroup;
    private String groupType;
    private int statusType;

    public static ContactItemBean from(V2TIMFriendInfo info) {
        ContactItemBean bean = new ContactItemBean();
        bean.setId(info.getUserID());
        bean.setNickName(info.getNickName());
        bean.setRemark(info.getFriendRemark());
        bean.setAvatarUrl(info.getFaceUrl());
        bean.friendGroupList = new ArrayList<>(info.getFriendGroups());
        bean.isFriend = true;
        return bean;
    }

    public static ContactItemBean from(V2TIMGroupInfo info) {
        ContactItemBean bean = new ContactItemBean();
        bean.setId(info.getGroupID());
        bean.setRemark(info.getGroupName());
        bean.setAvatarUrl(info.getFaceUrl());
        bean.isGroup = true;
        bean.groupType = info.getGroupType();
        return bean;
    }

    public String getId() { return id; }

    public void setId(String id) { this.id = id == null ? "" : id; }

    public String getNickName() { return nickName; }

    public void setNickName(String nickName) { this.nickName = nickName == null ? "" : nickName; }

    /** A friend's remark, or a group's name. */
    public String getRemark() { return remark; }

    public void setRemark(String remark) { this.remark = remark == null ? "" : remark; }

    public String getAvatarUrl() { return avatarUrl; }

    public void setAvatarUrl(String avatarUrl) { this.avatarUrl = avatarUrl == null ? "" : avatarUrl; }

    public List<String> getFriendGroupList() { return friendGroupList; }

    public boolean isFriend() { return isFriend; }

    public void setFriend(boolean friend) { isFriend = friend; }

    public boolean isGroup() { return isGroup; }

    public String getGroupType() { return groupType; }

    public int getStatusType() { return statusType; }

    /** The name to show: remark, else nickname, else id. */
    public String getTarget() {
        if (!remark.isEmpty()) return remark;
        return nickName.isEmpty() ? id : nickName;
    }
}
