/*
 * Base report list entry. The type passed to the constructor becomes the adapter item type, one of
 * the three codes below.
 */
package com.lorlania.starmate.attendance.report.model

import com.chad.library.adapter.base.entity.MultiItemEntity

import java.io.Serializable

open class BaseDeptModel(val type: Int) : MultiItemEntity, Serializable {

    companion object {
        const val TYPE_DEPT = 1;//部门
        const val TYPE_BROKER = 2;//员工
        const val TYPE_BROKER_HEAD = 3;//员工头部
    }


    override fun getItemType(): Int = type
}
