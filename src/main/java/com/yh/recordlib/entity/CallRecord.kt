/*
 * Realm entity for one placed call. The record service creates it with a random UUID id, the
 * normalized number, the start time and the first SIM's operator, saves it, and later stamps the
 * end time. The derived second values turn the millisecond stamps into the seconds that [duration]
 * uses.
 */
package com.yh.recordlib.entity

import io.realm.RealmObject
import io.realm.annotations.PrimaryKey
import io.realm.annotations.RealmClass
import io.realm.annotations.Required
import java.io.Serializable

/**
 * One call placed through the app. It is created when the call starts and filled from the
 * system call log when synced: [callLogId], [duration] and the end time then come from the log.
 */
@RealmClass
open class CallRecord(
    @PrimaryKey
    @Required
    var recordId: String = ""
) : RealmObject(), Serializable {
    /**
     * Set by the record service to the result of normalizeNumber on the dialled number.
     */
    var phoneNumber: String = ""
    /**
     * Holds a CallType ordinal and defaults to Unknown (0), so reordering the enum constants
     * changes the meaning of stored rows.
     */
    var callType: Int = CallType.Unknown.ordinal
    /**
     * Epoch milliseconds; startSecond divides it down to seconds.
     */
    var callStartTime: Long = 0L
    /**
     * Epoch ms. It stays 0 while the call is followed, and resumeLastRecord refuses any record
     * whose end time is above 0.
     */
    var callEndTime: Long = 0L
    /** id of the matched system call log entry, 0 until synced */
    var callLogId: Long = 0L
    /** talk time in seconds from the call log; 0 for a call not answered */
    var duration: Long = 0L
    /**
     * -1 when no phone account is known, the same default that SystemCallRecord uses.
     */
    var phoneAccountId: Int = -1
    var mccMnc: String = ""
    var hasChinaTELECOM: Boolean = false
    var synced: Boolean = false
    var syncedTime: Long = 0L
    var syncCount: Int = 0
    var isNoMapping: Boolean = false
    var isManualSynced: Boolean = false
    var needRecalculated: Boolean = false
    var recalculated: Boolean = false
    var isDeleted: Boolean = false

    /**
     * Integer division truncates, so 1_700_000_000_999 ms gives 1_700_000_000 s.
     */
    val startSecond: Long get() = callStartTime / 1000
    /**
     * With callEndTime 120_500 this is 120, so a 45 s talk gives an offHookSecond of 75.
     */
    val endSecond: Long get() = callEndTime / 1000
    /** when the talk began, in seconds: the end less the talk time; 0 for a call not answered */
    val offHookSecond: Long get() = if (duration > 0L) endSecond - duration else 0L

    /**
     * Leaves out phoneAccountId, mccMnc, the sync time and the recalculation flags.
     */
    override fun toString(): String =
        "CallRecord(recordId='$recordId', phoneNumber='$phoneNumber', callType=$callType, " +
                "callStartTime=$callStartTime, callEndTime=$callEndTime, callLogId=$callLogId, " +
                "duration=$duration, synced=$synced, syncCount=$syncCount, isNoMapping=$isNoMapping, " +
                "isManualSynced=$isManualSynced, isDeleted=$isDeleted)"

    companion object {
        /**
         * Fixes the Java serialization id instead of letting it be computed from the class shape.
         */
        private const val serialVersionUID = 1L
    }
}
