// Stand-in for the TUIKit chat module (com.tencent.qcloud.tuikit.tuichat), which no registry serves.
package com.tencent.qcloud.tuikit.tuichat.bean.message;

import com.tencent.imsdk.v2.V2TIMMessage;

/** A message as the chat screens show it: the SDK message, its display text and its state. */
public class TUIMessageBean {
    public static final int MSG_STATUS_SENDING = 1;
    public static final int MSG_STATUS_SEND_SUCCESS = 2;
    public static final int MSG_STATUS_SEND_FAIL = 3;
    public static final int MSG_STATUS_REVOKE = 275;

    private V2TIMMessage v2TIMMessage;
    private String extra;
    private String selectText;

    public void setCommonAttribute(V2TIMMessage message) { this.v2TIMMessage = message; }

    public V2TIMMessage getV2TIMMessage() { return v2TIMMessage; }

    public String getId() { return v2TIMMessage.getMsgID(); }

    public int getMsgType() { return v2TIMMessage.getElemType(); }

    /** The text shown for the message: its text, or a description of what it holds. */
    public String getExtra() { return extra; }

    public void setExtra(String extra) { this.extra = extra; }

    /** The text that copying the message puts on the clipboard. */
    public String getSelectText() { return selectText != null ? selectText : extra; }

    public void setSelectText(String selectText) { this.selectText = selectText; }

    public int getStatus() {
        switch (v2TIMMessage.getStatus()) {
            case V2TIMMessage.V2TIM_MSG_STATUS_LOCAL_REVOKED: return MSG_STATUS_REVOKE;
            case V2TIMMessage.V2TIM_MSG_STATUS_SEND_SUCC: return MSG_STATUS_SEND_SUCCESS;
            case V2TIMMessage.V2TIM_MSG_STATUS_SEND_FAIL: return MSG_STATUS_SEND_FAIL;
            default: return MSG_STATUS_SENDING;
        }
    }

    public boolean isSelf() { return v2TIMMessage.isSelf(); }

    public String getSender() { return v2TIMMessage.getSender(); }

    public String getUserId() { return v2TIMMessage.getSender(); }

    /** Seconds since the epoch. */
    public long getMessageTime() { return v2TIMMessage.getTimestamp(); }

    /** The sender's remark, else nickname, else id. */
    public String getUserDisplayName() {
        String remark = v2TIMMessage.getFriendRemark();
        if (remark != null && !remark.isEmpty()) return remark;
        String nick = v2TIMMessage.getNickName();
        return nick != null && !nick.isEmpty() ? nick : v2TIMMessage.getSender();
    }
}
