// Stand-in for the TUIKit conversation module (com.tencent.qcloud.tuikit.tuiconversation), which no registry serves.
package com.tencent.qcloud.tuikit.tuiconversation.ui.view;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.tencent.qcloud.tuikit.tuiconversation.bean.ConversationInfo;
import com.tencent.qcloud.tuikit.tuiconversation.setting.IMConversationSettings;
import com.tencent.qcloud.tuikit.tuiconversation.ui.interfaces.OnItemClickListener;
import com.tencent.qcloud.tuikit.tuiconversation.ui.interfaces.OnItemLongClickListener;

import java.util.ArrayList;
import java.util.List;

/**
 * The conversation rows. The app's settings choose and make the holders; when they do not bind a
 * row's clicks themselves, a click opens and a long press reaches the long-click listener.
 */
public class ConversationListAdapter extends RecyclerView.Adapter<ConversationBaseHolder> {
    private final List<ConversationInfo> data = new ArrayList<>();
    private OnItemClickListener onItemClickListener;
    private OnItemLongClickListener onItemLongClickListener;

    public void setData(List<ConversationInfo> list) {
        data.clear();
        data.addAll(list);
        notifyDataSetChanged();
    }

    public ConversationInfo getItem(int position) { return data.get(position); }

    public OnItemClickListener getOnItemClickListener() { return onItemClickListener; }

    public void setOnItemClickListener(OnItemClickListener listener) { onItemClickListener = listener; }

    public OnItemLongClickListener getOnItemLongClickListener() { return onItemLongClickListener; }

    public void setOnItemLongClickListener(OnItemLongClickListener listener) { onItemLongClickListener = listener; }

    @Override
    public int getItemCount() { return data.size(); }

    @Override
    public int getItemViewType(int position) {
        return IMConversationSettings.getConversationListItemViewType(data.get(position), position);
    }

    @NonNull
    @Override
    public ConversationBaseHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ConversationBaseHolder holder = IMConversationSettings.createConversationListViewHolder(viewType,
                LayoutInflater.from(parent.getContext()), parent, false, false);
        holder.setAdapter(this);
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull ConversationBaseHolder holder, int position) {
        ConversationInfo info = data.get(position);
        holder.layoutViews(info, position);
        if (IMConversationSettings.bindConversationListViewHolder(holder.getItemViewType(), holder, position, info)) return;
        holder.itemView.setOnClickListener(v -> {
            if (onItemClickListener != null) onItemClickListener.onItemClick(v, position, info);
        });
        holder.itemView.setOnLongClickListener(v -> {
            if (onItemLongClickListener == null) return false;
            onItemLongClickListener.onItemLongClick(v, position, info);
            return true;
        });
    }
}
