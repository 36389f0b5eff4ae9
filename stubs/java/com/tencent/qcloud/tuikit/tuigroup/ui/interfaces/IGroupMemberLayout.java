// Stand-in for the TUIKit group module (com.tencent.qcloud.tuikit.tuigroup), which no registry serves.
package com.tencent.qcloud.tuikit.tuigroup.ui.interfaces;

import com.tencent.qcloud.tuicore.component.TitleBarLayout;
import com.tencent.qcloud.tuikit.tuigroup.bean.GroupInfo;

/** A screen showing a group and its members. */
public interface IGroupMemberLayout {
    void setParentLayout(Object parent);

    TitleBarLayout getTitleBar();

    /** The loaded group, or null when it could not be loaded. */
    void onGroupInfoChanged(GroupInfo groupInfo);

    void onGroupInfoModified(Object value, int type);
}
