/*
 * Gesture listener that runs the given callback on each double tap; enableAll and view are only
 * passed on to BaseGestureListener.
 */
package com.lorlania.utils.gesture

import android.view.MotionEvent
import android.view.View

class OnDoubleClickListener constructor(
    enableAll: Boolean = true,
    view: View,
    private val onDoubleClick: () -> Unit
) :
    BaseGestureListener(enableAll, view) {

    /**
     * Java-friendly form with enableAll fixed to true.
     */
    constructor(view: View, onDoubleClick: () -> Unit) : this(true, view, onDoubleClick)

    override fun onDoubleTap(e: MotionEvent?): Boolean {
        onDoubleClick()
        return true
    }

    /**
     * Returning true makes the touch listener report ACTION_DOWN as consumed, so the later events
     * of the gesture keep reaching the detector.
     */
    override fun onDown(e: MotionEvent?): Boolean {
        return true
    }
}
