/*
 * Applies the app's chat UI settings to an IMGeneralConfig receiver. It names the default friend
 * group and assigns one singleton per UI hook, covering the chat view, the more-input panel,
 * message holders, message actions, the conversation layouts and both status bars. It also
 * switches several features off on the separate global TUIChatConfigs instance.
 */
package com.im.config

import com.norvodor.imsdk.config.IMGeneralConfig
import com.im.config.chat.ChatStatusBarConfigImpl
import com.im.config.chat.ChatViewConfigImpl
import com.im.config.chat.IMMessageActionEnableConfigImpl
import com.im.config.chat.IMMessageHolderConfigImpl
import com.im.config.chat.InputMoreLayoutConfigImpl
import com.im.config.conversation.ConversationLayoutConfigImpl
import com.im.config.conversation.ConversationListViewConfigImpl
import com.im.config.conversation.ConversationStatusBarConfigImpl
import com.tencent.qcloud.tuicore.util.SPUtils
import com.tencent.qcloud.tuikit.tuichat.config.TUIChatConfigs

/**
 * 设置界面的配置信息
 */
fun IMGeneralConfig.loadLorlaNiaUI() {

    /**
     * 默认分组的名称
     */
    defaultFriendGroupConfig.defaultGroupName = "我的好友"

    /**
     * 对话框
     */
    chatConfig = ChatViewConfigImpl

    inputMoreLayoutConfig = InputMoreLayoutConfigImpl

    messageHolderConfig = IMMessageHolderConfigImpl

    messageActionEnableConfig = IMMessageActionEnableConfigImpl

    conversationLayoutConfig = ConversationLayoutConfigImpl

    conversationListViewConfig = ConversationListViewConfigImpl

    conversationStatusBarConfig = ConversationStatusBarConfigImpl

    chatStatusBarConfig = ChatStatusBarConfigImpl

    // Reactions, quoting and reply are disabled on the shared TUIChatConfigs object, not on the
    // receiver, so the change applies wherever those configs are read.
    TUIChatConfigs.getConfigs().generalConfig.isReactEnable = false
    TUIChatConfigs.getConfigs().generalConfig.isQuoteEnable = false
    TUIChatConfigs.getConfigs().generalConfig.isReplyEnable = false
    // Writes false under this key into the chat_settings_sp preferences file, so the value
    // persists across restarts.
    SPUtils.getInstance("chat_settings_sp").put("chat_reply_guide_show", false)
}
