/*
 * Callback told when the upload work for a record leaves RecordUploadManager.
 */
package com.lorlania.record

interface IRecordUploadCallback {
    fun onUploadDone()
}
