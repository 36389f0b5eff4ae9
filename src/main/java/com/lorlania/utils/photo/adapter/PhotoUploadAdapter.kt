/*
 * Binds UploadFile entries into ImgItem cells and then sizes each cell from its measured width.
 * With a clicker, the cell gets the clicker and setWhichView; without one, it only gets justShow.
 */
package com.lorlania.utils.photo.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.lorlania.broker.tools.Utils
import com.lorlania.starmate.R
import com.lorlania.starmate.uploadutils.UploadFile
import com.lorlania.starmate.view.ImgItem

class PhotoUploadAdapter(uploadFiles: ArrayList<UploadFile>, private val clicker: ImgItem.OnImgItemClicker?) : BaseQuickAdapter<UploadFile, BaseViewHolder>(R.layout.photo_item, uploadFiles) {

    override fun convert(helper: BaseViewHolder?, item: UploadFile?) {
        if (helper == null || item == null) return
        // This is a safe cast: if the item layout root is not an ImgItem, the row is left unbound.
        val imgItem = helper.itemView as? ImgItem
        imgItem?.let {
            if (clicker != null) {
                imgItem.setOnImgItemClicker(clicker)
                imgItem.setWhichView(item)
                if (clicker == null) {
                    imgItem.justShow(item)
                }
            } else {
                imgItem.justShow(item)
            }
            helper.itemView.post {
                try {
                    // The height is the width minus Utils.dp2px(4), and the parent is also asked
                    // to lay out again so it picks up the new height.
                    helper.itemView.layoutParams.height = helper.itemView.measuredWidth - Utils.dp2px(4)
                    helper.itemView.requestLayout()
                    helper.itemView.parent.requestLayout()
                } catch (e: Exception) {
                }
            }
        }
    }
}
