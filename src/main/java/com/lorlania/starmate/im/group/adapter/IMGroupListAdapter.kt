/*
 * Binds each contact entry to a row of the group list layout. The entry's remark becomes the group
 * name, and Glide loads its avatar URL into a circular image, showing a placeholder while it
 * loads.
 */
package com.lorlania.starmate.im.group.adapter

import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.lorlania.starmate.R
import com.tencent.qcloud.tuikit.tuicontact.bean.ContactItemBean
import de.hdodenhof.circleimageview.CircleImageView

class IMGroupListAdapter(data: List<ContactItemBean>) :
    BaseQuickAdapter<ContactItemBean, BaseViewHolder>(R.layout.item_im_group, data) {

    override fun convert(helper: BaseViewHolder?, item: ContactItemBean?) {
        // A null holder or item leaves the row unbound rather than throwing.
        if (null == helper || null == item) return

        helper.setText(R.id.txt_group_name, item.getRemark())
        val view = helper.getView<CircleImageView>(R.id.circle_img)
        Glide.with(mContext).load(item.getAvatarUrl()).centerCrop()
            .placeholder(R.mipmap.avatar_male)
            .into(view)
    }
}
