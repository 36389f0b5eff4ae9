/*
 * Binds to the app's RecordCallService through AndLinker and turns its recording and sync events
 * into subclass hooks. createRecordServer must be called first. Once the bind callback fires, the
 * IRecordService proxy is created and the sync listener is registered, and call() passes that
 * service and the record callback to RecordCallUtils. The id of the most recent record is kept, so
 * sync results for other records are ignored and that record can be resumed after a rebind.
 * onCleared releases the linker.
 */
package com.lorlania.starmate.v2.base.call

import android.app.Activity
import android.content.Context
import android.text.TextUtils
import androidx.lifecycle.ViewModel
import com.codezjx.andlinker.AndLinker
import com.lorlania.record.entity.FXCallRecord
import com.lorlania.record.utils.RecordCallUtils
import com.yh.appbasic.logger.Logs
import com.yh.krealmextensions.save
import com.yh.recordlib.CallRecordController
import com.yh.recordlib.ISyncCallback
import com.yh.recordlib.entity.CallRecord
import com.yh.recordlib.ipc.IRecordCallback
import com.yh.recordlib.ipc.IRecordService
import com.yh.recordlib.service.RecordCallService
import java.util.concurrent.atomic.AtomicBoolean

/**
 * 需要通话录音功能请继承该[ViewModel].
 *
 */
open class ListenCallRecordViewModel : ViewModel() {

    private var mRecordService: IRecordService? = null
    private var mRecordLinker: AndLinker? = null
    private var mLastRecordId: String? = null
    private val mBindSuccess = AtomicBoolean(false)
    /**
     * Saves a new FXCallRecord for each created record id, letting subclasses fill it in through
     * onPreCreateRecord before it is saved.
     */
    private val mRecordCallback = object : IRecordCallback {
        override fun onRecordIdCreated(callRecord: CallRecord) {
            mLastRecordId = callRecord.recordId
            val record = FXCallRecord(callRecord.recordId)
            onPreCreateRecord(record)
            Logs.logW("onRecordIdCreated: $record")
            record.save()
        }

        override fun onCallEnd(recordId: String) {
            onCallEnd()
        }

        override fun onCallIn(recordId: String) {
        }

        override fun onCallOffHook(recordId: String) {
        }

        override fun onCallOut(recordId: String) {
        }
    }
    private val mSyncCallback = object : ISyncCallback {
        override fun onSyncSuccess(record: CallRecord) {
            // Sync results that arrive before any record was created here, or that belong to a
            // different record, produce no callback.
            if (TextUtils.isEmpty(mLastRecordId)) {
                return
            }
            if (TextUtils.equals(record.recordId, mLastRecordId)) {
                Logs.logD("onSyncSuccess: $mLastRecordId")
                onRecordSyncDone(true)
            }
        }

        override fun onSyncFail(record: CallRecord) {
            if (TextUtils.isEmpty(mLastRecordId)) {
                return
            }
            if (TextUtils.equals(record.recordId, mLastRecordId)) {
                Logs.logD("onSyncFail: $mLastRecordId")
                onRecordSyncDone(false)
            }
        }
    }
    private val mLinkerCallback = object : AndLinker.BindCallback {
        override fun onBind() {
            Logs.logD("onBind")
            // compareAndSet makes repeated onBind calls while already bound create the proxy and
            // register the sync listener only once; onUnBind resets the flag.
            if (mBindSuccess.compareAndSet(false, true)) {
                mRecordService = mRecordLinker?.create(IRecordService::class.java)
                // If a record id is already known from an earlier connection, the new service
                // proxy is asked to resume it.
                mLastRecordId?.let { mRecordService?.resumeLastRecord(it) }
                CallRecordController.get().registerRecordSyncListener(mSyncCallback)
            }
        }

        override fun onUnBind() {
            Logs.logD("onUnBind")
            mBindSuccess.set(false)
            mRecordService?.stopListen()
            mRecordService?.unRegisterRecordCallback(mRecordCallback)
            CallRecordController.get().unRegisterRecordSyncListener(mSyncCallback)
        }
    }

    fun createRecordServer(context: Context) {
        Logs.logD("createRecordServer")
        // The service is addressed by this app's own package name and the RecordCallService class
        // name.
        mRecordLinker = AndLinker.Builder(context).packageName(context.packageName).className(RecordCallService::class.java.name).build()
        mRecordLinker?.setBindCallback(mLinkerCallback)
        mRecordLinker?.bind()
    }

    protected open fun onPreCreateRecord(fxCallRecord: FXCallRecord) {
    }

    protected open fun onRecordSyncDone(success: Boolean) {
    }

    protected open fun onCallEnd() {
    }

    protected fun call(act: Activity, phone: String, cancelCallCallback: (() -> Unit)?) {
        // mRecordService stays null until binding completes, so a call made before then passes a
        // null service.
        RecordCallUtils.callBeforeCheckTELECOM(act, phone, mRecordService, mRecordCallback, cancelCallCallback)
    }

    protected fun stopRecordListen() {
        mRecordService?.stopListen()
    }

    override fun onCleared() {
        Logs.logD("onCleared")
        mRecordLinker?.release()
        mRecordLinker = null
    }

    protected fun call(act: Activity, phone: String) {
        call(act, phone, null)
    }

}
