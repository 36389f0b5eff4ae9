/*
 * Holds one listener method; implementors get a single boolean for each switch.
 */
package com.yh.actmanager

/**
 * Told when the app moves between foreground (some activity started) and background.
 */
interface IForegroundEvent {
    fun onForegroundStateChange(isForeground: Boolean)
}
