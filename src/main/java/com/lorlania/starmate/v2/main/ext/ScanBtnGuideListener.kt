/*
 * Shows a one-time popup tip above the scan icon on the bottom bar whenever its view is attached.
 * It stops once a dismissal stores the tip_scan_btn flag in the common preferences.
 */
package com.lorlania.starmate.v2.main.ext

import android.view.View
import com.lorlania.starmate.v2.main.MainAct
import com.lorlania.starmate.v2.view.AbsOnAttachStateChangeListener
import com.lorlania.starmate.v2.view.guide.GuidePopupWindow
import com.lorlania.utils.PreferencesUtils
import com.yh.appbasic.logger.Logs

class ScanBtnGuideListener(private val act: MainAct) : AbsOnAttachStateChangeListener<Any>() {

    private var mGuidePW: GuidePopupWindow? = null

    override fun onAttach(view: View, tag: Any?) {
        Logs.logD("onAttach: scan btn")
        // An absent key reads as false, meaning the tip is still due.
        val has = PreferencesUtils.getCommonPref().let { sp ->
            if (sp.contains("tip_scan_btn")) {
                sp.getBoolean("tip_scan_btn", false)
            } else {
                false
            }
        }
        if (!has) {
            // Keeps one popup per listener; a pending one is shown again rather than rebuilt.
            if (mGuidePW == null) {
                mGuidePW = GuidePopupWindow.Builder(
                    "首页底部\"扫一扫\"现在支持考勤打卡啦！",
                    showAbove = true
                ).build(view.context).apply {
                    setOnDismissListener {
                        // commit writes the flag before returning, so the tip stays suppressed
                        // even if the process ends right after.
                        PreferencesUtils.getCommonPref().edit().also {
                            it.putBoolean("tip_scan_btn", true)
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
        Logs.logD("onDetached: scan btn")
        // Hides any showing tip when the icon leaves the window and drops it, so a later attach
        // starts fresh.
        mGuidePW?.dismiss()
        mGuidePW = null
    }
}
