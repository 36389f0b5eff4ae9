/*
 * Turns AppBarLayout offset callbacks into two hooks. onOffsetChange fires only when the offset
 * differs from the last one seen. onStateChange fires when the bar moves between expanded (offset
 * 0), collapsed (offset magnitude equals totalScrollRange) and intermediate. The last offset and
 * state are kept between calls, so repeated values are filtered out.
 */
package com.lorlania.starmate.v2.view.material.appbar

import androidx.annotation.IntRange
import com.google.android.material.appbar.AppBarLayout
import kotlin.math.abs

abstract class AbsAppBarStateListener : AppBarLayout.OnOffsetChangedListener {

    companion object {
        const val INTERMEDIATE: Int = 0x0
        const val EXPANDED: Int = 0x1
        const val COLLAPSED: Int = 0x2
    }

    @IntRange(
        from = INTERMEDIATE.toLong(),
        to = COLLAPSED.toLong()
    )
    /**
     * Starts at INTERMEDIATE (0), so a first callback with a partial offset reports no state
     * change.
     */
    private var currentState: Int = 0   // 记录上一次的状态

    /**
     * Starts at -1, so a first offset of 0 is still reported to onOffsetChange.
     */
    private var lastOffset: Int = -1    // 记录上次的偏移量

    final override fun onOffsetChanged(appBarLayout: AppBarLayout?, verticalOffset: Int) {
        if (null == appBarLayout) return

        if (lastOffset != verticalOffset) {
            onOffsetChange(appBarLayout, verticalOffset)
        }
        lastOffset = verticalOffset

        if (verticalOffset == 0) {
            // 完全展开
            if (EXPANDED != currentState) {
                onStateChange(appBarLayout, EXPANDED)
            }
            currentState = EXPANDED
        } else if (abs(verticalOffset) == appBarLayout.totalScrollRange) {
            // 完全折叠
            if (COLLAPSED != currentState) {
                onStateChange(appBarLayout, COLLAPSED)
            }
            currentState = COLLAPSED
        } else {
            // 中间状态
            if (currentState != INTERMEDIATE) {
                onStateChange(appBarLayout, INTERMEDIATE)
            }
            currentState = INTERMEDIATE
        }
    }

    open fun onOffsetChange(appBarLayout: AppBarLayout, verticalOffset: Int) {}

    open fun onStateChange(
        appBarLayout: AppBarLayout,
        @IntRange(
            from = INTERMEDIATE.toLong(),
            to = COLLAPSED.toLong()
        ) expanded: Int
    ) {
    }
}
