// Stands in for Engine (com.drake.engine): a click listener that drops clicks coming within the interval after the
// last one it passed on.
package com.drake.engine.utils

import android.os.SystemClock
import android.view.View
import java.util.concurrent.TimeUnit

fun View.throttleClick(interval: Long = 500, unit: TimeUnit = TimeUnit.MILLISECONDS, block: View.() -> Unit) {
    var last = 0L
    setOnClickListener {
        val now = SystemClock.elapsedRealtime()
        if (last == 0L || now - last >= unit.toMillis(interval)) {
            last = now
            block(it)
        }
    }
}
