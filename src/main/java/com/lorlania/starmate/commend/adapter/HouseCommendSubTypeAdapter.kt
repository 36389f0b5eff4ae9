/*
 * Binds one selectable comment sub-type row: the type name and a selected or unselected image,
 * chosen from the item's isSelected flag. Both branches set the image, so a reused row never keeps
 * the previous item's state. The adapter only reads the flag and never changes it.
 */
package com.lorlania.starmate.commend.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.lorlania.starmate.R
import com.lorlania.starmate.commend.model.HouseCommendParamsInfo

class HouseCommendSubTypeAdapter(data: MutableList<HouseCommendParamsInfo.SubCommendType>) : BaseQuickAdapter<HouseCommendParamsInfo.SubCommendType, BaseViewHolder>(R.layout.item_house_commend_sub_type, data) {
    override fun convert(helper: BaseViewHolder?, item: HouseCommendParamsInfo.SubCommendType?) {
        if (helper == null || item == null) {
            return
        }

        if (item.isSelected) {
            helper.setImageResource(R.id.img_img_select_state, R.drawable.selected)
        } else {
            helper.setImageResource(R.id.img_img_select_state, R.drawable.not_select)
        }

        helper.setText(R.id.txt_title, item.typeName)
    }
}
