/*
 * Passes RecentlyUsedVM the MenuInfo class, the name "all_menu", a check for the "more" item and a
 * copy function for items.
 */
package com.lorlania.starmate.v2.menu.viewmodel

import com.lorlania.starmate.v2.common.history.RecentlyUsedVM
import com.lorlania.starmate.v2.menu.bean.MenuInfo
import org.json.JSONException

class MenuRecentlyUsedViewModel @Throws(JSONException::class) constructor() : RecentlyUsedVM<MenuInfo>(
    MenuInfo::class.java,
    "all_menu",
    { it.isMoreMenu() },
    { it.copy() }
)
