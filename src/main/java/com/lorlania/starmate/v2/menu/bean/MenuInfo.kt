/*
 * Models one menu item parsed from JSON and opens it. The raw m_data value is kept untyped.
 * menuData re-serializes it with Jackson and parses it into the class that openType names, and the
 * typed getters cast that result. open hands the parsed data to opener and reports the outcome
 * with tip messages. Equality, hashing and the recently-used key all rest on id.
 */
package com.lorlania.starmate.v2.menu.bean

import android.content.Context
import com.lorlania.starmate.StarMateAppReally
import com.lorlania.starmate.v2.common.history.RecentlyUsedInfo
import com.fasterxml.jackson.annotation.JsonIgnore
import com.fasterxml.jackson.annotation.JsonProperty
import com.yh.debugger.DebugController
import com.yh.jsonholder.Jackson
import java.util.Comparator

data class MenuInfo(
    @JsonProperty("m_icon")
    val icon: String? = "",

    @JsonProperty("m_id")
    val id: String? = "",

    @JsonProperty("m_name")
    val name: String? = "",

    @JsonProperty("m_open_type")
    val openType: MenuOpenType = MenuOpenType.UNKNOWN,

    @JsonProperty("m_sort")
    val mSort: Int? = 0,

    @JsonProperty("m_data")
    val mData: Any? = null,
) : Comparator<MenuInfo>, RecentlyUsedInfo {
    //region 拓展属性信息
    @JsonIgnore
    override var isRecentlyUsed: Boolean = false//是否为最近使用
    //endregion

    @get:JsonIgnore
    val menuUniAppData: MenuUniAppDataImpl?
        get() = menuData as? MenuUniAppDataImpl

    @get:JsonIgnore
    val menuH5Data: MenuH5DataImpl?
        get() = menuData as? MenuH5DataImpl

    @get:JsonIgnore
    val menuFlutterData: MenuFlutterDataImpl? get() {
        return menuData as? MenuFlutterDataImpl
    }

    @get:JsonIgnore
    val menuNativeData: MenuNativeDataImpl?
        get() = menuData as? MenuNativeDataImpl

    /**
     * Each read round-trips mData through JSON, so each call builds a new object and costs a
     * parse. It is null when openType has no open class.
     */
    @get:JsonIgnore
    val menuData: MenuData? get() {
        val openableClazz = this.openType.openableClazz ?: return null
        val data = Jackson.get().writeValueAsString(this.mData)
        return Jackson.parse(data, openableClazz)
    }

    /**
     * A successful Result is shown only while debug status is on, and a failed Result shows its
     * message. When the whole chain yields null, as when menuData is null, an unsupported-type tip
     * appears instead.
     */
    fun open(context: Context) {
        this.menuData?.opener(context, this) {
            if (it.isSuccess && DebugController.get()
                    .getDebugStatus()
            ) {
                StarMateAppReally.showTipMsg("打开菜单成功: n:${name} id:${id} type:${openType.typeId}")
            }
            it.exceptionOrNull()?.run {
                StarMateAppReally.showTipMsg("打开菜单失败: ${message} n:${name} id:${id} type:${openType.typeId}")
            }
        } ?: StarMateAppReally.showTipMsg("不支持的菜单类型: n:${name} id:${id} type:${openType.typeId}")
    }

    /**
     * 判断菜单是否为具有这个mapping 的菜单
     *
     * 例如：判断是否为‘更多’功能菜单 [MenuInfo.isMoreMenu]
     */
    fun isMenuByMapping(mapping: String): Boolean {
        // For example, isMoreMenu passes "/menus" and gets true only when the parsed native data's
        // android value equals it. Non-native menus give null data and so false.
        val data = menuNativeData
        return kotlin.runCatching {
            return@runCatching data?.android == mapping
        }.getOrElse { false }
    }

    /**
     * 判断菜单是否为‘更多’功能菜单
     */
    @JsonIgnore
    fun isMoreMenu(): Boolean {
        return isMenuByMapping("/menus")
    }

    /**
     * 返回此条信息的关键值
     * 菜单id
     */
    @get:JsonIgnore
    override val recentlyKey: Any get() {
        // A null id becomes an empty string, so all menus without an id share one key.
        return id ?: ""
    }

    /**
     * Only id is compared, so two items with the same id but different names or data are equal.
     * hashCode follows the same rule.
     */
    override fun equals(other: Any?): Boolean {
        return other is MenuInfo && other.id == this.id
    }

    /**
     * Ids are compared as integers, so "9" sorts before "10". A null or non-numeric id on either
     * side returns 0, which treats the pair as equal.
     */
    override fun compare(o1: MenuInfo?, o2: MenuInfo?): Int {
        if (o1 == null || o2 == null) {
            return 0
        }
        val v1 = o1.id?.toIntOrNull()
        val v2 = o2.id?.toIntOrNull()
        if (v1 == null || v2 == null) {
            return 0
        }
        return v1.compareTo(v2)
    }

    override fun hashCode(): Int {
        var result = id?.hashCode() ?: 0
        return result
    }

    override fun toString(): String {
        return "MenuInfo(id=$id, name=$name, openType=$openType)"
    }


    /**
     * The Flutter data object is stored directly in mData; menuData later writes it as JSON and
     * reads it back through FLUTTER's open class.
     */
    companion object {
        /**
         * 生成flutter 菜单项
         * @param name 名称
         * @param flutter flutter uri
         */
        @JvmStatic
        fun flutterMenuByEntrypoint(name: String, flutter: String): MenuInfo {
            // The id is a random non-negative Int, so generated menus rarely share an id.
            return MenuInfo(
                id = (Math.random() * Int.MAX_VALUE).toInt().toString(),
                name = name,
                openType = MenuOpenType.FLUTTER,
                mData = MenuFlutterDataImpl(flutter)
            )
        }
    }
}
