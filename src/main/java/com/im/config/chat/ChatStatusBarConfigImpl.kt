/*
 * Styles the status bar for chat screens. Both the activity callback and the fragment callback
 * paint it solid white with no alpha overlay, then switch it to dark text so the content stays
 * readable on the white background.
 */
package com.im.config.chat

import android.app.Activity
import android.graphics.Color
import android.view.View
import androidx.fragment.app.FragmentActivity
import com.jaeger.library.StatusBarUtil
import com.tencent.qcloud.tuikit.tuichat.setting.IMChatStatusBarConfig

object ChatStatusBarConfigImpl : IMChatStatusBarConfig {
    override fun onConfigActivityStatusBar(activity: Activity?) {
        StatusBarUtil.setColor(activity, Color.WHITE, 0)//修改状态栏颜色为白色
        StatusBarUtil.setLightMode(activity)//设置状态栏深色字体 设置后状态栏字体黑色
    }

    /**
     * Gives a fragment's host activity the same treatment as the activity callback above.
     */
    override fun onConfigFragmentStatusBar(activity: FragmentActivity?, contentView: View?) {
        StatusBarUtil.setColor(activity, Color.WHITE, 0)//修改状态栏颜色为白色
        StatusBarUtil.setLightMode(activity)//设置状态栏深色字体 设置后状态栏字体黑色
    }
}
