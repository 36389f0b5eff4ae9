/*
 * Decides whether a CallRecord may be synced by hand, clears its sync state, formats its duration
 * and call type for display, and queries recent records from Realm. reset clears synced and
 * isManualSynced, the flags that canManualSync and displayDuration branch on first.
 */
package com.lorlania.record.ext

import com.ixbevan.formatDuration
import com.yh.krealmextensions.RealmConfigManager
import com.yh.krealmextensions.loadRange
import com.yh.krealmextensions.realm
import com.yh.recordlib.TelephonyCenter
import com.yh.recordlib.entity.CallRecord
import com.yh.recordlib.entity.CallType
import io.realm.Realm
import io.realm.Sort
import kotlin.io.use

/**说明：[CallRecord]的扩展类*/

/**是否可以人工同步, 判断依据是: 无法自动获取匹配的伴生记录 同时 手动同步时间尚未超时*/
val CallRecord.canManualSync: Boolean
    get() = when {
        // A synced record is never offered for manual sync.
        synced -> false
        isManualSynced -> when {
            isNoMapping -> {
                System.currentTimeMillis() < callStartTime + TelephonyCenter.get().recordConfigure.syncTimeOffset
            } //伴生记录未找到, 且尚未超过同步时间偏移
            else -> false
        }
        else -> {
            // 尝试同步的次数已达到25次, 或者 当前时间已经超过通话开始时间50秒
            syncCount >= 25 || System.currentTimeMillis() > callStartTime + 50000L
        }
    }

/**
 * A null or empty newRecordId keeps the current recordId; the same instance is returned so calls
 * can be chained.
 */
fun CallRecord.reset(newRecordId: String? = null): CallRecord {
    if (!newRecordId.isNullOrEmpty()) recordId = newRecordId
    synced = false
    isNoMapping = false
    callLogId = 0
    duration = 0
    needRecalculated = false
    recalculated = false
    callEndTime = 0
    phoneAccountId = 0
    mccMnc = ""
    isDeleted = false
    isManualSynced = false
    return this
}

fun CallRecord.displayNumber(): String = phoneNumber

fun CallRecord.displayDuration(): String {
    return when {
        synced || isManualSynced -> when {
            duration > 0 -> duration.formatDuration()
            else -> "未接通"
        }
        // Unsynced records whose call started ten minutes (600,000 ms) ago or more show as
        // unsynced; younger ones show as still syncing.
        System.currentTimeMillis() - callStartTime >= 10 * 60 * 1000L -> "[未同步]"
        else -> "同步中"
    }
}

val CallRecord.callTypeName: String
    get() {
        val enum = CallType.values()
        // callType is used as an ordinal index, so a stored value such as -1, or one past the last
        // constant, falls back to Unknown.
        val callType = when (callType) {
            in enum.indices -> enum[callType]
            else -> CallType.Unknown
        }
        val name = when (callType) {
            CallType.Unknown -> "未知"
            CallType.CallIn -> "呼入"
            CallType.CallOut -> "呼出"
        }
        return name
    }


/**全局范围内加载[day]天内的通话记录*/
fun loadRecordByDay(day: Int = 3, loadDeleted: Boolean = false, phoneNumber: String? = null): List<CallRecord> {
    val startTime = System.currentTimeMillis()
    // With day = 3 the lower bound is 259,200,000 ms before now, so the query spans the last 72
    // hours, sorted newest first.
    val endTime = startTime - day * 24 * 60 * 60 * 1000L
    return realm(RealmConfigManager.findConfig(CallRecord::class.java)).use { realm: Realm ->
        realm.where(CallRecord::class.java).apply {
            between("callStartTime", endTime, startTime)
            if (!loadDeleted) {
                equalTo("isDeleted", false)
            }
            if (!phoneNumber.isNullOrEmpty()) {
                equalTo("phoneNumber", phoneNumber)
            }
        }.findAll()
            .sort("callStartTime", Sort.DESCENDING)
            .loadRange()
    }
}

/**
 * callTypeName and canManualSync under their accessor names, as their callers write them.
 */
@JvmName("callTypeNameOf")
fun getCallTypeName(record: CallRecord): String = record.callTypeName

/**
 * Without these JvmName annotations, both functions would compile to the same JVM signatures as
 * the property getters and clash.
 */
@JvmName("canManualSyncOf")
fun CallRecord.getCanManualSync(): Boolean = canManualSync
