/*
 * A base class so listeners override only what they need; taps on empty items are ignored by
 * default.
 */
package com.yh.bottomnavigation_base

import android.view.MenuItem

/**
 * An [IMenuListener] that selects every item unless overridden.
 */
abstract class AbsMenuListener : IMenuListener {
    override fun onNavigationItemSelected(position: Int, menu: MenuItem, isReSelected: Boolean): Boolean = true

    override fun onEmptyItemClick(position: Int, menu: MenuItem) {
    }
}
