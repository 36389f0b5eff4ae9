// Stand-in for the TUIKit conversation module (com.tencent.qcloud.tuikit.tuiconversation), which no registry serves.
package com.tencent.qcloud.tuikit.tuiconversation.ui.view;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.tencent.qcloud.tuikit.tuiconversation.bean.ConversationInfo;

/** A row of the conversation list; the list's adapter is set before it is bound. */
public abstract class ConversationBaseHolder extends RecyclerView.ViewHolder {
    private ConversationListAdapter adapter;

    public ConversationBaseHolder(View itemView) {
        super(itemView);
    }

    public ConversationListAdapter getAdapter() { return adapter; }

    public void setAdapter(ConversationListAdapter adapter) { this.adapter = adapter; }

    public abstract void layoutViews(ConversationInfo conversation, int position);
}
