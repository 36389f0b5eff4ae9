// Stand-in for the TUIKit conversation module (com.tencent.qcloud.tuikit.tuiconversation), which no registry serves.
package com.tencent.qcloud.tuikit.tuiconversation.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.tencent.imsdk.v2.V2TIMCallback;
import com.tencent.imsdk.v2.V2TIMConversation;
import com.tencent.imsdk.v2.V2TIMConversationListener;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMValueCallback;
import com.tencent.qcloud.tuicore.component.interfaces.IUIKitCallback;
import com.tencent.qcloud.tuikit.tuiconversation.R;
import com.tencent.qcloud.tuikit.tuiconversation.bean.ConversationInfo;

import java.util.ArrayList;
import java.util.List;

/** The logged-in user's conversation list, kept up to date while it is shown. */
public class ConversationLayout extends LinearLayout {
    private final ConversationListLayout conversationList;
    private final V2TIMConversationListener changes = new V2TIMConversationListener() {
        @Override
        public void onConversationChanged(List<V2TIMConversation> conversationList) {
            loadConversations();
        }
    };

    public ConversationLayout(Context context) { this(context, null); }

    public ConversationLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        conversationList = new ConversationListLayout(context);
        conversationList.setId(R.id.conversation_list);
        addView(conversationList, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public ConversationListLayout getConversationList() { return conversationList; }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        V2TIMManager.getConversationManager().addConversationListener(changes);
        loadConversations();
    }

    @Override
    protected void onDetachedFromWindow() {
        V2TIMManager.getConversationManager().removeConversationListener(changes);
        super.onDetachedFromWindow();
    }

    public void loadConversations() {
        V2TIMManager.getConversationManager().getConversationList(new V2TIMValueCallback<List<V2TIMConversation>>() {
            @Override
            public void onSuccess(List<V2TIMConversation> conversations) {
                List<ConversationInfo> list = new ArrayList<>();
                for (V2TIMConversation c : conversations) list.add(new ConversationInfo(c));
                conversationList.getListAdapter().setData(list);
            }

            @Override
            public void onError(int code, String desc) {
                conversationList.getListAdapter().setData(new ArrayList<>());
            }
        });
    }

    public void deleteConversation(ConversationInfo conversation) {
        if (conversation == null) return;
        V2TIMManager.getConversationManager().deleteConversation(conversation.getConversationId(), reload(null));
    }

    /** Pins an unpinned conversation, or unpins a pinned one. */
    public void setConversationTop(ConversationInfo conversation, IUIKitCallback<Void> callback) {
        if (conversation == null) return;
        V2TIMManager.getConversationManager().pinConversation(conversation.getConversationId(), !conversation.isTop(), reload(callback));
    }

    private V2TIMCallback reload(IUIKitCallback<Void> callback) {
        return new V2TIMCallback() {
            @Override
            public void onSuccess() {
                loadConversations();
                if (callback != null) callback.onSuccess(null);
            }

            @Override
            public void onError(int code, String desc) {
                if (callback != null) callback.onError("TUIConversation", code, desc);
            }
        };
    }
}
