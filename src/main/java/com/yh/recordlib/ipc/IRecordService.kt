/*
 * Callers register callbacks, then start or resume following one call. Only one call is followed
 * at a time; stopListen detaches the phone-state listener and leaves the saved record as it is.
 */
package com.yh.recordlib.ipc

/**
 * The record service's interface (AIDL-style, called through AndLinker): follow a dialled call
 * and report it to the registered callbacks.
 */
interface IRecordService {
    fun registerRecordCallback(callback: IRecordCallback)
    fun unRegisterRecordCallback(callback: IRecordCallback)

    /**
     * Creates the record of a call to [phoneNumber] and follows the phone state until it ends.
     */
    fun startListen(phoneNumber: String)

    /**
     * Follows the record [recordId] again, when its call has not ended yet.
     */
    fun resumeLastRecord(recordId: String)

    fun stopListen()
}
