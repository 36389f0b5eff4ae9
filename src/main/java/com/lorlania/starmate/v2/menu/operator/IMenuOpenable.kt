/*
 * Declares the single entry point for opening a menu item, with the outcome delivered through a
 * Result callback instead of a return value.
 */
package com.lorlania.starmate.v2.menu.operator

import android.content.Context
import com.lorlania.starmate.v2.menu.bean.MenuInfo

/**========================================================================================
 *
 * 菜单支持的操作
 *
===========================================================================================*/
interface IMenuOpenable {
    
    fun opener(context: Context, menuInfo: MenuInfo, resultCallback: (Result<*>) -> Unit)
}
