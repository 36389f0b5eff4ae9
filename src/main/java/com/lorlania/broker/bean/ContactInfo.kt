/*
 * Base for contact rows; the type fixed in the constructor is reported to the adapter as the item
 * type, which selects the row layout.
 */
package com.lorlania.broker.bean

import com.chad.library.adapter.base.entity.MultiItemEntity

open class ContactInfo(val type:Int):MultiItemEntity{
    companion object {
        const val TYPE_DEPT = 1
        const val TYPE_BROKER = 2
    }

    override fun getItemType(): Int {
        return type
    }
}
