/*
 * Checks the reminder store through the DAO. A blood pressure reminder saved by RemindDataHelper
 * is read back with every field, then disabled, then deleted twice. A pill reminder is inserted
 * and found again by the id the insert returns.
 */
package com.calvidex.bloodpressure.modules.remind.data

import com.calvidex.bloodpressure.waitFor
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class RemindDataHelperTest {
    /** Room refuses the main thread for this database, so reads run on a thread of their own. */
    private fun <T> offMain(block: () -> T): T {
        var value: Result<T>? = null
        // runCatching keeps a failure from the worker thread, and getOrThrow rethrows it on the
        // test thread after join, so an exception fails the test rather than leaving value null.
        Thread { value = runCatching(block) }.apply { start(); join() }
        return value!!.getOrThrow()
    }

    @Test
    fun savedReminderIsReadBackAndEdited() {
        val dao = RemindDataBase.Instance.getRemindDao()
        RemindDataHelper.saveRemindData(BPMeasureRemindData("晨起测量", "07:30", "MO,WE,FR", 1, remindType = 2))

        fun saved() = offMain { dao.getAllBpMeasureRemind() }.filter { it.remindTime == "07:30" }
        waitFor { saved().isNotEmpty() }
        val reminder = saved().single()
        assertEquals(BPMeasureRemindData("晨起测量", "07:30", "MO,WE,FR", 1, reminder.id, 2), reminder)

        assertEquals(1, offMain { dao.updateBpMeasureRemind(reminder.copy(enable = 0)) })
        assertEquals(0, offMain { dao.getAllBpMeasureRemind() }.single { it.id == reminder.id }.enable)
        assertEquals(1, offMain { dao.deleteBpMeasureRemind(reminder) })
        // The row is already gone, so the second delete reports 0 rows touched.
        assertEquals(0, offMain { dao.deleteBpMeasureRemind(reminder) })

        val pillId = offMain { dao.insertPillRemind(PillRemindData("阿司匹林", "片", "1", "21:00", "SU,MO,TU,WE,TH,FR,SA", 1, 0)) }
        assertEquals("阿司匹林", offMain { dao.getAllPillRemind() }.single { it.id == pillId.toInt() }.pillName)
    }
}
