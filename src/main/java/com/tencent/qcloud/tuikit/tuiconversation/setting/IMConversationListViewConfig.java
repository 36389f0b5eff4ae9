package com.tencent.qcloud.tuikit.tuiconversation.setting;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.qcloud.tuikit.tuiconversation.bean.ConversationInfo;
import com.tencent.qcloud.tuikit.tuiconversation.ui.view.ConversationBaseHolder;

// 配置ConversationListView的接口
public interface IMConversationListViewConfig {
    // 根据item的数据来决定类型，相同的类型可以使用同一个ViewHolder
    // Get type by ConversationInfo, the same type of view can be recycled.
    int getItemViewType(ConversationInfo data, int position);
    // 创建ViewHolder
    // create view holder
    ConversationBaseHolder onCreateViewHolder(int viewType, LayoutInflater parent, ViewGroup viewGroup);

    // 返回bind结果，需要外部消费
    // rebind view holder, return the result of binding done.
    boolean onBindViewHolder(int viewType, RecyclerView.ViewHolder holder, int position, ConversationInfo data);

    // 获取最后一条消息的显示真实内容
    // Get the real display content of the last message
    String getConversationDisplayString(V2TIMMessage lastMessage);

}
