/*
 * Serializable list entry whose constructor integer is handed back as the multi-type adapter's
 * item type.
 */
package com.lorlania.utils.search.model

import com.chad.library.adapter.base.entity.MultiItemEntity
import java.io.Serializable

open class SearchBaseModel(val type: Int) : MultiItemEntity,Serializable {

    companion object {
        const val TYPE_DEPT = 0x1
        const val TYPE_BROKER = 0x2
    }

    override fun getItemType(): Int = type

}
