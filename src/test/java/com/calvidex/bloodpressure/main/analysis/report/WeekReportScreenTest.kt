/*
 * Opens the weekly report screen on weeks with stored readings and checks what it shows. A full
 * week of fourteen readings must give the averages, part scores, total, variability stage, dip and
 * surge list. That week must also clear the unread badge and appear in the report history with its
 * score. A week with readings on three days marks variability and rhythm as lacking data. The same
 * week opened without membership shows the demo card and the sample's averages instead.
 */
package com.calvidex.bloodpressure.main.analysis.report

import android.app.Activity
import android.view.View
import com.calvidex.bloodpressure.main.track.data.BPRecord
import com.calvidex.bloodpressure.main.track.data.BPRecordHelper
import com.calvidex.cnframework.mmkv.HBMMKV
import com.calvidex.cnframework.user.HBUserInfoManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.util.Calendar

@RunWith(RobolectricTestRunner::class)
class WeekReportScreenTest {
    // Each test keeps to its own week: the record store outlives a single test.
    private fun weekStart(weeksAgo: Int): Long {
        var period = ReportAnalyzer.getWeekPeriod(System.currentTimeMillis())
        repeat(weeksAgo) { period = ReportAnalyzer.previousPeriod(period) }
        return period.start
    }

    private fun at(start: Long, day: Int, hour: Int) =
        Calendar.getInstance().apply { timeInMillis = start; add(Calendar.DAY_OF_YEAR, day); set(Calendar.HOUR_OF_DAY, hour) }.timeInMillis

    /**
     * Calls the activity's own start helper on a bare host so the test uses the intent it builds,
     * then creates the report from that intent.
     */
    private fun open(weekStart: Long): BloodPressureWeekReportActivity {
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        BloodPressureWeekReportActivity.start(host, weekStart)
        return Robolectric.buildActivity(BloodPressureWeekReportActivity::class.java, shadowOf(host).nextStartedActivity).setup().get()
    }

    @Test
    fun memberSeesTheWeekSavedThroughTheRecordStore() {
        HBMMKV.putBoolean(HBUserInfoManager.MMKV_IS_MEMBER_USER, true)
        val start = weekStart(1)
        // Mornings (08:00) 130, 130, 150/95, 130, 130, 130, 110; every evening (22:00) 110/70.
        val mornings = listOf(130, 130, 150, 130, 130, 130, 110)
        for (d in 0..6) {
            // Day 2 is the only morning with diastolic 95.
            BPRecordHelper.addRecord(BPRecord(mornings[d], if (d == 2) 95 else 80, 70, at(start, d, 8), "", ""))
            BPRecordHelper.addRecord(BPRecord(110, 70, 64, at(start, d, 22), "", ""))
        }
        val report = open(start)
        val b = report.binding

        // Systolic 1680 / 14 = 120, diastolic 1065 / 14 = 76, pulse 938 / 14 = 67.
        assertEquals("120/76 mmHg", b.avgBPTextView.text.toString())
        assertEquals("67 bpm", b.avgHRTextView.text.toString())
        // Compliance round(50 * 13.2 / 14) = 47 (150/95 is the one high reading, weighing 0.8),
        // variability stage 3 gives 10, dipping 10, one high-risk surge 5, 14 readings 10: 82.
        assertEquals(
            listOf("82", "47/50", "10/20", "10/10", "5/10", "10/10"),
            listOf(b.bpHealthScoreTextView, b.bpComplianceScoreTextView, b.bpVariabilityScoreTextView, b.bpRhythmScoreTextView,
                b.bpMorningSurgeScoreTextView, b.bpAdherenceScoreTextView).map { it.text.toString() }
        )
        // The score view carries the same total as the text.
        assertEquals(82, b.bpHealthScoreView.score)
        // sqrt(2200 / 14) = 12.54; dip (130 - 110) / 130 = 15.4 %; surges 20, 40, 20, 20, 20, 0.
        assertEquals("12.5 mmHg", b.variabilityValue.text.toString())
        assertEquals(3, b.variabilityGauge.stage)
        assertEquals("15.4%", b.rhythmValue.text.toString())
        assertEquals("晨峰 6 次，高风险 1 次", b.morningSurgeTextView.text.toString())
        // Seven mornings give six evening-to-morning pairs, one row each.
        assertEquals(6, b.morningSurgeRecyclerView.adapter!!.itemCount)
        // 150/95 is the only abnormal reading.
        assertEquals(1, b.abnormalRecyclerView.adapter!!.itemCount)
        assertEquals(View.GONE, b.demoDataCard.visibility)
        assertFalse(b.demoDataContent.isShown)
        // Opening last week's report clears the badge on the analysis tab.
        assertFalse(HealthScoreCalculator.hasUnviewedWeeklyReport(BPRecordHelper.getRecords()))

        // The history button lists the week with its score.
        b.historyReportButton.performClick()
        // The history button's intent opens the history screen.
        val history = Robolectric.buildActivity(WeeklyReportHistoryActivity::class.java, shadowOf(report).nextStartedActivity).setup().get()
        // Row.Week compares by its period and score, so the row must hold this week's period and
        // 82.
        assertTrue(WeeklyReportHistoryActivity.Row.Week(ReportAnalyzer.getWeekPeriod(start), 82) in history.rows)
    }

    @Test
    fun sparseWeekIsIncompleteAndNonMembersSeeTheDemo() {
        HBMMKV.putBoolean(HBUserInfoManager.MMKV_IS_MEMBER_USER, true)
        val start = weekStart(3)
        // Three mornings at 125/82 with pulse 72, on days 0, 2 and 4.
        for (d in listOf(0, 2, 4)) BPRecordHelper.addRecord(BPRecord(125, 82, 72, at(start, d, 8), "", ""))
        val b = open(start).binding
        // Identical readings average to themselves.
        assertEquals("125/82 mmHg", b.avgBPTextView.text.toString())
        // Readings on 3 days (fewer than 4): variability is not rated; no night reading: no dip.
        assertEquals(View.VISIBLE, b.variabilityInsufficientData.visibility)
        assertEquals("--", b.variabilityValue.text.toString())
        assertEquals(View.VISIBLE, b.rhythmInsufficientDataTextView.visibility)

        HBMMKV.putBoolean(HBUserInfoManager.MMKV_IS_MEMBER_USER, false)
        // The same week, reopened after membership is cleared.
        val demo = open(start).binding
        // The showcase sample instead of the member's readings: systolic 1696 / 14 = 121,
        // diastolic 1096 / 14 = 78.
        assertEquals(View.VISIBLE, demo.demoDataCard.visibility)
        assertTrue(demo.demoDataContent.isShown)
        assertEquals("121/78 mmHg", demo.avgBPTextView.text.toString())
    }
}
