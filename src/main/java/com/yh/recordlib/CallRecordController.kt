/*
 * Matches stored call records to entries of the system call log and reports the outcome. Every
 * attempt runs on one background handler thread, so automatic and manual attempts never overlap.
 * syncOnce queries the log from the record's start, asks RecordFilter for a match, then fills and
 * saves the record; dispatch posts the result to the listeners on the main thread. initialization
 * rebuilds the single instance for each configuration and carries the previous listeners over.
 */
package com.yh.recordlib

import android.annotation.SuppressLint
import android.os.Handler
import android.os.HandlerThread
import android.os.Looper
import android.provider.CallLog
import com.yh.appbasic.logger.ILogger
import com.yh.appbasic.logger.LogOwner
import com.yh.appbasic.logger.Logs
import com.yh.appbasic.util.FileUtils
import com.yh.krealmextensions.RealmConfigManager
import com.yh.krealmextensions.save
import com.yh.recordlib.entity.CallRecord
import com.yh.recordlib.entity.SystemCallRecord
import com.yh.recordlib.utils.RecordFilter
import com.yh.recordlib.utils.toDate
import io.realm.Realm
import io.realm.RealmConfiguration
import java.io.File
import java.util.concurrent.CopyOnWriteArrayList

/**
 * Matches call records to the system call log ("sync"). A record whose call ended is synced by
 * itself, retried every [RecordConfigure.recordSecondMin] ms up to
 * [RecordConfigure.maxChunkRetryCount] attempts; a manual sync tries once, marks the record as
 * manually synced, and hands its log file to the manual listeners. Listeners hear the outcome on
 * the main thread.
 */
class CallRecordController private constructor(private val configure: RecordConfigure) : ILogger {

    companion object {
        /**
         * Each configured directory holds its own database under this name.
         */
        private const val DB_NAME = "call_record.realm"

        /**
         * Volatile, so a get() on another thread sees the instance set under the initialization
         * lock.
         */
        @Volatile
        private var mInstance: CallRecordController? = null

        /**
         * Opens the record database of [configure] (and the app's modules kept with it).
         */
        @JvmStatic
        @Synchronized
        fun initialization(configure: RecordConfigure): CallRecordController {
            // Realm must be initialised before a RealmConfiguration.Builder can be used.
            Realm.init(configure.context)
            // dbFileDirName is invoked on every initialization and used through toString, so each
            // configuration can name its own folder.
            val dir = File(configure.dbFileDirName.invoke()?.toString() ?: "")
            // The modules are read once, so the builder and RealmConfigManager get the same array.
            val modules = configure.modules.invoke()
            val builder = RealmConfiguration.Builder()
                .directory(dir)
                .name(DB_NAME)
                .schemaVersion(configure.schemaVersion)
                .modules(RecordLibModule(), *modules)
            // A migration is set only when the configure supplies one.
            configure.migration.invoke()?.let { builder.migration(it) }
            val config = builder.build()
            // This hands the configuration and modules to RealmConfigManager of krealmextensions,
            // whose save extension this class uses on records.
            RealmConfigManager.initModule(config, RecordLibModule(), *modules)
            // A new log-in opens the new broker's store; the process-wide listeners (the upload manager) stay.
            return CallRecordController(configure).also { next -> mInstance?.let { next.listeners.addAll(it.listeners) }; mInstance = next }
        }

        /**
         * The controller of the current configuration, opened on first use.
         */
        @JvmStatic
        fun get(): CallRecordController =
            mInstance ?: initialization(TelephonyCenter.get().recordConfigure)
    }

    /**
     * dispatch iterates on the main thread while callers may register or unregister elsewhere; a
     * copy-on-write list lets each pass see a stable snapshot.
     */
    private val listeners = CopyOnWriteArrayList<ISyncCallback>()
    private val mainHandler = Handler(Looper.getMainLooper())
    /**
     * The thread starts on the first sync. Its single looper runs attempts one at a time, in the
     * order they were posted.
     */
    private val syncHandler: Handler by lazy {
        Handler(HandlerThread("CallRecordSync").apply { start() }.looper)
    }

