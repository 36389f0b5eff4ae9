/*
 * Binds one ConversationInfo into the inflated row each time layoutViews runs. Every view is set
 * on every call, both branches of each choice included, so a recycled row keeps nothing of its
 * last conversation. The public fields expose the content view and the two swipe buttons for
 * outside code to wire up.
 */
package com.im.conversation;

import android.text.format.DateFormat;
import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.lorlania.starmate.R;
import com.lorlania.starmate.databinding.ImItemConversationBinding;
import com.tencent.qcloud.tuikit.tuiconversation.bean.ConversationInfo;
import com.tencent.qcloud.tuikit.tuiconversation.setting.IMConversationSettings;
import com.tencent.qcloud.tuikit.tuiconversation.setting.TUIConversationConfig;
import com.tencent.qcloud.tuikit.tuiconversation.ui.view.ConversationBaseHolder;

/**
 * The app's conversation row (im_item_conversation): avatar, name, last message, time and unread
 * count, with pin and delete buttons in the swipe menu.
 */
public class ConversationLorlaNiaHolder extends ConversationBaseHolder {
    public final ImItemConversationBinding binding;
    public final View conversationContent;
    public final TextView btnDel;
    public final TextView btnTop;

    public ConversationLorlaNiaHolder(LayoutInflater inflater, ViewGroup parent) {
        this(ImItemConversationBinding.inflate(inflater, parent, false));
    }

    /**
     * The public constructor inflates first, so the one binding can go both to super, which must
     * come first, and to the fields.
     */
    private ConversationLorlaNiaHolder(ImItemConversationBinding binding) {
        super(binding.getRoot());
        this.binding = binding;
        this.conversationContent = binding.content;
        this.btnDel = binding.btnDel;
        this.btnTop = binding.btnTop;
    }

    @Override
    public void layoutViews(ConversationInfo conversation, int position) {
        binding.conversationTitle.setText(conversation.getTitle());
        String lastMsg = IMConversationSettings.conversationDisplayString(conversation.getLastMessage());
        // A null display string clears the old text.
        binding.conversationLastMsg.setText(lastMsg == null ? "" : lastMsg);
        // Seconds to ms; zero or less leaves the time blank.
        long time = conversation.getLastMessageTime() * 1000;
        binding.conversationTime.setText(time <= 0 ? ""
                : DateUtils.isToday(time) ? DateFormat.format("HH:mm", time) : DateFormat.format("yyyy/MM/dd", time));
        int unread = conversation.getUnRead();
        binding.conversationUnread.setVisibility(unread > 0 ? View.VISIBLE : View.GONE);
        // E.g. 0 hides the badge, 7 shows "7", 150 shows "99+".
        binding.conversationUnread.setText(unread > 99 ? "99+" : String.valueOf(unread));
        binding.userStatus.setVisibility(TUIConversationConfig.getInstance().isShowUserStatus() ? View.VISIBLE : View.GONE);
        binding.btnTop.setText(conversation.isTop() ? "取消置顶" : "置顶");
        binding.content.setSelected(conversation.isTop());
        // Glide ties the load to the view and replaces any earlier load on it; the placeholder
        // shows meanwhile.
        Glide.with(binding.circleImg.getContext()).load(conversation.getIconUrl())
                .placeholder(R.mipmap.avatar_male)
                .into(binding.circleImg);
    }
}
