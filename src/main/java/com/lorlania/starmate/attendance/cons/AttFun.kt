/*
 * Lists the attendance functions by numeric code; Jackson serialises each entry as its funCode,
 * and getItem turns incoming values back into entries, falling back to Error.
 */
package com.lorlania.starmate.attendance.cons

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonValue
import com.yh.jsonholder.creator.EnumCreator

/**
 * attendance function
 */
enum class AttFun(@get:JsonValue val funCode:Int) {
    Error(-1),
    Table(1),                       //考勤报表
    Record(2),                      //考勤记录
    Apply(3),                       //请假申请
    Appeal(4),                      //申诉
    CheckQR(5),                     //打卡二维码
    DepartmentAttendanceSheet(6),   //部门考勤
    CheckLocation(7),               //考勤地点
    Review(8),                      //审核部门
    Photo(9),                       //头像
    ModifyAtt(10),                   //修改考勤
    ReviewModifyAtt(11),               //审核修改考勤
    ;

    companion object {
        /**attendance function type*/
        @JsonCreator
        @JvmStatic
        fun getItem(value:Any?):AttFun{
            // Codes are matched exactly against funCode: 7 gives CheckLocation, while 0, 12 or a
            // value that casts to null gives Error, which is also what -1 maps to.
            val type = EnumCreator.cast2Type(value,Int::class.javaObjectType)
            return values().firstOrNull {
                it.funCode == type
            }?:Error
        }
    }
}
