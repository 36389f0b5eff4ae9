/*
 * Lets a CallRecordController listener also receive, on the main thread, the log file of each
 * non-silent manual sync.
 */
package com.yh.recordlib

import java.io.File

/**
 * A sync listener that also gets the log file written by a manual sync.
 */
interface IManualSyncCallback : ISyncCallback {
    fun onSyncDone(logFile: File)
}
