// Stand-in for the TUIKit chat module (com.tencent.qcloud.tuikit.tuichat), which no registry serves.
package com.tencent.qcloud.tuikit.tuichat.util;

import android.net.Uri;

import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.qcloud.tuicore.util.FileUtil;
import com.tencent.qcloud.tuikit.tuichat.bean.message.TUIMessageBean;

import java.nio.charset.StandardCharsets;

/** Makes the beans of new messages, ready to be sent. */
public class ChatMessageBuilder {
    private ChatMessageBuilder() {}

    public static TUIMessageBean buildTextMessage(String text) {
        return ChatMessageParser.parseMessage(V2TIMManager.getMessageManager().createTextMessage(text));
    }

    /** data is the app's payload (JSON text), description the text shown for it. */
    public static TUIMessageBean buildCustomMessage(String data, String description, byte[] extension) {
        byte[] bytes = data == null ? new byte[0] : data.getBytes(StandardCharsets.UTF_8);
        return ChatMessageParser.parseMessage(V2TIMManager.getMessageManager().createCustomMessage(bytes, description, extension));
    }

    public static TUIMessageBean buildImageMessage(Uri uri) {
        return ChatMessageParser.parseMessage(V2TIMManager.getMessageManager().createImageMessage(FileUtil.getPathFromUri(uri)));
    }

    /** duration in milliseconds. */
    public static TUIMessageBean buildVideoMessage(String imgPath, String videoPath, int width, int height, long duration) {
        return ChatMessageParser.parseMessage(V2TIMManager.getMessageManager()
                .createVideoMessage(videoPath, FileUtil.getFileExtensionFromUrl(videoPath), (int) (duration / 1000), imgPath));
    }
}
