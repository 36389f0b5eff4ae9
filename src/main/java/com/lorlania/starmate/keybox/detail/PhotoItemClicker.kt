/*
 * Handles taps on key photos in KeyDetailAct. A tap turns owner.mKeyPhotoData into PhotoInfo items
 * and opens ViewPhotoAct at the tapped photo. Add and delete clicks do nothing.
 */
package com.lorlania.starmate.keybox.detail

import android.content.Intent
import android.view.View
import com.ixbevan.indexOfChild
import com.lorlania.starmate.keybox.model.PhotoInfo
import com.lorlania.starmate.view.ImgItem
import com.lorlania.utils.photo.ViewPhotoAct

class PhotoItemClicker(private val owner: KeyDetailAct) : ImgItem.OnImgItemClicker {
    override fun onPhotoClick(v: View) {
        // 查看大图
        if (owner.mKeyPhotoData.isNotEmpty()) {
            owner.mKeyPhotoData.mapTo(ArrayList()) {
                PhotoInfo().apply {
                    bigImgUri = it.uri
                }
            }.let {
                //开启新的界面
                val intent = Intent(owner.mCtx, ViewPhotoAct::class.java)
                intent.putExtra("extra_photo_data", it)
                // The index is the view's place among mPhotosContent's children, so it picks the
                // right photo only if those children follow mKeyPhotoData's order.
                intent.putExtra("extra_select", owner.mPhotosContent.indexOfChild(v))
                owner.startActivity(intent)
            }
        }
    }

    override fun onAddClick(v: View) {
    }

    override fun onDeleteClick(v: View) {
    }
}