    override fun onCreateLogOwner(logOwner: LogOwner) {
    }

    /**
     * Without the contains check, a callback added twice would hear each outcome twice.
     */
    fun registerRecordSyncListener(callback: ISyncCallback) {
        if (!listeners.contains(callback)) listeners.add(callback)
    }

    fun unRegisterRecordSyncListener(callback: ISyncCallback) {
        listeners.remove(callback)
    }

    /**
     * Syncs a record whose call just ended, retrying while it finds no match.
     */
    fun autoSyncRecord(record: CallRecord) {
        // With autoSync off nothing happens. Otherwise the first attempt waits one
        // recordSecondMin, 2000 ms by default.
        if (!configure.autoSync) return
        // Only the id is captured, and the record is reloaded on every attempt.
        syncHandler.postDelayed({ autoSyncOnce(record.recordId) }, configure.recordSecondMin)
    }

    private fun autoSyncOnce(recordId: String) {
        // Looking the record up each time means an attempt sees its current stored state, and a
        // record no longer found ends the chain without any report.
        val record = com.yh.recordlib.ext.findRecordById(recordId) ?: return
        // A synced record, or one a manual sync gave up on, stops the chain silently.
        if (record.synced || record.isManualSynced) return
        if (syncOnce(record, null)) return
        // Every attempt raises and saves syncCount. With the defaults of 25 and 2000 ms, a record
        // that starts at syncCount 0 is tried at about 2, 4 … 50 s, and then fails once.
        if (record.syncCount < configure.maxChunkRetryCount) {
            syncHandler.postDelayed({ autoSyncOnce(recordId) }, configure.recordSecondMin)
        } else {
            // Only the last failed attempt is reported; earlier misses stay quiet.
            dispatch(record, false)
        }
    }

    /**
     * Tries to match [record] now. Unless [silent], its log is written and handed to the
     * [IManualSyncCallback] listeners.
     */
    @JvmOverloads
    fun manualSyncRecord(record: CallRecord, silent: Boolean = false) {
        // The request waits behind any automatic attempt already queued on the sync thread.
        syncHandler.post {
            // A silent sync writes no log file, and no onSyncDone follows.
            val log = if (silent) null else StringBuilder()
            // A manual sync runs even for an already synced record, and a success is dispatched
            // from inside syncOnce.
            val synced = syncOnce(record, log)
            if (!synced) {
                // isManualSynced also ends any pending automatic retries at their next check in
                // autoSyncOnce.
                record.isManualSynced = true
                record.isNoMapping = true
                record.save()
                dispatch(record, false)
            }
            // The log file is written on success and on failure alike.
            if (log != null) {
                val file = writeLog(record, log)
                // When the log could not be written, no onSyncDone is sent.
                if (file != null) mainHandler.post {
                    // Only listeners that implement IManualSyncCallback get the file; they still
                    // hear the outcome through dispatch as well.
                    listeners.filterIsInstance<IManualSyncCallback>().forEach { it.onSyncDone(file) }
                }
            }
        }
    }

