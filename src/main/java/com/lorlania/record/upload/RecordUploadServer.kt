/*
 * Uploads locally stored FXCallRecord follow-up rows to the server by pairing each with the
 * channel CallRecord that has the same recordId. Work arrives as an Intent carrying a record id. A
 * reserved id fans out into one work per pending row, registered through
 * RecordUploadManager.onWorkIn, and each handled work is reported finished through onWorkOut. Each
 * row is routed by its callFrom to one of three POST endpoints that share the same call-timing and
 * work-flag params. The response callback decides whether the row is marked uploaded, closed with
 * an error remark, or handed back to the manager for retry, and an analytics event records the
 * outcome.
 */
package com.lorlania.record.upload

import android.content.Context
import android.content.Intent

import androidx.core.app.SafeJobIntentService

import com.lorlania.record.RecordUploadManager
import com.lorlania.record.entity.CallFrom
import com.lorlania.record.entity.FXCallRecord
import com.lorlania.starmate.API
import com.lorlania.starmate.StarMateAppReally
import com.welbenor.WelbeNor
import com.welbenor.callback.HttpCommonCallback
import com.welbenor.exception.DataParseError
import com.welbenor.exception.HttpExceptionHandler
import com.welbenor.exception.ServerResponseError
import com.welbenor.ext.responseTimestamp
import com.welbenor.model.AnyCommonResponse
import com.kotlin.ExtTime
import com.umeng.analytics.MobclickAgent
import com.yh.appbasic.logger.Logs
import com.yh.welbenor.model.HttpParams
import com.yh.welbenor.model.Response
import com.yh.welbenor.request.PostRequest
import com.yh.krealmextensions.RealmConfigManager
import com.yh.krealmextensions.loadRange
import com.yh.krealmextensions.realm
import com.yh.krealmextensions.save
import com.yh.krealmextensions.transaction
import com.yh.recordlib.entity.CallRecord
import com.yh.recordlib.ext.findRecordById

import org.json.JSONObject

/**
 * Work intents reach onHandleWork after the companion's enqueueWork queues them under JOB_ID.
 */
class RecordUploadServer : SafeJobIntentService() {

    override fun onHandleWork(work: Intent) {
        // The retry extra is only logged here; loadWorkParams later forwards its count to the
        // server.
        if (work.hasExtra(EXTRA_RETRY)) {
            Logs.logW("onHandleWork >>RETRY<< : $work")
        }
        internalExecute(work)
    }

    private fun internalExecute(work: Intent) {
        // The record id extra is required, so a work without it throws here. The literal
        // "up_all_work_id" is a reserved value that triggers a sweep of all pending rows instead
        // of one row.
        val recordId = work.getStringExtra(EXTRA_RECORD_ID)!!
        Logs.logD("internalExecute: $recordId")
        if ("up_all_work_id" == recordId) {
            uploadAllUnRecord(work)
        } else {
            uploadTargetRecord(recordId, work)
        }
    }

    /**
     * 上传本地未上传的所有记录
     */
    private fun uploadAllUnRecord(work: Intent) {
        val isManualCall = work.getBooleanExtra(EXTRA_IS_MANUAL, false)
        val list = realm(RealmConfigManager.findConfig(FXCallRecord::class.java)).use {
            it.where(FXCallRecord::class.java).run {
                // Automatic sweeps take rows not yet uploaded. A manual sweep also adds rows
                // already marked uploaded whose followTime is below 1, so rows that never got a
                // follow time are picked up again.
                equalTo("isUpload", false)
                if (isManualCall) {
                    or().equalTo("isUpload", true).and().lessThan("followTime", 1)
                }
                findAll().loadRange(-1, -1)
            }
        }
        Logs.logW("uploadAllUnRecord 1: ${list.size}")
        // The sweep work is reported finished before its per-record works start, so the manager
        // sees it leave even when no rows are pending.
        RecordUploadManager.get().onWorkOut(work)
        if (list.isEmpty()) {
            return
        }
        val itlist = HashMap<FXCallRecord, Intent>()
        for (callRecord in list) {
            // Each child work carries only the record id and the manual flag, so it starts without
            // a retry count.
            val itWork = Intent().putExtra(EXTRA_RECORD_ID, callRecord.recordId)
            if (work.getBooleanExtra(EXTRA_IS_MANUAL, false)) {
                itWork.putExtra(EXTRA_IS_MANUAL, true)
            }
            // Only rows that the manager accepts through onWorkIn are uploaded in this sweep; a
            // false return skips that row.
            if (RecordUploadManager.get().onWorkIn(itWork, isManualCall)) {
                itlist[callRecord] = itWork
            }
        }
        Logs.logW("uploadAllUnRecord 2: ${itlist.size}")
        // Child uploads run inline on this thread one after another; they are not enqueued as new
        // jobs.
        for ((fxRecord, itWork) in itlist) {
            uploadTargetRecord(fxRecord.recordId, itWork)
        }
    }

