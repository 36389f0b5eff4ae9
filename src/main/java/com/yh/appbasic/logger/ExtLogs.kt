/*
 * Thin Kotlin wrappers that forward to the Logs object with the same argument order; they are in
 * the logger package, so the box formatter skips their frames when listing callers.
 */
@file:JvmName("ExtLogs")

package com.yh.appbasic.logger

/**
 * Top-level forms of [Logs], for Kotlin callers.
 */
fun logW(msg: Any?, config: ILogger? = null, tag: String? = null, vararg args: Any?) =
    Logs.logW(msg, config, tag, *args)

fun logD(msg: Any?, config: ILogger? = null, tag: String? = null, vararg args: Any?) =
    Logs.logD(msg, config, tag, *args)

fun logI(msg: Any?, config: ILogger? = null, tag: String? = null, vararg args: Any?) =
    Logs.logI(msg, config, tag, *args)

/**
 * Unlike the other wrappers, the throwable comes second, so a positional config goes third.
 */
fun logE(msg: Any?, throwable: Throwable? = null, config: ILogger? = null, tag: String? = null, vararg args: Any?) =
    Logs.logE(msg, throwable, config, tag, *args)
