/*
 * Realm lookups over CallRecord. Each opens a realm for the config registered for that class and
 * closes it through use once the query returns.
 */
@file:JvmName("ExtRecordQuery")

package com.yh.recordlib.ext

import com.yh.krealmextensions.RealmConfigManager
import com.yh.krealmextensions.loadRange
import com.yh.krealmextensions.realm
import com.yh.recordlib.entity.CallRecord
import io.realm.Sort

/**
 * Records not synced yet that started within the last [syncTimeOffset] ms, newest
 * first, at most [limit].
 */
fun findAllUnSyncRecords(syncTimeOffset: Long, limit: Int): List<CallRecord> {
    // Window start: with syncTimeOffset 86_400_000 at now 1_000_000_000_000, only records started
    // at or after 999_913_600_000 match.
    val since = System.currentTimeMillis() - syncTimeOffset
    // The whole query, including loadRange, runs inside use, so the realm closes as soon as the
    // list is built.
    return realm(RealmConfigManager.findConfig(CallRecord::class.java)).use { realm ->
        realm.where(CallRecord::class.java)
            .equalTo("synced", false)
            .equalTo("isDeleted", false)
            .greaterThanOrEqualTo("callStartTime", since)
            .findAll()
            .sort("callStartTime", Sort.DESCENDING)
            .loadRange(0, limit)
    }
}

fun findRecordById(recordId: String?): CallRecord? {
    // A null or empty id returns null without opening a realm.
    if (recordId.isNullOrEmpty()) return null
    return realm(RealmConfigManager.findConfig(CallRecord::class.java)).use { realm ->
        realm.where(CallRecord::class.java).equalTo("recordId", recordId).findAll().loadRange(0, 1).firstOrNull()
    }
}
