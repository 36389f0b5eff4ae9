// Stand-in for the TUIKit chat module (com.tencent.qcloud.tuikit.tuichat), which no registry serves.
package com.tencent.qcloud.tuikit.tuichat.ui.view;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.tencent.qcloud.tuicore.component.TitleBarLayout;
import com.tencent.qcloud.tuikit.tuichat.R;
import com.tencent.qcloud.tuikit.tuichat.bean.ChatInfo;
import com.tencent.qcloud.tuikit.tuichat.bean.message.TUIMessageBean;
import com.tencent.qcloud.tuikit.tuichat.component.popmenu.ChatPopMenu;
import com.tencent.qcloud.tuikit.tuichat.presenter.ChatPresenter;
import com.tencent.qcloud.tuikit.tuichat.setting.IMChatSettings;
import com.tencent.qcloud.tuikit.tuichat.setting.MessageActionType;
import com.tencent.qcloud.tuikit.tuichat.ui.view.input.InputView;
import com.tencent.qcloud.tuikit.tuichat.ui.view.message.MessageAdapter;
import com.tencent.qcloud.tuikit.tuichat.ui.view.message.MessageRecyclerView;

import java.util.ArrayList;
import java.util.List;

/** A chat: title bar, message list and input bar, run by a ChatPresenter. */
public class ChatView extends LinearLayout {
    private final TitleBarLayout titleBar;
    private final MessageRecyclerView messageLayout;
    private final InputView inputLayout;
    private final MessageAdapter adapter;
    private final ChatPresenter presenter = new ChatPresenter();

    public ChatView(Context context) { this(context, null); }

    public ChatView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        titleBar = new TitleBarLayout(context);
        titleBar.setId(R.id.chat_title_bar);
        addView(titleBar, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        messageLayout = new MessageRecyclerView(context);
        messageLayout.setId(R.id.chat_message_layout);
        addView(messageLayout, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
        inputLayout = new InputView(context);
        inputLayout.setId(R.id.chat_input_layout);
        addView(inputLayout, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        inputLayout.setChatView(this);
        adapter = new MessageAdapter(messageLayout);
        messageLayout.setAdapter(adapter);
        presenter.setAdapter(adapter);
        messageLayout.setOnItemLongClickListener((view, position, msg) -> showActions(view, msg));
    }

    /** Opens the chat: the app's settings configure it, then its messages load. */
    public void setChatInfo(ChatInfo chatInfo) {
        presenter.setChatInfo(chatInfo);
        String name = chatInfo.getChatName();
        titleBar.getMiddleTitle().setText(name == null || name.isEmpty() ? chatInfo.getId() : name);
        IMChatSettings.chatOpen(this, chatInfo);
        presenter.loadMessages();
    }

    public void exitChat() {
        IMChatSettings.chatExit(this, presenter.getChatInfo());
    }

    public ChatInfo getChatInfo() { return presenter.getChatInfo(); }

    public ChatPresenter getPresenter() { return presenter; }

    public TitleBarLayout getTitleBar() { return titleBar; }

    public InputView getInputLayout() { return inputLayout; }

    public MessageRecyclerView getMessageLayout() { return messageLayout; }

    /**
     * This stub ignores retry, so a resend is added to the list as a new message, unlike the kit,
     * which resends the failed message where it already stands.
     */
    public void sendMessage(TUIMessageBean message, boolean retry) {
        ChatInfo info = presenter.getChatInfo();
        if (message == null || info == null) return;
        presenter.sendMessage(message, info.getId(), info.getType() == 2, null);
    }

    public void scrollToEnd() { messageLayout.scrollToEnd(); }

    /** The long-press menu: copy, delete, and revoke for the user's own messages. */
    private void showActions(android.view.View anchor, TUIMessageBean msg) {
        Context c = getContext();
        List<ChatPopMenu.ChatPopMenuAction> actions = new ArrayList<>();
        if (IMChatSettings.messageActionEnable(MessageActionType.Copy, msg)) {
            actions.add(MessageActionType.Copy.createAction(c, () -> {
                ClipboardManager clipboard = (ClipboardManager) c.getSystemService(Context.CLIPBOARD_SERVICE);
                clipboard.setPrimaryClip(ClipData.newPlainText("message", msg.getSelectText()));
            }));
        }
        if (IMChatSettings.messageActionEnable(MessageActionType.Del, msg)) {
            actions.add(MessageActionType.Del.createAction(c, () -> presenter.deleteMessage(msg)));
        }
        if (msg.isSelf() && msg.getStatus() == TUIMessageBean.MSG_STATUS_SEND_SUCCESS
                && IMChatSettings.messageActionEnable(MessageActionType.Revoke, msg)) {
            actions.add(MessageActionType.Revoke.createAction(c, () -> presenter.revokeMessage(msg)));
        }
        if (!actions.isEmpty()) ChatPopMenu.show(anchor, actions);
    }
}
