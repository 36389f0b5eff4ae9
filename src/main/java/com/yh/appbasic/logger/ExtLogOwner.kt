/*
 * Lazily pairs each logger with one owner, cached in a weak-keyed map under its lock, so the owner
 * and the onCreateLogOwner hook are made only once per instance.
 */
@file:JvmName("ExtLogOwner")

package com.yh.appbasic.logger

import java.util.WeakHashMap

private val owners = WeakHashMap<ILogger, LogOwner>()

/**
 * The owner of this logger, made once per instance and tagged with its class name.
 */
fun ILogger.getLogOwner(): LogOwner {
    if (this is LogOwner) return this
    synchronized(owners) {
        owners[this]?.let { return it }
        val name = this::class.java.simpleName.ifEmpty { this::class.java.name }
        // The tag lambda holds only the name string, not the logger, so the logger can still be
        // collected as a weak key.
        val owner = LogOwner { name }
        owners[this] = owner
        onCreateLogOwner(owner)
        return owner
    }
}
