/*
 * Maps integer auditor review codes to entries with a display name and icon; entries are
 * serialised as stateCode and parsed back by getItem.
 */
package com.lorlania.starmate.attendance.cons

import com.lorlania.starmate.R
import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonValue
import com.yh.jsonholder.creator.EnumCreator

/**
 * Auditor personal department review status
 */
enum class AttAuditorReviewStatus(@get:JsonValue val stateCode:Int,val stateName:String,val imgRes:Int) {

    Unknown(-1,"未知",R.mipmap.ic_disallow),
    UnStart(0,"未开始",R.mipmap.ic_clock),
    WaitReview(1,"待审核",R.mipmap.ic_clock),
    Passed(2,"通过",R.mipmap.ic_audited),
    Disallow(3,"驳回",R.mipmap.ic_disallow);

    companion object {

        @JsonCreator
        @JvmStatic
        fun getItem(value:Any?):AttAuditorReviewStatus{
            val code = EnumCreator.cast2Type(value,Int::class.javaObjectType)
            // A code with no matching entry yields Unknown, and a null cast result never equals a
            // stateCode, so it also ends at Unknown; for example 2 gives Passed and 7 gives
            // Unknown.
            return values().firstOrNull {
                it.stateCode == code
            }?:Unknown
        }

    }

}
