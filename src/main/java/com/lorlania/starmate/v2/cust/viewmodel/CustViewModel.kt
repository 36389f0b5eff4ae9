/*
 * View model for the customer home page. It loads the category menu and a page of pinned
 * customers, and opens and binds menu entries through its menu module. Each load reports through
 * two caller-supplied callback interfaces. Row formatting and detail opening come from
 * AbsCustListVM.
 */
package com.lorlania.starmate.v2.cust.viewmodel

import android.app.Activity
import android.content.Context
import com.drake.brv.BindingAdapter
import com.lorlania.model.CustomerInfo
import com.lorlania.starmate.v2.menu.bean.MenuInfo
import com.lorlania.starmate.v2.menu.viewmodel.MenuCategoryModule
import com.welbenor.model.CommonListResponse
import com.umeng.analytics.MobclickAgent

class CustViewModel : AbsCustListVM() {
    private val custMenuModule: MenuCategoryModule = MenuCategoryModule("app_cust")

    private val custTopModule: CustTopModule = CustTopModule()

    fun load(
        index: Int = 1,
        menuLoadCallback: ICustMenuLoadCallback,
        topCustLoadCallback: ITopCustLoadCallback
    ) {
        // Menus are fetched only for the first page. Later pages reload pinned customers only.
        if (index == 1) {
            custMenuModule.loadMenus(
                { response ->
                    menuLoadCallback.success(response)
                },
                { msg ->
                    menuLoadCallback.error(msg)
                }
            )
        }
        // The two requests run independently, so their callbacks may arrive in either order.
        custTopModule.loadTopCust(
            index,
            { timestamp, response ->
                topCustLoadCallback.success(timestamp, response)
            },
            { msg ->
                topCustLoadCallback.error(msg)
            }
        )
    }

    fun openMenu(context: Context?, menuInfo: MenuInfo) =
        custMenuModule.open(context, menuInfo)

    fun openCustDetail(act: Activity?, position: Int, customerInfo: CustomerInfo) {
        // Logs the row position as an analytics event before opening the detail screen. The
        // default isMyCustomer of false means the distribute flag is set.
        MobclickAgent.onEventObject(act, "home_top_cust", mapOf("index" to position))
        openDetail(act, customerInfo)
    }

    fun bindMenu(holder: BindingAdapter.BindingViewHolder, menuInfo: MenuInfo?) {
        custMenuModule.bindViews(holder, menuInfo)
    }

    interface ICustMenuLoadCallback {
        fun success(response: CommonListResponse<MenuInfo>)
        fun error(msg: String)
    }

    interface ITopCustLoadCallback {
        fun success(timestamp: Long, response: CommonListResponse<CustomerInfo>)
        fun error(msg: String)
    }
}
