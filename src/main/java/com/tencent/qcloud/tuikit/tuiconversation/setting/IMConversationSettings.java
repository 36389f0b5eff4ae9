/*
 * Holds app-wide static hooks for customizing the conversation screen: a layout configurator, a
 * list-view configurator for creating, typing and binding list rows and for the last-message
 * preview text, and a status-bar configurator. Each setup method only replaces the stored hook.
 * Each use method checks that hook for null and falls back to built-in behaviour, so calls made
 * before any setup still work. Because the hooks are static, one set at any point affects every
 * later call here until it is replaced, so setup has to come before the views it should shape are
 * created or bound.
 */
package com.tencent.qcloud.tuikit.tuiconversation.setting;

import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.qcloud.tuicore.TUICore;
import com.tencent.qcloud.tuikit.tuiconversation.R;
import com.tencent.qcloud.tuikit.tuiconversation.bean.ConversationInfo;
import com.tencent.qcloud.tuikit.tuiconversation.ui.view.ConversationBaseHolder;
import com.tencent.qcloud.tuikit.tuiconversation.ui.view.ConversationCommonHolder;
import com.tencent.qcloud.tuikit.tuiconversation.ui.view.ConversationLayout;

import java.util.HashMap;
import java.util.Map;

/**
 * All state is static, so there is one shared configuration per process and no instance is ever
 * needed.
 */
public class IMConversationSettings {
    // 会话配置
    private static IMConversationLayoutConfig conversationLayoutConfig;
    /**
     * Read by the view holder creation, binding, view type and display string methods below; null
     * means the built-in list behaviour.
     */
    private static IMConversationListViewConfig conversationListViewConfig;
    /**
     * Set by setupConversationFragmentConfig and read only by the two status bar methods; null
     * makes both of them no-ops.
     */
    private static IMConversationStatusBarConfig conversationFragmentConfig;

    // 配置会话
    public static void setupConversationLayoutConfig(IMConversationLayoutConfig context) {
        // Passing null clears any earlier layout config, which turns customizeConversation back
        // into a no-op.
        conversationLayoutConfig = context;
    }

    /**
     * Does nothing when no layout config has been set; otherwise hands the layout to the stored
     * config once per call.
     */
    public static void customizeConversation(ConversationLayout layout) {
        if (conversationLayoutConfig != null) {
            conversationLayoutConfig.onConfig(layout);
        }
    }

    // 配置会话列表
    public static void setupConversationListViewConfig(IMConversationListViewConfig config) {
        conversationListViewConfig = config;
    }

    // 配置会话页面
    public static void setupConversationFragmentConfig(IMConversationStatusBarConfig config) {
        conversationFragmentConfig = config;
    }

    // 在onCreateViewHolder时提供定制的ViewHolder
    public static ConversationBaseHolder createConversationListViewHolder(int viewType, LayoutInflater parent, ViewGroup viewGroup,
                                                                          boolean isForwardMode, boolean showFoldedStyle) {
        // Starts at null so that both a missing config and a config that returns null end up in
        // the default holder branch.
        ConversationBaseHolder holder = null;
        if (conversationListViewConfig != null) {
            holder = conversationListViewConfig.onCreateViewHolder(viewType, parent, viewGroup);
        }
        // The default row is inflated without attaching it to viewGroup, because RecyclerView adds
        // item views itself and throws if a view already has a parent.
        if (holder == null) {
            View view = parent.inflate(R.layout.conversation_list_item_layout, viewGroup, false);
            holder = new ConversationCommonHolder(view);
        }

        // Forward mode and folded style reach only ConversationCommonHolder and its subclasses; a
        // custom holder of any other type never receives these flags.
        if (holder instanceof ConversationCommonHolder) {
            ((ConversationCommonHolder) holder).setForwardMode(isForwardMode);
            ((ConversationCommonHolder) holder).setShowFoldedStyle(showFoldedStyle);
        }

        return holder;
    }

    // 在onBindViewHolder时提供定制的绑定
    public static boolean bindConversationListViewHolder(int viewType, RecyclerView.ViewHolder holder, int position, ConversationInfo conversationInfo) {
        // With no config this reports false, meaning nothing custom was bound; otherwise the
        // config's own result is passed through unchanged.
        if (conversationListViewConfig == null) {
            return false;
        } else {
            return conversationListViewConfig.onBindViewHolder(viewType, holder, position, conversationInfo);
        }
    }

    // 在onGetItemViewType时提供定制的ViewType
    public static int getConversationListItemViewType(ConversationInfo conversationInfo, int position) {
        // Without a config the view type is the conversation's own type, so rows whose getType
        // values match share recycled holders.
        if (conversationListViewConfig == null) {
            return conversationInfo.getType();
        } else {
            return conversationListViewConfig.getItemViewType(conversationInfo, position);
        }
    }


    /**
     * Silently returns when no status bar config is set, leaving the activity's status bar
     * untouched.
     */
    public static void activityStatusBar(Activity activity) {
        if (conversationFragmentConfig == null) {
            return;
        }

        conversationFragmentConfig.onConfigActivityStatusBar(activity);
    }

    /**
     * Same null guard as activityStatusBar, but forwards the status bar View so the config can
     * style it inside a fragment.
     */
    public static void fragmentStatusBar(FragmentActivity activity, View statusBar) {
        if (conversationFragmentConfig == null) {
            return;
        }

        conversationFragmentConfig.onConfigFragmentStatusBar(activity, statusBar);
    }


    /**
     * 获取会话的显示字符串，优先使用外部配置的。
     *
     * @param lastMessage 最后一份消息
     * @return 显示字符串，可能为null
     */
    public static String conversationDisplayString(V2TIMMessage lastMessage) {
        String displayString = null;
        // A null message skips the custom config entirely, yet still reaches the chat service call
        // below with a null parameter.
        if (lastMessage != null && conversationListViewConfig != null) {
            displayString = conversationListViewConfig.getConversationDisplayString(lastMessage);
        }
        // Null and empty strings both trigger the fallback, so a config returning "" defers to the
        // chat service just as one returning null does.
        if (TextUtils.isEmpty(displayString)) {
            //获取最后一条消息的显示字符串
            final Map<String, Object> param = new HashMap<>();
            param.put("v2TIMMessage", lastMessage);
            // Looks up the service by the name "TUIChatService" and method "getDisplayString"; the
            // cast expects a String or null back, and the result may still be null.
            displayString = (String) TUICore.callService("TUIChatService", "getDisplayString", param);
        }
        return displayString;
    }

}
