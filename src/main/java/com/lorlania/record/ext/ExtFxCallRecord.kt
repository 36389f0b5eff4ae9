/*
 * Returns an FXCallRecord to an UNKNOWN probe state with its upload, time and remark fields
 * cleared, keeping recordId unless a non-empty replacement is given.
 */
package com.lorlania.record.ext

import com.lorlania.record.entity.FXCallRecord
import com.lorlania.record.entity.ProbeState

/**说明：[FXCallRecord]的扩展类*/

fun FXCallRecord.reset(newRecordId: String? = null): FXCallRecord {
    if (!newRecordId.isNullOrEmpty()) recordId = newRecordId
    probeState = ProbeState.UNKNOWN.types.first()
    probeTime = 0
    isUpload = false
    serverTime = 0
    followTime = 0
    uploadRemark = ""
    return this
}
