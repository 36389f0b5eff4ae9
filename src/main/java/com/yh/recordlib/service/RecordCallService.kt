/*
 * Bound Android service that exposes RecordServiceImpl through one AndLinker binder, registered in
 * onCreate and unregistered in onDestroy after listening stops. startListen saves a new outgoing
 * CallRecord and passes it to follow, which installs a single PhoneStateListener on the main
 * thread. onState turns off-hook, ringing and idle into callback events. At idle after off-hook,
 * it saves the end time, tells callbacks onCallEnd and hands the record to CallRecordController
 * for auto sync. current and offHook describe the one followed call, so a new startListen replaces
 * it.
 */
package com.yh.recordlib.service

import android.app.Service
import android.content.Context
import android.content.Intent
import android.os.Handler
import android.os.IBinder
import android.os.Looper
import android.telephony.PhoneStateListener
import android.telephony.TelephonyManager
import com.codezjx.andlinker.AndLinkerBinder
import com.yh.appbasic.logger.Logs
import com.yh.krealmextensions.save
import com.yh.recordlib.CallRecordController
import com.yh.recordlib.TelephonyCenter
import com.yh.recordlib.entity.CallRecord
import com.yh.recordlib.entity.CallType
import com.yh.recordlib.ext.findRecordById
import com.yh.recordlib.ipc.IRecordCallback
import com.yh.recordlib.ipc.IRecordService
import com.yh.recordlib.normalizeNumber
import java.util.UUID
import java.util.concurrent.CopyOnWriteArrayList

/**
 * Follows dialled calls for the app's screens, which reach it through AndLinker: each call gets a
 * [CallRecord], the phone state is followed until the call ends, and the record is then synced.
 */
class RecordCallService : Service() {

    /**
     * One binder serves every bind, and onBind always returns this same instance.
     */
    private val binder = AndLinkerBinder.Factory.newBinder()
    private val recordService = RecordServiceImpl(this)

    override fun onCreate() {
        super.onCreate()
        binder.registerObject(recordService)
    }

    override fun onBind(intent: Intent?): IBinder = binder

    override fun onDestroy() {
        // Removing the listener is posted to the main thread, so it may run after onDestroy has
        // returned.
        recordService.stopListen()
        binder.unRegisterObject(recordService)
        super.onDestroy()
    }

    internal class RecordServiceImpl(private val context: Context) : IRecordService {

        /**
         * Copy-on-write, so callbacks can be added or removed from binder threads while onState
         * iterates the list.
         */
        private val callbacks = CopyOnWriteArrayList<IRecordCallback>()
        /**
         * Both creating the listener and calling listen and unlisten run on the main looper
         * through this handler.
         */
        private val mainHandler = Handler(Looper.getMainLooper())
        /**
         * The call being followed. When it is null, onState drops every state.
         */
        private var current: CallRecord? = null
        /**
         * True once off-hook has been seen for current. Idle ends the call only when this is set,
         * so an idle report before the call picks up does nothing.
         */
        private var offHook = false
        /**
         * Assigned inside the posted block, so it stays null until the main thread runs that
         * block.
         */
        private var listener: PhoneStateListener? = null

        override fun registerRecordCallback(callback: IRecordCallback) {
            // Duplicates are skipped, so one callback never gets each event twice.
            if (!callbacks.contains(callback)) callbacks.add(callback)
        }

        override fun unRegisterRecordCallback(callback: IRecordCallback) {
            callbacks.remove(callback)
        }

        override fun startListen(phoneNumber: String) {
            // A null operator list leaves mccMnc empty and hasChinaTELECOM false.
            val operators = TelephonyCenter.get().getAllSimOperator()
            val record = CallRecord(UUID.randomUUID().toString()).apply {
                this.phoneNumber = normalizeNumber(phoneNumber)
                callType = CallType.CallOut.ordinal
                callStartTime = System.currentTimeMillis()
                // Only the first SIM's operator code is kept.
                mccMnc = operators?.firstOrNull()?.mccMnc ?: ""
                hasChinaTELECOM = operators?.contains(TelephonyCenter.SimOperator.ChinaTelecom) == true
            }
            // Saved before following, so resumeLastRecord or a later sync can find the record by
            // id.
            record.save()
            follow(record)
            // Callbacks hear of the record only after it has been saved and handed to follow.
            callbacks.forEach { it.onRecordIdCreated(record) }
        }

        override fun resumeLastRecord(recordId: String) {
            // Already following this id: return early, which keeps the current offHook state
            // instead of resetting it through follow.
            if (current?.recordId == recordId) return
            val record = findRecordById(recordId) ?: return
            // An end time above 0 means idle already ended this call, so it is not followed again.
            if (record.callEndTime > 0L) return
            follow(record)
        }

        override fun stopListen() {
            // Nothing to detach if the block posted by follow has not set a listener yet.
            val theListener = listener ?: return
            // Cleared at once, so the next follow installs a fresh listener.
            listener = null
            mainHandler.post { telephony()?.listen(theListener, PhoneStateListener.LISTEN_NONE) }
        }

        private fun follow(record: CallRecord) {
            // Replaces any earlier record without ending it, and restarts off-hook tracking for
            // the new one.
            current = record
            offHook = false
            // One listener serves every record because onState reads current, so later calls reuse
            // it.
            if (listener != null) return
            mainHandler.post {
                @Suppress("DEPRECATION")
                val stateListener = object : PhoneStateListener() {
                    override fun onCallStateChanged(state: Int, phoneNumber: String?) = onState(state)
                }
                listener = stateListener
                // A failure is only logged, and listener stays assigned.
                runCatching { telephony()?.listen(stateListener, PhoneStateListener.LISTEN_CALL_STATE) }
                    .onFailure { Logs.logE("listen call state failed", it) }
            }
        }

        /**
         * Off-hook starts the call; idle after off-hook ends it.
         */
        internal fun onState(state: Int) {
            // With no followed call, every state is dropped.
            val record = current ?: return
            when (state) {
                // Reported once per call even if off-hook repeats. Off-hook always also counts as
                // outgoing, because only dialled calls are followed.
                TelephonyManager.CALL_STATE_OFFHOOK -> if (!offHook) {
                    offHook = true
                    callbacks.forEach {
                        it.onCallOffHook(record.recordId)
                        it.onCallOut(record.recordId)
                    }
                }
                // Ringing is passed on every time it is reported, and offHook does not change.
                TelephonyManager.CALL_STATE_RINGING -> callbacks.forEach { it.onCallIn(record.recordId) }
                // Idle counts only after off-hook: OFFHOOK then IDLE ends the call, while a lone
                // IDLE does nothing.
                TelephonyManager.CALL_STATE_IDLE -> if (offHook) {
                    offHook = false
                    // Cleared before saving, so a repeated idle cannot end the same record twice.
                    current = null
                    record.callEndTime = System.currentTimeMillis()
                    record.save()
                    callbacks.forEach { it.onCallEnd(record.recordId) }
                    // Sync is handed off only after every callback has been told of the end.
                    CallRecordController.get().autoSyncRecord(record)
                }
            }
        }

        /**
         * The cast is nullable because getSystemService can return null.
         */
        private fun telephony(): TelephonyManager? =
            context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager?
    }
}
