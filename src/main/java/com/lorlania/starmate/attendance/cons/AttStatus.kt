/*
 * Describes each attendance status code with a display name, a text color and the matching
 * AttTableStatus; Jackson serialises entries as statusCode, and getItem parses codes back,
 * defaulting to UNKNOWN.
 */
package com.lorlania.starmate.attendance.cons

import android.graphics.Color
import com.lorlania.starmate.attendance.table.AttTableStatus
import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonValue
import com.yh.jsonholder.creator.EnumCreator

/**
 * attendance status
 */
enum class AttStatus(@get:JsonValue val statusCode:Int, val statusName:String, val statusColor:Int, val tableColor:AttTableStatus){
    /**
     * Colors are parsed once, when the enum initialises; a six-digit string such as #FF0000
     * becomes the opaque ARGB int 0xFFFF0000.
     */
    UNKNOWN(-1,"未知状态",Color.parseColor("#FF0000"),AttTableStatus.Normal),
    /**
     * Shares the CHECK table status with the CHECK entry, so code that reads only tableColor
     * cannot tell these two apart.
     */
    NO_CHECK(1,"未设置",Color.parseColor("#FF0000"),AttTableStatus.CHECK),

    CHECK(2,"已打卡", Color.parseColor("#212425"),AttTableStatus.CHECK),
    ASK_FOR_LEAVE(3,"请假",Color.parseColor("#449156"),AttTableStatus.ASK_FOR_LEAVE),
    REST(4,"休息",Color.parseColor("#449156"),AttTableStatus.REST),
    GO_OUT(5,"外出",Color.parseColor("#449156"),AttTableStatus.GO_OUT),

    BE_LATE(6,"迟到",Color.parseColor("#FC7A32"),AttTableStatus.BE_LATE),
    LEAVE_EARLY(7,"早退",Color.parseColor("#FD3A47"),AttTableStatus.LEAVE_EARLY),
    NOT_PRESENT(8,"旷工",Color.parseColor("#FD3A47"),AttTableStatus.NOT_PRESENT),
    HOLIDAY(9,"节假日",Color.parseColor("#212425"),AttTableStatus.HOLIDAY);


    companion object {
        @JsonCreator
        @JvmStatic
        fun getItem(value:Any?):AttStatus{
            val type = EnumCreator.cast2Type(value,Int::class.javaObjectType)
            return values().firstOrNull { it.statusCode == type }?:UNKNOWN
        }
    }
}
