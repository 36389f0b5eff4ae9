/*
 * Exercises manual call-record sync against a fake system call log. CallLogProvider is registered
 * under CallLog.AUTHORITY and serves the rows of the companion list, while records are saved to a
 * database in a fresh folder for each test. setUp clears rows and registers the provider, then
 * builds the RecordConfigure, registers the app inject with TelephonyCenter and initializes the
 * controller. The controller's sync listener fills synced, failed and logs. Each test saves
 * records, adds rows, starts a manual sync and polls waitFor until the listener reports.
 */
package com.yh.recordlib

import android.content.ContentProvider
import android.content.ContentValues
import android.database.Cursor
import android.database.MatrixCursor
import android.net.Uri
import android.os.Looper
import android.provider.CallLog
import com.db.record.CallRecordDBMigration
import com.db.record.FXRealmCallRecordModule
import com.yh.appbasic.share.AppBasicShare
import com.yh.krealmextensions.save
import com.yh.recordlib.entity.CallRecord
import com.yh.recordlib.ext.findAllUnSyncRecords
import com.yh.recordlib.ext.findRecordById
import com.yh.recordlib.inject.IRecordAppInject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.io.File
import java.util.UUID

@RunWith(RobolectricTestRunner::class)
class CallRecordControllerTest {

    /** The system call log: id, number, date, duration (s). */
    class CallLogProvider : ContentProvider() {
        override fun onCreate() = true
        /**
         * Ignores the selection text and keeps only rows whose date, at index 2, is at least the
         * first selection arg, or all rows when there is none; e.g. args ["1000"] keeps rows dated
         * 1000 ms or later. Each row must hold one value per projected column, in the projection's
         * order.
         */
        override fun query(uri: Uri, projection: Array<String>?, selection: String?, args: Array<String>?, sort: String?): Cursor {
            val since = args?.firstOrNull()?.toLong() ?: 0L
            return MatrixCursor(projection).apply {
                rows.filter { it[2] as Long >= since }.forEach { addRow(it) }
            }
        }
        override fun getType(uri: Uri): String? = null
        override fun insert(uri: Uri, values: ContentValues?): Uri? = null
        override fun delete(uri: Uri, selection: String?, args: Array<String>?) = 0
        override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<String>?) = 0
    }

    /**
     * Fixed once per test, so record times and call-log dates share one reference point.
     */
    private val now = System.currentTimeMillis()
    private lateinit var controller: CallRecordController
    private val synced = ArrayList<String>()
    private val failed = ArrayList<String>()
    private val logs = ArrayList<File>()

    @Before
    fun setUp() {
        val app = RuntimeEnvironment.getApplication()
        AppBasicShare.install(app)
        // rows lives in the companion so the provider instance Robolectric creates can reach it.
        // Clearing it keeps rows from leaking between tests.
        rows.clear()
        Robolectric.setupContentProvider(CallLogProvider::class.java, CallLog.AUTHORITY)
        // built as StarMateAppReally.makeBaseRecordConfigure does, in a folder of its own
        val dir = File(app.filesDir, UUID.randomUUID().toString())
        // globalExtMapCallback supplies the BROKER entry that manualSyncFillsRecordFromCallLog
        // expects to find in the sync log.
        val configure = RecordConfigure(
            app, true,
            dbFileDirName = { dir.absolutePath },
            schemaVersion = 5,
            migration = { CallRecordDBMigration() },
            recordSecondMin = 2000,
            maxChunkRetryCount = 25,
            modules = { arrayOf(FXRealmCallRecordModule()) },
            globalExtMapCallback = { mapOf("BROKER" to "tester") }
        )
        // Registered before initialization and hands back the same configure; the icon and tip
        // message do nothing here.
        TelephonyCenter.get().register(object : IRecordAppInject {
            override fun getNotificationIcon() = 0
            override fun showTipMsg(msg: String?) {}
            override fun setRecordConfigure(configure: RecordConfigure) {}
            override fun getRecordConfigure() = configure
        })
        controller = CallRecordController.initialization(configure)
        controller.registerRecordSyncListener(object : IManualSyncCallback {
            override fun onSyncSuccess(record: CallRecord) { synced.add(record.recordId) }
            override fun onSyncFail(record: CallRecord) { failed.add(record.recordId) }
            override fun onSyncDone(logFile: File) { logs.add(logFile) }
        })
    }

    /**
     * Saves at once, so the controller can find the record by id.
     */
    private fun record(id: String, phone: String, start: Long, end: Long) = CallRecord(id).apply {
        phoneNumber = phone
        callStartTime = start
        callEndTime = end
        save()
    }

    /**
     * Idles the main looper up to 200 times with 10 ms sleeps, about two seconds. On timeout it
     * returns silently and leaves the asserts to fail.
     */
    private fun waitFor(done: () -> Boolean) {
        repeat(200) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            Thread.sleep(10)
        }
    }

    /**
     * A manual sync takes the entry of the same number (however written) that started last before
     * the call ended, within the allowed lag after its start.
     */
    @Test
    fun manualSyncFillsRecordFromCallLog() {
        val start = now - 90_000
        record("a", "13800000001", start, start + 70_000)
        // Traced: row 9 has another number, and row 6 starts 61 s in, past the allowed lag. Of row
        // 7 at 3 s and row 8 at 9 s, row 8 starts later, so its id 8 and duration 12 land on the
        // record.
        rows += arrayOf<Any>(9L, "13900000009", start + 1_000, 50L, CallLog.Calls.OUTGOING_TYPE)
        rows += arrayOf<Any>(8L, "+86 138-0000-0001", start + 9_000, 12L, CallLog.Calls.OUTGOING_TYPE)
        rows += arrayOf<Any>(7L, "13800000001", start + 3_000, 30L, CallLog.Calls.OUTGOING_TYPE)
        rows += arrayOf<Any>(6L, "13800000001", start + 61_000, 20L, CallLog.Calls.OUTGOING_TYPE)

        controller.manualSyncRecord(findRecordById("a")!!)
        waitFor { synced.isNotEmpty() && logs.isNotEmpty() }

        assertEquals(listOf("a"), synced)
        val stored = findRecordById("a")!!
        assertTrue(stored.synced)
        assertEquals(8L, stored.callLogId)
        assertEquals(12L, stored.duration)
        // One manual sync counts as one attempt.
        assertEquals(1, stored.syncCount)
        assertTrue(logs.single().readText().contains("BROKER: tester"))
    }

    /** With no entry to match, the record is left to manual handling and stays in the unsynced list. */
    @Test
    fun unmatchedRecordIsMarkedAndListed() {
        // Three days old, so it falls outside the one-day window of findAllUnSyncRecords.
        record("old", "13800000003", now - 3 * 86_400_000L, now - 3 * 86_400_000L + 5_000)
        // b and c share a number, but the call log is empty, so neither can be matched.
        record("b", "13800000002", now - 30_000, now - 10_000)
        record("c", "13800000002", now - 20_000, now - 5_000)

        controller.manualSyncRecord(findRecordById("b")!!)
        waitFor { failed.isNotEmpty() }

        assertEquals(listOf("b"), failed)
        val stored = findRecordById("b")!!
        assertFalse(stored.synced)
        assertTrue(stored.isManualSynced && stored.isNoMapping)
        // unsynced records of the last day, newest first; the three-day-old one is out of the window
        assertEquals(listOf("c", "b"), findAllUnSyncRecords(86_400_000L, 10).map { it.recordId })
        // A limit of 1 keeps only the newest record.
        assertEquals(listOf("c"), findAllUnSyncRecords(86_400_000L, 1).map { it.recordId })
    }

    companion object {
        val rows = ArrayList<Array<Any>>()
    }
}
