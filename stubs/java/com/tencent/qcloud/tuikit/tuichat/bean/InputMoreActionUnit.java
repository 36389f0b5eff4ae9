// Stand-in for the TUIKit chat module (com.tencent.qcloud.tuikit.tuichat), which no registry serves.
package com.tencent.qcloud.tuikit.tuichat.bean;

/** One entry of the input "more" panel: a title, an icon and what it does for the open chat. */
public class InputMoreActionUnit {
    private int titleId;
    private int iconResId;

    public int getTitleId() { return titleId; }

    public void setTitleId(int titleId) { this.titleId = titleId; }

    public int getIconResId() { return iconResId; }

    public void setIconResId(int iconResId) { this.iconResId = iconResId; }

    public void onAction(String chatInfoId, int chatType) {}
}
