/*
 * Callback run when a popup menu item is chosen, given the menu that was clicked.
 */
package com.lorlania.utils.menu

interface IPopupMenuAction {
    fun onAction(popupMenu: PopupMenu)
}
