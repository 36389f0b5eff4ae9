/*
 * Starts a manual sync of one call record through CallRecordController and reacts to its outcome.
 * startSync registers this object as a sync listener and stores the record in mListenRecord, the
 * shared state used to ignore callbacks for other records. On success or failure for that record,
 * an analytics event is sent and the refresh lambda is called. When the sync produces a log file,
 * that file is queued for upload with metadata describing the record, and the watched record is
 * then cleared.
 */
package com.lorlania.record

import com.welbenor.model.StringCommonResponse
import com.ixbevan.formatDate
import com.lorlania.record.ext.displayNumber
import com.lorlania.record.ext.getCallTypeName
import com.lorlania.starmate.API
import com.lorlania.starmate.StarMateAppReally
import com.welbenor.WelbeNor
import com.welbenor.convert.StringCommonResponseConvert
import com.telrevan.model.ExtraLogInfo
import com.telrevan.model.ExtraSrcType
import com.telrevan.upload.AutoRemoveUploadListener
import com.telrevan.upload.ExtFastUpload
import com.kotlin.ExtTime
import com.umeng.analytics.MobclickAgent
import com.utils.LogFileType
import com.yh.welbenor.model.HttpParams
import com.yh.telrevan.FastUpload
import com.yh.recordlib.CallRecordController
import com.yh.recordlib.IManualSyncCallback
import com.yh.recordlib.entity.CallRecord
import java.io.File

class ManualSyncRecordCallback(private val refreshFun: () -> Unit) : IManualSyncCallback {

    /**
     * Record currently being watched; null before startSync and after its log file has been
     * queued.
     */
    private var mListenRecord: CallRecord? = null

    fun startSync(record: CallRecord): ManualSyncRecordCallback {
        // A second start for the same recordId returns early, without registering again or
        // starting another sync.
        if (record.recordId == mListenRecord?.recordId) {
            return this
        }
        // The listener is registered before the sync starts, so none of that sync's callbacks are
        // missed.
        CallRecordController.get().registerRecordSyncListener(this)
        mListenRecord = record
        CallRecordController.get().manualSyncRecord(record)
        return this
    }

    override fun onSyncDone(logFile: File) {
        if (mListenRecord != null) {
            // The metadata object is created reflectively through its no-arg constructor.
            val info = ExtraLogInfo::class.java.newInstance()
            info.extraSrcType = ExtraSrcType.MSR_LOG
            // Nulls are dropped before joining: type "A" with number "B" gives "A·B", and a null
            // number gives just "A".
            info.displayFileName = listOfNotNull(getCallTypeName(mListenRecord!!), mListenRecord?.displayNumber()).joinToString("·")
            info.targetId = mListenRecord!!.recordId
            // A callLogId of 0 is treated as absent, so targetNo is left unset.
            if (mListenRecord!!.callLogId != 0L) {
                info.targetNo = mListenRecord!!.callLogId.toString()
            }

            // The request posts log_type, log_date (the current time formatted as yyyyMMdd) and
            // the file itself to uploadLogFile.
            val extParams = HttpParams()
            extParams.put("log_type", LogFileType.MANUAL_SYNC_RECORD.typeName)
            extParams.put("log_date", ExtTime.getTimeCurSecond().formatDate("yyyyMMdd"))
            val request = WelbeNor.post<StringCommonResponse>(API().uploadLogFile)
                .params(extParams)
                .params("log_file", logFile)
                .converter(StringCommonResponseConvert())
            // The upload task is saved, registered with its listener and started with priority
            // 100.
            ExtFastUpload.stringResponseUploadTask(
                FastUpload.getInstance(),
                logFile.absolutePath,
                info,
                request
            ).priority(100).save().register(AutoRemoveUploadListener()).start()
            // Once cleared, later success or fail callbacks for this record no longer match, so
            // they do not call refreshFun, and further log files are ignored.
            mListenRecord = null
        }
    }

    override fun onSyncFail(record: CallRecord) {
        // Only the watched record counts. The record is not cleared here, so a later onSyncDone
        // can still upload its log.
        if (record.recordId == mListenRecord?.recordId) {
            MobclickAgent.onEventObject(
                StarMateAppReally.context,
                "manual_sync_record_fail",
                mapOf("recordId" to record.recordId)
            )
            refreshFun()
        }
    }

    override fun onSyncSuccess(record: CallRecord) {
        if (record.recordId == mListenRecord?.recordId) {
            MobclickAgent.onEventObject(
                StarMateAppReally.context,
                "manual_sync_record_success",
                mapOf("recordId" to record.recordId)
            )
            refreshFun()
        }
    }
}
