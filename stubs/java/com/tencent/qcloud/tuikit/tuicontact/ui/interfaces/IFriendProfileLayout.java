// Stand-in for the TUIKit contact module (com.tencent.qcloud.tuikit.tuicontact), which no registry serves.
package com.tencent.qcloud.tuikit.tuicontact.ui.interfaces;

import com.tencent.qcloud.tuikit.tuicontact.bean.ContactItemBean;

/** Shows a user's profile once it is loaded; null when it could not be. */
public interface IFriendProfileLayout {
    void onDataSourceChanged(ContactItemBean bean);
}
