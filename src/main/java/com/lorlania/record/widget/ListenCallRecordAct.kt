/*
 * Serves as a base activity that binds to RecordCallService in this app's own package through
 * AndLinker, places calls through RecordCallUtils, and reports call and sync events to subclasses
 * through three open hooks. mLastRecordId is the shared state: the service callback sets it when a
 * record is created, the instance-state bundle keeps it across recreation, it is handed to
 * resumeLastRecord on bind, and it filters sync results down to the current call. onCreate starts
 * the bind and onDestroy releases the linker. Calling call() before onBind runs passes a null
 * service.
 */
package com.lorlania.record.widget

import android.os.Bundle
import android.text.TextUtils
import com.codezjx.andlinker.AndLinker
import com.lorlania.broker.base.BaseActivity
import com.lorlania.record.entity.FXCallRecord
import com.lorlania.record.utils.RecordCallUtils
import com.yh.appbasic.logger.logD
import com.yh.appbasic.logger.logW
import com.yh.krealmextensions.save
import com.yh.recordlib.CallRecordController
import com.yh.recordlib.ISyncCallback
import com.yh.recordlib.entity.CallRecord
import com.yh.recordlib.ipc.IRecordCallback
import com.yh.recordlib.ipc.IRecordService
import com.yh.recordlib.service.RecordCallService
import java.util.concurrent.atomic.AtomicBoolean

open class ListenCallRecordAct : BaseActivity() {

    private var mLastRecordId: String? = null
    private var mRecordLinker: AndLinker? = null
    private var mRecordService: IRecordService? = null
    /**
     * Makes onBind create the service proxy, resume the record and register the sync listener once
     * per bind; onUnBind resets it so that a later bind repeats these steps.
     */
    private val mBindSuccess = AtomicBoolean(false)

    private val mRecordCallback = object : IRecordCallback {
        override fun onRecordIdCreated(callRecord: CallRecord) {
            mLastRecordId = callRecord.recordId

            // Each new record id is wrapped in an FXCallRecord and saved only after subclasses
            // have filled it in through onPreCreateRecord.
            val record = FXCallRecord(callRecord.recordId)
            onPreCreateRecord(record)
            logW("onRecordIdCreated: $record")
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
        override fun onSyncFail(record: CallRecord) {
            // Until a record exists, every sync result is ignored. After that, only the result
            // whose id equals mLastRecordId reaches onRecordSyncDone; for example, with last id
            // "b", a failure for record "a" is dropped.
            if (TextUtils.isEmpty(mLastRecordId)) {
                return
            }

            if (TextUtils.equals(record.recordId, mLastRecordId)) {
                logD("onSyncFail: $mLastRecordId")
                onRecordSyncDone(false)
            }
        }

        override fun onSyncSuccess(record: CallRecord) {
            if (TextUtils.isEmpty(mLastRecordId)) {
                return
            }

            if (TextUtils.equals(record.recordId, mLastRecordId)) {
                logD("onSyncSuccess: $mLastRecordId")
                onRecordSyncDone(true)
            }
        }
    }

    private val mLinkerCallback = object : AndLinker.BindCallback {
        override fun onBind() {
            if (mBindSuccess.compareAndSet(false, true)) {
                mRecordService = mRecordLinker?.create(IRecordService::class.java)
                // An id restored from the saved bundle is handed to resumeLastRecord on the fresh
                // service proxy.
                mLastRecordId?.run {
                    mRecordService?.resumeLastRecord(this)
                }
                CallRecordController.get()
                    .registerRecordSyncListener(mSyncCallback)
            }
        }

        override fun onUnBind() {
            mBindSuccess.set(false)
            // Stops listening and drops both callbacks so that no events reach this activity after
            // unbinding.
            mRecordService?.stopListen()
            mRecordService?.unRegisterRecordCallback(mRecordCallback)
            CallRecordController.get().unRegisterRecordSyncListener(mSyncCallback)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Reads the id before binding starts, so onBind can resume it.
        if (savedInstanceState?.containsKey("extra_last_record_id") == true) {
            mLastRecordId = savedInstanceState.getString("extra_last_record_id")
        }
        createRecordServer()
    }

    private fun createRecordServer() {
        // The linker targets RecordCallService by class name inside this app's own package.
        mRecordLinker = AndLinker.Builder(mCtx)
            .packageName(packageName)
            .className(RecordCallService::class.java.name)
            .build()
        mRecordLinker?.setBindCallback(mLinkerCallback)
        mRecordLinker?.bind()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        mLastRecordId?.run {
            outState.putString("extra_last_record_id", this)
        }
    }

    override fun onRestoreInstanceState(savedInstanceState: Bundle) {
        super.onRestoreInstanceState(savedInstanceState)
        // Reads the same key that onCreate reads; it passes null as the default, so a bundle
        // without the key clears mLastRecordId.
        mLastRecordId = savedInstanceState.getString("extra_last_record_id", null)
    }

    @JvmOverloads
    protected fun call(phone: String,
                       cancelCallCallback: (() -> Unit)? = null) {
        // mRecordService is null until onBind has run, and it is passed on as it is.
        RecordCallUtils.callBeforeCheckTELECOM(mAct, phone, mRecordService, mRecordCallback, cancelCallCallback)
    }

    protected fun stopRecordListen() {
        mRecordService?.stopListen()
    }

    override fun onDestroy() {
        // Releasing the linker before super.onDestroy ends the service binding for this activity.
        mRecordLinker?.release()
        super.onDestroy()
    }

    /**
     * Three empty hooks for subclasses: this one follows the service's call-end event,
     * onPreCreateRecord runs before each save, and onRecordSyncDone reports the sync result for
     * the last record.
     */
    protected open fun onCallEnd() {

    }

    protected open fun onPreCreateRecord(fxCallRecord: FXCallRecord) {

    }

    protected open fun onRecordSyncDone(success: Boolean) {

    }

}
