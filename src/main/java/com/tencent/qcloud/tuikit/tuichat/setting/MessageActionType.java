/*
 * Maps each pop-menu action that can be offered on a chat message to a label string resource and
 * an icon drawable, and builds a ChatPopMenu action from that pair on request, so menu code picks
 * constants instead of wiring resources itself.
 */
package com.tencent.qcloud.tuikit.tuichat.setting;

import android.content.Context;

import com.tencent.qcloud.tuikit.tuichat.R;
import com.tencent.qcloud.tuikit.tuichat.component.popmenu.ChatPopMenu;

/**
 * 单聊和群聊PopAction的枚举定义
 */
public enum MessageActionType {
    // 复制
    Copy(R.string.copy_action, R.drawable.pop_menu_copy),
    // 删除
    Del(R.string.delete_action, R.drawable.pop_menu_delete),
    // 撤回
    Revoke(R.string.revoke_action, R.drawable.pop_menu_revoke),
    // 重发
    Resend(R.string.resend_action, R.drawable.pop_menu_reply),
    // 多选
    MultipleSelect(R.string.titlebar_mutiselect, R.drawable.pop_menu_multi_select),
    // 转发
    Forward(R.string.forward_button, R.drawable.pop_menu_forward),
    // 引用
    Quote(R.string.quote_button, R.drawable.pop_menu_quote),
    // 回复
    Reply(R.string.reply_button, R.drawable.pop_menu_reply);

    /**
     * String resource id, turned into text only inside createAction, using whatever Context is
     * passed at that call.
     */
    private final int actionNameId;

    private final int actionIconId;

    MessageActionType(int actionNameId, int actionIconId) {
        this.actionNameId = actionNameId;
        this.actionIconId = actionIconId;
    }

    /**
     * Returns a new action object on every call; Resend and Reply share the same icon drawable, so
     * only their labels tell them apart.
     */
    public ChatPopMenu.ChatPopMenuAction createAction(Context context, ChatPopMenu.ChatPopMenuAction.OnClickListener listener) {
        ChatPopMenu.ChatPopMenuAction action = new ChatPopMenu.ChatPopMenuAction();
        action.setActionName(context.getString(actionNameId));
        action.setActionIcon(actionIconId);
        action.setActionClickListener(listener);
        return action;
    }
}
