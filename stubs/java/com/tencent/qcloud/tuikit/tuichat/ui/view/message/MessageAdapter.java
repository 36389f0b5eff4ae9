// Stand-in for the TUIKit chat module (com.tencent.qcloud.tuikit.tuichat), which no registry serves.
package com.tencent.qcloud.tuikit.tuichat.ui.view.message;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.tencent.qcloud.tuikit.tuichat.bean.message.TUIMessageBean;
import com.tencent.qcloud.tuikit.tuichat.setting.IMChatSettings;
import com.tencent.qcloud.tuikit.tuichat.ui.interfaces.ICommonMessageAdapter;
import com.tencent.qcloud.tuikit.tuichat.ui.view.message.viewholder.MessageBaseHolder;

import java.util.ArrayList;
import java.util.List;

/** The messages of the open chat; the app's settings choose and make the view holders. */
public class MessageAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements ICommonMessageAdapter {
    private final List<TUIMessageBean> data = new ArrayList<>();
    private final MessageRecyclerView recyclerView;

    public MessageAdapter(MessageRecyclerView recyclerView) { this.recyclerView = recyclerView; }

    public void setData(List<TUIMessageBean> beans) {
        data.clear();
        data.addAll(beans);
        notifyDataSetChanged();
        recyclerView.scrollToEnd();
    }

    public void add(TUIMessageBean bean) {
        data.add(bean);
        notifyItemInserted(data.size() - 1);
        recyclerView.scrollToEnd();
    }

    public void update(TUIMessageBean bean) {
        int at = data.indexOf(bean);
        if (at >= 0) notifyItemChanged(at);
    }

    public void replace(TUIMessageBean old, TUIMessageBean bean) {
        int at = data.indexOf(old);
        if (at < 0) return;
        data.set(at, bean);
        notifyItemChanged(at);
    }

    public void remove(TUIMessageBean bean) {
        int at = data.indexOf(bean);
        if (at < 0) return;
        data.remove(at);
        notifyItemRemoved(at);
    }

    @Override
    public TUIMessageBean getItem(int position) { return data.get(position); }

    @Override
    public int getItemCount() { return data.size(); }

    @Override
    public int getItemViewType(int position) { return IMChatSettings.getMessageListItemViewType(data.get(position)); }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return IMChatSettings.createMessageListViewHolder(parent, this, viewType, MessageBaseHolder.createItemView(parent));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (!(holder instanceof MessageBaseHolder)) return;
        MessageBaseHolder h = (MessageBaseHolder) holder;
        h.setup(recyclerView);
        h.layoutViews(data.get(position), position);
    }
}
