/*
 * Collects settings for the chat SDK and its UI kits, then on setup pushes them into the static
 * settings of the chat, conversation and contact modules. Callers fill sdkAppID and the nullable
 * view configs before calling setup, and setup is refused while sdkAppID keeps its -1 default. The
 * nested notification config is set up inside onConfig. isUltimate turns on read display in chat
 * and user status in contacts and conversations.
 */
package com.norvodor.imsdk.config

import com.norvodor.imsdk.config.friend.DefaultFriendGroupConfig
import com.norvodor.imsdk.config.notification.NotificationConfig
import com.norvodor.imsdk.config.push.VendorConfig
import com.tencent.qcloud.tuikit.tuichat.config.TUIChatConfigs
import com.tencent.qcloud.tuikit.tuichat.setting.IMChatSettings
import com.tencent.qcloud.tuikit.tuichat.setting.IMChatStatusBarConfig
import com.tencent.qcloud.tuikit.tuichat.setting.IMChatViewConfig
import com.tencent.qcloud.tuikit.tuichat.setting.IMInputMoreLayoutConfig
import com.tencent.qcloud.tuikit.tuichat.setting.IMMessageActionEnableConfig
import com.tencent.qcloud.tuikit.tuichat.setting.IMMessageHolderConfig
import com.tencent.qcloud.tuikit.tuicontact.config.TUIContactConfig
import com.tencent.qcloud.tuikit.tuiconversation.setting.IMConversationLayoutConfig
import com.tencent.qcloud.tuikit.tuiconversation.setting.IMConversationListViewConfig
import com.tencent.qcloud.tuikit.tuiconversation.setting.IMConversationSettings
import com.tencent.qcloud.tuikit.tuiconversation.setting.IMConversationStatusBarConfig
import com.tencent.qcloud.tuikit.tuiconversation.setting.TUIConversationConfig
import com.yh.appbasic.share.AppBasicShare

class IMGeneralConfig : AbsConfig() {

    /**
     * -1 means unset; isInvalid treats it as invalid, so setup does nothing until a real ID is
     * assigned.
     */
    var sdkAppID = -1
    /**
     * Built on first read from the package name, so com.example.app gives
     * com.example.app.fileprovider.
     */
    val fileAuthority by lazy {
        "${AppBasicShare.getContext().packageName}.fileprovider"
    }
    var defaultBrokerName = ""
    var defaultBrokerMobile = ""

    /**
     * These nullable configs are handed as they are, null included, to the kit settings in
     * onConfig, so they must be assigned before setup.
     */
    var chatConfig: IMChatViewConfig? = null
    var messageHolderConfig: IMMessageHolderConfig? = null
    var chatStatusBarConfig: IMChatStatusBarConfig? = null
    var messageActionEnableConfig: IMMessageActionEnableConfig? = null

    var conversationLayoutConfig: IMConversationLayoutConfig? = null
    var conversationListViewConfig: IMConversationListViewConfig? = null
    var conversationStatusBarConfig: IMConversationStatusBarConfig? = null

    var inputMoreLayoutConfig: IMInputMoreLayoutConfig? = null

    /**
     * Of these three, onConfig sets up only notificationConfig.
     */
    val vendorPushConfig = VendorConfig()
    val notificationConfig = NotificationConfig()
    val defaultFriendGroupConfig = DefaultFriendGroupConfig()
    /**
     * A single switch that onConfig applies to read display in chat and to user status in both the
     * contact and conversation kits.
     */
    var isUltimate = false

    override fun isInvalid(): Boolean {
        return sdkAppID == -1
    }

    override fun onConfig() {
        IMChatSettings.setImChatViewConfig(chatConfig)
        IMChatSettings.setImMessageTextHolderConfig(messageHolderConfig)
        IMChatSettings.setImChatStatusBarConfig(chatStatusBarConfig)
        IMChatSettings.setImMessageActionEnableConfig(messageActionEnableConfig)

        IMConversationSettings.setupConversationLayoutConfig(conversationLayoutConfig)
        IMConversationSettings.setupConversationListViewConfig(conversationListViewConfig)
        IMConversationSettings.setupConversationFragmentConfig(conversationStatusBarConfig)

        IMChatSettings.setImInputMoreLayoutConfig(inputMoreLayoutConfig)
        
        // Uses the nested config's own once-only setup, so if notificationConfig was already set
        // up directly, this call only logs an error.
        notificationConfig.setup()
        TUIChatConfigs.getConfigs().generalConfig.setShowRead(isUltimate)

        TUIContactConfig.getInstance().setShowUserStatus(isUltimate)
        TUIConversationConfig.getInstance().setShowUserStatus(isUltimate)
    }
}
