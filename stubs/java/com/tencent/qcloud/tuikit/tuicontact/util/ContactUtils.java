// Stand-in for the TUIKit contact module (com.tencent.qcloud.tuikit.tuicontact), which no registry serves.
package com.tencent.qcloud.tuikit.tuicontact.util;

import android.content.Context;
import android.content.Intent;

import com.tencent.qcloud.tuicore.TUIConfig;
import com.tencent.qcloud.tuikit.tuichat.ui.page.TUIChatActivity;

public class ContactUtils {
    private ContactUtils() {}

    /** Opens the chat with a user (chatType 1) or a group (2). */
    public static void startChatActivity(String chatId, int chatType, String chatName, String groupType) {
        Context context = TUIConfig.getAppContext();
        Intent intent = new Intent(context, TUIChatActivity.class);
        intent.putExtra(TUIChatActivity.CHAT_ID, chatId);
        intent.putExtra(TUIChatActivity.CHAT_TYPE, chatType);
        intent.putExtra(TUIChatActivity.CHAT_NAME, chatName);
        intent.putExtra(TUIChatActivity.GROUP_TYPE, groupType);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
