/*
 * Binds one house comment row: its title, its last-online time as month-day and time, a
 * publish-state icon, an optional comment type and offline reason, and the comment text. When
 * publishState is "1", the down button is shown and registered for child clicks, so the hosting
 * screen's item-child listener receives its taps. Any other state hides the button.
 */
package com.lorlania.starmate.commend.adapter

import android.text.Spanned
import android.text.style.TextAppearanceSpan

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.ixbevan.SpannableUtil
import com.ixbevan.formatDate
import com.lorlania.starmate.R
import com.lorlania.starmate.commend.model.HouseCommendInfo

class HouseCommendAdapter(data: MutableList<HouseCommendInfo>) : BaseQuickAdapter<HouseCommendInfo, BaseViewHolder>(R.layout.item_house_commend, data) {
    override fun convert(helper: BaseViewHolder?, item: HouseCommendInfo?) {
        // The library passes nullable arguments, and a null holder or item leaves the row unbound.
        if (helper == null || item == null) {
            return
        }

        helper.setText(R.id.txt_title, item.houseDesc)
        helper.setText(R.id.txt_time, formatDate(item.lastOnlineAt, "MM-dd HH:mm:ss"))

        if ("1" == item.publishState) {
            helper.setVisible(R.id.btn_down, true)
            helper.addOnClickListener(R.id.btn_down)
            helper.setImageResource(R.id.img_state, R.mipmap.icon_hs_commend_state_up)
        } else {
            // setGone with false collapses the view, and setVisible restores it in the other
            // branch. Each optional view is set in both branches because rows are reused for other
            // items.
            helper.setGone(R.id.btn_down, false)
            helper.setImageResource(R.id.img_state, R.mipmap.icon_hs_commend_state_down)
        }

        if (item.commendTypeName.isNullOrEmpty()) {
            helper.setGone(R.id.txt_commend_type, false)
        } else {
            helper.setVisible(R.id.txt_commend_type, true)
            // The type is built as one text from two spans: a label in one style, then the type
            // name in a second style.
            helper.setText(R.id.txt_commend_type
                    , SpannableUtil.span(SpannableUtil.SpannableInfo("评论类型：", TextAppearanceSpan(mContext, R.style.txt_style_999_24px), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE),
                    SpannableUtil.SpannableInfo(item.commendTypeName, TextAppearanceSpan(mContext, R.style.txt_style_212325_24px), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)))

        }

        if (item.offlineMemo.isNullOrEmpty()) {
            helper.setGone(R.id.txt_offline_memo, false)
        } else {
            helper.setVisible(R.id.txt_offline_memo, true)
            helper.setText(R.id.txt_offline_memo, "原因：${item.offlineMemo}")
        }

        helper.setText(R.id.txt_commend_content, item.commendContent)
    }
}
