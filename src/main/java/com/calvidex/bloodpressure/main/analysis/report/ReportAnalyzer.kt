package com.calvidex.bloodpressure.main.analysis.report

import java.util.Calendar
import kotlin.math.roundToInt
import kotlin.math.sqrt

/**
 * 血压周报的核心计算：周期划分、周对比、评分组合、节律与晨峰统计、演示数据。
 *
 * Times are epoch milliseconds in the default time zone. A period is half-open,
 * [start, endExclusive), and a week starts on Monday at 00:00.
 */
object ReportAnalyzer {

    data class Reading(val systolic: Int, val diastolic: Int, val pulse: Int, val time: Long)

    data class Period(val start: Long, val endExclusive: Long) {
        /**
         * Half-open: a reading at exactly endExclusive belongs to the next period.
         */
        fun contains(time: Long): Boolean = time >= start && time < endExclusive
    }

    /** Truncated averages of the two periods; null when a period has no readings. */
    data class PeriodComparison(
        val currentSystolic: Int?,
        val previousSystolic: Int?,
        val currentPulse: Int?,
        val previousPulse: Int?
    )

    /** Parts out of 50 (compliance), 20 (variability) and 10 (rhythm, surge, adherence). */
    data class ScoreResult(
        val total: Int,
        val compliance: Int,
        val variability: Int,
        val rhythm: Int,
        val surge: Int,
        val adherence: Int
    )

    data class RhythmStats(
        val daySum: Int,
        val dayCount: Int,
        val nightSum: Int,
        val nightCount: Int,
        val dipPercent: Double
    )

    /** pairIndex n is the night from day n to day n+1 of the week (0 = Monday to Tuesday). */
    data class SurgeResult(val pairIndex: Int, val value: Int)

    /** 夜间 22:00 至次日 06:00 */
    private const val NIGHT_START_HOUR = 22
    private const val NIGHT_END_HOUR = 6

    /** 晨峰：起床后 2 小时内的第一次测量，减去入睡前 2 小时内的最后一次测量 */
    private const val SURGE_WINDOW_MINUTES = 120

    /** 每周目标测量次数（每天早晚各一次） */
    private const val WEEKLY_TARGET_READINGS = 14

    /** 一周内有测量的天数少于该值时，周报视为数据不完整 */
    private const val MIN_RECORDED_DAYS = 4

    /**
     * Calendar arithmetic keeps the wall-clock time across daylight-saving changes. Minutes past
     * 1440 roll into the next day.
     */
    private fun shift(time: Long, days: Int = 0, minutes: Int = 0): Long =
        Calendar.getInstance().apply {
            timeInMillis = time
            add(Calendar.DAY_OF_YEAR, days)
            add(Calendar.MINUTE, minutes)
        }.timeInMillis

    fun getWeekPeriod(time: Long): Period {
        val cal = Calendar.getInstance().apply {
            timeInMillis = time
            set(Calendar.HOUR_OF_DAY, 0)
            set(Calendar.MINUTE, 0)
            set(Calendar.SECOND, 0)
            set(Calendar.MILLISECOND, 0)
            // DAY_OF_WEEK runs Sunday = 1 .. Saturday = 7; this steps back to Monday.
            add(Calendar.DAY_OF_YEAR, -((get(Calendar.DAY_OF_WEEK) + 5) % 7))
        }
        // The end is seven calendar days on, so a week with a clock change is 167 or 169 hours
        // long.
        return Period(cal.timeInMillis, shift(cal.timeInMillis, days = 7))
    }

    /** The period of the same number of days that ends where [period] starts. */
    fun previousPeriod(period: Period): Period {
        // Rounded to whole days, so such a week still counts as 7: 169 h / 24 = 7.04.
        val days = ((period.endExclusive - period.start) / 86_400_000.0).roundToInt()
        return Period(shift(period.start, days = -days), period.start)
    }

    fun getPreviousWeekPeriod(period: Period): Period = previousPeriod(period)

    /**
     * Compares [currentPeriod] with the period before it. In demo mode both periods use sample
     * readings (the current one the showcase set) instead of [records].
     */
    fun comparePeriods(records: List<Reading>, currentPeriod: Period, demo: Boolean): PeriodComparison {
        val previousPeriod = previousPeriod(currentPeriod)
        val current = if (demo) generateSampleReadings(currentPeriod.start, true)
        else records.filter { currentPeriod.contains(it.time) }
        // Demo compares the showcase week with the plain week before it. Systolic is 1696 / 14 =
        // 121 against 1648 / 14 = 117, and pulse is 71 against 70.
        val previous = if (demo) generateSampleReadings(previousPeriod.start)
        else records.filter { previousPeriod.contains(it.time) }
        return PeriodComparison(
            current.averageOf { it.systolic },
            previous.averageOf { it.systolic },
            current.averageOf { it.pulse },
            previous.averageOf { it.pulse }
        )
    }

