/*
 * Events per call: created first, then ringing or off-hook (off-hook is always paired with
 * onCallOut), then the end after off-hook.
 */
package com.yh.recordlib.ipc

import com.yh.recordlib.entity.CallRecord

/**
 * Told by the record service about the call it follows (AIDL-style interface, called through
 * AndLinker).
 */
interface IRecordCallback {
    fun onRecordIdCreated(callRecord: CallRecord)
    fun onCallOffHook(recordId: String)
    fun onCallIn(recordId: String)
    fun onCallOut(recordId: String)
    fun onCallEnd(recordId: String)
}
