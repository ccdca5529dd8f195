/*
 * Checks that StatsAdapter recomputes its rows from the record store when refresh is called after
 * an edit.
 */
package com.calvidex.bloodpressure.main.analysis

import com.calvidex.bloodpressure.main.track.data.BPRecord
import com.calvidex.bloodpressure.main.track.data.BPRecordHelper
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class StatsAdapterTest {
    @Test
    fun refreshRecountsAfterAnEdit() {
        BPRecordHelper.addRecord(BPRecord(120, 80, 70, 1_700_000_000_000, "", ""))
        val high = BPRecord(140, 90, 80, 1_700_100_000_000, "", "")
        BPRecordHelper.addRecord(high)
        val stats = StatsAdapter(BPRecordHelper.getRecords())
        // Expects the count, the mean (120 + 140) / 2 over (80 + 90) / 2 = 130/85, mean pulse 75,
        // highest, lowest, then two counts.
        assertEquals(listOf("2", "130/85 mmHg", "75 bpm", "140/90 mmHg", "120/80 mmHg", "1 次", "1 次"), stats.rows.map { it.second })

        // Edited to 110/70: means (120 + 110) / 2 and (80 + 70) / 2; the edit replaces the store's list.
        BPRecordHelper.updateRecord(high.copy(systolicBP = 110, diastolicBP = 70))
        stats.refresh()
        // Only the first five rows are compared.
        assertEquals(listOf("2", "115/75 mmHg", "75 bpm", "120/80 mmHg", "110/70 mmHg"), stats.rows.take(5).map { it.second })
    }
}