    /**
     * Integer division truncates, so 121.14 becomes 121.
     */
    private fun List<Reading>.averageOf(value: (Reading) -> Int): Int? =
        if (isEmpty()) null else sumOf(value) / size

    fun describeSystolicChange(comparison: PeriodComparison): String =
        describeChange(comparison.currentSystolic, comparison.previousSystolic, "mmHg")

    fun describePulseChange(comparison: PeriodComparison): String =
        describeChange(comparison.currentPulse, comparison.previousPulse, "bpm")

    private fun describeChange(current: Int?, previous: Int?, unit: String): String {
        if (current == null || previous == null) return "上周无记录"
        val diff = current - previous
        return when {
            diff > 0 -> "较上周升高 $diff $unit"
            diff < 0 -> "较上周降低 ${-diff} $unit"
            else -> "与上周持平"
        }
    }

    /**
     * Combines the week's parts into a score out of 100. [outOfRangeCount] is the weighted count
     * of readings above range, [dipPercent] the night dip, [highRiskSurges] the high-risk
     * morning surges.
     */
    fun computeScores(
        outOfRangeCount: Double,
        totalCount: Int,
        standardDeviation: Double,
        dipPercent: Double,
        highRiskSurges: Int
    ): ScoreResult {
        // Rounded, then clamped because the weighted count may exceed the total. 14 readings with
        // a weighted 3.5 give 50 × 10.5 / 14 = 37.5, rounded to 38.
        val compliance = if (totalCount <= 0) 0
        else (50 * (totalCount - outOfRangeCount) / totalCount).roundToInt().coerceIn(0, 50)
        // Stage 1 (steady) gives 20 and each stage after it 5 less, down to 0 at stage 5.
        val variability = (5 - VariabilityAnalyzer.classifyStage(standardDeviation)) * 5
        val rhythm = when (RhythmAnalyzer.classifyRhythm(dipPercent)) {
            1 -> 10  // 杓型
            2, 4 -> 5  // 非杓型、极端杓型
            else -> 0  // 反杓型
        }
        // No high-risk surge gives 10, one gives 5, and two or more give 0.
        val surge = maxOf(0, 10 - 5 * highRiskSurges)
        // 14 or more readings give the full 10. Seven readings give 5, and 13 give 9 (130 / 14
        // truncated).
        val adherence = minOf(10, maxOf(0, totalCount) * 10 / WEEKLY_TARGET_READINGS)
        return ScoreResult(
            compliance + variability + rhythm + surge + adherence,
            compliance, variability, rhythm, surge, adherence
        )
    }

    /**
     * Rates [value] out of [max]: 4 from 90%, 3 from 80%, 2 from 70%, 1 from 60%, else 0;
     * -1 when there is nothing to rate.
     */
    fun rateCompliance(value: Int, max: Int): Int {
        if (max <= 0 || value < 0) return -1
        val ratio = value.toDouble() / max
        return when {
            ratio >= 0.9 -> 4
            ratio >= 0.8 -> 3
            ratio >= 0.7 -> 2
            ratio >= 0.6 -> 1
            else -> 0
        }
    }

    /** Population standard deviation of the systolic values; 0 for an empty list. */
    fun computeStandardDeviation(readings: List<Reading>): Double {
        if (readings.isEmpty()) return 0.0
        val mean = readings.sumOf { it.systolic }.toDouble() / readings.size
        // Divides by n, not n - 1, so systolic 110 and 130 give 10.
        return sqrt(readings.sumOf { (it.systolic - mean) * (it.systolic - mean) } / readings.size)
    }

    /**
     * Splits systolic values into day and night (22:00 to 06:00). The dip is
     * (day mean - night mean) / day mean in percent, 0 when either side has no reading.
     */
    fun computeRhythm(readings: List<Reading>): RhythmStats {
        val cal = Calendar.getInstance()
        // partition puts matches first, so the first list is night: hours 22, 23 and 0 to 5. 06:00
        // counts as day.
        val (night, day) = readings.partition {
            cal.timeInMillis = it.time
            val hour = cal.get(Calendar.HOUR_OF_DAY)
            hour >= NIGHT_START_HOUR || hour < NIGHT_END_HOUR
        }
        val daySum = day.sumOf { it.systolic }
        val nightSum = night.sumOf { it.systolic }
        // Day mean 120 and night mean 108 give a 10% dip; a negative value means the night is
        // higher.
        val dip = if (day.isEmpty() || night.isEmpty() || daySum == 0) 0.0 else {
            val dayMean = daySum.toDouble() / day.size
            (dayMean - nightSum.toDouble() / night.size) / dayMean * 100
        }
        return RhythmStats(daySum, day.size, nightSum, night.size, dip)
    }

