/*
 * Menu item whose action first hides the menu and then runs the caller's action. Each full
 * constructor wraps the given callback in an IPopupMenuAction that calls hide before delegating.
 * The shorter constructors fill in -1 for the resource id and a null bitmap.
 */
package com.lorlania.utils.menu

import android.graphics.Bitmap

class PopupMenuAutoHideItem : PopupMenuItem {
    constructor(name: String, iconResId: Int = -1, icon: Bitmap? = null, onAction: IPopupMenuAction) : super(name, iconResId, icon, object : IPopupMenuAction {
        override fun onAction(popupMenu: PopupMenu) {
            // Because hide runs first, the wrapped action runs after the menu is dismissed and may
            // reopen it.
            popupMenu.hide()
            onAction.onAction(popupMenu)
        }
    })

    constructor(name: String, iconResId: Int = -1, icon: Bitmap? = null, onAction: PopupMenu.() -> Unit) : super(name, iconResId, icon, object : IPopupMenuAction {
        override fun onAction(popupMenu: PopupMenu) {
            popupMenu.hide()
            onAction(popupMenu)
        }
    })

    @JvmOverloads
    constructor(name: String, i: Int, onAction: IPopupMenuAction) : this(name, i, null as Bitmap?, onAction)

    @JvmOverloads
    constructor(name: String, i: Int, onAction: PopupMenu.() -> Unit) : this(name, i, null as Bitmap?, onAction)


    constructor(name: String, onAction: IPopupMenuAction) : this(name, -1, null as Bitmap?, onAction)

    constructor(name: String, onAction: PopupMenu.() -> Unit) : this(name, -1, null as Bitmap?, onAction)
}
