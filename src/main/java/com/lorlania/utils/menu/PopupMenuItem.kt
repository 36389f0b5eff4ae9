/*
 * Holds one menu entry: a label, an optional icon given as a resource id or a bitmap, and the
 * action to run when the entry is chosen. Every constructor ends with onAction as an
 * IPopupMenuAction. When a PopupMenu receiver lambda is passed, it is wrapped in one.
 */
package com.lorlania.utils.menu

import android.graphics.Bitmap

open class PopupMenuItem {
    val name: String

    /**
     * -1 means no resource icon; the adapter uses icon instead when that is set.
     */
    var iconResId: Int = -1
    var icon: Bitmap? = null

    val onAction: IPopupMenuAction

    constructor(name: String, iconResId: Int = -1, icon: Bitmap? = null, onAction: PopupMenu.() -> Unit) {
        this.name = name
        // Wrapping the receiver lambda lets the menu's click handler call every item the same way,
        // through IPopupMenuAction.
        this.onAction = object : IPopupMenuAction {
            override fun onAction(popupMenu: PopupMenu) {
                onAction(popupMenu)
            }
        }
        this.iconResId = iconResId
        this.icon = icon
    }

    constructor(name: String, iconResId: Int = -1, icon: Bitmap? = null, onAction: IPopupMenuAction) {
        this.name = name
        this.onAction = onAction
        this.iconResId = iconResId
        this.icon = icon
    }

    @JvmOverloads
    constructor(name: String, i: Int, onAction: PopupMenu.() -> Unit) : this(name, i, null, onAction)

    @JvmOverloads
    constructor(name: String, i: Int, onAction: IPopupMenuAction) : this(name, i, null, onAction)

    constructor(name: String, onAction: PopupMenu.() -> Unit) : this(name, -1, null, onAction)

    constructor(name: String, onAction: IPopupMenuAction) : this(name, -1, null, onAction)
}