    /**
     * For each night of the week starting at [weekStart] (Monday to Tuesday .. Saturday to
     * Sunday): the first systolic within 2 hours after the wake time of the next day, less the last
     * systolic within 2 hours before the cutoff (sleep time). A cutoff at or before the wake time is
     * taken as past midnight. Nights missing either reading give no result.
     */
    fun detectSurges(
        records: List<Reading>,
        weekStart: Long,
        wakeStartHour: Int,
        wakeStartMinute: Int,
        cutoffHour: Int,
        cutoffMinute: Int
    ): List<SurgeResult> {
        val wake = wakeStartHour * 60 + wakeStartMinute
        var cutoff = cutoffHour * 60 + cutoffMinute
        // A cutoff past midnight moves to the next day. Wake 06:30 (390) and cutoff 00:30 (30)
        // make the cutoff 1470, so that night's evening window is 22:30 to 00:30.
        if (cutoff <= wake) cutoff += 24 * 60
        val sorted = records.sortedBy { it.time }
        val results = ArrayList<SurgeResult>()
        // Six nights; Sunday to the next Monday is not counted.
        for (pair in 0..5) {
            val eveningEnd = shift(weekStart, days = pair, minutes = cutoff)
            val eveningStart = shift(weekStart, days = pair, minutes = cutoff - SURGE_WINDOW_MINUTES)
            val morningStart = shift(weekStart, days = pair + 1, minutes = wake)
            val morningEnd = shift(weekStart, days = pair + 1, minutes = wake + SURGE_WINDOW_MINUTES)
            // The evening range is closed at both ends and the morning one half-open. The records
            // are sorted, so last and first mean latest and earliest.
            val evening = sorted.lastOrNull { it.time in eveningStart..eveningEnd } ?: continue
            val morning = sorted.firstOrNull { it.time >= morningStart && it.time < morningEnd } ?: continue
            // A positive value means the morning reading is higher.
            results.add(SurgeResult(pair, morning.systolic - evening.systolic))
        }
        return results
    }

    /**
     * Demo readings for the week starting at [weekStart]: 08:00 and 22:00 every day. The
     * [showcase] set (for non-members) raises the Wednesday and Saturday mornings to 150/95, so
     * every part of the report has something to show.
     */
    fun generateSampleReadings(weekStart: Long, showcase: Boolean = false): List<Reading> {
        val readings = ArrayList<Reading>()
        for (day in 0..6) {
            // step cycles 0, 2, 4 over the days, so the plain Wednesday morning is 126/82 with
            // pulse 76.
            val step = day % 3 * 2
            val morning = shift(weekStart, days = day, minutes = 8 * 60)
            // Days 2 and 5 from Monday are Wednesday and Saturday.
            if (showcase && (day == 2 || day == 5)) {
                readings.add(Reading(150, 95, 80, morning))
            } else {
                readings.add(Reading(122 + step, 80 + step / 2, 72 + step, morning))
            }
            readings.add(Reading(110 + step, 72, 68, shift(weekStart, days = day, minutes = 22 * 60)))
        }
        return readings
    }

    /**
     * The weekly report of the week starting at [weekStart] is still unread: the week has data
     * and the last viewed week ([lastViewedWeekStart], -1 for never) is older.
     */
    fun isIncomplete(hasData: Boolean, weekStart: Long, lastViewedWeekStart: Long): Boolean =
        hasData && lastViewedWeekStart < weekStart

    /** A week with readings on fewer than 4 days is too thin for a full report. */
    fun isIncomplete(readings: List<Reading>, period: Period): Boolean {
        val cal = Calendar.getInstance()
        val days = readings.filter { period.contains(it.time) }.map {
            cal.timeInMillis = it.time
            // The key is unique per calendar day, since DAY_OF_YEAR is at most 366.
            cal.get(Calendar.YEAR) * 1000 + cal.get(Calendar.DAY_OF_YEAR)
        }.toSet()
        return days.size < MIN_RECORDED_DAYS
    }
}