    private fun uploadTargetRecord(recordId: String, work: Intent) {
        // The channel record's state picks one of three outcomes: missing deletes the local rows,
        // marked deleted closes them with a remark, and present leads to an upload or a wait for
        // sync.
        val anotherRecord: CallRecord? = findRecordById(recordId)
        val isManual = work.getBooleanExtra(EXTRA_IS_MANUAL, false)
        Logs.logW("uploadTargetRecord - $recordId del:${anotherRecord?.isDeleted} sync:${anotherRecord?.synced} manualSync:${anotherRecord?.isManualSynced} manualUpload:$isManual")
        if (anotherRecord != null && !anotherRecord.isDeleted) {
            val list = realm(RealmConfigManager.findConfig(FXCallRecord::class.java)).use {
                it.where(FXCallRecord::class.java).run {
                    equalTo("recordId", recordId)
                    // Automatic uploads ignore rows already uploaded, while manual ones may send a
                    // row again.
                    if (!isManual) {
                        equalTo("isUpload", false)
                    }
                    findAll().loadRange(-1, -1)
                }
            }
            val callRecord = list.firstOrNull()
            // Nothing is sent while the channel record is unsynced. A manually synced record with
            // a matching row has that row closed with the current time, so later manual sweeps
            // (followTime below 1) stop selecting it. Otherwise the row stays pending for a later
            // run.
            if (!anotherRecord.synced) { // 是否手动同步过需要上传
                if (anotherRecord.isManualSynced && callRecord != null) { // 手动同步且无同步数据，强制上传
                    with(callRecord) {
                        uploadRemark = "主记录未找到匹配项"
                        followTime = System.currentTimeMillis()
                        isUpload = true
                    }
                    callRecord.save()
                }
                RecordUploadManager.get().onWorkOut(work)
                return
            }
            Logs.logD("uploadTargetRecord - $callRecord")
            // No matching row (for example, an automatic upload of a row already uploaded) means
            // no request, but the work is still reported out.
            callRecord?.run {
                // House and PublicCust each have a dedicated endpoint; every other source value
                // falls through to the general customer follow-up.
                when (CallFrom.fromOf(callRecord.callFrom)) {
                    CallFrom.House -> houseOwnerFollow(callRecord, anotherRecord, work)
                    CallFrom.PublicCust -> pubCustomerFollow(callRecord, anotherRecord, work)
                    else -> customerFollow(callRecord, anotherRecord, work)
                }
            }
            RecordUploadManager.get().onWorkOut(work)
        } else {
            if (anotherRecord == null) { // 通道记录本身未记录
                // The delete runs inside a write transaction because it removes every local row
                // with this id, whatever its upload state.
                realm(RealmConfigManager.findConfig(FXCallRecord::class.java)).transaction {
                    it.where(FXCallRecord::class.java).run {
                        equalTo("recordId", recordId)
                        findAll()
                    }.deleteAllFromRealm()
                }
            } else if (anotherRecord.isDeleted) {
                val list = realm(RealmConfigManager.findConfig(FXCallRecord::class.java)).use {
                    it.where(FXCallRecord::class.java).run {
                        equalTo("recordId", recordId)
                        findAll().loadRange(-1, -1)
                    }
                }
                // All rows with this id are closed, whether or not they were already uploaded.
                list.forEach {
                    with(it) {
                        uploadRemark = "主记录被标记删除"
                        followTime = System.currentTimeMillis()
                        isUpload = true
                    }
                    it.save()
                }
            }
            RecordUploadManager.get().onWorkOut(work)
        }
    }

