// Stand-in for the TUIKit contact module (com.tencent.qcloud.tuikit.tuicontact), which no registry serves.
package com.tencent.qcloud.tuikit.tuicontact.presenter;

import android.util.Pair;

import com.tencent.imsdk.v2.V2TIMCallback;
import com.tencent.imsdk.v2.V2TIMFriendOperationResult;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMUserFullInfo;
import com.tencent.imsdk.v2.V2TIMValueCallback;
import com.tencent.qcloud.tuicore.component.interfaces.IUIKitCallback;
import com.tencent.qcloud.tuikit.tuicontact.bean.ContactItemBean;
import com.tencent.qcloud.tuikit.tuicontact.model.ContactProvider;
import com.tencent.qcloud.tuikit.tuicontact.ui.interfaces.IFriendProfileLayout;

import java.util.List;

/** One user's profile: loads it, changes the remark, adds or deletes the friend. */
public class FriendProfilePresenter {
    private final ContactProvider provider = new ContactProvider();
    private IFriendProfileLayout layout;

    public void setFriendProfileLayout(IFriendProfileLayout layout) { this.layout = layout; }

    /** Shows the friend with this id, or the given bean (marked no friend) with the user's profile when they are none. */
    public void getUsersInfo(String id, ContactItemBean bean) {
        provider.getFriendList(id, new IUIKitCallback<ContactItemBean>() {
            @Override
            public void onSuccess(ContactItemBean data) {
                if (data != null) {
                    if (layout != null) layout.onDataSourceChanged(data);
                    return;
                }
                bean.setFriend(false);
                V2TIMManager.getInstance().getUsersInfo(java.util.Collections.singletonList(id), new V2TIMValueCallback<List<V2TIMUserFullInfo>>() {
                    @Override
                    public void onSuccess(List<V2TIMUserFullInfo> infos) {
                        bean.setNickName(infos.get(0).getNickName());
                        bean.setAvatarUrl(infos.get(0).getFaceUrl());
                        if (layout != null) layout.onDataSourceChanged(bean);
                    }

                    @Override
                    public void onError(int code, String desc) {
                        if (layout != null) layout.onDataSourceChanged(bean);
                    }
                });
            }

            @Override
            public void onError(String module, int errCode, String errMsg) {
                if (layout != null) layout.onDataSourceChanged(null);
            }
        });
    }

    public void modifyRemark(String id, String remark, IUIKitCallback<String> callback) {
        V2TIMManager.getFriendshipManager().setFriendRemark(id, remark, new V2TIMCallback() {
            @Override
            public void onSuccess() {
                if (callback != null) callback.onSuccess(remark);
            }

            @Override
            public void onError(int code, String desc) {
                if (callback != null) callback.onError(ContactProvider.MODULE, code, desc);
            }
        });
    }

    /** Deletes the friends, and the one-to-one conversations with them. */
    public void deleteFriend(List<String> ids, IUIKitCallback<Void> callback) {
        V2TIMManager.getFriendshipManager().deleteFromFriendList(ids, new V2TIMValueCallback<List<V2TIMFriendOperationResult>>() {
            @Override
            public void onSuccess(List<V2TIMFriendOperationResult> results) {
                for (V2TIMFriendOperationResult r : results) {
                    if (r.getResultCode() != 0) {
                        if (callback != null) callback.onError(ContactProvider.MODULE, r.getResultCode(), r.getResultInfo());
                        return;
                    }
                    V2TIMManager.getConversationManager().deleteConversation("c2c_" + r.getUserID(), null);
                }
                if (callback != null) callback.onSuccess(null);
            }

            @Override
            public void onError(int code, String desc) {
                if (callback != null) callback.onError(ContactProvider.MODULE, code, desc);
            }
        });
    }

    public void addFriend(String id, String addWording, String friendGroup, String remark, IUIKitCallback<Pair<Integer, String>> callback) {
        // The addWording argument is dropped in this stub, unlike TUIKit, which sends it with the
        // friend request as its greeting text.
        provider.addFriend(id, remark, friendGroup, callback);
    }
}
