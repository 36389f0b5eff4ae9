/*
 * Wraps attendance record models and section headers as multi-type list entries. A header gets its
 * title either from one of the four type codes or from a raw string. A record entry takes its item
 * type from the concrete record class, and an unrecognised class gets 0.
 */
package com.lorlania.starmate.attendance.record.model

import com.chad.library.adapter.base.entity.SectionMultiEntity

class AttRecordSection : SectionMultiEntity<BaseAttRecordModel> {
    companion object {
        const val TYPE_CHECK_RECORD = 1
        const val TYPE_APPLY_RECORD = 2
        const val TYPE_MODIFY_RECORD = 3
        const val TYPE_HOLIDAY_RECORD = 4
    }

    /**
     * Both header constructors leave this at its default; only the record constructor reassigns
     * it.
     */
    @JvmField
    var itemType: Int = TYPE_MODIFY_RECORD

    /**
     * An unknown code produces an empty header title.
     */
    constructor(itemType: Int) : super(when (itemType) {
        TYPE_CHECK_RECORD -> "打卡记录"
        TYPE_APPLY_RECORD -> "请假 / 休息申请"
        TYPE_MODIFY_RECORD -> "手动修改"
        TYPE_HOLIDAY_RECORD -> "节假日"
        else -> ""
    })

    constructor(head: String) : super(true, head)

    constructor(recordInfo: BaseAttRecordModel) : super(recordInfo) {
        itemType = when {
            recordInfo is AttRecordListInfo.Data.AttCheckInfo -> AttRecordSection.TYPE_CHECK_RECORD
            recordInfo is AttRecordListInfo.Data.AttApplyInfo -> AttRecordSection.TYPE_APPLY_RECORD
            recordInfo is AttRecordListInfo.Data.AttModifyInfo -> AttRecordSection.TYPE_MODIFY_RECORD
            recordInfo is AttRecordListInfo.Data.AttHolidayInfo -> AttRecordSection.TYPE_HOLIDAY_RECORD
            else -> 0
        }

    }

    override fun getItemType(): Int = itemType
}
