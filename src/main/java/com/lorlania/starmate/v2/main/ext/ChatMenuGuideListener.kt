/*
 * Shows a one-time popup tip above the chat tab whenever its view is attached. It stops once the
 * tip has been dismissed, which is recorded in the common preferences.
 */
package com.lorlania.starmate.v2.main.ext

import android.view.View
import com.lorlania.starmate.v2.main.MainAct
import com.lorlania.starmate.v2.view.AbsOnAttachStateChangeListener
import com.lorlania.starmate.v2.view.guide.GuidePopupWindow
import com.lorlania.utils.PreferencesUtils
import com.yh.appbasic.logger.Logs

class ChatMenuGuideListener(private val act: MainAct) : AbsOnAttachStateChangeListener<Any>() {

    private var mGuidePW: GuidePopupWindow? = null
    override fun onAttach(view: View, tag: Any?) {
        Logs.logD("onAttach: chat menu")
        // A missing key counts as not yet shown.
        val has = PreferencesUtils.getCommonPref().let { sp ->
            if (sp.contains("tip_chat_menu")) {
                sp.getBoolean("tip_chat_menu", false)
            } else {
                false
            }
        }
        if (!has) {
            // Reuses a popup built on an earlier attach that has not yet been dismissed.
            if (mGuidePW == null) {
                mGuidePW = GuidePopupWindow.Builder(
                    "双击首页底部\"聊天\"即可快速定位到未读消息！",
                    showAbove = true
                ).build(view.context).apply {
                    // Dismissal persists the flag with a synchronous commit and drops the popup,
                    // so later attaches skip the tip.
                    setOnDismissListener {
                        PreferencesUtils.getCommonPref().edit().also {
                            it.putBoolean("tip_chat_menu", true)
                        }.also {
                            it.commit()//立即写入！
                        }
                        mGuidePW = null
                    }
                }
            }
            mGuidePW?.show(act, view)
        }
    }

    override fun onDetached(view: View, tag: Any?) {
        Logs.logD("onDetached: chat menu")
        // Detaching hides the tip and forgets it; the next attach builds a new one if the flag is
        // still unset.
        mGuidePW?.dismiss()
        mGuidePW = null
    }
}
