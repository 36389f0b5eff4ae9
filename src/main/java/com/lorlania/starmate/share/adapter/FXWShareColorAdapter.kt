/*
 * Binds each color choice to a card in the picker. Each color string is first normalised into "#…"
 * form. It then paints the card background and shows a white selected or unselected icon according
 * to the item's selection flag.
 */
package com.lorlania.starmate.share.adapter

import android.graphics.Color
import android.widget.ImageView
import androidx.cardview.widget.CardView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.lorlania.starmate.R
import com.lorlania.starmate.share.model.FXWShareSourcesInfo

class FXWShareColorAdapter(colors: MutableList<FXWShareSourcesInfo.FXWShareColor>) :
    BaseQuickAdapter<FXWShareSourcesInfo.FXWShareColor, BaseViewHolder>(R.layout.item_fxw_share_color, colors) {

    override fun convert(helper: BaseViewHolder?, item: FXWShareSourcesInfo.FXWShareColor?) {
        if (helper == null || item == null) return
        val colorStr = item.color
        // A null or empty color returns before both the background and the icon update.
        if (colorStr.isNullOrEmpty()) return

        // "0xFF8800" becomes "#FF8800", "#FF8800" is kept as is, and "FF8800" becomes "#FF8800".
        val argbStr = when {
            colorStr.startsWith("0x", ignoreCase = true) -> colorStr.replace("0x", "#", ignoreCase = true)
            colorStr.startsWith("#") -> colorStr
            else -> "#$colorStr"
        }

        // Color.parseColor throws on malformed input; the exception is swallowed and the card
        // background is left unchanged.
        try {
            (helper.itemView as? CardView)?.setCardBackgroundColor(Color.parseColor(argbStr))
        } catch (e: Exception) {
        }
        helper.getView<ImageView>(R.id.img_color_select_status)
            .setImageResource(if (item.isSelected) R.drawable.icon_selected_white else R.drawable.icon_select_not_white)
    }

}
