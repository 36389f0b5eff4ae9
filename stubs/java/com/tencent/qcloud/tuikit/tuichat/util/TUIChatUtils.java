// Stand-in for the TUIKit chat module (com.tencent.qcloud.tuikit.tuichat), which no registry serves.
package com.tencent.qcloud.tuikit.tuichat.util;

import com.tencent.imsdk.v2.V2TIMConversation;

public class TUIChatUtils {
    private TUIChatUtils() {}

    public static boolean isC2CChat(int chatType) { return chatType == V2TIMConversation.V2TIM_C2C; }
}
