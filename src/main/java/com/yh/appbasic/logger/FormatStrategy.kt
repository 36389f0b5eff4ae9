/*
 * A single-method interface, so a Kotlin lambda can serve as a strategy.
 */
package com.yh.appbasic.logger

/**
 * Turns one log call into the lines written to logcat.
 */
fun interface FormatStrategy {
    fun log(priority: Int, tag: String?, message: String)
}
