/*
 * Notified after the adapter has changed the selection.
 */
package com.yh.videoeditor.ui.adapter

interface CheckStateListener {
    fun onUpdate()
}
