/*
 * Estimates morning blood pressure surges for pairs of consecutive weekdays. analyze turns records
 * into ReportAnalyzer readings and anchors them to the week of the earliest reading. It passes the
 * stored wake-up and sleep times to ReportAnalyzer.detectSurges, and each result becomes a
 * weekday-range label with a high-risk flag. The times are kept in HBMMKV, so setSleepTime and
 * setWakeUpTime affect every later analyze call.
 */
package com.calvidex.bloodpressure.main.analysis.report

import com.calvidex.bloodpressure.main.track.data.BPRecord
import com.calvidex.cnframework.mmkv.HBMMKV

object MorningSurgeAnalyzer {

    /**
     * 晨峰特定的数据
     */
    data class BPMorningSurgeItem(
        val dayRange: String,
        val surgeValue: Int,
        val highRisk: Boolean
    )

    private val WEEKDAY_LABELS = listOf("周一", "周二", "周三", "周四", "周五", "周六", "周日")
    private const val KEY_SLEEP_HOUR = "KEY_SLEEP_HOUR"
    private const val KEY_SLEEP_MINUTE = "KEY_SLEEP_MINUTE"
    private const val KEY_WAKE_UP_HOUR = "KEY_WAKE_UP_HOUR"
    private const val KEY_WAKE_UP_MINUTE = "KEY_WAKE_UP_MINUTE"

    /** 晨峰值达到该阈值即判定为高风险 */
    private const val HIGH_RISK_THRESHOLD = 35

    /**
     * 读取历史晨峰，先将血压记录转换为 Reading，再计算完整晨峰的结果
     */
    fun analyze(bpRecordList: List<BPRecord>): List<BPMorningSurgeItem> {
        // Returning early also keeps minOf from throwing on an empty list.
        if (bpRecordList.isEmpty()) return emptyList()

        val readings = bpRecordList.map {
            ReportAnalyzer.Reading(
                systolic = it.systolicBP,
                diastolic = it.diastolicBP,
                pulse = it.pulse,
                time = it.time
            )
        }

        // 以最早一条记录的时间确定所在周
        val referenceTime = readings.minOf { it.time }
        val week = ReportAnalyzer.getWeekPeriod(referenceTime)
        val surgeResults = ReportAnalyzer.detectSurges(
            records = readings,
            weekStart = week.start,
            wakeStartHour = wakeUpHour,
            wakeStartMinute = wakeUpMinute,
            cutoffHour = sleepHour,
            cutoffMinute = sleepMinute
        )

        val items = ArrayList<BPMorningSurgeItem>()
        for (result in surgeResults) {
            // pairIndex picks two consecutive labels, so pairIndex 0 yields "周一至周二"; it must stay
            // within 0 to 5 to index the list.
            val range = "${WEEKDAY_LABELS[result.pairIndex]}至${WEEKDAY_LABELS[result.pairIndex + 1]}"
            // A surge of exactly 35 counts as high risk; 34 does not.
            val highRisk = result.value >= HIGH_RISK_THRESHOLD
            items.add(BPMorningSurgeItem(range, result.value, highRisk))
        }
        return items
    }

    fun setSleepTime(hour: Int, minute: Int) {
        HBMMKV.putInt(KEY_SLEEP_HOUR, hour)
        HBMMKV.putInt(KEY_SLEEP_MINUTE, minute)
    }

    fun setWakeUpTime(hour: Int, minute: Int) {
        HBMMKV.putInt(KEY_WAKE_UP_HOUR, hour)
        HBMMKV.putInt(KEY_WAKE_UP_MINUTE, minute)
    }

    /**
     * With no stored value, the sleep cutoff is 22:00 and the wake start is 08:00.
     */
    val sleepHour get() = HBMMKV.getInt(KEY_SLEEP_HOUR, 22)

    val sleepMinute get() = HBMMKV.getInt(KEY_SLEEP_MINUTE, 0)

    val wakeUpHour get() = HBMMKV.getInt(KEY_WAKE_UP_HOUR, 8)

    val wakeUpMinute get() = HBMMKV.getInt(KEY_WAKE_UP_MINUTE, 0)
}
