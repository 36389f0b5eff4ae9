/*
 * Decides for each gesture, through requestDisallowInterceptTouchEvent, whether its parent may
 * take the touch. The return value is FrameLayout's own, and only the first child is checked.
 */
package com.lorlania.starmate.v2.view.scrollable

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.ViewConfiguration
import android.widget.FrameLayout
import kotlin.math.absoluteValue

/**
 * Wraps a horizontally scrolling child inside a ViewPager2: while the child can still scroll in
 * the drag's direction, the pager is kept from taking the gesture.
 */
class NestedScrollableHost @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs) {

    private val touchSlop = ViewConfiguration.get(context).scaledTouchSlop
    private var initialX = 0f
    private var initialY = 0f

    override fun onInterceptTouchEvent(e: MotionEvent): Boolean {
        val child = if (childCount > 0) getChildAt(0) else null
        if (child != null) {
            when (e.action) {
                MotionEvent.ACTION_DOWN -> {
                    initialX = e.x
                    initialY = e.y
                    // Claimed on down so the parent cannot take the gesture before its direction
                    // is known.
                    parent.requestDisallowInterceptTouchEvent(true)
                }
                MotionEvent.ACTION_MOVE -> {
                    val dx = e.x - initialX
                    val dy = e.y - initialY
                    // Nothing changes until the finger passes touch slop on either axis. Past it,
                    // the decision is made again on every move, always measured from the down
                    // point.
                    if (dx.absoluteValue > touchSlop || dy.absoluteValue > touchSlop) {
                        // With a slop of 8, a move of dx 30 and dy 5 is horizontal, and dx > 0
                        // checks direction -1. A child already at its start then lets the parent
                        // take over, and any mostly vertical drag goes to the parent.
                        val horizontal = dx.absoluteValue > dy.absoluteValue
                        // a horizontal drag stays with the child while it can scroll that way
                        parent.requestDisallowInterceptTouchEvent(
                            horizontal && child.canScrollHorizontally(if (dx > 0) -1 else 1)
                        )
                    }
                }
            }
        }
        return super.onInterceptTouchEvent(e)
    }
}
