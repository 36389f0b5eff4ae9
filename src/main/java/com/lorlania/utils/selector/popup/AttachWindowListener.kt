/*
 * Ties the popup's background dimming to whether its list view is attached to or detached from a
 * window.
 */
package com.lorlania.utils.selector.popup

import android.view.View

internal class AttachWindowListener(private val popup: SelectorPopup<*>) : View.OnAttachStateChangeListener {
    override fun onViewDetachedFromWindow(v: View?) {
        popup.hideBackgroundMask()
    }

    override fun onViewAttachedToWindow(v: View?) {
        popup.showBackgroundMask()
    }
}
