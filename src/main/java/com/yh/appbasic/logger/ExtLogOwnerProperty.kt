/*
 * Exposes the cached owner as a Kotlin property with a getter name that Java can call.
 */
@file:JvmName("ExtLogOwnerProperty")

package com.yh.appbasic.logger

/**
 * Property form of [getLogOwner].
 */
val ILogger.logOwner: LogOwner
    @JvmName("logOwner")
    get() = getLogOwner()
