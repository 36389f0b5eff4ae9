/*
 * Callbacks run when a chat view opens or exits, receiving its chat info.
 */
package com.tencent.qcloud.tuikit.tuichat.setting;

import com.tencent.qcloud.tuikit.tuichat.bean.ChatInfo;
import com.tencent.qcloud.tuikit.tuichat.ui.view.ChatView;

public interface IMChatViewConfig {
    void chatOpen(ChatView chatView, ChatInfo chatInfo);
    void chatExit(ChatView chatView, ChatInfo chatInfo);
}
