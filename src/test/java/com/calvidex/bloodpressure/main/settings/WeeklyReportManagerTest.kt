/*
 * Turns the weekly report switch off and then on, with no calendar permission granted, and checks
 * that both callbacks report false. Afterwards WeeklyReportManager reads as off while
 * HealthScoreCalculator still reads its own weekly flag as on.
 */
package com.calvidex.bloodpressure.main.settings

import com.calvidex.bloodpressure.main.analysis.report.HealthScoreCalculator
import com.calvidex.bloodpressure.waitFor
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class WeeklyReportManagerTest {
    @Test
    fun switchFailsAndStaysOffWithoutCalendarPermission() {
        val results = mutableListOf<Boolean>()
        WeeklyReportManager.setEnabled(false) { results += it }
        WeeklyReportManager.setEnabled(true) { results += it }
        // setEnabled answers through a callback rather than a return value, so waitFor polls until
        // both answers are in.
        waitFor { results.size == 2 }
        // Both calls need the calendar permission; nothing is written when it is missing.
        assertEquals(listOf(false, false), results)
        assertFalse(WeeklyReportManager.isEnabled())
        assertTrue(HealthScoreCalculator.isWeeklyReportEnabled())
    }
}
