/*
 * Shows each house option as a row with a name and an optional icon resource.
 */
package com.lorlania.broker.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.lorlania.broker.bean.HouseOptionInfo
import com.lorlania.starmate.R

class HouseOptionsAdapter(data: List<HouseOptionInfo>?) : BaseQuickAdapter<HouseOptionInfo, BaseViewHolder>(
        R.layout.item_hs_option, data) {
    override fun convert(holder: BaseViewHolder?, hoi: HouseOptionInfo?) {
        if (holder == null || hoi == null) return
        // An icon of -1 means no image, so the view is collapsed. Otherwise it is set visible
        // again, so that a recycled row does not stay gone.
        if (hoi.icon != -1) {
            holder.setImageResource(R.id.img_icon, hoi.icon)
            holder.setVisible(R.id.img_icon, true)
        } else {
            holder.setGone(R.id.img_icon, false)
        }
        holder.setText(R.id.txt_name, hoi.name)
    }
}
