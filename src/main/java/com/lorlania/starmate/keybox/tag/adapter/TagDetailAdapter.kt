/*
 * Shows each label from a tag detail response as an item_tag_detail row holding its displayed card
 * number.
 */
package com.lorlania.starmate.keybox.tag.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.lorlania.starmate.R
import com.lorlania.starmate.keybox.tag.model.TagDetailInfo

@Suppress("LocalVariableName")
class TagDetailAdapter(data: ArrayList<TagDetailInfo.Data.Label>)
    : BaseQuickAdapter<TagDetailInfo.Data.Label, BaseViewHolder>(R.layout.item_tag_detail, data) {
    override fun convert(helper: BaseViewHolder?, item: TagDetailInfo.Data.Label?) {
        helper?.apply {
            if (item != null) {
                // Removes the first "k" (case-insensitive) wherever it occurs, not only at the
                // start: "K0012" becomes "0012" and "AK1" becomes "A1". A null number shows as
                // empty.
                val nTagId = item.rfidCardShowNo?.replaceFirst("k", "", true) ?: ""
                setText(R.id.txt_tag_id, nTagId)
            }
        }
    }
}
