/*
 * Checks whether the calling thread is a given looper's thread.
 */
package android.os

object ExtLooper {
    /**
     * True when called on the thread of [looper].
     */
    @JvmStatic
    fun isCurrentLooper(looper: Looper): Boolean = Looper.myLooper() == looper
}
