// Stand-in for the TUIKit chat module (com.tencent.qcloud.tuikit.tuichat), which no registry serves.
package com.tencent.qcloud.tuikit.tuichat.ui.interfaces;

import com.tencent.qcloud.tuikit.tuichat.bean.message.TUIMessageBean;

/** The message list's adapter, as view holders see it. */
public interface ICommonMessageAdapter {
    TUIMessageBean getItem(int position);
}
