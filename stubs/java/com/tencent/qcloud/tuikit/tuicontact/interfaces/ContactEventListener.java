// Stand-in for the TUIKit contact module (com.tencent.qcloud.tuikit.tuicontact), which no registry serves.
package com.tencent.qcloud.tuikit.tuicontact.interfaces;

import com.tencent.qcloud.tuikit.tuicontact.bean.ContactItemBean;

import java.util.List;

/** Changes of the logged-in user's friends. */
public interface ContactEventListener {
    default void onFriendListAdded(List<ContactItemBean> users) {}

    default void onFriendListDeleted(List<String> userList) {}

    default void onFriendInfoChanged(List<ContactItemBean> infoList) {}
}
