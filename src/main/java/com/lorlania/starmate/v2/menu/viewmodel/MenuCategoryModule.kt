/*
 * Loads the menu items of one category from the data API, opens a chosen item and binds an item
 * into a list cell. Opening runs in one runCatching block: it records an analytics event, saves
 * the item to the recently used view model, then lets the item open itself with the context. Any
 * failure in that block is logged and shown as a tip. Binding loads the icon with Glide, sets the
 * dot from stored release times and, in debug mode, shows each item's target under its name.
 */
package com.lorlania.starmate.v2.menu.viewmodel

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.drake.brv.BindingAdapter
import com.lorlania.api.DataProviderAPI
import com.lorlania.starmate.R
import com.lorlania.starmate.StarMateAppReally
import com.lorlania.starmate.v2.menu.bean.MenuData
import com.lorlania.starmate.v2.menu.bean.MenuInfo
import com.lorlania.starmate.v2.menu.bean.MenuOpenType
import com.lorlania.starmate.view.SquareFrameLayout
import com.lorlania.utils.PreferencesUtils
import com.welbenor.model.CommonListResponse
import com.lifecycle.createAppGlobalViewModelLazy
import com.umeng.analytics.MobclickAgent
import com.yh.appbasic.logger.Logs
import com.yh.debugger.DebugController
import com.yh.welbenor.model.Response

class MenuCategoryModule(
    private val menuCategoryKey: String
) {
    companion object {
        const val MENU_CATEGORY_KEY_HOME = "app_home"

        const val MENU_CATEGORY_KEY_CUST = "app_cust"

        @JvmStatic
        val ROW_COUNT = 5
    }

    /**
     * Resolved lazily, so it is first created when open saves an item.
     */
    private val menuRecentlyUsedModule by createAppGlobalViewModelLazy(MenuRecentlyUsedViewModel::class)

    fun loadMenus(success: (CommonListResponse<MenuInfo>) -> Unit, error: (String) -> Unit) {
        // The failure callback drops the response and passes on only the message.
        DataProviderAPI.loadChildMenusByCategoryKey(
            menuCategoryKey,
            onSuccess = { success(it) },
            onFail = { _: Response<CommonListResponse<MenuInfo>>, msg -> error(msg) }
        )
    }

    fun open(context: Context?, menu: MenuInfo?) {
        kotlin.runCatching {
            // Thrown inside runCatching so a null menu goes through the same log and tip path as
            // other failures.
            if (menu == null) throw NullPointerException("T is null")

            MobclickAgent.onEventObject(
                context,
                "menu_open",
                mapOf(
                    "type" to menu.openType.name,
                    "name" to menu.name,
                    "category" to menuCategoryKey
                )
            )

            // Saved before opening, so the item is recorded as recently used even when opening it
            // fails.
            menuRecentlyUsedModule.save(menu)

            // A null context throws here, after the event and the save have already happened.
            context!!.run(menu::open)
        }.apply {
            // Both handlers run on the same failure: the first logs it, the second shows the
            // exception text to the user.
            onFailure {
                Logs.logE("invoke block failed!", it)
            }.onFailure {
                StarMateAppReally.showTipMsg("打开菜单项失败: $it")
            }
        }
    }

    fun bindViews(holder: BindingAdapter.BindingViewHolder, item: MenuInfo?) {
        if (item == null) {
            return
        }

        val imgMenu = holder.findView<ImageView>(R.id.img_menu)
        val txtMenu = holder.findView<TextView>(R.id.txt_menu)
        val point = holder.findView<View>(R.id.point)

        // The key joins id and name, so id 7 and name "Scan" give "7Scan". Changing either one
        // starts a fresh release time record.
        point.visibility = checkPointVisibility("${item.id}${item.name}", item.menuData)


        val requestBuilder = Glide.with(imgMenu)
            .load(item.icon)
        // Only the "more" item gets a placeholder while its icon loads.
        if (item.isMoreMenu()) {
            requestBuilder.placeholder(R.mipmap.icon_menu_more)
        }
        requestBuilder
            .transition(DrawableTransitionOptions.withCrossFade())
            .fitCenter()
            .into(imgMenu)

        // Debug mode disables the square frame and allows up to ten lines, so the target text has
        // room below the name.
        if (DebugController.get().getDebugStatus()) {
            (holder.findView<View>(R.id.content) as? SquareFrameLayout)?.disable()

            txtMenu.maxLines = 10
            when (item.openType) {
                MenuOpenType.UNKNOWN -> {
                    // Unknown types show the raw menu data.
                    txtMenu.text = "${item.name}\n${item.menuData}"
                }

                MenuOpenType.NATIVE -> {
                    txtMenu.text = StringBuilder().run {
                        append(item.name).append('\n')
                        append(item.menuNativeData?.nativeTarget())
                    }.toString()
                }

                MenuOpenType.UNI_APP -> {
                    txtMenu.text = StringBuilder().run {
                        append(item.name).append('\n')
                        append(item.menuUniAppData?.appId)
                            .append(':')
                            .append(item.menuUniAppData?.ver)
                    }.toString()
                }

                MenuOpenType.H5 -> {
                    txtMenu.text = StringBuilder().run {
                        append(item.name).append('\n')
                        append(item.menuH5Data?.link)
                    }.toString()
                }

                MenuOpenType.FLUTTER -> {
                    txtMenu.text = StringBuilder().run {
                        append(item.name).append('\n')
                        append(item.menuFlutterData?.path)
                    }.toString()
                }

                else -> {}
            }
        } else {
            txtMenu.text = item.name
        }
    }

    // The dot shows once for each newer release time, and while items are waiting.
    private fun checkPointVisibility(key: String, menuData: MenuData?): Int {
        if (menuData == null) {
            return View.GONE
        }

        val releaseTime = menuData.releaseTime
        if (releaseTime != null) {
            val preferences = PreferencesUtils.getCommonPref()
            // A missing key counts as 0, so any release time above 0 shows the dot on the first
            // bind.
            val lastReleaseTime = if (preferences.contains(key)) {
                preferences.getInt(key, 0)
            } else {
                0
            }

            // With 100 stored and 120 released, 120 is saved and the dot shows. The next bind
            // reads 120, skips this branch and falls through to the wait count check.
            if (lastReleaseTime < releaseTime) {
                PreferencesUtils.getCommonPref().edit().apply {
                    putInt(key, releaseTime)
                }.commit()
                return View.VISIBLE
            }
        }

        val waitCnt = menuData.waitCnt
        // A null or zero wait count leaves the dot hidden.
        if (waitCnt != null && waitCnt > 0) {
            return View.VISIBLE
        }

        return View.GONE
    }
}
