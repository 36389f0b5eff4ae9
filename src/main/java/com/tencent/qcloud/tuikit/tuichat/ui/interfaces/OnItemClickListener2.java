/*
 * Callbacks for clicks on a message row, on links inside it, on its resend control and on either
 * sender avatar; each default returns false, so a subclass overrides only the events it needs.
 */
package com.tencent.qcloud.tuikit.tuichat.ui.interfaces;

import android.view.View;

import com.tencent.qcloud.tuikit.tuichat.bean.message.TUIMessageBean;

/**
 * Abstract with no abstract methods, so it can be used only through a subclass, often an anonymous
 * one.
 */
public abstract class OnItemClickListener2 {
    // 消息点击
    public boolean onMessageClick(View view, int position, TUIMessageBean messageInfo) {
        return false;
    }

    // 消息里面的链接的点击事件
    public boolean onMessageLinkClick(int position, String link, TUIMessageBean messageInfo) {
        return false;
    }

    // 消息重发
    public boolean onReSendClick(View view, int position, TUIMessageBean messageInfo) {
        return false;
    }

    // 左边用户ICON点击
    public boolean onLeftUserIconClick(View view, int position, TUIMessageBean messageInfo) {
        return false;
    }

    // 右边用户ICON点击
    public boolean onRightUserIconClick(View view, int position, TUIMessageBean messageInfo) {
        return false;
    }
}
