/*
 * Takes a menu list response and opens the take-look mini-program page for one contact. It keeps
 * only UNI_APP menus and picks the first one whose app data is of type TAKE_LOOK. It then points
 * that entry's start page at the create page for this contact and opens it. If the list is null or
 * empty, or no entry matches, a short toast names the failure.
 */
package com.lorlania.broker.activities.customer.detail

import android.app.isInvalid
import com.lorlania.starmate.v2.menu.bean.MenuInfo
import com.lorlania.starmate.v2.menu.bean.MenuOpenType
import com.welbenor.model.CommonListResponse
import com.nornefen.OpenUniAppAct
import com.nornefen.UniType

class OpenTakeLookCallback(private val act: CustomerDetailAct, private val contactId: String) :
    (CommonListResponse<MenuInfo>) -> Unit {
    override fun invoke(response: CommonListResponse<MenuInfo>) {
        // Returns before any toast or navigation when act.isInvalid() is true.
        if (act.isInvalid()) return
        val menus = response.data
        if (menus.isNullOrEmpty()) {
            act.toast_Short("获取小程序信息失败: empty menus!")
            return
        }
        menus.filter { it.openType == MenuOpenType.UNI_APP }
            .firstOrNull { it.menuUniAppData?.realType == UniType.TAKE_LOOK }
            ?.menuUniAppData
            ?.also {
                // This sets initPage on the menu entry's own data object, which is the object
                // passed to openFromMenuV2.
                it.initPage = "/pages/hs_seen/create?contact_id=$contactId"
                OpenUniAppAct.openFromMenuV2(act.mAct, it)
            } ?: act.toast_Short("获取小程序信息失败: not found!")
    }
}
