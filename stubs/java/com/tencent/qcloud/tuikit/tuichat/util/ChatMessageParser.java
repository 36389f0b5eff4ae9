// Stand-in for the TUIKit chat module (com.tencent.qcloud.tuikit.tuichat), which no registry serves.
package com.tencent.qcloud.tuikit.tuichat.util;

import com.tencent.imsdk.v2.V2TIMCustomElem;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.qcloud.tuikit.tuichat.bean.message.CustomMessageBean;
import com.tencent.qcloud.tuikit.tuichat.bean.message.ImageMessageBean;
import com.tencent.qcloud.tuikit.tuichat.bean.message.TUIMessageBean;
import com.tencent.qcloud.tuikit.tuichat.bean.message.TextMessageBean;
import com.tencent.qcloud.tuikit.tuichat.bean.message.TipsMessageBean;
import com.tencent.qcloud.tuikit.tuichat.bean.message.VideoMessageBean;

/** Turns SDK messages into the beans the chat screens show. */
public class ChatMessageParser {
    private ChatMessageParser() {}

    public static TUIMessageBean parseMessage(V2TIMMessage message) {
        if (message == null) return null;
        TUIMessageBean bean;
        if (message.getStatus() == V2TIMMessage.V2TIM_MSG_STATUS_LOCAL_REVOKED) bean = new TipsMessageBean();
        else switch (message.getElemType()) {
            case V2TIMMessage.V2TIM_ELEM_TYPE_TEXT: bean = new TextMessageBean(); break;
            case V2TIMMessage.V2TIM_ELEM_TYPE_IMAGE: bean = new ImageMessageBean(); break;
            case V2TIMMessage.V2TIM_ELEM_TYPE_VIDEO: bean = new VideoMessageBean(); break;
            // Sound, file, face, location, merged and group-tip messages all become
            // CustomMessageBean in this stub, while TUIKit's parser gives each of these kinds its
            // own bean.
            default: bean = new CustomMessageBean(); break;
        }
        bean.setCommonAttribute(message);
        bean.setExtra(getDisplayString(message));
        return bean;
    }

    /** The one-line text for a message, as the conversation list and notifications show it. */
    public static String getDisplayString(V2TIMMessage message) {
        if (message == null) return null;
        if (message.getStatus() == V2TIMMessage.V2TIM_MSG_STATUS_LOCAL_REVOKED) {
            return (message.isSelf() ? "你" : "\"" + message.getSender() + "\"") + "撤回了一条消息";
        }
        switch (message.getElemType()) {
            case V2TIMMessage.V2TIM_ELEM_TYPE_TEXT: return message.getTextElem().getText();
            case V2TIMMessage.V2TIM_ELEM_TYPE_IMAGE: return "[图片]";
            case V2TIMMessage.V2TIM_ELEM_TYPE_VIDEO: return "[视频]";
            case V2TIMMessage.V2TIM_ELEM_TYPE_CUSTOM:
                V2TIMCustomElem elem = message.getCustomElem();
                return elem.getDescription() != null && !elem.getDescription().isEmpty() ? elem.getDescription() : "[自定义消息]";
            default: return "";
        }
    }
}
