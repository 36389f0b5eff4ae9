// Stand-in for the Tencent IM SDK (com.tencent.imsdk), which no registry serves: a small in-memory IM service.
package com.tencent.imsdk.v2;

import java.util.List;

/** Friend list changes of the logged-in user. */
public abstract class V2TIMFriendshipListener {
    public void onFriendListAdded(List<V2TIMFriendInfo> users) {}

    public void onFriendListDeleted(List<String> userList) {}

    public void onFriendInfoChanged(List<V2TIMFriendInfo> infoList) {}
}
