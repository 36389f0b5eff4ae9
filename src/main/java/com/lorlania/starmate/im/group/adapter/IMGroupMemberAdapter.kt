/*
 * Binds each group member to a row of the member list layout. It picks one display name for the
 * member, and Glide loads the member's icon URL into a circular image, showing a placeholder while
 * it loads.
 */
package com.lorlania.starmate.im.group.adapter

import android.text.TextUtils
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.lorlania.starmate.R
import com.tencent.qcloud.tuikit.tuigroup.bean.GroupMemberInfo
import de.hdodenhof.circleimageview.CircleImageView

class IMGroupMemberAdapter(data: List<GroupMemberInfo>) :
    BaseQuickAdapter<GroupMemberInfo, BaseViewHolder>(R.layout.item_im_group_member, data) {

    override fun convert(helper: BaseViewHolder?, item: GroupMemberInfo?) {
        if (null == helper || null == item) return

        // Prefer the name card, unless it is missing or just repeats the account
        var name = item.getNameCard()
        if (TextUtils.isEmpty(name))
            name = item.getNickName()
        else if (TextUtils.equals(name, item.getAccount()))
            name = item.getNickName()

        // The account is the last fallback, used when the nickname is also empty. For example, a
        // name card "u1" that equals account "u1", with an empty nickname, shows "u1".
        if (TextUtils.isEmpty(name)) name = item.getAccount()

        helper.setText(R.id.txt_member_name, name)
        val view = helper.getView<CircleImageView>(R.id.img_member_icon)
        Glide.with(mContext).load(item.getIconUrl()).centerCrop()
            .placeholder(R.mipmap.avatar_male)
            .into(view)
    }
}
