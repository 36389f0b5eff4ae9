/*
 * Base menu entry bound from JSON by Jackson: subclasses narrow openType, entries order by sort,
 * and the oiValue2 helpers read typed values out of the free-form otherInfo map. Jackson reads
 * small JSON integers into a Map as Int and larger ones as Long, so the Long helper accepts both.
 */
package com.lorlania.model

import com.ixbevan.safeGet
import com.fasterxml.jackson.annotation.JsonProperty

/**
 * 菜单信息
 */
open class AbsMenuInfo : Comparable<AbsMenuInfo> {

    @JsonProperty("icon")
    var icon: String? = null
        private set //图标

    @JsonProperty("open_link")
    var openLink: String? = null
        private set //链接地址

    @get:JsonProperty("open_type")
    open val openType: Any? = null//打开类型

    @JsonProperty("other_info")
    var otherInfo: Map<String, Any>? = null
        private set//自定义信息

    @JsonProperty("sort")
    var sort: Int? = null
        private set//显示顺序

    @JsonProperty("title")
    var title: String? = null
        private set//标题

    /**
     * A null sort on this side returns 0, and a null on the other side counts as 0, so sort 3
     * against null compares 3 with 0 and returns a positive value.
     */
    override fun compareTo(other: AbsMenuInfo): Int =
        this.sort?.compareTo(other.sort ?: 0) ?: 0

    /**
     * [otherInfo]中[key]所映射的值处理成 Long类型
     * 如果[otherInfo]中，不存在[key] 或 获取到的value不是Long或Int类型则会转换成-1
     */
    fun oiValue2Long(key: String): Long = this.otherInfo?.get(key)
        ?.let { (it as? Long) ?: (it as? Int)?.toLong() }
        .safeGet({ -1L })

    /**
     * [otherInfo]中[key]所映射的值处理成 Int类型
     * 如果[otherInfo]中，不存在[key] 或 获取到的value不是Int类型则会转换成-1
     */
    fun oiValue2Int(key: String): Int = this.otherInfo?.get(key)
        ?.let { it as? Int }
        .safeGet({ -1 })


    /**
     * [otherInfo]中[key]所映射的值处理成 String类型
     * 如果[otherInfo]中，不存在[key] 或 获取到的value不是String类型则会转换成""
     */
    fun oiValue2String(key: String): String = this.otherInfo?.get(key)
        ?.let { it as? String }
        .safeGet({ "" })
}
