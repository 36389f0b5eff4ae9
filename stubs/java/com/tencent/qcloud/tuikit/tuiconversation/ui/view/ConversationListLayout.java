// Stand-in for the TUIKit conversation module (com.tencent.qcloud.tuikit.tuiconversation), which no registry serves.
package com.tencent.qcloud.tuikit.tuiconversation.ui.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tencent.qcloud.tuikit.tuiconversation.ui.interfaces.OnItemClickListener;

/** The list of conversations. */
public class ConversationListLayout extends RecyclerView {
    private final ConversationListAdapter listAdapter = new ConversationListAdapter();

    public ConversationListLayout(Context context) { this(context, null); }

    public ConversationListLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setLayoutManager(new LinearLayoutManager(context));
        setAdapter(listAdapter);
    }

    public ConversationListAdapter getListAdapter() { return listAdapter; }

    public OnItemClickListener getOnItemClickListener() { return listAdapter.getOnItemClickListener(); }

    public void setOnItemClickListener(OnItemClickListener listener) { listAdapter.setOnItemClickListener(listener); }
}
