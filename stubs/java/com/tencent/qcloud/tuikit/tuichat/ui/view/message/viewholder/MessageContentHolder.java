// Stand-in for the TUIKit chat module (com.tencent.qcloud.tuikit.tuichat), which no registry serves.
package com.tencent.qcloud.tuikit.tuichat.ui.view.message.viewholder;

import android.graphics.drawable.Drawable;
import android.view.View;

import com.tencent.qcloud.tuikit.tuichat.bean.message.TUIMessageBean;

/** A row whose message sits in a bubble: left for others, right for the user. */
public abstract class MessageContentHolder extends MessageBaseHolder {
    public MessageContentHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void layoutViews(TUIMessageBean msg, int position) {
        super.layoutViews(msg, position);
        if (msg == null) return;
        Drawable bubble = properties == null ? null : msg.isSelf() ? properties.getRightBubble() : properties.getLeftBubble();
        msgArea.setBackground(bubble == null || bubble.getConstantState() == null ? bubble : bubble.getConstantState().newDrawable());
        setMessageAreaPadding();
        layoutVariableViews(msg, position);
    }

    protected void setMessageAreaPadding() {
        int pad = dp(itemView.getContext(), 10);
        msgArea.setPadding(pad, pad, pad, pad);
    }

    public abstract void layoutVariableViews(TUIMessageBean msg, int position);
}
