package com.calvidex.bloodpressure.main.settings

import android.os.Looper
import com.calvidex.bloodpressure.TestApplication
import com.calvidex.bloodpressure.main.analysis.report.HealthScoreCalculator
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = TestApplication::class)
class WeeklyReportManagerTest {
    @Test
    fun switchFailsAndStaysOffWithoutCalendarPermission() {
        // HBApplication.onCreate queued CrashGuard's endless Looper.loop(); idling would never return.
        shadowOf(Looper.getMainLooper().queue).reset()
        val results = mutableListOf<Boolean>()
        WeeklyReportManager.setEnabled(false) { results += it }
        WeeklyReportManager.setEnabled(true) { results += it }
        val deadline = System.currentTimeMillis() + 5000
        while (results.size < 2 && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        // Both calls need the calendar permission; nothing is written when it is missing.
        assertEquals(listOf(false, false), results)
        assertFalse(WeeklyReportManager.isEnabled())
        assertTrue(HealthScoreCalculator.isWeeklyReportEnabled())
    }
}
