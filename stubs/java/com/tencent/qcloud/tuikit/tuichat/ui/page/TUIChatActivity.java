// Stand-in for the TUIKit chat module (com.tencent.qcloud.tuikit.tuichat), which no registry serves.
package com.tencent.qcloud.tuikit.tuichat.ui.page;

import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

import com.tencent.qcloud.tuikit.tuichat.bean.ChatInfo;
import com.tencent.qcloud.tuikit.tuichat.setting.IMChatSettings;
import com.tencent.qcloud.tuikit.tuichat.ui.view.ChatView;

/** The chat screen for the chat its intent names (chatId, chatType, chatName, groupType). */
public class TUIChatActivity extends FragmentActivity {
    public static final String CHAT_ID = "chatId";
    public static final String CHAT_TYPE = "chatType";
    public static final String CHAT_NAME = "chatName";
    public static final String GROUP_TYPE = "groupType";

    private ChatView chatView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String id = getIntent().getStringExtra(CHAT_ID);
        if (id == null || id.isEmpty()) {
            finish();
            return;
        }
        ChatInfo info = new ChatInfo();
        info.setId(id);
        info.setType(getIntent().getIntExtra(CHAT_TYPE, 1));
        info.setChatName(getIntent().getStringExtra(CHAT_NAME));
        info.setGroupType(getIntent().getStringExtra(GROUP_TYPE));
        chatView = new ChatView(this);
        setContentView(chatView);
        IMChatSettings.activityStatusBar(this);
        chatView.getTitleBar().setOnLeftClickListener(v -> finish());
        chatView.setChatInfo(info);
    }

    public ChatView getChatView() { return chatView; }

    @Override
    protected void onDestroy() {
        if (chatView != null) chatView.exitChat();
        super.onDestroy();
    }
}
