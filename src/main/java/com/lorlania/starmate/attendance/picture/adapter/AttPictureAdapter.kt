/*
 * Binds a flat list of AttPictureSection entries to a sectioned list, drawing header entries with
 * item_head_att_picture and picture entries with item_att_picture. Each entry goes through
 * convertHead or convert depending on its header flag.
 */
package com.lorlania.starmate.attendance.picture.adapter

import android.widget.ImageView
import android.widget.TextView

import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseSectionQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.lorlania.starmate.R
import com.lorlania.starmate.attendance.picture.model.AttPictureSection

class AttPictureAdapter(data: ArrayList<AttPictureSection>) : BaseSectionQuickAdapter<AttPictureSection, BaseViewHolder>(R.layout.item_att_picture, R.layout.item_head_att_picture, data) {

    override fun convertHead(helper: BaseViewHolder?, item: AttPictureSection?) {
        if (helper != null && item != null) {
            // Header rows are made non-clickable and picture rows clickable. Header text is set
            // only when the row's root view is a TextView.
            helper.itemView.isClickable = false
            (helper.itemView as? TextView)?.text = item.header
        }
    }

    override fun convert(helper: BaseViewHolder?, item: AttPictureSection?) {
        if (helper != null && item != null) {
            helper.itemView.isClickable = true
            with(helper.getView<ImageView>(R.id.img_picture)) {
                // Loads the thumbnail from fullUrl, center-cropped, and shows default_img until
                // the load finishes.
                Glide.with(this).load(item.t.fullUrl).centerCrop().placeholder(R.drawable.default_img).into(this)
            }
        }
    }
}
