// Stand-in for the TUIKit contact module (com.tencent.qcloud.tuikit.tuicontact), which no registry serves.
package com.tencent.qcloud.tuikit.tuicontact;

import com.tencent.imsdk.v2.V2TIMFriendInfo;
import com.tencent.imsdk.v2.V2TIMFriendshipListener;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.qcloud.tuikit.tuicontact.bean.ContactItemBean;
import com.tencent.qcloud.tuikit.tuicontact.interfaces.ContactEventListener;

import java.util.ArrayList;
import java.util.List;

/** The contact module: hands the SDK's friend changes on to the listeners the app adds. */
public class TUIContactService extends V2TIMFriendshipListener {
    private static final TUIContactService INSTANCE = new TUIContactService();
    private final List<ContactEventListener> listeners = new ArrayList<>();

    private TUIContactService() {
        V2TIMManager.getFriendshipManager().addFriendListener(this);
    }

    public static TUIContactService getInstance() { return INSTANCE; }

    public synchronized void addContactEventListener(ContactEventListener listener) {
        if (listener != null && !listeners.contains(listener)) listeners.add(listener);
    }

    public synchronized void removeContactEventListener(ContactEventListener listener) {
        listeners.remove(listener);
    }

    private synchronized List<ContactEventListener> listeners() { return new ArrayList<>(listeners); }

    private static List<ContactItemBean> beans(List<V2TIMFriendInfo> infos) {
        List<ContactItemBean> list = new ArrayList<>();
        for (V2TIMFriendInfo info : infos) list.add(ContactItemBean.from(info));
        return list;
    }

    @Override
    public void onFriendListAdded(List<V2TIMFriendInfo> users) {
        for (ContactEventListener l : listeners()) l.onFriendListAdded(beans(users));
    }

    @Override
    public void onFriendListDeleted(List<String> userList) {
        for (ContactEventListener l : listeners()) l.onFriendListDeleted(userList);
    }

    @Override
    public void onFriendInfoChanged(List<V2TIMFriendInfo> infoList) {
        for (ContactEventListener l : listeners()) l.onFriendInfoChanged(beans(infoList));
    }
}
