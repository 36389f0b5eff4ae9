/*
 * Sets a color resource as the refresh spinner's color scheme, with a Java static wrapper for the
 * primary color.
 */
package com.ixbevan

import android.os.Build
import androidx.annotation.ColorRes
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import gallery.picker.R

fun SwipeRefreshLayout.setupAppColor() {
    setColor(R.color.colorPrimary)
}

fun SwipeRefreshLayout.setColor(@ColorRes colorId: Int) {
    // From API 23 the theme-aware getColor is called with a null theme. Older versions use the
    // one-argument overload.
    setColorSchemeColors(if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
        resources.getColor(colorId, null) else resources.getColor(colorId))
}

object ExtSwipeRefreshLayout {
    @JvmStatic
    fun setupAppColor(layout: SwipeRefreshLayout) = layout.setupAppColor()
}
