/*
 * Checks the report analyzers directly on a fixed week of fourteen readings: the week period,
 * variability and its stage, day and night rhythm, morning surges, and the health score with its
 * grade. Further tests cover the unread mark for last week's report and members-only access to
 * stored history. They also cover the four-day threshold for a complete week and the wording of
 * the change from the previous week.
 */
package com.calvidex.bloodpressure.main.analysis.report

import com.calvidex.bloodpressure.main.track.data.BPRecord
import com.calvidex.bloodpressure.main.track.data.BPRecordHelper
import com.calvidex.cnframework.user.HBUserInfoManager
import com.calvidex.cnframework.user.UserInfo
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.util.Calendar

@RunWith(RobolectricTestRunner::class)
class WeekReportTest {
    // Monday 4 March 2024, 00:00 local time.
    private val monday = Calendar.getInstance().apply { clear(); set(2024, Calendar.MARCH, 4) }.timeInMillis

    private fun at(day: Int, hour: Int) =
        Calendar.getInstance().apply { timeInMillis = monday; add(Calendar.DAY_OF_YEAR, day); set(Calendar.HOUR_OF_DAY, hour) }.timeInMillis

    // Mornings (08:00) Mon..Sun 130,130,150,130,130,130,110; every evening (22:00) 110.
    private val mornings = listOf(130, 130, 150, 130, 130, 130, 110)
    /**
     * Fourteen readings in time order, each day's 08:00 reading followed by its 22:00 one.
     */
    private val week = (0..6).flatMap { d ->
        listOf(BPRecord(mornings[d], if (d == 2) 95 else 80, 70, at(d, 8), "", ""), BPRecord(110, 70, 64, at(d, 22), "", ""))
    }

    @Test
    fun weekOfReadingsGivesVariabilityRhythmSurgesAndScore() {
        // A Thursday 15:00 time falls in the period from that Monday's midnight to the next
        // Monday's midnight.
        assertEquals(ReportAnalyzer.Period(monday, at(7, 0)), ReportAnalyzer.getWeekPeriod(at(3, 15)))

        // Mean (910 + 770) / 14 = 120; squared deviations 5*100 + 900 + 100 + 7*100 = 2200;
        // sqrt(2200 / 14) = 12.536, stage 3 (above 12, up to 16).
        val sd = VariabilityAnalyzer.computeVariability(week)
        // Compared within 0.001.
        assertEquals(12.536, sd, 0.001)
        assertEquals(3, VariabilityAnalyzer.classifyStage(sd))

        // Day 910/7 = 130, night 770/7 = 110: dip (130 - 110) / 130 = 15.4 %, dipping (1).
        val rhythm = RhythmAnalyzer.analyze(week)
        assertEquals(listOf(130, 110, 1), listOf(rhythm.getDayAverage(), rhythm.getNightAverage(), rhythm.rhythmType))
        assertEquals(15.385, rhythm.dropRatio, 0.001)

        // Next morning less the 22:00 evening before (defaults wake 08:00, sleep 22:00):
        // 130-110, 150-110, 130-110, 130-110, 130-110, 110-110; only 40 reaches 35.
        val surges = MorningSurgeAnalyzer.analyze(week)
        assertEquals(listOf(20, 40, 20, 20, 20, 0), surges.map { it.surgeValue })
        // Item equality checks the label, the value and the high-risk flag; the second pair is the
        // only one at 40.
        assertEquals(MorningSurgeAnalyzer.BPMorningSurgeItem("周二至周三", 40, true), surges[1])
        assertEquals(1, surges.count { it.highRisk })

        // BaseRanges (defaults) rates only 150/95 high (grade 1 from 140/90), which weighs 0.8:
        // compliance round(50 * 13.2 / 14) = 47, variability (stage 3) 10, rhythm (dipping) 10,
        // surge (one high risk) 5, adherence 14 of 14 readings 10; total 82, 82 % of 100 is grade 2
        // (good).
        val score = HealthScoreCalculator.calculateScore(week)
        assertEquals(HealthScoreCalculator.HealthScoreInfo(82, 47, 10, 10, 5, 10), score)
        assertEquals(2, HealthScoreCalculator.gradeFromScore(score.totalScore))
        // Without data the grade is 6 whatever the score.
        assertEquals(6, HealthScoreCalculator.gradeFromScore(0, hasData = false))
    }

