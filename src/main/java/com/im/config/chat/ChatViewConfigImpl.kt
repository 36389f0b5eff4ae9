/*
 * Customizes every ChatView when it opens and releases the per-chat helpers when it exits.
 * chatOpen styles the title bar, the input bar and the message list, and attaches a fast-reply
 * helper. For one-to-one chats it also registers an IMAutoInputCustomer with IMEventController.
 * These helpers are held in this singleton's fields, so only one chat's helpers exist at a time,
 * and each chatOpen must be matched by chatExit before another chat opens.
 */
package com.im.config.chat

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.graphics.Typeface
import android.text.TextUtils
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import androidx.core.content.res.ResourcesCompat
import com.norvodor.imsdk.event.IMEventController
import com.ixbevan.dp2px
import com.lorlania.starmate.im.friend.contact.IMFriendDetailAct
import com.lorlania.starmate.im.group.IMGroupDetailAct
import com.tencent.qcloud.tuikit.tuichat.bean.ChatInfo
import com.tencent.qcloud.tuikit.tuichat.bean.isC2C
import com.tencent.qcloud.tuikit.tuichat.setting.IMChatViewConfig
import com.tencent.qcloud.tuikit.tuichat.ui.view.ChatView
import com.tencent.qcloud.tuikit.tuichat.util.TUIChatUtils
import com.yh.appbasic.logger.Logs
import gallery.picker.R

object ChatViewConfigImpl : IMChatViewConfig {

    /**
     * Fast-reply helper for the chat that is open now. It is replaced on each open, then closed
     * and cleared on exit.
     */
    private var fastReplayImpl: ChatViewFastReplayImpl? = null

    override fun chatOpen(layout: ChatView, chatInfo: ChatInfo) {
        // The styling steps share one try block. Any failure, such as the send button lookup
        // throwing, is logged, and the C2C registration below still runs.
        try {
            Logs.logD("chatLayoutConfig: $layout")
            /**
             * 标题栏的配置
             */
            configChatLayout(layout, chatInfo)
            /**
             * 输入框的配置
             */
            configInputLayout(layout)
            /**
             * 快捷回复的配置
             */
            fastReplayImpl = ChatViewFastReplayImpl(layout)
            // The input layout calls back into this helper, and its onShow loads the replies and
            // opens the dialog.
            layout.inputLayout.setFastReplyEvent(fastReplayImpl)

            configMessageLayout(layout)
        }catch (e:Throwable){
            Logs.logE(null, e)
        }
        // This runs outside the try, so a styling failure does not skip it.
        if (chatInfo.isC2C) {
            // Without an Activity context, no auto-input helper is created and nothing is
            // registered.
            val activity = layout.context as? Activity ?: return
            autoInputCustomer = IMAutoInputCustomer(activity, chatInfo)
            // This registration must be undone in chatExit, or the event controller keeps a
            // reference to this chat's helper.
            IMEventController.registerSendEvent(autoInputCustomer!!)
        }
    }

    /**
     * Clears both helpers so the next chatOpen starts from null fields.
     */
    override fun chatExit(layout: ChatView, chatInfo: ChatInfo?) {
        fastReplayImpl?.close()
        fastReplayImpl = null
        autoInputCustomer?.let { IMEventController.unRegisterSendEvent(it) }
        autoInputCustomer = null
    }

    /**
     * Set only for C2C chats whose ChatView context is an Activity.
     */
    private var autoInputCustomer: IMAutoInputCustomer? = null
    /**
     * 聊天界面的配置
     */
    private fun configChatLayout(layout: ChatView, chatInfo: ChatInfo) {
        // The back icon is resized to wrap its drawable instead of using the title bar's default
        // size.
        layout.titleBar?.setLeftIcon(R.drawable.back)
        val leftLayout = layout.titleBar.leftIcon.layoutParams
        leftLayout.width = ViewGroup.LayoutParams.WRAP_CONTENT
        leftLayout.height = ViewGroup.LayoutParams.WRAP_CONTENT
        layout.titleBar.leftIcon.layoutParams = leftLayout

        layout.titleBar.unreadCountTextView.visibility = View.GONE
        layout.titleBar.middleTitle.run {
            ellipsize = TextUtils.TruncateAt.END
            // Together with single line and END ellipsizing, a long name is cut to at most 11 ems
            // with a trailing ellipsis.
            maxEms = 11
            maxLines = 1
            isSingleLine = true
            typeface = Typeface.DEFAULT
            setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
        }
        /**
         * 顶部导航栏的背景颜色
         */
        layout.titleBar.setBackgroundColor(Color.WHITE)
        // The right action opens friend details for C2C chats and group details otherwise, passing
        // the chat id as "extra_id". NEW_TASK lets the start succeed even when the context is not
        // an Activity.
        layout.titleBar.setOnRightClickListener {
            if (TUIChatUtils.isC2CChat(chatInfo.type)) {
                val intent = Intent(layout.context, IMFriendDetailAct::class.java)
                intent.putExtra("extra_id", chatInfo.id)
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                layout.context.startActivity(intent)
            } else {
                val intent = Intent(layout.context, IMGroupDetailAct::class.java)
                intent.putExtra("extra_id", chatInfo.id)
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                layout.context.startActivity(intent)
            }
        }
    }

