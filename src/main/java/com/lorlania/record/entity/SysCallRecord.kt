/*
 * Wraps a CallRecord with its optional FX record and contact, and derives from their upload state
 * whether the call can be uploaded again by hand.
 */
package com.lorlania.record.entity

import com.yh.recordlib.entity.CallRecord

data class SysCallRecord(val fxCallRecord: FXCallRecord?, val callRecord: CallRecord, val fxContactInfo: FXContactInfo? = null) {
    val canManualUpload: Boolean
        get() = callRecord.synced && fxCallRecord != null && fxCallRecord.isUpload && fxCallRecord.followTime <= 0

    /**
     * 如果[uploadRemark]是主记录未找到,则可以人工再次上传
     */
    val canRetryUpload: Boolean
        get() = callRecord.synced && (fxCallRecord?.isUpload ?: false) && fxCallRecord?.uploadRemark == "主记录未找到匹配项"
}