    private fun pubCustomerFollow(fxCallRecord: FXCallRecord, callRecord: CallRecord, work: Intent) {
        // Here otherInfo is parsed as JSON, while the other two endpoints send it as a raw id. A
        // value that is not a JSON object makes the JSONObject constructor throw.
        val extraJson = JSONObject(fxCallRecord.otherInfo)
        val params = HttpParams().apply {
            put("c_phone", callRecord.phoneNumber)
            put("pub_contact_id", extraJson.optString("contact_id"))
            put("protyle_mobile", extraJson.optString("protyle_mobile"))
            internalLoadRecordParams(this, callRecord)
            loadWorkParams(work, this)
        }
        // Both callbacks funnel into changeUploadStatus, which decides the row's fate from
        // response.isSuccessful and the exception type.
        WelbeNor.post<AnyCommonResponse>(API().getPublicContactAddMobileCall)
                .params(params)
                .execute(object : HttpCommonCallback<AnyCommonResponse, PostRequest<AnyCommonResponse>>() {
                    override fun onSuccess(response: Response<AnyCommonResponse>) {
                        changeUploadStatus(response, callRecord, fxCallRecord, work)
                    }

                    override fun onError(response: Response<AnyCommonResponse>) {
                        // The base class handling runs first, then the same status logic as
                        // success.
                        super.onError(response)
                        changeUploadStatus(response, callRecord, fxCallRecord, work)
                    }
                }.disableErrorTip())
    }

    /**
     * 客户跟进上传（未分类）
     */
    private fun customerFollow(fxCallRecord: FXCallRecord, callRecord: CallRecord, work: Intent) {
        val params = HttpParams().apply {
            val cid = fxCallRecord.otherInfo
            // An empty otherInfo sends no contact_id, so the server gets only the phone number and
            // timing fields.
            if (cid.isNotEmpty()) {
                put("contact_id", cid)
            }
            put("customer_tel", callRecord.phoneNumber)
            internalLoadRecordParams(this, callRecord)
            loadWorkParams(work, this)
        }
        WelbeNor.post<AnyCommonResponse>(API().custCallAddfollow)
                .params(params)
                .execute(object : HttpCommonCallback<AnyCommonResponse, PostRequest<AnyCommonResponse>>() {
                    override fun onSuccess(response: Response<AnyCommonResponse>) {
                        changeUploadStatus(response, callRecord, fxCallRecord, work)
                    }

                    override fun onError(response: Response<AnyCommonResponse>) {
                        super.onError(response)
                        changeUploadStatus(response, callRecord, fxCallRecord, work)
                    }
                }.disableErrorTip())
    }


    private fun houseOwnerFollow(fxCallRecord: FXCallRecord, callRecord: CallRecord, work: Intent) {
        val params = HttpParams().apply {
            // owner_id is sent exactly as stored, even when empty.
            put("owner_id", fxCallRecord.otherInfo)
            internalLoadRecordParams(this, callRecord)
            loadWorkParams(work, this)
        }
        WelbeNor.post<AnyCommonResponse>(API().getHouseCallAddFollow)
                .params(params)
                .execute(object : HttpCommonCallback<AnyCommonResponse, PostRequest<AnyCommonResponse>>() {
                    override fun onSuccess(response: Response<AnyCommonResponse>) {
                        changeUploadStatus(response, callRecord, fxCallRecord, work)
                    }

                    override fun onError(response: Response<AnyCommonResponse>) {
                        super.onError(response)
                        changeUploadStatus(response, callRecord, fxCallRecord, work)
                    }
                }.disableErrorTip())
    }

    /**
     * 获取完整的通话记录(通道记录未接通，无法获取时长)
     */
    private fun loadCallRecordParams(work: Intent, params: HttpParams, callRecord: CallRecord): Boolean {
        // Runs a re-lookup only when the record has no duration but its start and end are more
        // than 5 apart. For example, start 100 and end 108 give 8 > 5 with duration 0, which
        // triggers the lookup; end 104 gives 4 and sends the record as is.
        if (callRecord.duration <= 0L //没有时长，并且有通话
                && (callRecord.endSecond - callRecord.startSecond) > 5) { //通话时间大于5秒
            val retry: Int = work.getIntExtra(EXTRA_RETRY, 0)
            val list = realm(RealmConfigManager.findConfig(CallRecord::class.java)).use {
                it.where(CallRecord::class.java)
                        .equalTo("recordId", callRecord.recordId)
                        .findAll()
                        .loadRange(-1, -1)
            }
            val anotherCall = list.firstOrNull()
            // With no stored CallRecord for this id, the original record's fields are sent as they
            // are.
            if (anotherCall == null) { //未采集到有效数据，直接同步提交
                internalLoadRecordParams(params, callRecord)
                return true
            }
            // A stored record that still lacks a duration is re-queued with a 500 delay and marked
            // as a duration retry, until EXTRA_RETRY in the work reaches 10. Returning false tells
            // the caller the params are incomplete.
            if (anotherCall.duration <= 0L && retry < 10) {
                work.putExtra(EXTRA_IS_DURATION_RETRY, true)
                RecordUploadManager.get().retry(work, 500)
                return false
            }
            // The found record's toString is sent as cr_info next to its timing fields.
            params.put("cr_info", anotherCall.toString())
            internalLoadRecordParams(params, anotherCall)
        } else {
            internalLoadRecordParams(params, callRecord)
        }
        return true
    }

