/*
 * Starts the upload of all pending call recordings when this data action executes.
 */
package com.lorlania.starmate.v2.function.impl

import com.lorlania.record.RecordUploadManager

/**
 * 推送下发的通话记录操作：让本机上传全部待传的通话录音
 */
class CallRecordOperateAction : AbsDataAction() {

    /**
     * Never invalid, so the action always proceeds to execAction.
     */
    override fun isInValid(): Boolean = false

    override fun execAction() {
        RecordUploadManager.get().createUploadAllWork()
    }
}
