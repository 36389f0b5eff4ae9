package com.tencent.qcloud.tuikit.tuiconversation.setting;

/**
 * Conversation settings of the app: whether users' online status shows in the conversation and
 * contact screens.
 */
public class TUIConversationConfig {
    private static final TUIConversationConfig INSTANCE = new TUIConversationConfig();

    private boolean showUserStatus;

    public static TUIConversationConfig getInstance() {
        return INSTANCE;
    }

    public boolean isShowUserStatus() {
        return showUserStatus;
    }

    public void setShowUserStatus(boolean showUserStatus) {
        this.showUserStatus = showUserStatus;
    }
}
