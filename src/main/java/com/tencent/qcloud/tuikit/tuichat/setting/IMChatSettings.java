/*
 * Holds process-wide, static customization hooks for the chat UI and routes each chat event to the
 * hook registered for it. Each setter replaces one static config; every dispatch method checks its
 * config for null and falls back to built-in behavior, or does nothing, when none is set. The
 * message holder config feeds three paths: item view types, view holder creation and text
 * rendering. View type and holder creation work as a pair, so a custom type returned by
 * getItemViewType should be one its onCreateViewHolder can build.
 */
package com.tencent.qcloud.tuikit.tuichat.setting;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.tencent.qcloud.tuikit.tuichat.TUIChatService;
import com.tencent.qcloud.tuikit.tuichat.bean.ChatInfo;
import com.tencent.qcloud.tuikit.tuichat.bean.message.TUIMessageBean;
import com.tencent.qcloud.tuikit.tuichat.bean.message.TipsMessageBean;
import com.tencent.qcloud.tuikit.tuichat.component.face.FaceManager;
import com.tencent.qcloud.tuikit.tuichat.ui.interfaces.ICommonMessageAdapter;
import com.tencent.qcloud.tuikit.tuichat.ui.interfaces.OnItemClickListener2;
import com.tencent.qcloud.tuikit.tuichat.ui.view.ChatView;
import com.tencent.qcloud.tuikit.tuichat.ui.view.input.inputmore.ActionsPagerAdapter;
import com.tencent.qcloud.tuikit.tuichat.ui.view.input.inputmore.InputMoreLayout;
import com.tencent.qcloud.tuikit.tuichat.ui.view.message.viewholder.TextMessageHolder;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;

/**
 * All state is static, so a config set once applies to every chat screen until it is replaced,
 * including by null.
 */
public class IMChatSettings {
    private static IMMessageActionEnableConfig imMessageActionEnableConfig;

    private static IMChatViewConfig imChatViewConfig;

    private static IMMessageHolderConfig imMessageHolderConfig;

    private static IMInputMoreLayoutConfig imInputMoreLayoutConfig;

    private static IMChatStatusBarConfig imChatStatusBarConfig;

    public static void setImMessageActionEnableConfig(IMMessageActionEnableConfig config){
        imMessageActionEnableConfig = config;
    }

    public static void setImChatViewConfig(IMChatViewConfig config){
        imChatViewConfig = config;
    }

    /**
     * Despite its name, this config also drives view types and view holder creation, not only
     * text.
     */
    public static void setImMessageTextHolderConfig(IMMessageHolderConfig config){
        imMessageHolderConfig = config;
    }

    public static void setImInputMoreLayoutConfig(IMInputMoreLayoutConfig config){
        imInputMoreLayoutConfig = config;
    }

    /**
     * Does nothing when no view config is set or the view is null; chatInfo may still be null.
     */
    public static void chatOpen(ChatView chatView, ChatInfo chatInfo){
        if(chatView == null || imChatViewConfig == null) return ;
        imChatViewConfig.chatOpen(chatView, chatInfo);
    }

    public static void chatExit(ChatView chatView, ChatInfo chatInfo){
        if(chatView == null || imChatViewConfig == null) return ;
        imChatViewConfig.chatExit(chatView, chatInfo);
    }

    /**
     * The custom handler runs only for chat lists (isChat true); otherwise, or with no config, the
     * message's extra value is rendered as emoji text, and a null extra leaves the text view
     * untouched.
     */
    public static void handleTextHolder(TextView textView, TUIMessageBean messageBean, int position,
                                        OnItemClickListener2 onItemClickListener2, boolean isChat){
        if(textView == null || messageBean == null) return;
        if(null != imMessageHolderConfig && isChat){
            imMessageHolderConfig.handleText(textView, messageBean, position, onItemClickListener2);
        }else {
            Object body = messageBean.getExtra();
            if (body != null) {
                FaceManager.handlerEmojiText(textView, body.toString(), false);
            }
        }
    }