    /**
     * One attempt; a match fills the record from the log entry, saves it and tells the listeners.
     */
    private fun syncOnce(record: CallRecord, log: StringBuilder?): Boolean {
        // The count is raised before querying and saved on both paths below, and the retry limit
        // in autoSyncOnce depends on this.
        record.syncCount++
        val systemRecords = querySystemRecords(record.callStartTime)
        // The log lists the record first, then every candidate entry with its date formatted.
        log?.append("record: ")?.append(record)?.append('\n')
        systemRecords.forEach { log?.append("system: ")?.append(it)?.append(" ")?.append(it.date.toDate)?.append('\n') }
        // The filter is given every candidate entry and this one record only.
        val mapping = RecordFilter.findMappingRecords(systemRecords, listOf(record))
        // The key of the first mapping entry is taken as the matching log entry; with no entry,
        // the attempt fails.
        val match = mapping.mappingRecords.entries.firstOrNull()?.key
        if (match == null) {
            // On a miss the save keeps only the raised syncCount.
            record.save()
            log?.append("no mapping\n")
            Logs.logW("sync ${record.recordId}: no mapping in ${systemRecords.size} entries", this)
            return false
        }
        record.callLogId = match.callLogId
        // The duration is copied from the log entry, in seconds as the call log stores it.
        record.duration = match.duration
        // The end time is derived only when the record has none: an entry dated 5,000,000 ms with
        // a 30 s duration gives 5,030,000 ms.
        if (record.callEndTime <= 0L) record.callEndTime = match.date + match.duration * 1000L
        // An entry account of -1 leaves the record's own phoneAccountId in place.
        if (match.phoneAccountId != -1) record.phoneAccountId = match.phoneAccountId
        record.synced = true
        record.isNoMapping = false
        record.syncedTime = System.currentTimeMillis()
        record.save()
        log?.append("mapping: ")?.append(match)?.append('\n')
        // The dispatch follows the save, so listeners get the saved state.
        dispatch(record, true)
        return true
    }

    /**
     * dispatch hands over the record object as passed and posts to the main thread, so callbacks
     * never run on the sync thread.
     */
    private fun dispatch(record: CallRecord, success: Boolean) {
        mainHandler.post {
            listeners.forEach { if (success) it.onSyncSuccess(record) else it.onSyncFail(record) }
        }
    }

    /**
     * Outgoing and incoming call log entries from [since] on; empty without permission.
     */
    @SuppressLint("MissingPermission")
    private fun querySystemRecords(since: Long): List<SystemCallRecord> = runCatching {
        // Only entries dated at or after the record's start are candidates, newest first. Without
        // the call log permission the query throws, and the list comes back empty.
        configure.context.contentResolver.query(
            CallLog.Calls.CONTENT_URI,
            arrayOf(CallLog.Calls._ID, CallLog.Calls.NUMBER, CallLog.Calls.DATE, CallLog.Calls.DURATION, CallLog.Calls.TYPE),
            "${CallLog.Calls.DATE} >= ?",
            arrayOf(since.toString()),
            "${CallLog.Calls.DATE} DESC"
        )?.use { cursor ->
            val list = ArrayList<SystemCallRecord>()
            while (cursor.moveToNext()) {
                list.add(
                    SystemCallRecord(
                        cursor.getLong(0), normalizeNumber(cursor.getString(1)),
                        cursor.getLong(2), cursor.getLong(3), cursor.getInt(4)
                    )
                )
            }
            list
        } ?: emptyList()
    }.onFailure { Logs.logE("query call log failed", it, this) }.getOrDefault(emptyList())

    /**
     * The current time in the name keeps repeated manual syncs of one record in separate files.
     */
    private fun writeLog(record: CallRecord, log: StringBuilder): File? = runCatching {
        val dir = FileUtils.getCacheSubDirByName(configure.context, "record_sync_log")
        val file = File(dir, "${record.recordId}_${System.currentTimeMillis()}.log")
        file.writeText(buildString {
            // The global map is read anew for every log and written as key: value lines ahead of
            // the attempt log.
            configure.globalExtMapCallback.invoke().forEach { (key, value) -> append(key).append(": ").append(value).append('\n') }
            append(log)
        })
        file
    }.onFailure { Logs.logE("write sync log failed", it, this) }.getOrNull()
}

/**
 * The digits of a phone number, without a +86/0086 prefix.
 */
internal fun normalizeNumber(number: String?): String {
    // Non-digits are dropped first: "+86 138-0000-0000" becomes "8613800000000", 13 digits, which
    // then becomes "13800000000"; null gives "".
    val digits = number?.filter { it.isDigit() } ?: return ""
    return when {
        // The 0086 prefix is dropped at any length.
        digits.startsWith("0086") -> digits.substring(4)
        // The 86 prefix is dropped only at 13 digits, so a shorter number that starts with 86
        // stays whole.
        digits.startsWith("86") && digits.length == 13 -> digits.substring(2)
        else -> digits
    }
}
