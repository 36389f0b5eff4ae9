/*
 * Binds each IMFriendGroupInfo to an item_im_friend_group_edit row, showing its title, a check
 * mark when isCurrent is true, and a delete icon in edit mode. isEditable is only read while a row
 * is bound, so rows must be rebound (for example with notifyDataSetChanged) after it changes.
 */
package com.lorlania.starmate.im.friend.group.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.lorlania.starmate.R
import com.lorlania.starmate.im.entity.IMFriendGroupInfo

class IMFriendGroupListAdapter(data: MutableList<IMFriendGroupInfo>) :
    BaseQuickAdapter<IMFriendGroupInfo, BaseViewHolder>(R.layout.item_im_friend_group_edit, data) {

    var isEditable = false

    override fun convert(helper: BaseViewHolder?, item: IMFriendGroupInfo?) {
        if (helper == null || item == null) {
            return
        }
        helper.setText(R.id.txt_group, item.title)
        // Position 0 never gets a delete icon, even in edit mode. A shown icon is registered as a
        // child click so the adapter's item-child click listener receives it. A hidden icon drops
        // that registration, because view holders are reused across rows.
        if (isEditable && helper.adapterPosition > 0) {
            helper.setVisible(R.id.img_del, true)
            helper.addOnClickListener(R.id.img_del)
        } else {
            helper.setGone(R.id.img_del, false)
            helper.removeClickListener(R.id.img_del)
        }
        if (item.isCurrent) {
            helper.setVisible(R.id.img_ok, true)
        } else {
            helper.setGone(R.id.img_ok, false)
        }
    }

}
