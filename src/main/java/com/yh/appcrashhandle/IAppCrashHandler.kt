package com.yh.appcrashhandle

/**
 * A single-method interface, so a Kotlin lambda can be passed to installExceptionHandler.
 */
fun interface IAppCrashHandler {
    // return true if [ex] is handled, otherwise must be false
    fun onAppCrash(ex: Throwable): Boolean
}
