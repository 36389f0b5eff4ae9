/*
 * Asks RecordUploadManager to upload one record manually, then calls the refresh lambda when the
 * manager reports that record's work finished.
 */
package com.lorlania.record

class ManualUploadRecordCallback(private val refreshFun: () -> Unit) : IRecordUploadCallback {

    fun startUpload(recordId: String?): ManualUploadRecordCallback {
        // A null or empty id starts nothing, so onUploadDone never fires for it.
        if (recordId.isNullOrEmpty()) {
            return this
        }
        RecordUploadManager.get().manualUploadRecord(recordId, this)
        return this
    }

    override fun onUploadDone() {
        refreshFun.invoke()
    }
}
