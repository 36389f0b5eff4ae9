/*
 * Callback interface through which an app adjusts a ConversationLayout; IMConversationSettings
 * stores one instance and calls it on request.
 */
package com.tencent.qcloud.tuikit.tuiconversation.setting;

import com.tencent.qcloud.tuikit.tuiconversation.ui.view.ConversationLayout;

// 配置ConversationLayout的接口
public interface IMConversationLayoutConfig {
    void onConfig(ConversationLayout layout);
}
