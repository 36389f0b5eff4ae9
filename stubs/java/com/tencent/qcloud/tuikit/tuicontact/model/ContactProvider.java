// Stand-in for the TUIKit contact module (com.tencent.qcloud.tuikit.tuicontact), which no registry serves.
package com.tencent.qcloud.tuikit.tuicontact.model;

import android.util.Pair;

import com.tencent.imsdk.v2.V2TIMFriendInfo;
import com.tencent.imsdk.v2.V2TIMFriendOperationResult;
import com.tencent.imsdk.v2.V2TIMGroupInfo;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMValueCallback;
import com.tencent.qcloud.tuicore.component.interfaces.IUIKitCallback;
import com.tencent.qcloud.tuikit.tuicontact.bean.ContactItemBean;

import java.util.ArrayList;
import java.util.List;

/** Friends and groups of the logged-in user, read and changed through the IM SDK. */
public class ContactProvider {
    public static final String MODULE = "TUIContact";

    public void loadFriendListDataAsync(IUIKitCallback<List<ContactItemBean>> callback) {
        V2TIMManager.getFriendshipManager().getFriendList(new V2TIMValueCallback<List<V2TIMFriendInfo>>() {
            @Override
            public void onSuccess(List<V2TIMFriendInfo> infos) {
                List<ContactItemBean> list = new ArrayList<>();
                for (V2TIMFriendInfo info : infos) list.add(ContactItemBean.from(info));
                if (callback != null) callback.onSuccess(list);
            }

            @Override
            public void onError(int code, String desc) {
                if (callback != null) callback.onError(MODULE, code, desc);
            }
        });
    }

    public void loadGroupListData(IUIKitCallback<List<ContactItemBean>> callback) {
        V2TIMManager.getGroupManager().getJoinedGroupList(new V2TIMValueCallback<List<V2TIMGroupInfo>>() {
            @Override
            public void onSuccess(List<V2TIMGroupInfo> infos) {
                List<ContactItemBean> list = new ArrayList<>();
                for (V2TIMGroupInfo info : infos) list.add(ContactItemBean.from(info));
                if (callback != null) callback.onSuccess(list);
            }

            @Override
            public void onError(int code, String desc) {
                if (callback != null) callback.onError(MODULE, code, desc);
            }
        });
    }

    /** Answers the friend with this id, or null when they are no friend. */
    public void getFriendList(String id, IUIKitCallback<ContactItemBean> callback) {
        loadFriendListDataAsync(new IUIKitCallback<List<ContactItemBean>>() {
            @Override
            public void onSuccess(List<ContactItemBean> data) {
                ContactItemBean found = null;
                for (ContactItemBean bean : data) if (bean.getId().equals(id)) found = bean;
                if (callback != null) callback.onSuccess(found);
            }

            @Override
            public void onError(String module, int errCode, String errMsg) {
                if (callback != null) callback.onError(module, errCode, errMsg);
            }
        });
    }

    /** Answers (result code, result text); code 0 is success. */
    public void addFriend(String userId, String addWording, IUIKitCallback<Pair<Integer, String>> callback) {
        // The stub drops addWording, while TUIKit's ContactProvider sends it with the friend
        // request as the wording the other user sees.
        addFriend(userId, null, null, callback);
    }

    public void addFriend(String userId, String remark, String friendGroup, IUIKitCallback<Pair<Integer, String>> callback) {
        V2TIMManager.getFriendshipManager().addFriend(userId, remark, friendGroup, new V2TIMValueCallback<V2TIMFriendOperationResult>() {
            @Override
            public void onSuccess(V2TIMFriendOperationResult result) {
                if (callback != null) callback.onSuccess(new Pair<>(result.getResultCode(), result.getResultInfo()));
            }

            @Override
            public void onError(int code, String desc) {
                if (callback != null) callback.onError(MODULE, code, desc);
            }
        });
    }
}
