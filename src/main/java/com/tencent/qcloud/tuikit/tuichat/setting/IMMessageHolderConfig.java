/*
 * Custom message list hooks: item view types, view holder creation and text rendering in chat
 * lists.
 */
package com.tencent.qcloud.tuikit.tuichat.setting;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.tencent.qcloud.tuikit.tuichat.bean.message.TUIMessageBean;
import com.tencent.qcloud.tuikit.tuichat.ui.interfaces.ICommonMessageAdapter;
import com.tencent.qcloud.tuikit.tuichat.ui.interfaces.OnItemClickListener2;

public interface IMMessageHolderConfig {
    /**
     * Returning -1 leaves the choice of view type to the built-in lookup.
     */
    int getItemViewType(TUIMessageBean messageInfo);
    /**
     * Returning null falls back to the registered holder class.
     */
    RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, ICommonMessageAdapter adapter, int viewType, View view);
    void handleText(TextView textView, TUIMessageBean messageBean, int position, OnItemClickListener2 onItemClickListener2);
}