    public static void customizeInputMoreLayout(InputMoreLayout layout, ViewPager viewPager, ActionsPagerAdapter actionsPagerAdapter){
        if(imInputMoreLayoutConfig == null) return ;
        imInputMoreLayoutConfig.config(layout, viewPager, actionsPagerAdapter);
    }

    public static void setImChatStatusBarConfig(IMChatStatusBarConfig config){
        imChatStatusBarConfig = config;
    }

    public static void activityStatusBar(Activity activity){
        if(imChatStatusBarConfig == null) return;
        imChatStatusBarConfig.onConfigActivityStatusBar(activity);
    }

    public static void fragmentStatusBar(FragmentActivity fragmentActivity, View rootView){
        if(imChatStatusBarConfig == null) return;
        imChatStatusBarConfig.onConfigFragmentStatusBar(fragmentActivity, rootView);
    }

    /**
     * A config returning -1 means it has no type for this message, so the service's registered
     * type is used instead.
     */
    public static int getMessageListItemViewType(TUIMessageBean infoBean){
        int viewType = -1;
        if(null != imMessageHolderConfig){
            viewType = imMessageHolderConfig.getItemViewType(infoBean);

        }
        if(-1 == viewType) {
            // Status 275 is shown with the tips message layout
            if (infoBean.getStatus() == TUIMessageBean.MSG_STATUS_REVOKE) {
                // Revoked messages take the tips bean's view type instead of their own class's
                // type.
                viewType = TUIChatService.getInstance().getViewType(TipsMessageBean.class);
            } else {
                viewType = TUIChatService.getInstance().getViewType(infoBean.getClass());
            }
        }
        return viewType;
    }


    /**
     * Resolution order: the custom config, then the view holder class registered for viewType,
     * then TextMessageHolder when no class is registered.
     */
    public static RecyclerView.ViewHolder createMessageListViewHolder(ViewGroup parent, ICommonMessageAdapter adapter, int viewType, View view){
        RecyclerView.ViewHolder viewHolder = null;
        if(null != imMessageHolderConfig){
            viewHolder = imMessageHolderConfig.onCreateViewHolder(parent, adapter, viewType, view);
        }

        if(viewHolder == null) {
            Class<?> viewHolderClass =
                    TUIChatService.getInstance().getMessageViewHolderClass(viewType);
            if (viewHolderClass != null) {
                try {
                    // The registered class must expose a public constructor taking a single View.
                    Constructor<?> constructor = viewHolderClass.getConstructor(View.class);
                    viewHolder = (RecyclerView.ViewHolder) constructor.newInstance(view);
                } catch (NoSuchMethodException e) {
                    // Each reflection failure only prints the trace, so viewHolder stays null and
                    // null is returned.
                    e.printStackTrace();
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                } catch (InstantiationException e) {
                    e.printStackTrace();
                } catch (InvocationTargetException e) {
                    e.printStackTrace();
                }
            }else {
                // Just for unknown message type
                viewHolder = new TextMessageHolder(view);
            }
        }
        return viewHolder;
    }

    /**
     * Maps each action to its matching check on the registered config; with no config every action
     * is allowed.
     */
    public static boolean messageActionEnable(MessageActionType messageActionType, TUIMessageBean messageBean){
        if(imMessageActionEnableConfig == null) return true;
        switch (messageActionType){
            case Copy:
                return imMessageActionEnableConfig.actionCopyEnable(messageBean);
            case Del:
                return imMessageActionEnableConfig.actionDelEnable(messageBean);
            case MultipleSelect:
                return imMessageActionEnableConfig.actionMultipleSelectEnable(messageBean);
            case Quote:
                return imMessageActionEnableConfig.actionQuoteEnable(messageBean);
            case Reply:
                return imMessageActionEnableConfig.actionReplyEnable(messageBean);
            case Revoke:
                return imMessageActionEnableConfig.actionRevokeEnable(messageBean);
            case Forward:
                return imMessageActionEnableConfig.actionForwardEnable(messageBean);
            case Resend:
                return imMessageActionEnableConfig.actionResendEnable(messageBean);
            // Action types without a case here are always enabled.
            default:
                return true;
        }
    }

}
