/*
 * Formats a motion event as a compact action-and-position string.
 */
package android.view

object ExtMotionEvent {
    /**
     * The action and position of the event, e.g. "ACTION_DOWN(12.0, 40.5)"; "null" for none.
     */
    @JvmStatic
    fun toShortString(event: MotionEvent?): String =
        event?.let { "${MotionEvent.actionToString(it.action)}(${it.x}, ${it.y})" } ?: "null"
}
