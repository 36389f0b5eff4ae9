/*
 * Attach listener for menu items that shows a one-time guide popup over the "more" entry whenever
 * its view is attached. The "tip_more_menu" preference is set only when the popup is dismissed, so
 * the guide keeps appearing on each attach until then. The popup is built once per listener and
 * reused. Detaching that entry's view dismisses it.
 */
package com.lorlania.starmate.v2.home

import android.view.View
import com.lorlania.starmate.v2.menu.bean.MenuInfo
import com.lorlania.starmate.v2.view.AbsOnAttachStateChangeListener
import com.lorlania.starmate.v2.view.guide.GuidePopupWindow
import com.lorlania.utils.PreferencesUtils

class MoreMenuAttachListener(private val fragment: HomeFragment) :
    AbsOnAttachStateChangeListener<MenuInfo>() {

    private var mGuidePW: GuidePopupWindow? = null

    override fun onAttach(v: View, data: MenuInfo?) {
        // Items without data are ignored on attach and detach alike.
        data ?: return

        if (data.isMoreMenu()) {
            if (!PreferencesUtils.getCommonPref().getBoolean("tip_more_menu", false)) {
                // The popup is built lazily on the first qualifying attach. Its dismiss listener
                // writes the flag with commit, so the write is synchronous.
                if (mGuidePW == null) {
                    mGuidePW = GuidePopupWindow.Builder("首页底部\"更多\"按钮移动到这里啦！")
                        .build(v.context)
                        .apply {
                            setOnDismissListener {
                                // 不再提示
                                PreferencesUtils.getCommonPref().edit()
                                    .putBoolean("tip_more_menu", true)
                                    .commit()

                            }
                        }
                }
                mGuidePW?.show(fragment.mAct, v)
            }
        }
    }

    override fun onDetached(v: View, data: MenuInfo?) {
        data ?: return

        if (data.isMoreMenu()) {
            // Only the "more" entry's detach closes the popup; other items leave it showing.
            mGuidePW?.dismiss()
        }
    }
}
