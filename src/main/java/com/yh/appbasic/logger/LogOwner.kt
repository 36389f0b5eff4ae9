/*
 * Per-owner settings that Logs.logP reads on every call: the enable flag and the minimum priority
 * gate the call, the tag is rebuilt from the creator each time, and the strategy is either set
 * explicitly or built lazily on first use.
 */
package com.yh.appbasic.logger

import android.util.Log
import com.yh.appbasic.logger.impl.TheLogFormatStrategy

/**
 * The switch and format of one group of logs. The tag comes from [tagCreator]; a log is written
 * only while the owner is loggable and its priority is at least the owner's level.
 */
open class LogOwner(private val tagCreator: () -> String) : ILogger {

    /**
     * Volatile, so a loggable() call on one thread is seen by logging threads; enable and level
     * are written separately.
     */
    @Volatile
    private var enable = true

    @Volatile
    private var level = Log.VERBOSE

    /**
     * Stays null until a creator sets it or formatStrategy() builds the default box strategy and
     * keeps it.
     */
    private var strategy: FormatStrategy? = null

    fun logTag(): String = tagCreator()

    fun loggable(enable: Boolean, level: Int): LogOwner {
        this.enable = enable
        this.level = level
        return this
    }

    /**
     * With level Log.INFO, DEBUG calls are dropped while WARN and ERROR pass; disabling drops
     * every priority.
     */
    fun isLoggable(priority: Int): Boolean = enable && priority >= level

    /**
     * The creator gets the full tag and returns the strategy used from now on.
     */
    fun onCreateFormatStrategy(creator: (fullTag: String) -> FormatStrategy): LogOwner {
        // The creator runs once, right now, with the tag as computed at this moment.
        strategy = creator(logTag())
        return this
    }

    fun formatStrategy(): FormatStrategy =
        strategy ?: TheLogFormatStrategy.newBuilder(logTag()).build().also { strategy = it }

    /**
     * An owner is its own owner.
     */
    override fun onCreateLogOwner(logOwner: LogOwner) {
    }
}
