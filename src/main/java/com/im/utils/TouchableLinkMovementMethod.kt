/*
 * Routes TextView touches so that taps on a ClickableSpan reach LinkMovementMethod while other
 * touches go to ancestor views. Each event first passes through a GestureDetector whose listener
 * rejects scrolls. For tap-like events, the touch point is mapped to a text offset to look for a
 * ClickableSpan. Without a span, the event is offered to each View parent in turn. Events the
 * detector rejects become ACTION_CANCEL before the base class handles them.
 */
package com.im.utils

import android.text.Spannable
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.util.Log
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import com.lorlania.starmate.StarMateAppReally

object TouchableLinkMovementMethod : LinkMovementMethod() {
    private const val TAG = "TLMM"
    /**
     * Claims down and tap events but returns false from onScroll, so the detector reports drags as
     * unhandled.
     */
    private val disableMoveGesture = object : GestureDetector.SimpleOnGestureListener() {
        override fun onDown(e: MotionEvent?): Boolean {
            return true
        }

        override fun onScroll(
            e1: MotionEvent?,
            e2: MotionEvent?,
            distanceX: Float,
            distanceY: Float
        ): Boolean {
            return false
        }

        override fun onSingleTapConfirmed(e: MotionEvent?): Boolean {
            return true
        }

        override fun onSingleTapUp(e: MotionEvent?): Boolean {
            return true
        }
    }

    /**
     * Lazy, so the app context is read only on the first touch.
     */
    private val gestureDetector by lazy {
        GestureDetector(
            StarMateAppReally.context,
            disableMoveGesture
        )
    }

    override fun onTouchEvent(widget: TextView?, buffer: Spannable?, event: MotionEvent?): Boolean {
        if (widget == null || buffer == null || event == null) {
            return false
        }

        // Every event goes through the detector, even when no span is hit, so it can track the
        // gesture from down to up.
        val isTextViewClickable = gestureDetector.onTouchEvent(event)
        val action = event.action

        val isClickableSpanClickable = with(event) {
            if (isTextViewClickable) {
                // Converts view coordinates to layout coordinates: x 50 with left padding 10 and
                // scrollX 0 gives 40.
                var x = x.toInt()
                var y = y.toInt()
                x -= widget.totalPaddingLeft
                y -= widget.totalPaddingTop
                x += widget.scrollX
                y += widget.scrollY
                val layout = widget.layout
                val line: Int = layout.getLineForVertical(y)
                val off: Int = layout.getOffsetForHorizontal(line, x.toFloat())
                with(buffer) {
                    // A zero-length range returns only the spans covering that character offset.
                    val clickableSpans: Array<out ClickableSpan>? =
                        getSpans(off, off, ClickableSpan::class.java)
                    (null != clickableSpans && clickableSpans.isNotEmpty())
                }
            } else {
                false
            }
        }
        Log.d(TAG, "onTouchEvent[${MotionEvent.actionToString(action)}]: $isClickableSpanClickable")

        if (!isClickableSpanClickable) {
            //将事件传递到parent
            var parent = widget.parent
            var handler = parent as? View
            var result = handler?.onTouchEvent(event) ?: false
            while (handler != null && !result) {
                parent = handler.parent
                handler = parent as? View
                result = handler?.onTouchEvent(event) ?: false
            }
        }

        if (!isTextViewClickable) {
            // Changes the caller's event object, so LinkMovementMethod sees a cancel and fires no
            // click.
            event.action = MotionEvent.ACTION_CANCEL
        }

        val result = super.onTouchEvent(widget, buffer, event)
        Log.d(TAG, "onTouchEvent-result: $result $isTextViewClickable")
        return result
    }
}
