// Stand-in for the TUIKit group module (com.tencent.qcloud.tuikit.tuigroup), which no registry serves.
package com.tencent.qcloud.tuikit.tuigroup.presenter;

import com.tencent.imsdk.v2.V2TIMGroupInfo;
import com.tencent.imsdk.v2.V2TIMGroupMemberFullInfo;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMValueCallback;
import com.tencent.qcloud.tuikit.tuigroup.bean.GroupInfo;
import com.tencent.qcloud.tuikit.tuigroup.bean.GroupMemberInfo;
import com.tencent.qcloud.tuikit.tuigroup.ui.interfaces.IGroupMemberLayout;

import java.util.Collections;
import java.util.List;

/** Loads a group with its members into the screen. */
public class GroupInfoPresenter {
    private final IGroupMemberLayout layout;

    public GroupInfoPresenter(IGroupMemberLayout layout) { this.layout = layout; }

    public void loadGroupInfo(String groupId) {
        V2TIMManager.getGroupManager().getGroupsInfo(Collections.singletonList(groupId), new V2TIMValueCallback<List<V2TIMGroupInfo>>() {
            @Override
            public void onSuccess(List<V2TIMGroupInfo> infos) {
                if (infos.isEmpty()) {
                    layout.onGroupInfoChanged(null);
                    return;
                }
                GroupInfo group = new GroupInfo(infos.get(0));
                V2TIMManager.getGroupManager().getGroupMemberList(groupId, new V2TIMValueCallback<List<V2TIMGroupMemberFullInfo>>() {
                    @Override
                    public void onSuccess(List<V2TIMGroupMemberFullInfo> members) {
                        for (V2TIMGroupMemberFullInfo m : members) group.getMemberDetails().add(new GroupMemberInfo(m));
                        layout.onGroupInfoChanged(group);
                    }

                    @Override
                    public void onError(int code, String desc) {
                        layout.onGroupInfoChanged(null);
                    }
                });
            }

            @Override
            public void onError(int code, String desc) {
                layout.onGroupInfoChanged(null);
            }
        });
    }
}
