/*
 * Binds one menu cell: the red-dot indicator, the icon loaded through Glide with a cross-fade, and
 * the label. In debug mode the square layout is disabled and the label adds a second line that
 * describes the open target for each MenuOpenType. checkPointVisibility stores release times in
 * common preferences, so binding has a side effect: after a newer release the dot appears on the
 * first bind only. Later binds, such as the debug redraw, hide the dot again unless waitCnt is
 * positive.
 */
package com.lorlania.starmate.v2.menu.adapter

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.chad.library.adapter.base.BaseViewHolder
import com.lorlania.starmate.R
import com.lorlania.starmate.v2.menu.bean.MenuData
import com.lorlania.starmate.v2.menu.bean.MenuOpenType
import com.lorlania.starmate.view.SquareFrameLayout
import com.lorlania.utils.PreferencesUtils
import com.lorlania.starmate.v2.menu.bean.MenuInfo
import com.yh.debugger.DebugController

/**
 * 应用菜单 ViewHolder
 */
class MenuViewHolder(private val context: Context, private val helper: BaseViewHolder) {

    fun convert(item: MenuInfo) {
        val imgMenu = helper.getView<ImageView>(R.id.img_menu)
        val txtMenu = helper.getView<TextView>(R.id.txt_menu)
        // The preference key is the item's id followed by its name.
        helper.getView<View>(R.id.point).visibility = checkPointVisibility(item.id + item.name, item.menuData)
        val requestBuilder = Glide.with(context)
            .load(item.icon)

        if (item.isMoreMenu()) {
            // Only the "more" entry gets a placeholder while its icon loads.
            requestBuilder.placeholder(R.mipmap.icon_menu_more)
        }

        requestBuilder.transition(DrawableTransitionOptions.withCrossFade())
            .fitCenter()
            .into(imgMenu)

        if (DebugController.get().getDebugStatus()) {
            (helper.getView<View>(R.id.content) as? SquareFrameLayout)?.disable()
            txtMenu.maxLines = 10
            // Inside string templates, missing sub-data prints as the text "null".
            when (item.openType) {
                MenuOpenType.UNKNOWN -> {
                    txtMenu.text = item.name + "\n" + item.menuData
                }
                MenuOpenType.NATIVE -> {
                    txtMenu.text = "${item.name}\n${item.menuNativeData?.nativeTarget()}"
                }
                MenuOpenType.UNI_APP -> {
                    txtMenu.text = "${item.name}\n${item.menuUniAppData?.appId}:${item.menuUniAppData?.ver}"
                }
                MenuOpenType.H5 -> {
                    txtMenu.text = "${item.name}\n${item.menuH5Data?.link}"
                }
                MenuOpenType.FLUTTER -> {
                    txtMenu.text = "${item.name}\n${item.menuFlutterData?.path}"
                }
            }
        } else {
            txtMenu.text = item.name
        }
    }

    /**
     * Returns VISIBLE when the release time is newer than the cached one or when waitCnt is above
     * zero, and GONE otherwise, including when menuData is null.
     */
    private fun checkPointVisibility(key: String, menuData: MenuData?): Int {
        if (menuData == null) return View.GONE

        // 根据 key，检查缓存的 releaseTime
        val releaseTime = menuData.releaseTime
        if (releaseTime != null) {
            val sp = PreferencesUtils.getCommonPref()
            // A missing key counts as 0, so any positive releaseTime shows the dot on its first
            // bind.
            val cache = if (sp.contains(key)) sp.getInt(key, 0) else 0
            // For example, with 100 cached and a releaseTime of 120, the method stores 120 and
            // returns VISIBLE; on the next bind 120 < 120 is false, so the waitCnt check decides.
            if (cache < releaseTime) {
                val editor = PreferencesUtils.getCommonPref().edit()
                //保存时间存到缓存
                editor.putInt(key, releaseTime)
                //提交
                editor.commit()
                return View.VISIBLE
            }
        }

        // 显示红点
        val waitCnt = menuData.waitCnt
        if (null != waitCnt && waitCnt > 0) {
            return View.VISIBLE
        }

        return View.GONE
    }
}
