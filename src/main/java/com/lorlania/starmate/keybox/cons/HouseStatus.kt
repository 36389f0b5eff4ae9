/*
 * Maps a house status code from JSON to an enum entry that also carries a mipmap icon resource id;
 * when the entry is serialised, statusCode is the value written.
 */
package com.lorlania.starmate.keybox.cons

import com.lorlania.starmate.R
import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonValue
import com.yh.jsonholder.creator.EnumCreator

enum class HouseStatus(val statusName: Int, @get:JsonValue val statusCode: Int) {
    Error(R.mipmap.unuse, -1),      //无房钥对应
    EFFECTIVE(R.mipmap.use, 273),   //生效
    INVALID(R.mipmap.unuse, 274),    //失效
    DEAL(R.mipmap.saled, 275),      //成交
    SUSPENSION(R.mipmap.time_out, 276), //暂停
    BOOKING(R.mipmap.book, 277);    // 预约中

    companion object {

        // 按状态码查找，找不到时返回 Error
        @JsonCreator
        @JvmStatic
        fun getItem(value: Any?): HouseStatus? {
            // cast2Type turns the raw JSON value into an Int before the match, so getItem(275)
            // gives DEAL; an unmatched code such as 999 gives Error, so the result is never null
            // despite the nullable type.
            val code = EnumCreator.cast2Type(value, Int::class.javaObjectType)
            return values().firstOrNull { it.statusCode == code } ?: Error
        }
    }
}
