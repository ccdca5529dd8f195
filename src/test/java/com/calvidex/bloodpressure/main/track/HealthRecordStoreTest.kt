/*
 * Checks that HealthRecordStore writes and reads back glucose, weight and heart-rate records,
 * deletes them, adds nothing on a repeated import, and rejects the blood-pressure kind. The
 * store's callback methods are turned into plain return values by await, which polls through
 * waitFor until the callback has fired and then unwraps the Result. roundTrip builds on await:
 * insert one record, then query its kind and pick the row by the id the insert returned.
 */
package com.calvidex.bloodpressure.main.track

import com.calvidex.bloodpressure.waitFor
import kotlin.concurrent.thread
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The store answers on the main looper. */
@RunWith(RobolectricTestRunner::class)
class HealthRecordStoreTest {
    /**
     * The callback only stores the Result. Once waitFor sees it set, getOrThrow returns the value
     * or rethrows the store's failure, so a store error fails the calling test.
     */
    private fun <T> await(call: ((Result<T>) -> Unit) -> Unit): T {
        var result: Result<T>? = null
        call { result = it }
        waitFor { result != null }
        return result!!.getOrThrow()
    }

    /**
     * single fails if the query holds no row, or more than one row, with the saved id.
     */
    private fun roundTrip(record: HealthRecord): HealthRecord {
        val saved = await<HealthRecord> { HealthRecordStore.insertRecordAsync(record, it) }
        assertTrue(saved.id > 0)
        val stored = await<List<HealthRecord>> { HealthRecordStore.queryRecords(record.kind, it) }
        return stored.single { it.id == saved.id }
    }

    @Test
    fun glucoseWeightAndHeartRateRoundTrip() {
        val glucose = HealthRecord(RecordKind.GLUCOSE, 6.4f, 1_700_000_000_000, status = 2, notes = "after lunch", tags = "meal|walk")
        // copy(id = 0) drops the id the store assigned, so the comparison covers only the fields
        // given above.
        assertEquals(glucose, roundTrip(glucose).copy(id = 0))

        val weight = HealthRecord(RecordKind.WEIGHT, 68.5f, 1_700_000_060_000, height = 172f, tags = "gym")
        assertEquals(weight, roundTrip(weight).copy(id = 0))

        // Heart rate is stored as whole beats; hrv, pressure and energy come back as given.
        val heart = HealthRecord(RecordKind.HEART_RATE, 72.9f, 1_700_000_120_000, hrv = 45, pressure = 31.5f, energy = 80f)
        val read = roundTrip(heart)
        // 72.9 comes back as 72, so the whole-beat conversion drops the fraction rather than
        // rounding it.
        assertEquals(heart.copy(value = 72f), read.copy(id = 0))

        await<Unit> { HealthRecordStore.delete(read, it) }
        val left = await<List<HealthRecord>> { HealthRecordStore.queryRecords(RecordKind.HEART_RATE, it) }
        assertTrue(left.none { it.id == read.id })
    }

    /** A fractional heart rate, stored as whole beats, is not written again by a second import. */
    @Test
    fun reimportedHeartRateIsNotDoubled() {
        val records = listOf(HealthRecord(RecordKind.HEART_RATE, 72.9f, 1_700_000_180_000))
        val inserted = mutableListOf<Int>()
        // insertRecords answers directly with a count rather than through a callback. It runs off
        // the main thread, and join waits for both calls. The expected [1, 0] means the second
        // call finds the stored 72-beat row at the same time and inserts nothing.
        thread { repeat(2) { inserted += HealthRecordStore.insertRecords(RecordKind.HEART_RATE, records, false) } }.join()
        assertEquals(listOf(1, 0), inserted)
    }

    @Test
    fun bloodPressureIsRefused() {
        // runCatching catches what await rethrows, so the query must fail; an empty list would not
        // pass.
        val error = runCatching {
            await<List<HealthRecord>> { HealthRecordStore.queryRecords(RecordKind.BLOOD_PRESSURE, it) }
        }.exceptionOrNull()
        assertTrue(error is IllegalStateException)
    }
}
