// Stand-in for the TUIKit chat module (com.tencent.qcloud.tuikit.tuichat), which no registry serves.
package com.tencent.qcloud.tuikit.tuichat.config;

/** Chat features that can be turned on or off. */
public class GeneralConfig {
    private boolean showRead;
    private boolean reactEnable = true;
    private boolean quoteEnable = true;
    private boolean replyEnable = true;

    public boolean isShowRead() { return showRead; }

    public void setShowRead(boolean showRead) { this.showRead = showRead; }

    public boolean isReactEnable() { return reactEnable; }

    public void setReactEnable(boolean reactEnable) { this.reactEnable = reactEnable; }

    public boolean isQuoteEnable() { return quoteEnable; }

    public void setQuoteEnable(boolean quoteEnable) { this.quoteEnable = quoteEnable; }

    public boolean isReplyEnable() { return replyEnable; }

    public void setReplyEnable(boolean replyEnable) { this.replyEnable = replyEnable; }
}
