/*
 * Adds a double-tap handler to any view by sending its touch events to a GestureDetector driven by
 * OnDoubleClickListener.
 */
@file:JvmName("ExtViewGesture")

package com.lorlania.utils.gesture

import android.view.GestureDetector
import android.view.View

fun <T : View> T.onDoubleClick(enableAll: Boolean = true, onDoubleClick: () -> Unit) =
    GestureDetector(context, OnDoubleClickListener(enableAll, this, onDoubleClick)).let {
        // This replaces any touch listener already set on the view, and the detector's result
        // tells the view whether the event was consumed.
        setOnTouchListener { _, motionEvent -> it.onTouchEvent(motionEvent) }
    }

fun <T : View> T.onDoubleClick(onDoubleClick: () -> Unit) =
    onDoubleClick(true, onDoubleClick)
