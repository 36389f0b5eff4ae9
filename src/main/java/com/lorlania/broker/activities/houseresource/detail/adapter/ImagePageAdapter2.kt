/*
 * Binds a list of ImgInfo entries to pager pages through BaseQuickAdapter. The entry's type
 * chooses whether a page shows an image, a video cover with a play button, or a no-picture view.
 * For image and video pages, a wait view is shown while Glide loads the address into the page's
 * ImageView, and it is hidden again whether the load succeeds or fails. hasVideo and hasImg scan
 * the current data for entries of those types.
 */
package com.lorlania.broker.activities.houseresource.detail.adapter

import android.graphics.drawable.Drawable
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.lorlania.broker.activities.houseresource.detail.adapter.ImagePageAdapter2.ImgInfo
import com.lorlania.starmate.R

/**
 * 图片查看ViewPager的适配器。
 * @param data图信息数据集。
 */
class ImagePageAdapter2(data: MutableList<ImgInfo>?) :
    BaseQuickAdapter<ImgInfo, BaseViewHolder>(R.layout.item_pager_image, data) {


    override fun convert(helper: BaseViewHolder?, item: ImgInfo?) {
        // A null holder or item leaves the view as it was.
        if (helper == null || item == null) return
        // A type outside these three still falls through to the load below, keeping whatever play
        // button and no-picture visibility the recycled holder last had.
        when (item.type) {
            // Empty entries return before any Glide request, so their ImageView keeps its previous
            // content.
            TYPE_EMPTY -> {
                helper.setGone(R.id.ll_dialog_detail_wait, false)
                helper.setVisible(R.id.ll_myhouse_detail_no_pic, true)
                return
            }
            TYPE_IMG -> {
                helper.setGone(R.id.play_btn, false)
                helper.setGone(R.id.ll_myhouse_detail_no_pic, false)
            }
            TYPE_VIDEO -> {
                helper.setVisible(R.id.play_btn, true)
                helper.setGone(R.id.ll_myhouse_detail_no_pic, false)
            }
        }

        // The wait view is shown before the request and is hidden in both listener callbacks.
        helper.setVisible(R.id.ll_dialog_detail_wait, true)

        val img = helper.getView<ImageView>(R.id.image)
        Glide.with(img).load(item.img).centerCrop()
            .placeholder(R.drawable.default_pic)
            .error(R.drawable.default_pic)
            .listener(object : RequestListener<Drawable> {
                override fun onResourceReady(
                    resource: Drawable?, model: Any?, target: Target<Drawable>?,
                    dataSource: DataSource?, isFirstResource: Boolean
                ): Boolean {
                    helper.setGone(R.id.ll_dialog_detail_wait, false)
                    // Returning false lets Glide still place the loaded drawable into the
                    // ImageView.
                    return false
                }

                override fun onLoadFailed(
                    e: GlideException?, model: Any?,
                    target: Target<Drawable>?, isFirstResource: Boolean
                ): Boolean {
                    helper.setGone(R.id.ll_dialog_detail_wait, false)
                    // Returning false lets Glide go on to show the error drawable.
                    return false
                }
            })
            .into(img)
    }

    /**
     * 是否存在视频。
     */
    val hasVideo: Boolean
        get() = data.any { it.type == TYPE_VIDEO }

    /**
     * 是否存在图片。
     */
    val hasImg: Boolean
        get() = data.any { it.type == TYPE_IMG }

    /**
     * 图信息。
     */
    data class ImgInfo(
        /**
         * 图片地址。
         */
        var img: String? = null,
        /**
         * 图片类型（1、图片；2、视频）
         */
        var type: Int = 0
    )

    /**
     * TYPE_EMPTY is -1, so it never equals ImgInfo's default type of 0.
     */
    companion object {
        /**
         * item类型（图片）
         */
        const val TYPE_IMG = 1
        /**
         * item类型（视频）
         */
        const val TYPE_VIDEO = 2
        /**
         * item类型（无图片/视频）
         */
        const val TYPE_EMPTY = -1
    }
}
