/*
 * Holds the call-record library's settings, passed to CallRecordController.initialization and kept
 * for it by TelephonyCenter. dbFileDirName, migration, modules and globalExtMapCallback are
 * functions invoked when used, so they can answer for the current user. With the defaults,
 * automatic sync tries every 2000 ms up to 25 times, about 50 s. syncTimeOffset starts at
 * expireDuration, 86,400,000 ms or 24 h.
 */
package com.yh.recordlib

import android.content.Context
import io.realm.RealmMigration

/**
 * Settings of the call-record library.
 *
 * @param autoSync whether a record is matched to the system call log by itself when its call ends
 * @param dbFileDirName folder of the record database (a per-user folder)
 * @param schemaVersion, migration version and migration of that database
 * @param recordSecondMin pause (ms) between two automatic sync attempts
 * @param maxChunkRetryCount automatic sync attempts before a record is left to manual sync
 * @param modules the app's Realm modules kept in the same database
 * @param normalChunkUploadDuration, silenceScanInterval, accurateScanInterval phone-state
 *   polling: normal, idle and in-call intervals (ms)
 * @param expireDuration how long (ms) after its start a record may still be synced
 * @param globalExtMapCallback lines written at the top of each sync log
 */
class RecordConfigure(
    val context: Context,
    val autoSync: Boolean,
    val dbFileDirName: () -> Any?,
    val schemaVersion: Long,
    val migration: () -> RealmMigration?,
    val recordSecondMin: Long = 2000L,
    val maxChunkRetryCount: Int = 25,
    val modules: () -> Array<Any> = { emptyArray() },
    val normalChunkUploadDuration: Long = 15000L,
    val silenceScanInterval: Long = 100L,
    val accurateScanInterval: Long = 500L,
    val expireDuration: Long = 86_400_000L,
    val globalExtMapCallback: () -> Map<String, String> = { emptyMap() }
) {
    /** how long (ms) after its start an unsynced record is still offered for sync */
    var syncTimeOffset: Long = expireDuration

    /** the latest (ms) a call log entry may start after the record to be its match */
    var maxCallTimeOffset: Long = 60_000L

    /** adjustments for China Telecom cards, set from the server */
    val ctConfig = CtConfig()

    // Each configure owns one CtConfig whose fields change in place, so everyone holding the
    // configure sees the new values; -1 and 1..30 stand until they are set.
    class CtConfig {
        /** seconds the log's start may lag on a Telecom card; -1 when unknown */
        var callStartOffsetTime: Int = -1

        /** talk times (s) on a Telecom card that may be ring time and need checking */
        var checkDurationRange: IntRange = 1..30
    }
}