    /**
     * The same five timing fields go to every endpoint; call_cast carries the duration.
     */
    private fun internalLoadRecordParams(params: HttpParams, callRecord: CallRecord) {
        params.put("call_uuid", callRecord.recordId)
        params.put("call_cast", callRecord.duration)
        params.put("called_start_call_time", callRecord.startSecond)
        params.put("called_end_time", callRecord.endSecond)
        params.put("called_begin_talk_time", callRecord.offHookSecond)
    }

    /**
     * Echoes the work flags under the extra key names, so the server can tell manual, retried and
     * duration-retried uploads apart.
     */
    private fun loadWorkParams(work: Intent, params: HttpParams) {
        if (work.getBooleanExtra(EXTRA_IS_MANUAL, false)) {
            params.put(EXTRA_IS_MANUAL, true)
        }
        if (work.hasExtra(EXTRA_RETRY)) {
            params.put(EXTRA_RETRY, work.getIntExtra(EXTRA_RETRY, 0))
        }
        if (work.hasExtra(EXTRA_IS_DURATION_RETRY)) {
            params.put(EXTRA_IS_DURATION_RETRY, true)
        }
    }

    private fun changeUploadStatus(response: Response<*>?, callRecord: CallRecord,
                                   fxCallRecord: FXCallRecord, work: Intent) {
        // A null response does nothing: the row is not saved, the work is not retried and no
        // analytics event is sent.
        if (response == null) {
            return
        }
        val map = HashMap<String, Any>()
        map["isSuccessful"] = response.isSuccessful
        if (response.isSuccessful) {
            // The server response timestamp, not the device clock, becomes followTime on success.
            val time = response.responseTimestamp()
            with(fxCallRecord) {
                followTime = time
                isUpload = true
                uploadRemark = null
            }
            fxCallRecord.save()
            // Reports the response time passed through ExtTime.getTime2Second minus the call's end
            // time, as the delay between the call and its upload.
            map["time"] = ExtTime.getTime2Second(time) - callRecord.callEndTime
        } else {
            val e = response.exception
            // Server-side and parse errors are final: the row is closed as uploaded with the
            // parsed message, so it is not resent automatically. Any other exception leaves the
            // row pending and asks the manager to retry the same work.
            if (e is ServerResponseError || e is DataParseError) {
                with(fxCallRecord) {
                    followTime = System.currentTimeMillis()
                    isUpload = true
                    uploadRemark = HttpExceptionHandler.parseErrorMsg(response)
                }
                fxCallRecord.save()
            } else {
                RecordUploadManager.get().retry(work)
            }
        }
        // Sent for both outcomes; the map always holds isSuccessful and holds time only on
        // success.
        MobclickAgent.onEventObject(StarMateAppReally.getContext(), "record_upload_result", map)
    }

    override fun onDestroy() {
        Logs.logW("All upload job is complete!")
        super.onDestroy()
    }

    companion object {
        /**
         * Every enqueue of this service shares this job id.
         */
        private const val JOB_ID = 20001
        /**
         * The extra keys double as request parameter names in loadWorkParams.
         */
        const val EXTRA_IS_MANUAL = "extra_is_manual"
        const val EXTRA_RECORD_ID = "extra_record_id"
        const val EXTRA_RETRY = "extra_retry"
        const val EXTRA_IS_DURATION_RETRY = "extra_is_duration_retry"

        @JvmStatic
        fun enqueueWork(context: Context, work: Intent) {
            Logs.logW("enqueueWork: $work")
            SafeJobIntentService.enqueueWork(context, RecordUploadServer::class.java, JOB_ID, work)
        }
    }
}
