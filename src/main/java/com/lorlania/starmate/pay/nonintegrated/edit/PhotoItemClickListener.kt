/*
 * Handles the three taps on an order image item. Viewing opens ViewPhotoAct on the uploaded-photo
 * list at the tapped index. Deleting removes the matching entry from both mAllUploadedPhoto and
 * mOrderImgDataArr. Adding launches the image picker for the slots that remain. All state lives on
 * the PayOrderEditAct passed in.
 */
package com.lorlania.starmate.pay.nonintegrated.edit

import android.content.Intent
import android.text.TextUtils
import android.view.View

import com.ixbevan.indexOfChild
import com.lorlania.starmate.view.ImgItem
import com.lorlania.utils.photo.ViewPhotoAct

import gallery.picker.ImagePicker

import java.io.Serializable

/**
 * 订单图片的点击监听器：查看、删除、添加
 */
internal class PhotoItemClickListener(private val activity: PayOrderEditAct) : ImgItem.OnImgItemClicker {
    override fun onPhotoClick(v: View) {
        // With no uploaded photo, a tap does nothing.
        if (activity.mAllUploadedPhoto.size > 0) {
            val intent = Intent(activity.mCtx, ViewPhotoAct::class.java)
            intent.putExtra("extra_photo_data", activity.mAllUploadedPhoto as Serializable)
            intent.putExtra("extra_select", indexOfChild(activity.mOrderImgContent,v))
            activity.startActivity(intent)
        }
    }

    override fun onDeleteClick(v: View) {
        // Assumes every clicked view is an ImgItem, because the cast throws otherwise.
        val item:ImgItem=v as ImgItem
        val uploadFile=item.uploadFile
        if(uploadFile!=null){
            with(activity){
                val iterator = mAllUploadedPhoto.iterator()
                while (iterator.hasNext()) {
                    val photoInfo = iterator.next()
                    // A tagged entry is matched on its tag against netId, and any other entry on
                    // originalName against fileName. Only the first match is removed.
                    if(!TextUtils.isEmpty(photoInfo.getTag())){
                        if(TextUtils.equals(photoInfo.getTag(),uploadFile.netId)){
                            iterator.remove()
                            break
                        }
                    }else{
                        if(TextUtils.equals(photoInfo.originalName,uploadFile.fileName)){
                            iterator.remove()
                            break
                        }
                    }
                }
                // The item leaves the adapter data even when no uploaded entry matched.
                mOrderImgDataArr.remove(item.uploadFile)
                setDefData()
                mOrderPhotoUploadAdapter.notifyDataSetChanged()
            }
        }
    }

    override fun onAddClick(v: View) {
        with(activity) {
            val intent = Intent(mCtx, ImagePicker::class.java)
            // 最多5张，列表中的添加占位项不计入
            intent.putExtra("max", 5 - (mOrderImgDataArr.size - 1))
            // With 3 entries in mOrderImgDataArr, max is 5 - 2 = 3. The result comes back under
            // request code 547.
            startActivityForResult(intent, 547)
        }
    }

}
