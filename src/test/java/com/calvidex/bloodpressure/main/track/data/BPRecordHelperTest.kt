/*
 * Checks that BPRecordHelper keeps its list newest first while the database lists oldest first,
 * that each add, update and delete reaches the table, and that each change reaches the listener
 * once, in order. The table is emptied and the helper reloaded before the listener is added, so
 * that first reload is not recorded.
 */
package com.calvidex.bloodpressure.main.track.data

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class BPRecordHelperTest {
    @Test
    fun addUpdateDeleteNotifyAndReadBack() {
        BPRecordDataBase.getDatabase().recordDao().clear()
        BPRecordHelper.reload()
        val changes = mutableListOf<BPRecordHelper.ChangeType>()
        val listener = object : OnChangeListener {
            override fun onChanged(changeType: BPRecordHelper.ChangeType) {
                changes += changeType
            }
        }
        BPRecordHelper.addChangeListener(listener)

        val later = BPRecord(135, 85, 72, 1_700_000_600_000, "", "")
        BPRecordHelper.addRecord(later)
        // An older reading goes after the later one, so the latest stays first.
        BPRecordHelper.addRecord(BPRecord(118, 76, 64, 1_700_000_000_000, "morning", ""))
        assertEquals(listOf(135, 118), BPRecordHelper.getRecords().map { it.systolicBP })
        assertEquals(listOf(118, 135), BPRecordDataBase.getDatabase().recordDao().getAllRecords().map { it.systolicBP })

        // later was never given its stored id back, yet the update still replaces the 135 row
        // rather than adding one.
        BPRecordHelper.updateRecord(later.copy(systolicBP = 142))
        assertEquals(142, BPRecordDataBase.getDatabase().recordDao().getLatestRecord().systolicBP)
        assertEquals(listOf(142, 118), BPRecordHelper.getRecords().map { it.systolicBP })

        // The first entry is the newest reading, now 142.
        BPRecordHelper.deleteRecord(BPRecordHelper.getRecords().first())
        assertEquals(listOf(118), BPRecordHelper.getRecords().map { it.systolicBP })
        assertFalse(BPRecordHelper.isEmpty())
        // Reloading reads the table again and still finds only 118, which shows the delete reached
        // the table; this reload is the recorded RELOAD change.
        BPRecordHelper.reload()
        assertEquals(listOf(118), BPRecordHelper.getRecords().map { it.systolicBP })

        BPRecordHelper.removeChangeListener(listener)
        // The listener is gone, so this delete reports nothing and the expected list ends at
        // RELOAD.
        BPRecordHelper.deleteRecord(BPRecordHelper.getRecords().first())
        assertEquals(
            listOf(BPRecordHelper.ChangeType.INSERT, BPRecordHelper.ChangeType.INSERT, BPRecordHelper.ChangeType.UPDATE,
                BPRecordHelper.ChangeType.DELETE, BPRecordHelper.ChangeType.RELOAD),
            changes
        )
    }
}
