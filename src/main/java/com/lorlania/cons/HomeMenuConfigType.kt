/*
 * Maps home-screen menu entries to numeric ids for JSON. Jackson writes each constant through
 * getTypeCode. It reads a constant back through getItem, which compares the incoming value with
 * every typeId and falls back to UNKNOWN.
 */
package com.lorlania.cons

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonEnumDefaultValue
import com.fasterxml.jackson.annotation.JsonValue
import com.yh.jsonholder.creator.EnumCreator

/**
 * @describe 首页注册功能类型
 */

enum class HomeMenuConfigType(var typeId:Int, var typeName:String, val queryType: MenuConfigQueryType = MenuConfigQueryType.HOME) {
    @JsonEnumDefaultValue  UNKNOWN(-1, ""),
    HOME_SALE_HOUSE(1, "售房"),
    HOME_RENT_HOUSE(2, "租房"),
    HOME_NEW_HOUSE(3, "新房"),
    HOME_NEWS(4, "资讯"),
    HOME_INPUT_HOUSE(5, "录房源"),
    HOME_KEYS(6, "钥匙"),
    HOME_ATTENDANCE(7, "考勤"),
    HOME_COMMENDS(8, "历史评论"),
    HOME_SALE_CUSTOMER(9, "客源交易"),
    HOME_HOUSE_SHARE(10, "房源分享"),
    HOME_DIC(11, "小区"),
    HOME_BUILD_INFO(12, "楼盘情报");

    /**
     * Each constant serializes as its typeId, so HOME_NEWS is written as 4.
     */
    @JsonValue
    fun getTypeCode() = this.typeId

    companion object{
        @JvmStatic
        @JsonCreator
        fun getItem(value:Any?): HomeMenuConfigType {
            // The raw value is turned into a nullable Int before the comparison, so a value
            // matching no typeId, such as 99, gives UNKNOWN.
            var type = EnumCreator.cast2Type(value, Int::class.javaObjectType)
            return values().firstOrNull { it.typeId == type }?:UNKNOWN.apply {
                this.typeId=type?.toString()?.toInt()?:-1
            }
        }
    }
}
