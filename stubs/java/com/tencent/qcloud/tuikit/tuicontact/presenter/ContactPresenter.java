// Stand-in for the TUIKit contact module (com.tencent.qcloud.tuikit.tuicontact), which no registry serves.
package com.tencent.qcloud.tuikit.tuicontact.presenter;

import com.tencent.qcloud.tuicore.component.interfaces.IUIKitCallback;
import com.tencent.qcloud.tuikit.tuicontact.TUIContactService;
import com.tencent.qcloud.tuikit.tuicontact.bean.ContactItemBean;
import com.tencent.qcloud.tuikit.tuicontact.interfaces.ContactEventListener;
import com.tencent.qcloud.tuikit.tuicontact.model.ContactProvider;
import com.tencent.qcloud.tuikit.tuicontact.ui.interfaces.IContactListView;

import java.util.ArrayList;
import java.util.List;

/** Loads a contact list (friends or groups) into its view, and reloads friends when they change. */
public class ContactPresenter {
    public static final int DATA_SOURCE_FRIEND = 1;
    public static final int DATA_SOURCE_GROUP = 3;

    private final ContactProvider provider = new ContactProvider();
    private IContactListView view;
    private int dataSource = DATA_SOURCE_FRIEND;

    public void setContactListView(IContactListView view) { this.view = view; }

    public void setFriendListListener() {
        TUIContactService.getInstance().addContactEventListener(new ContactEventListener() {
            @Override
            public void onFriendListAdded(List<ContactItemBean> users) { reloadFriends(); }

            @Override
            public void onFriendListDeleted(List<String> userList) { reloadFriends(); }

            @Override
            public void onFriendInfoChanged(List<ContactItemBean> infoList) { reloadFriends(); }
        });
    }

    private void reloadFriends() {
        if (dataSource == DATA_SOURCE_FRIEND) loadDataSource(DATA_SOURCE_FRIEND);
    }

    public void loadDataSource(int dataSource) {
        this.dataSource = dataSource;
        IUIKitCallback<List<ContactItemBean>> show = new IUIKitCallback<List<ContactItemBean>>() {
            @Override
            public void onSuccess(List<ContactItemBean> data) {
                if (view != null) view.onDataSourceChanged(data);
            }

            @Override
            public void onError(String module, int errCode, String errMsg) {
                if (view != null) view.onDataSourceChanged(new ArrayList<>());
            }
        };
        if (dataSource == DATA_SOURCE_GROUP) provider.loadGroupListData(show);
        else provider.loadFriendListDataAsync(show);
    }
}
