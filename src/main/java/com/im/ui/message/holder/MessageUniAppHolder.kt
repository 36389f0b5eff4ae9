/*
 * Draws a mini-program card message. Views are looked up when the holder is built. layoutViews
 * runs the base bind, then hides the reply area, avatars, name, read mark, audio-unread mark,
 * sending progress and status icon so that only the card shows. It then parses uniAppMsgData from
 * the custom element through FSExtV2TimMessage. When that data exists, it fills the thumbnail,
 * title and description and sets a throttled click that goes to onItemClickListener2.
 */
package com.im.ui.message.holder

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.Glide
import com.norvodor.imsdk.R
import com.drake.engine.utils.throttleClick
import com.im.ext.FSExtV2TimMessage
import com.tencent.qcloud.tuikit.tuichat.bean.message.TUIMessageBean
import com.tencent.qcloud.tuikit.tuichat.ui.view.message.viewholder.MessageBaseHolder

class MessageUniAppHolder(
    itemView: View
) : MessageBaseHolder(itemView) {
    private var leftUserIcon: View? = itemView.findViewById(R.id.left_user_icon_view)
    private var rightUserIcon: View? = itemView.findViewById(R.id.right_user_icon_view)
    private var usernameText: View? = itemView.findViewById(R.id.user_name_tv)
    private var unreadAudioText: View? = itemView.findViewById(R.id.audio_unread)
    private var isReadText: View? = itemView.findViewById(R.id.is_read_tv)
    private var sendingProgress: View? = itemView.findViewById(R.id.message_sending_pb)
    private var statusImage: View? = itemView.findViewById(R.id.message_status_iv)

    private var contentView: View? = itemView.findViewById(R.id.content_layout)

    private var thumbnail: ImageView? = itemView.findViewById(com.lorlania.starmate.R.id.img_thumbnail)

    private var titleView: TextView? = itemView.findViewById(com.lorlania.starmate.R.id.txt_title)

    private var descView: TextView? = itemView.findViewById(com.lorlania.starmate.R.id.txt_desc)

    override fun getVariableLayout(): Int = com.lorlania.starmate.R.layout.item_chat_msg_uni_app

    override fun layoutViews(msg: TUIMessageBean?, position: Int) {
        // The hiding comes after super.layoutViews, so it overrides whatever visibility the base
        // bind set for these shared views.
        super.layoutViews(msg, position)

        msgReplyDetailLayout.visibility = View.GONE
        leftUserIcon?.visibility = View.GONE
        rightUserIcon?.visibility = View.GONE
        usernameText?.visibility = View.GONE
        unreadAudioText?.visibility = View.GONE
        isReadText?.visibility = View.GONE
        sendingProgress?.visibility = View.GONE
        statusImage?.visibility = View.GONE
        // The null check comes after the hiding, so a null message still leaves those views
        // hidden.
        if (msg == null) return
        val msgData = msg.v2TIMMessage?.customElem?.let {
            FSExtV2TimMessage.getCustomMsgInfo(it)?.uniAppMsgData
        }
        if (msgData != null) {
            thumbnail?.let {
                // A null or empty imgUrl collapses the thumbnail. A URL makes it VISIBLE again,
                // which matters because a reused holder may have hidden it for an earlier row.
                if (msgData.imgUrl.isNullOrEmpty()) {
                    it.visibility = View.GONE
                } else {
                    it.visibility = View.VISIBLE
                    Glide.with(it.context).load(msgData.imgUrl).centerCrop()
                        .placeholder(com.lorlania.starmate.R.mipmap.img_chat_default)
                        .into(it)
                }
            }
            titleView?.text = msgData.title
            descView?.text = msgData.content
            contentView?.throttleClick {
                onItemClickListener2?.onMessageClick(this, position, msg)
            }
        }
    }
}
