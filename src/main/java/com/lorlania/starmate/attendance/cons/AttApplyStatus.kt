/*
 * Maps integer application status codes from JSON to entries with a display name and icon; Jackson
 * writes each entry as its stateCode and reads it back through getItem.
 */
package com.lorlania.starmate.attendance.cons

import com.lorlania.starmate.R
import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonValue
import com.yh.jsonholder.creator.EnumCreator

/**
 * apply status
 */
enum class AttApplyStatus(@get:JsonValue val stateCode:Int,val stateName:String,val imgRes:Int) {



    Unknown(-1,"未知",R.mipmap.ic_disallow),
    WaitReview1(1,"待审核",R.mipmap.ic_clock),
    /**
     * Same name and icon as WaitReview1 but a separate code, so the two stay distinct after
     * deserialising.
     */
    WaitReview2(2,"待审核",R.mipmap.ic_clock),
    Disallow1(3,"驳回",R.mipmap.ic_disallow),
    Passed(4,"通过",R.mipmap.ic_audited),
    Disallow2(5,"驳回",R.mipmap.ic_disallow);

    companion object {

        @JsonCreator
        @JvmStatic
        fun getItem(value:Any?):AttApplyStatus{
            val code = EnumCreator.cast2Type(value,Int::class.javaObjectType)
            return values().firstOrNull {
                it.stateCode == code
            }?:Unknown
        }

    }

}