    private fun configInputLayout(layout: ChatView) {
        //替换更多输入面板
        layout.inputLayout.replaceMoreInput(
            CustomInputFragment.newInstances().apply {
                // The replacement panel is bound to this layout so its actions act on this chat.
                setChatLayout(layout)
            }
        )
        //隐藏表情
        layout.inputLayout.disableEmojiInput(true)
        layout.inputLayout.disableAudioInput(true)
        // The !! throws if the send button is absent, and chatOpen's try catches the exception.
        val button = layout.inputLayout.findViewById<Button>(com.norvodor.imsdk.R.id.send_btn)!!
        button.text = "发送"
        // Clearing every minimum size lets the button shrink to its text plus the padding set
        // below, which is 8dp horizontal and 6dp vertical.
        button.minimumHeight = 0
        button.minimumWidth = 0
        button.minWidth = 0
        button.minHeight = 0
        val vPadding = dp2px(6f).toInt()
        val hPadding = dp2px(8f).toInt()
        button.setPadding(hPadding, vPadding, hPadding, vPadding)
        val buttonLayoutParams = button.layoutParams
        buttonLayoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT
        buttonLayoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
        button.layoutParams = buttonLayoutParams
    }

    private fun configMessageLayout(layout: ChatView) {
        //设置背景色
        layout.messageLayout.setBackgroundColor(Color.parseColor("#f1f1f1"))
        //设置头像
        layout.messageLayout.setAvatar(com.lorlania.starmate.R.mipmap.avatar_male)
        //设置头像圆角半径
        layout.messageLayout.setAvatarRadius(50)
        layout.messageLayout.setAvatarSize(intArrayOf(49, 49))
        //设置头像显示方式
        layout.messageLayout.setAvatarScaleType(ImageView.ScaleType.CENTER_INSIDE)
        //设置聊天显示用户名的字体大小和颜色
        layout.messageLayout.setNameFontSize(13)
        layout.messageLayout.setNameFontColor(Color.parseColor("#7c7d81"))
        //设置自己聊天的气泡背景和左侧聊天的气泡背景
        layout.messageLayout.setRightBubble(layout.context.resources.getDrawable(com.lorlania.starmate.R.drawable.chat_right_bubble_bg))
        layout.messageLayout.setLeftBubble(layout.context.resources.getDrawable(com.lorlania.starmate.R.drawable.chat_left_bubble_bg))
        layout.messageLayout.setChatContextFontSize(15)
        layout.messageLayout.setRightChatContentFontColor(Color.parseColor("#FFFFFF"))
        layout.messageLayout.setLeftChatContentFontColor(Color.parseColor("#000000"))

        //设置聊天时间背景
        layout.messageLayout.setChatTimeBubble(
            ResourcesCompat.getDrawable(
                layout.context.resources,
                com.norvodor.imsdk.R.drawable.chat_time_border,
                null
            )
        )
        layout.messageLayout.setChatTimeFontSize(12)
        layout.messageLayout.setChatTimeFontColor(Color.WHITE)
        // Message item clicks are routed to a handler built from this layout's context.
        layout.messageLayout.onItemClickListener2 = MessageLayoutClickImpl(layout.context)
        // The scroll to the newest message is posted 100 ms later, so it runs after the list has
        // had time to lay out.
        layout.messageLayout.postDelayed({
            layout.scrollToEnd()
        }, 100L)
    }

}
