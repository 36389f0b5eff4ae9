// Stand-in for the TUIKit chat module (com.tencent.qcloud.tuikit.tuichat), which no registry serves.
package com.tencent.qcloud.tuikit.tuichat.presenter;

import com.tencent.imsdk.v2.V2TIMCallback;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.qcloud.tuicore.component.interfaces.IUIKitCallback;
import com.tencent.qcloud.tuikit.tuichat.bean.ChatInfo;
import com.tencent.qcloud.tuikit.tuichat.bean.message.TUIMessageBean;
import com.tencent.qcloud.tuikit.tuichat.model.ChatProvider;
import com.tencent.qcloud.tuikit.tuichat.ui.view.message.MessageAdapter;
import com.tencent.qcloud.tuikit.tuichat.util.ChatMessageParser;

import java.util.Collections;
import java.util.List;

/** Runs one open chat: loads its messages into the list and puts sent messages there. */
public class ChatPresenter {
    private final ChatProvider provider = new ChatProvider();
    private ChatInfo chatInfo;
    private MessageAdapter adapter;

    public ChatInfo getChatInfo() { return chatInfo; }

    public void setChatInfo(ChatInfo chatInfo) { this.chatInfo = chatInfo; }

    public void setAdapter(MessageAdapter adapter) { this.adapter = adapter; }

    public void loadMessages() {
        provider.loadMessages(chatInfo.getId(), chatInfo.getType() == 2, new IUIKitCallback<List<TUIMessageBean>>() {
            @Override
            public void onSuccess(List<TUIMessageBean> data) {
                if (adapter != null) adapter.setData(data);
            }
        });
    }

    /** Shows the message at once as sending, then as sent or failed. */
    public void sendMessage(TUIMessageBean message, String receiver, boolean isGroup, IUIKitCallback<TUIMessageBean> callback) {
        if (adapter != null && isCurrentChat(receiver)) adapter.add(message);
        provider.sendMessage(message, isGroup, receiver, null, new IUIKitCallback<TUIMessageBean>() {
            @Override
            public void onSuccess(TUIMessageBean data) {
                if (adapter != null) adapter.update(message);
                if (callback != null) callback.onSuccess(data);
            }

            @Override
            public void onError(String module, int errCode, String errMsg) {
                if (adapter != null) adapter.update(message);
                if (callback != null) callback.onError(module, errCode, errMsg);
            }
        });
    }

    private boolean isCurrentChat(String receiver) {
        return chatInfo != null && chatInfo.getId() != null && chatInfo.getId().equals(receiver);
    }

    public void deleteMessage(TUIMessageBean message) {
        V2TIMManager.getMessageManager().deleteMessages(Collections.singletonList(message.getV2TIMMessage()), new V2TIMCallback() {
            @Override
            public void onSuccess() {
                if (adapter != null) adapter.remove(message);
            }

            @Override
            public void onError(int code, String desc) {}
        });
    }

    public void revokeMessage(TUIMessageBean message) {
        V2TIMManager.getMessageManager().revokeMessage(message.getV2TIMMessage(), new V2TIMCallback() {
            @Override
            public void onSuccess() {
                if (adapter != null) adapter.replace(message, ChatMessageParser.parseMessage(message.getV2TIMMessage()));
            }

            @Override
            public void onError(int code, String desc) {}
        });
    }
}
