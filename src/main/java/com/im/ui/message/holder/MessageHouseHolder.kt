/*
 * Draws a house-listing custom message in the TUIKit chat list. Views are looked up once at
 * construction, getVariableLayout supplies the card layout, and layoutVariableViews fills the card
 * on each bind. Each bind first resets the texts and hides both price views, because holders are
 * reused between rows. It then parses the message's custom element through FSExtV2TimMessage. With
 * house data, it loads the image, texts and any prices and sets a click. Without it, only the
 * default thumbnail is set.
 */
package com.im.ui.message.holder

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.Glide
import com.norvodor.imsdk.R
import com.im.bean.IMHouseBaseMsgInfo
import com.im.bean.displayPrice
import com.im.bean.hsBaseMsgInfo
import com.im.bean.suffixPrice
import com.im.ext.FSExtV2TimMessage
import com.tencent.qcloud.tuikit.tuichat.bean.message.TUIMessageBean
import com.tencent.qcloud.tuikit.tuichat.ui.view.message.viewholder.MessageContentHolder

class MessageHouseHolder(itemView: View) : MessageContentHolder(itemView) {
    private var mContentView: View?

    private var mThumbnail: ImageView?

    private var mTitle: TextView?

    private var mDesc: TextView?

    private var mPrice: TextView?

    private var mPriceOther: TextView?

    init {
        // content_layout comes from com.norvodor.imsdk.R, while the card's own views come from the
        // com.lorlania.starmate.R layout.
        mContentView = itemView.findViewById(R.id.content_layout)
        mThumbnail = itemView.findViewById(com.lorlania.starmate.R.id.img_thumbnail)
        mTitle = itemView.findViewById(com.lorlania.starmate.R.id.txt_title)
        mDesc = itemView.findViewById(com.lorlania.starmate.R.id.txt_desc)
        mPrice = itemView.findViewById(com.lorlania.starmate.R.id.txt_price)
        mPriceOther = itemView.findViewById(com.lorlania.starmate.R.id.txt_price_other)
    }

    override fun getVariableLayout(): Int = com.lorlania.starmate.R.layout.item_chat_msg_house

    override fun layoutVariableViews(msg: TUIMessageBean, position: Int) {
        // 移除整个消息体背景
        msgArea.background = null

        // 默认使用空
        mTitle?.text = ""
        mDesc?.text = ""
        mPrice?.text = ""
        mPrice?.visibility = View.GONE
        mPriceOther?.visibility = View.GONE

        // Each let stops the chain early: a null v2TIMMessage, a null customElem or a null result
        // from getCustomMsgInfo all leave hsMsg null.
        val hsMsg: IMHouseBaseMsgInfo? = msg.v2TIMMessage?.customElem?.let {
            FSExtV2TimMessage.getCustomMsgInfo(it)?.let { fsInfo ->
                fsInfo.hsBaseMsgInfo
            }
        }
        if (hsMsg != null) {
            // 使用Glide显示图片
            mThumbnail?.let {
                Glide.with(it.context).load(hsMsg.img)
                    .centerCrop()
                    .placeholder(com.lorlania.starmate.R.mipmap.img_chat_default)
                    .into(it)
            }
            // 设置房源标题
            mTitle?.text = hsMsg.title
            // 设置房源描述
            mDesc?.text = hsMsg.desc
            // 设置房源定价
            hsMsg.displayPrice.also {
                // A price view stays GONE from the reset above unless its derived string is
                // non-empty, so an empty price hides the view and leaves no gap.
                if (it.isNotEmpty()) {
                    mPrice?.visibility = View.VISIBLE
                    mPrice?.text = it
                }
            }
            // 设置房源价格后缀
            hsMsg.suffixPrice.also {
                if (it.isNotEmpty()) {
                    mPriceOther?.visibility = View.VISIBLE
                    mPriceOther?.text = it
                }
            }
            // 设定点击事件
            mContentView?.setOnClickListener { v ->
                onItemClickListener2?.onMessageClick(v, position, msg)
            }
        } else {
            // 没有房源数据时显示默认图
            mThumbnail?.setImageResource(com.lorlania.starmate.R.mipmap.img_chat_default)
        }
        // The long-click is set on both paths. It returns true, consuming the event, only when a
        // listener exists; otherwise it returns false so the event goes on.
        mContentView?.setOnLongClickListener { _ ->
            if (onItemClickListener != null) {
                onItemClickListener?.onMessageLongClick(mContentView, position, msg)
                return@setOnLongClickListener true
            }
            return@setOnLongClickListener false
        }
    }

    /**
     * Replaces the base padding hook with zero padding so the card reaches the edges of the
     * message area.
     */
    override fun setMessageAreaPadding() {
        // 移除消息体内边距
        msgArea.setPadding(0, 0, 0, 0)
    }
}
