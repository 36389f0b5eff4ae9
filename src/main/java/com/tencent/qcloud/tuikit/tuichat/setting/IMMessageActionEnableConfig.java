/*
 * Per-message switches for each message action; every method returns true by default, so
 * subclasses override only the actions they want to restrict. The subclass is registered through
 * IMChatSettings, which consults it when deciding whether an action is offered.
 */
package com.tencent.qcloud.tuikit.tuichat.setting;

import com.tencent.qcloud.tuikit.tuichat.bean.message.TUIMessageBean;

public abstract class IMMessageActionEnableConfig {
    public boolean actionReplyEnable(TUIMessageBean messageInfo){
        return true;
    }

    public boolean actionQuoteEnable(TUIMessageBean messageInfo){
        return true;
    }

    public boolean actionForwardEnable(TUIMessageBean messageInfo){
        return true;
    }

    public boolean actionMultipleSelectEnable(TUIMessageBean messageInfo){
        return true;
    }

    public boolean actionRevokeEnable(TUIMessageBean messageInfo){
        return true;
    }

    public boolean actionResendEnable(TUIMessageBean messageInfo) {
        return true;
    }

    public boolean actionDelEnable(TUIMessageBean messageInfo) {
        return true;
    }

    public boolean actionCopyEnable(TUIMessageBean messageInfo) {
        return true;
    }
}
