/*
 * View helpers: a throttled click listener and the display's touch slop.
 */
package android.view

/**
 * Click listener that ignores clicks within [period] ms of the last one it let through.
 */
@JvmOverloads
fun View.onClick(period: Long = 500L, block: (v: View) -> Unit) {
    var lastClickTime = 0L
    setOnClickListener {
        val now = android.os.SystemClock.elapsedRealtime()
        // E.g. period 500, clicks at 1000, 1300, 1600: the second is dropped and, since it does
        // not reset the time, the third passes.
        if (now - lastClickTime >= period) {
            lastClickTime = now
            block(it)
        }
    }
}

/**
 * The distance in pixels a touch can wander before it is a scroll, for this view's display.
 */
fun View.getScaledTouchSlop(): Int = ViewConfiguration.get(context).scaledTouchSlop