    @Test
    fun lastWeeksReportIsUnreadUntilViewed() {
        val lastWeek = ReportAnalyzer.previousPeriod(ReportAnalyzer.getWeekPeriod(System.currentTimeMillis()))
        // One hour after last week's start, so inside that week.
        val reading = BPRecord(120, 80, 70, lastWeek.start + 3_600_000L, "", "")
        // An empty list never reports an unread week.
        assertFalse(HealthScoreCalculator.hasUnviewedWeeklyReport(emptyList()))
        assertTrue(HealthScoreCalculator.hasUnviewedWeeklyReport(listOf(reading)))
        HealthScoreCalculator.markWeeklyReportViewed(lastWeek.start)
        // An older week viewed later does not roll the mark back.
        HealthScoreCalculator.markWeeklyReportViewed(ReportAnalyzer.previousPeriod(lastWeek).start)
        assertFalse(HealthScoreCalculator.hasUnviewedWeeklyReport(listOf(reading)))
    }

    @Test
    fun storedHistoryReachesMembersOnly() {
        // Monday's 130/80 morning reading, stored with a long note that marks it.
        BPRecordHelper.addRecord(week[0].copy(longNote = "history"))
        HBUserInfoManager.userInfo = UserInfo(memberType = 0)
        // memberType 0 is not a member and gets no history; memberType 1 below is a member and
        // sees the stored reading.
        assertFalse(MemberHistoryProvider.isMember())
        assertTrue(MemberHistoryProvider.getHistoryRecords().isEmpty())
        HBUserInfoManager.userInfo = UserInfo(memberType = 1)
        assertTrue(MemberHistoryProvider.isMember())
        assertTrue(MemberHistoryProvider.getHistoryRecords().any { it.longNote == "history" && it.systolicBP == 130 })
    }

    @Test
    fun weekWithTooFewReadingsIsIncomplete() {
        val period = ReportAnalyzer.getWeekPeriod(monday)
        // The same fourteen readings, as plain Reading values.
        val readings = week.map { ReportAnalyzer.Reading(it.systolicBP, it.diastolicBP, it.pulse, it.time) }
        // Readings on Mon, Tue and Wed only: 3 days, fewer than 4.
        assertTrue(ReportAnalyzer.isIncomplete(readings.filter { it.time < at(3, 0) }, period))
        assertFalse(ReportAnalyzer.isIncomplete(readings.filter { it.time < at(4, 0) }, period))
        // Readings of the week after do not count for this one.
        assertTrue(ReportAnalyzer.isIncomplete(readings.map { it.copy(time = it.time + 7 * 86_400_000L) }, period))
    }

    @Test
    fun comparisonWithPreviousWeekIsDescribed() {
        val readings = week.map { ReportAnalyzer.Reading(it.systolicBP, it.diastolicBP, it.pulse, it.time) }
        // Monday's two readings, 125 and 105 after taking off 5, with pulse 75, moved a week
        // earlier.
        val lastWeek = readings.take(2).map { it.copy(systolic = it.systolic - 5, pulse = 75, time = it.time - 7 * 86_400_000L) }
        // This week: systolic 1680 / 14 = 120, pulse (7*70 + 7*64) / 14 = 67. Last week: systolic
        // (125 + 105) / 2 = 115, pulse 75.
        val cmp = ReportAnalyzer.comparePeriods(readings + lastWeek, ReportAnalyzer.getWeekPeriod(monday), false)
        // 120 against 115 is a rise of 5, and pulse 67 against 75 below is a fall of 8.
        assertEquals("较上周升高 5 mmHg", ReportAnalyzer.describeSystolicChange(cmp))
        assertEquals("较上周降低 8 bpm", ReportAnalyzer.describePulseChange(cmp))
        val none = ReportAnalyzer.comparePeriods(readings, ReportAnalyzer.getWeekPeriod(monday), false)
        // With no readings in the week before, there is nothing to compare.
        assertEquals("上周无记录", ReportAnalyzer.describeSystolicChange(none))
    }
}
