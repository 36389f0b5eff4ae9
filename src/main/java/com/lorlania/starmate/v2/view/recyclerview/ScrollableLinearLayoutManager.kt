/*
 * Lets a caller switch vertical scrolling of a RecyclerView list on and off at runtime through
 * enable.
 */
package com.lorlania.starmate.v2.view.recyclerview

import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager

/**
 * A vertical list manager whose scrolling can be switched off, so an outer scroller takes the
 * gesture instead.
 */
class ScrollableLinearLayoutManager(context: Context?) : LinearLayoutManager(context) {

    private var mEnable = true

    fun enable(enable: Boolean) {
        mEnable = enable
    }

    /**
     * Both must hold, so enable(true) never makes a horizontal list scroll vertically.
     */
    override fun canScrollVertically(): Boolean = mEnable && super.canScrollVertically()
}
