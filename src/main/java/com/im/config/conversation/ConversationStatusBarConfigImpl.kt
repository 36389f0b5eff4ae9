/*
 * Styles the status bar for conversation screens. Activity screens get a white bar with alpha 0
 * and light mode. Fragment screens get a translucent bar offset by contentView, followed by light
 * mode.
 */
package com.im.config.conversation

import android.app.Activity
import android.graphics.Color
import android.view.View
import androidx.fragment.app.FragmentActivity
import com.jaeger.library.StatusBarUtil
import com.tencent.qcloud.tuikit.tuiconversation.setting.IMConversationStatusBarConfig
import com.yh.appbasic.logger.Logs

object ConversationStatusBarConfigImpl : IMConversationStatusBarConfig {
    override fun onConfigActivityStatusBar(activity: Activity?) {
        // The 0 is the status bar alpha argument passed to StatusBarUtil.setColor.
        StatusBarUtil.setColor(activity, Color.WHITE, 0)
        StatusBarUtil.setLightMode(activity)
    }

    override fun onConfigFragmentStatusBar(activity: FragmentActivity?, contentView: View?) {
        activity
            ?.let {
                // Failures inside the library call are logged rather than thrown.
                runCatching {
                    StatusBarUtil.setTranslucentForImageViewInFragment(
                        activity,
                        0,
                        contentView
                    )
                }.onFailure {
                    Logs.logE("invoke block failed!", it)
                }
            }
            // a missing activity is logged as a failure as well
            ?: Logs.logE("invoke block failed!", NullPointerException("T is null"))
        // Runs after the translucent setup, whether or not that setup succeeded and even when
        // activity is null.
        StatusBarUtil.setLightMode(activity)
    }
}
