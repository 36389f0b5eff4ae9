// Stand-in for the TUIKit chat module (com.tencent.qcloud.tuikit.tuichat), which no registry serves.
package com.tencent.qcloud.tuikit.tuichat.model;

import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.imsdk.v2.V2TIMValueCallback;
import com.tencent.qcloud.tuicore.TUIConfig;
import com.tencent.qcloud.tuicore.component.interfaces.IUIKitCallback;
import com.tencent.qcloud.tuikit.tuichat.bean.message.TUIMessageBean;
import com.tencent.qcloud.tuikit.tuichat.util.ChatMessageParser;

import java.util.ArrayList;
import java.util.List;

/** Sends messages and loads a chat's history through the IM SDK. */
public class ChatProvider {
    public static final String MODULE = "TUIChat";

    /**
     * Sends to a user, or to a group when isGroup. A sent message is also handed to the kit's
     * global send listener. cloudCustomData is not used here.
     */
    public void sendMessage(TUIMessageBean message, boolean isGroup, String receiver, String cloudCustomData,
                            IUIKitCallback<TUIMessageBean> callback) {
        V2TIMManager.getMessageManager().sendMessage(message.getV2TIMMessage(), isGroup ? null : receiver, isGroup ? receiver : null,
                new V2TIMValueCallback<V2TIMMessage>() {
                    @Override
                    public void onSuccess(V2TIMMessage sent) {
                        IUIKitCallback<V2TIMMessage> global = TUIConfig.getGlobalMessageSendListener();
                        if (global != null) global.onSuccess(sent);
                        if (callback != null) callback.onSuccess(message);
                    }

                    @Override
                    public void onError(int code, String desc) {
                        if (callback != null) callback.onError(MODULE, code, desc);
                    }
                });
    }

    /** The chat's messages, oldest first, marking them read. */
    public void loadMessages(String chatId, boolean isGroup, IUIKitCallback<List<TUIMessageBean>> callback) {
        V2TIMValueCallback<List<V2TIMMessage>> loaded = new V2TIMValueCallback<List<V2TIMMessage>>() {
            @Override
            public void onSuccess(List<V2TIMMessage> messages) {
                List<TUIMessageBean> beans = new ArrayList<>();
                for (int i = messages.size() - 1; i >= 0; i--) beans.add(ChatMessageParser.parseMessage(messages.get(i)));
                if (isGroup) V2TIMManager.getMessageManager().markGroupMessageAsRead(chatId, null);
                else V2TIMManager.getMessageManager().markC2CMessageAsRead(chatId, null);
                if (callback != null) callback.onSuccess(beans);
            }

            @Override
            public void onError(int code, String desc) {
                if (callback != null) callback.onError(MODULE, code, desc);
            }
        };
        // Unlike the kit, which loads history a page at a time and fetches older pages as the list
        // is scrolled up, this stub asks for the whole history in one call.
        if (isGroup) V2TIMManager.getMessageManager().getGroupHistoryMessageList(chatId, Integer.MAX_VALUE, null, loaded);
        else V2TIMManager.getMessageManager().getC2CHistoryMessageList(chatId, Integer.MAX_VALUE, null, loaded);
    }
}
