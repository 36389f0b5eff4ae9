package com.utils

/**
 * The kinds of log file the app uploads; typeName is the log_type sent with the file.
 */
enum class LogFileType(val typeName: String) {
    MANUAL_SYNC_RECORD("manual_sync_record")
}
