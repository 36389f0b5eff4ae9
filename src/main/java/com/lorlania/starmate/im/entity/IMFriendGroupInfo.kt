/*
 * Represents a collapsible friend group at level 0 of an expandable list, whose children are
 * IMFriendInfo rows. Each added child also raises userCnt and records its id in friends.
 */
package com.lorlania.starmate.im.entity

import com.chad.library.adapter.base.entity.AbstractExpandableItem
import com.chad.library.adapter.base.entity.MultiItemEntity

data class IMFriendGroupInfo(val title: String): AbstractExpandableItem<IMFriendInfo>(), MultiItemEntity {
    var userCnt: Long = 0L
    var friends: ArrayList<String> = arrayListOf()
    var isCurrent = false
    override fun addSubItem(subItem: IMFriendInfo?) {
        super.addSubItem(subItem)
        // The count rises even for a null child, while a null child adds nothing to friends.
        userCnt++
        subItem?.id?.let {
            friends.add(it)
        }
    }

    override fun getLevel(): Int = 0

    override fun getItemType(): Int = 0

    init {
        setExpanded(false)
    }

    /**
     * Equality and hashing use only title, so two groups with the same title match whatever their
     * members or counts.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is IMFriendGroupInfo) return false

        if (title != other.title) return false

        return true
    }

    override fun hashCode(): Int {
        return title.hashCode()
    }
}
