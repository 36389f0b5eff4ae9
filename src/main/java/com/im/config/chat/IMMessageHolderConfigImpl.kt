/*
 * Gives the chat list its own view types and holders for three custom message kinds, and turns
 * links in text bubbles into tappable spans. getItemViewType maps a custom message to one of three
 * private constants or to -1. onCreateViewHolder maps those same constants back to holders, so the
 * two must be changed together. handleText finds URLs with PatternsCompat.WEB_URL, records where
 * each one sits, then rebuilds the text with coloured ClickableSpans that pass clicks to
 * onMessageLinkClick.
 */
package com.im.config.chat

import android.graphics.Color
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.util.PatternsCompat
import androidx.recyclerview.widget.RecyclerView
import com.im.ext.isHouseMsg
import com.im.ext.isReqCustMsg
import com.im.ext.isUniAppMsg
import com.im.ui.message.holder.MessageHouseHolder
import com.im.ui.message.holder.MessageReqCustHolder
import com.im.ui.message.holder.MessageUniAppHolder
import com.im.utils.TouchableLinkMovementMethod
import com.tencent.imsdk.v2.V2TIMMessage
import com.tencent.qcloud.tuikit.tuichat.bean.message.TUIMessageBean
import com.tencent.qcloud.tuikit.tuichat.setting.IMMessageHolderConfig
import com.tencent.qcloud.tuikit.tuichat.ui.interfaces.ICommonMessageAdapter
import com.tencent.qcloud.tuikit.tuichat.ui.interfaces.OnItemClickListener2

object IMMessageHolderConfigImpl : IMMessageHolderConfig {
    private const val TYPE_ONLINE_BUILDING = 1281
    private const val TYPE_REQUEST_CUSTOMER = 1282
    private const val TYPE_UNI_APP = 1283

    override fun handleText(
        msgBodyText: TextView,
        msg: TUIMessageBean,
        position: Int,
        onItemClickListener2: OnItemClickListener2?
    ) {
        // A null extra gives empty text, which has no links and takes the plain-text branch.
        val text = msg.extra?.toString() ?: ""
        val linkTextList = mutableListOf<Triple<String, Int, Int>>()
        PatternsCompat.WEB_URL.matcher(text).also {
            while (it.find()) {
                val urlString = it.group()
                // Each search starts one character past the previous link's start. For example, in
                // "a.com a.com" the second match is found at 6, not again at 0.
                val startIndex = linkTextList.lastOrNull()?.second?.plus(1) ?: 0
                val startMatchIndex = text.indexOf(urlString, startIndex)//url在text中的第一个字符的位置
                // Each Triple holds the URL, its start index and its exclusive end index in the
                // original text.
                linkTextList.add(Triple(urlString, startMatchIndex, startMatchIndex + urlString.length))
            }
        }
        if (linkTextList.isNullOrEmpty()) {
            msgBodyText.text = text
            // Resets link handling so a reused TextView that showed links before does not keep it.
            msgBodyText.movementMethod = null
            msgBodyText.isClickable = false
        } else {
            // Every URL is removed and then inserted again at its recorded start, left to right.
            // For example, "see a.com now" becomes "see  now", then inserting at 4 gives "see
            // a.com now", so the later offsets match again.
            val removeLinkText = text.replace(PatternsCompat.WEB_URL.toRegex(), "")
            val spannableStr = SpannableStringBuilder(removeLinkText)
            linkTextList.forEach { triple ->
                spannableStr.insert(triple.second, triple.first)
                val clickableSpan: ClickableSpan = object : ClickableSpan() {
                    override fun updateDrawState(ds: TextPaint) {
                        super.updateDrawState(ds)
                        ds.color = Color.parseColor("#64C5FF")
                        ds.isUnderlineText = false
                    }

                    override fun onClick(v: View) {
                        onItemClickListener2?.onMessageLinkClick(position, triple.first, msg)
                    }
                }
                // The exclusive-exclusive flags keep text typed next to the span from joining the
                // link.
                spannableStr.setSpan(clickableSpan, triple.second, triple.third, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
            msgBodyText.text = spannableStr
            // A movement method is needed for ClickableSpan clicks to reach onClick.
            msgBodyText.movementMethod = TouchableLinkMovementMethod
            msgBodyText.linksClickable = true
        }
    }

    override fun getItemViewType(messageInfo: TUIMessageBean): Int {
        // Only custom element messages get a custom type. All others return -1.
        if (V2TIMMessage.V2TIM_ELEM_TYPE_CUSTOM == messageInfo.msgType) {
            return when {
                messageInfo.v2TIMMessage.isHouseMsg() -> TYPE_ONLINE_BUILDING
                messageInfo.v2TIMMessage.isReqCustMsg() -> TYPE_REQUEST_CUSTOMER
                messageInfo.v2TIMMessage.isUniAppMsg() -> TYPE_UNI_APP
                else -> -1
            }
        }
        return -1
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        adapter: ICommonMessageAdapter,
        viewType: Int,
        contentView: View
    ): RecyclerView.ViewHolder? {
        // Unknown view types return null.
        return when (viewType) {
            TYPE_ONLINE_BUILDING -> MessageHouseHolder(contentView)
            TYPE_REQUEST_CUSTOMER -> MessageReqCustHolder(contentView)
            TYPE_UNI_APP -> MessageUniAppHolder(contentView)
            else -> null
        }
    }
}
