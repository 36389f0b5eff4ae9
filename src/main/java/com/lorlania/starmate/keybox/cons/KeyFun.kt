/*
 * Maps numeric function codes from JSON to key box functions; when an entry is serialised, funCode
 * is the value written.
 */
package com.lorlania.starmate.keybox.cons

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonValue
import com.yh.jsonholder.creator.EnumCreator

//功能类型
enum class KeyFun(@get:JsonValue val funCode: Int) {
    Error(-1),
    Search(1), //取钥匙
    Save(2),    //存钥匙
    Record(3),  //  记录
    Tag(4),     //标签管理
    Box(5)      //柜子管理
    ;

    companion object {

        // 按功能码查找，找不到时返回 Error
        @JsonCreator
        @JvmStatic
        fun getItem(value: Any?): KeyFun? {
            val code = EnumCreator.cast2Type(value, Int::class.javaObjectType)
            // getItem(5) gives Box, and an unmatched code such as 9 falls back to Error, so the
            // nullable return is never null.
            return values().firstOrNull { it.funCode == code } ?: Error
        }
    }
}
