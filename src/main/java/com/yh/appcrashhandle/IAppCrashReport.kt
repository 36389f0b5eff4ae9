/*
 * A callback that receives the full exception text for reporting.
 */
package com.yh.appcrashhandle

fun interface IAppCrashReport {
    fun onReport(exceptionMessage: String)
}
