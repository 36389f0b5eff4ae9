package com.yh.recordlib.entity

/**
 * One entry of the system call log. [date] is when the call started (ms), [duration] the talk
 * time in seconds.
 */
data class SystemCallRecord(
    val callLogId: Long,
    val phoneNumber: String,
    val date: Long,
    val duration: Long,
    val type: Int,
    val phoneAccountId: Int = -1
)
