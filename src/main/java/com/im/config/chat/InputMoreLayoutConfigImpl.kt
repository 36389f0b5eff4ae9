/*
 * Styles the input "more" panel with a white background and 15dp of vertical padding on the action
 * pager, clipped to that padding. It clears the pager's margins and sets the action item layout
 * with no spacing between items.
 */
package com.im.config.chat

import android.graphics.Color
import android.view.ViewGroup
import androidx.viewpager.widget.ViewPager
import com.lorlania.starmate.R
import com.lorlania.starmate.util.ScreenUtil
import com.tencent.qcloud.tuikit.tuichat.setting.IMInputMoreLayoutConfig
import com.tencent.qcloud.tuikit.tuichat.ui.view.input.inputmore.ActionsPagerAdapter
import com.tencent.qcloud.tuikit.tuichat.ui.view.input.inputmore.InputMoreLayout
import com.yh.appbasic.logger.logE

object InputMoreLayoutConfigImpl : IMInputMoreLayoutConfig {
    override fun config(
        inputMoreLayout: InputMoreLayout,
        actionViewPager: ViewPager,
        actionAdapter: ActionsPagerAdapter,
    ) {
        inputMoreLayout.setBackgroundColor(Color.WHITE)
        actionViewPager.setPadding(0, ScreenUtil.dip2px(15f), 0, ScreenUtil.dip2px(15f))
        actionViewPager.clipToPadding = true

        try {
            // The safe cast gives null for layout params without margins, and then the margin
            // reset is skipped.
            val layoutParams = actionViewPager.layoutParams as? ViewGroup.MarginLayoutParams
            layoutParams?.setMargins(0, 0, 0, 0)
        } catch (e: Throwable) {
            // Any failure here is only logged, so the adapter settings below are still applied.
            logE(null, e)
        }

        actionAdapter.layoutResId = R.layout.item_input_more_action
        actionAdapter.horizontalSpacing = 0
        actionAdapter.verticalSpacing = 0
    }
}
