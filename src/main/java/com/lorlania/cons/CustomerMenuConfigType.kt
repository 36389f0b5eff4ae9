/*
 * Maps integer menu type codes to menu configuration entries for Jackson: getTypeCode supplies the
 * serialized code and getItem resolves incoming values. Every entry keeps the default query type.
 */
package com.lorlania.cons

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonEnumDefaultValue
import com.fasterxml.jackson.annotation.JsonValue
import com.yh.jsonholder.creator.EnumCreator

/**
 * 菜单配置类型
 */
enum class CustomerMenuConfigType constructor(var typeId: Int, val typeName: String, val queryType : MenuConfigQueryType = MenuConfigQueryType.CUST) {
    @JsonEnumDefaultValue
    UNKNOWN(-1, ""),
    CUST_MY(1, "我的客户"),
    CUST_MANAGEMENT(2, "客源管理"),
    CUST_LOOK_MY(3, "我的带看"),
    CUST_LOOK_TEAM(4, "部门带看"),
    CUST_NEW_REPORT(5, "新房报备"),
    CUST_CENTER(6, "客户中心"),
    CUST_SELF_VISITING(7, "自访客户"),
    CUST_INPUT(8, "录入客户"),
    CUST_PUBLIC(9, "扫公客");


    @JsonValue
    fun getTypeCode(): Int {
        return typeId
    }

    companion object {
        @JsonCreator
        @JvmStatic
        fun getItem(value: Any?): CustomerMenuConfigType {
            return values().firstOrNull {
                it.typeId == EnumCreator.cast2Type(value, Int::class.javaObjectType)
            } ?: run {
                UNKNOWN.typeId = EnumCreator.cast2Type(value, Int::class.javaObjectType) ?: -1
                UNKNOWN
            }
        }

    }
}
