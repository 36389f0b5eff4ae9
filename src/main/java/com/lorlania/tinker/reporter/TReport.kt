/*
 * Counts and logs two crash-protection events for the current process. report keeps a count per
 * event name in a map that lives as long as the process, under the object's lock.
 */
package com.lorlania.tinker.reporter

import com.yh.appbasic.logger.Logs

/**
 * Patch events the crash handler reports. Each is logged with a running count for this process.
 */
object TReport {

    private val counts = HashMap<String, Int>()

    @JvmStatic
    fun onXposedCrash() = report("xposed_crash")

    @JvmStatic
    fun onFastCrashProtect() = report("fast_crash_protect")

    /**
     * Locked so the read, increment and write on counts never interleave; two events arriving
     * together log counts 1 and 2.
     */
    @Synchronized
    private fun report(event: String) {
        val count = (counts[event] ?: 0) + 1
        counts[event] = count
        Logs.logW("tinker report: $event ($count)", tag = "TReport")
    }
}
