/*
 * Saves CallRecords to Realm with start times set hours before now, then checks loadRecordByDay.
 * With 3 days it keeps the 2- and 30-hour-old records, newest first, and drops the 96-hour one.
 * The deleted record is dropped unless loadDeleted is true, and phoneNumber keeps only that
 * number's records.
 */
package com.lorlania.record.ext

import com.yh.krealmextensions.save
import com.yh.recordlib.entity.CallRecord
import io.realm.Realm
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class ExtCallRecordTest {

    private fun record(id: String, phone: String, hoursAgo: Long, deleted: Boolean = false) = CallRecord(id).apply {
        phoneNumber = phone
        callStartTime = System.currentTimeMillis() - hoursAgo * 3_600_000L
        isDeleted = deleted
    }.save()

    @Test
    fun recordsOfTheLastDaysComeNewestFirstWithoutDeletedOnes() {
        // Realm must be initialised before the records are saved.
        Realm.init(RuntimeEnvironment.getApplication())
        record("a", "13800000001", hoursAgo = 30)
        record("b", "13800000002", hoursAgo = 2)
        record("c", "13800000001", hoursAgo = 5, deleted = true)
        record("d", "13800000001", hoursAgo = 24 * 4)

        assertEquals(listOf("b", "a"), loadRecordByDay(3).map { it.recordId })
        // With deleted records included and one phone, c (5 hours) precedes a (30 hours). b is
        // excluded by its number and d by its age.
        assertEquals(listOf("c", "a"), loadRecordByDay(3, loadDeleted = true, phoneNumber = "13800000001").map { it.recordId })
    }
}
