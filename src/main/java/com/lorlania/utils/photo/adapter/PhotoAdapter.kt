/*
 * Shows BasePhotoInfo items as square ImageViews, loading each item's big image URL with Glide
 * once the cell has been measured.
 */
package com.lorlania.utils.photo.adapter

import android.widget.ImageView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.lorlania.starmate.R
import com.lorlania.utils.photo.model.BasePhotoInfo

class PhotoAdapter<Info : BasePhotoInfo>(photos: List<Info>) : BaseQuickAdapter<Info, BaseViewHolder>(R.layout.item_photo, photos) {

    override fun convert(helper: BaseViewHolder?, item: Info?) {
        if (helper == null || item == null) return
        val imageView = helper.itemView as ImageView
        // Posted so it runs after layout, when measuredWidth is known; setting the height to that
        // width makes the cell square.
        helper.itemView.post {
            try {
                helper.itemView.layoutParams.height = helper.itemView.measuredWidth
                helper.itemView.requestLayout()
                Glide.with(imageView).load(item.getBigImgUrl()).centerCrop()
                        .placeholder(R.drawable.default_img).into(imageView)
            } catch (e: Exception) {
            }
        }
    }
}
