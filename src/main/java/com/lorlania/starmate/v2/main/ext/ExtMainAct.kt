/*
 * Bottom-bar guide helpers: one attaches the scan tip listener to the icon at the given position,
 * the other the chat tip listener to item view 3.
 */
package com.lorlania.starmate.v2.main.ext

import com.lorlania.starmate.databinding.ActMainBinding
import com.lorlania.starmate.v2.main.MainAct

private fun ActMainBinding.guideFor4_18_0(act: MainAct, scanIconPosition: Int) {
    bottomNaviBar.getIconAt(scanIconPosition)?.addOnAttachStateChangeListener(ScanBtnGuideListener(act))
}

private fun ActMainBinding.guideFor4_19_0(act: MainAct) {
    bottomNaviBar.getBNItemView(3)?.addOnAttachStateChangeListener(ChatMenuGuideListener(act))
}

/**
 * 公共引导
 */
fun ActMainBinding.installGuide(act: MainAct, scanIconPosition: Int) {
}
