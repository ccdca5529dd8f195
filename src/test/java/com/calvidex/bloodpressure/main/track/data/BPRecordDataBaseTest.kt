/*
 * Checks BPRecordDataBase's DAO directly. Insert returns the new row id, getAllRecords lists
 * readings oldest first by timestamp, getLatestRecord returns the newest by timestamp, and update
 * and delete act on the row with the matching id.
 */
package com.calvidex.bloodpressure.main.track.data

import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class BPRecordDataBaseTest {
    @Test
    fun recordIsSavedAndReadBack() {
        val dao = BPRecordDataBase.getDatabase().recordDao()
        val id = dao.insert(BPRecord(128, 82, 70, 1_700_000_000_000, "after walk", "after a walk"))
        dao.insert(BPRecord(118, 76, 64, 1_600_000_000_000, "", ""))

        val all = dao.getAllRecords()
        // The 128 reading was inserted first but is listed last, so the order follows the
        // timestamp, not the insertion.
        assertEquals(listOf(118, 128), all.map { it.systolicBP })
        val latest = dao.getLatestRecord()
        assertEquals(id.toInt(), latest.id)
        assertEquals(BPRecord(128, 82, 70, 1_700_000_000_000, "after walk", "after a walk", id.toInt()), latest)

        dao.update(latest.copy(notes = "edited"))
        // all was read before the update, so first() is still the 118 row.
        dao.delete(all.first())
        assertEquals(listOf("edited"), dao.getAllRecords().map { it.notes })
    }
}
