/*
 * Binds friend entries to quick-send list rows, showing each friend's display name and a
 * centre-cropped Glide avatar with a default placeholder. A mode flag set through setMode decides
 * whether each row shows a checkbox that reflects the friend's selection state or hides it.
 */
package com.lorlania.starmate.im.adapter

import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.lorlania.starmate.R
import com.lorlania.starmate.im.entity.IMFriendInfo

import de.hdodenhof.circleimageview.CircleImageView

class IMQuickSendAdapter(data: List<IMFriendInfo>):
    BaseQuickAdapter<IMFriendInfo, BaseViewHolder>(R.layout.item_im_quick_send, data) {

    private var mIsMultiMode = false

    fun setMode(isMultiMode: Boolean) {
        // Only the flag changes here; rows already bound pick up the new mode when they are next
        // converted.
        if (mIsMultiMode == isMultiMode) return
        mIsMultiMode = isMultiMode
    }

    override fun convert(helper: BaseViewHolder?, item: IMFriendInfo?) {
        // A null item or holder skips binding, leaving the row as it was.
        item?: return
        helper?: return
        helper.setText(R.id.txt_friend_name, item.name)
        val imgView = helper.getView<CircleImageView>(R.id.circle_img)
        Glide.with(mContext)
            .load(item.img)
            .centerCrop()
            .placeholder(R.mipmap.avatar_male)
            .into(imgView)
        if (mIsMultiMode) {
            helper.setVisible(R.id.check_box, true)
            helper.setImageResource(R.id.check_box, if (item.isSelected) R.drawable.selected else R.drawable.not_select)
        } else {
            // With false, setGone makes the checkbox GONE, so it takes no layout space.
            helper.setGone(R.id.check_box, false)
        }
    }
}
