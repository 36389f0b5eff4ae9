/*
 * Holds one named menu category read from JSON: its name, its sort order and the MenuInfo items it
 * groups.
 */
package com.lorlania.starmate.v2.menu.bean

import com.fasterxml.jackson.annotation.JsonProperty

class MenuCategoryInfo {
    /**
     * 分类名称
     */
    @JsonProperty("category_name")
    val categoryName: String? = null

    /**
     * 子菜单项
     */
    @JsonProperty("menus")
    val menus: List<MenuInfo>? = null

    /**
     * 分类排序
     */
    @JsonProperty("sort")
    val sort: Int? = 0
}
