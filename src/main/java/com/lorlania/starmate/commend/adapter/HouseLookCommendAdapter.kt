/*
 * Binds one viewing comment row: the title, a two-span line that labels the comment as a sale or a
 * rental comment, and a button whose look and text show whether the user has already commented.
 * The button is registered for child clicks in both states, so the hosting screen decides what a
 * tap does from the item.
 */
package com.lorlania.starmate.commend.adapter

import android.graphics.Color
import android.text.Spanned
import android.text.style.TextAppearanceSpan
import android.widget.Button

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.ixbevan.SpannableUtil
import com.lorlania.cons.FXWHouseType
import com.lorlania.starmate.R
import com.lorlania.starmate.commend.model.HouseLookCommendInfo

// 带看评论的适配器
class HouseLookCommendAdapter(data: MutableList<HouseLookCommendInfo>)
    : BaseQuickAdapter<HouseLookCommendInfo, BaseViewHolder>(R.layout.item_house_look_commend, data) {
    override fun convert(helper: BaseViewHolder?, item: HouseLookCommendInfo?) {
        if (helper == null || item == null) {
            return
        }

        helper.setText(R.id.txt_title, item.retrieval_name.toString())

        val commendTypeSp: Array<SpannableUtil.SpannableInfo> = arrayOf(
                SpannableUtil.SpannableInfo("类型  ", TextAppearanceSpan(mContext, R.style.txt_style_999_28px), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE),
                SpannableUtil.SpannableInfo(if (FXWHouseType.Second == item.commendType()) "售房评论" else "租房评论",
                        TextAppearanceSpan(mContext, R.style.txt_style_212325_28px), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE))
        helper.setText(R.id.txt_commend_type, SpannableUtil.span(*commendTypeSp))

        val button = helper.getView<Button>(R.id.btn_commend)
        helper.addOnClickListener(button.id)
        button.run {
            // A row counts as commented only when the flag is set and a commend id is present. If
            // the flag is set but the id is empty, the start button is shown.
            if (item.isCommend && !item.commendId.isNullOrEmpty()) {
                setBackgroundResource(R.drawable.btn_bg_4285f4_radius_out)
                setTextColor(Color.parseColor("#4285f4"))
                text = "已点评，查看我的点评"
            } else {
                setBackgroundResource(R.drawable.btn_bg_4285f4_radius)
                setTextColor(Color.parseColor("#FFFFFF"))
                text = "开始点评"
            }
        }
    }
}
