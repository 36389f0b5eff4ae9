package com.lorlania.utils.gesture

import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View

/**
 * Base of the view gesture listeners. The detector takes over the view's touch events, so with
 * [enableAll] the plain click and long click still reach the view's own listeners.
 */
open class BaseGestureListener(
    private val enableAll: Boolean,
    protected val view: View
) : GestureDetector.SimpleOnGestureListener() {

    override fun onSingleTapConfirmed(e: MotionEvent): Boolean =
        enableAll && view.performClick()

    override fun onLongPress(e: MotionEvent) {
        if (enableAll) view.performLongClick()
    }
}
