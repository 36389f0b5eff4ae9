/*
 * Maps more-menu entries to numeric ids for JSON in the same way as the home menu. getTypeCode
 * writes typeId, and getItem compares an incoming value with each typeId and falls back to
 * UNKNOWN.
 */
package com.lorlania.cons

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonEnumDefaultValue
import com.fasterxml.jackson.annotation.JsonValue
import com.yh.jsonholder.creator.EnumCreator

/**
 * @describe 更多注册功能类型
 */

enum class MoreMenuConfigType(var typeId:Int, val typeName:String, val queryType: MenuConfigQueryType = MenuConfigQueryType.MORE) {
    @JsonEnumDefaultValue UNKNOWN(-1, ""),
    MORE_PHONE_BOOK(1, "通讯录"),
    MORE_FOLLOW_MANAGEMENT(2, "跟进管理"),
    MORE_PAY_NON_INTEGRATED(3, "非集成收款"),
    MORE_PAY_INTEGRATED(4, "集成收款"),
    MORE_SCANNER(5, "扫一扫"),
    MORE_SITE_SURVEY(6, "空看"),
    MORE_FZB(7, "房增宝");

    @JsonValue
    fun getTypeCode() = this.typeId

    companion object{
        @JvmStatic
        @JsonCreator
        fun getItem(value:Any?): MoreMenuConfigType {
            // An id outside 1 to 7, or a value that converts to null, resolves to UNKNOWN.
            var type = EnumCreator.cast2Type(value, Int::class.javaObjectType)
            return values().firstOrNull { it.typeId == type }?:UNKNOWN.apply {
                this.typeId=type?.toString()?.toInt()?:-1
            }
        }
    }
}
