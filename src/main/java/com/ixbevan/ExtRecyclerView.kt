/*
 * Installs layout managers on a RecyclerView and keeps one that is already set.
 */
package com.ixbevan

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager

/**
 * An existing LinearLayoutManager, including a GridLayoutManager subclass, only has its
 * orientation changed. reverseLayout is then ignored.
 */
@JvmOverloads
fun RecyclerView.loadLinearLM(orientation: Int = LinearLayoutManager.VERTICAL, reverseLayout: Boolean = false) {
    (layoutManager as? LinearLayoutManager)?.apply {
        setOrientation(orientation)
    } ?: run {
        layoutManager = LinearLayoutManager(context, orientation, reverseLayout)
    }
}

fun RecyclerView.loadGridLM(spanCount: Int, orientation: Int = LinearLayoutManager.VERTICAL) {
    // Any existing manager of any kind is kept, so spanCount and orientation have no effect.
    layoutManager = layoutManager ?: GridLayoutManager(context, spanCount, orientation, false)
}

fun RecyclerView.loadStaggeredGridLM(spanCount: Int, orientation: Int) {
    layoutManager = layoutManager ?: StaggeredGridLayoutManager(spanCount, orientation)
}

fun RecyclerView.unboundAdapter(): Boolean = adapter == null
