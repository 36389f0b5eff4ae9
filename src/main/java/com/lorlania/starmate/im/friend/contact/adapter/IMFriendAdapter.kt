/*
 * Shows a contact list that mixes friend group headers with the friend rows under them, using one
 * layout for each of the two item types. Tapping a header expands or collapses that group's rows
 * in place, and the header's arrow icon and member count are redrawn from the group entity.
 * Tapping a friend row does not change the list; it passes that friend to the callback supplied by
 * the owner.
 */
package com.lorlania.starmate.im.friend.contact.adapter

import android.annotation.SuppressLint
import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.ixbevan.textNoNull
import com.lorlania.starmate.R
import com.lorlania.starmate.im.entity.IMFriendGroupInfo
import com.lorlania.starmate.im.entity.IMFriendInfo
import de.hdodenhof.circleimageview.CircleImageView

/**
 * The callback is called only from friend row clicks, once for each tap.
 */
class IMFriendAdapter(data: List<MultiItemEntity>, private val mCallback: ICallback) : BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder>(data) {
    companion object {
        /**
         * These ids must match the item type each entity reports, because the init block maps them
         * to their layouts.
         */
        const val TYPE_FRIEND_GROUP = 0
        const val TYPE_FRIEND = 1
    }

    init {
        addItemType(TYPE_FRIEND_GROUP, R.layout.item_im_friend_group)
        addItemType(TYPE_FRIEND, R.layout.item_im_friend)
    }

    @SuppressLint("SetTextI18n")
    override fun convert(helper: BaseViewHolder?, item: MultiItemEntity?) {
        helper ?: return
        val itemType = helper.itemViewType
        when (itemType) {
            TYPE_FRIEND_GROUP -> {
                // If an item's class does not match its view type, the row is left unbound rather
                // than throwing.
                val entity = if (item is IMFriendGroupInfo) item else null
                entity ?: return

                val imgState = helper.getView<ImageView>(R.id.img_state)
                if (entity.isExpanded) {
                    imgState.setImageResource(R.drawable.tim_open)
                } else {
                    imgState.setImageResource(R.drawable.tim_close)
                }

                // The member count is shown with a unit suffix, for example 5 becomes "5人".
                helper.setText(R.id.txt_user_count, "${entity.userCnt}人")
                val txtGroup = helper.getView<TextView>(R.id.txt_group)
                txtGroup.textNoNull(entity.title)

                // The listener is set again on every bind. It reads adapterPosition when clicked
                // rather than when bound, because expanding or collapsing a group above moves the
                // rows below it.
                helper.itemView.setOnClickListener {
                    val position = helper.adapterPosition
                    // isExpanded is read on the entity at click time, so the toggle follows
                    // whatever state the last expand or collapse left.
                    if (entity.isExpanded) {
                        collapse(position, false)
                    } else {
                        expand(position, false)
                    }
                }
            }
            TYPE_FRIEND -> {
                val entity = if (item is IMFriendInfo) item else null
                entity ?: return

                helper.setText(R.id.txt_friend_name, entity.name)

                val circleImg = helper.getView<CircleImageView>(R.id.circle_img)
                // The placeholder avatar shows while the image loads and stays if it cannot be
                // loaded.
                Glide.with(mContext).load(entity.img).centerCrop().placeholder(R.mipmap.avatar_male).into(circleImg)

                helper.itemView.setOnClickListener {
                    mCallback.onItemClick(entity)
                }
            }
        }
    }

    interface ICallback {
        fun onItemClick(imFriendInfo: IMFriendInfo)
    }
}
