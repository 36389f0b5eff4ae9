/*
 * A pair of bottom bar callbacks; only the selection method must be implemented, and the
 * empty-item one does nothing by default.
 */
package com.yh.bottomnavigation_base

import android.view.MenuItem

/**
 * Told when a bottom navigation item is selected. An item that has no page behind it (such as a
 * scan button) is reported through [onEmptyItemClick] instead.
 */
interface IMenuListener {
    /**
     * Returns whether the item is shown as selected.
     */
    fun onNavigationItemSelected(position: Int, menu: MenuItem, isReSelected: Boolean): Boolean

    fun onEmptyItemClick(position: Int, menu: MenuItem) {
    }
}
