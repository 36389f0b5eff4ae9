/*
 * Receives sync outcomes from CallRecordController; onSyncFail follows a failed manual sync or the
 * last failed automatic attempt.
 */
package com.yh.recordlib

import com.yh.recordlib.entity.CallRecord

/**
 * Told, on the main thread, whether a record could be matched to the system call log.
 */
interface ISyncCallback {
    fun onSyncSuccess(record: CallRecord)
    fun onSyncFail(record: CallRecord)
}
