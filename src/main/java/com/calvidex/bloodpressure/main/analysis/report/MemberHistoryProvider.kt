/*
 * Supplies the blood pressure records and membership status used by the report analysis. With the
 * demo switch off, getHistoryRecords returns BPRecordHelper's records, or an empty list when the
 * helper is locked, and isMember defers to HBUserInfoManager. The demo branches build synthetic
 * records whose shape depends on memberType. reset clears both memberType and the record cache.
 */
package com.calvidex.bloodpressure.main.analysis.report

import android.content.Intent
import com.calvidex.bloodpressure.main.track.data.BPRecord
import com.calvidex.bloodpressure.main.track.data.BPRecordHelper
import com.calvidex.bloodpressure.main.track.data.isLocked
import com.calvidex.cnframework.user.HBUserInfoManager

/**
 * 会员状态与历史记录数据。
 * 默认关闭所有会员演示能力。
 */
object MemberHistoryProvider {

    var memberType: String? = null
    private var cachedRecords: List<BPRecord>? = null

    fun reset(intent: Intent) {
        cachedRecords = null
        memberType = null
    }

    fun isDemoEnabled(): Boolean {
        return false
    }

    fun getHistoryRecords(): List<BPRecord> {
        if (isDemoEnabled() && cachedRecords != null) return cachedRecords!!
        if (isDemoEnabled() && memberType == "member-history") {
            val currentPeriod = ReportAnalyzer.getWeekPeriod(System.currentTimeMillis())
            // Builds 59 records, one per week counting back from the current week's start, each at
            // 08:00, with systolic cycling from 120 to 129 by i % 10.
            val records = (0..58).map { i ->
                val cal = java.util.Calendar.getInstance().apply {
                    timeInMillis = currentPeriod.start
                    add(java.util.Calendar.WEEK_OF_YEAR, -i)
                    set(java.util.Calendar.HOUR_OF_DAY, 8)
                    set(java.util.Calendar.MINUTE, 0)
                    set(java.util.Calendar.SECOND, 0)
                    set(java.util.Calendar.MILLISECOND, 0)
                }
                BPRecord(120 + (i % 10), 80, 70, cal.timeInMillis, "", "设计演示")
            }
            return records
        }

        if (!isDemoEnabled()) {
            val helper = BPRecordHelper
            if (helper.isLocked()) return emptyList()
            return helper.getRecords()
        }

        // Apart from member-history, demo records exist only for these four names; any other
        // value, including null, gets an empty list.
        if (memberType !in listOf("member-real", "member-good", "member-sparse", "member-day-only")) {
            return emptyList()
        }
        val currentPeriod = ReportAnalyzer.getWeekPeriod(System.currentTimeMillis())
        val prevPeriod = ReportAnalyzer.previousPeriod(currentPeriod)

        // member-sparse keeps days 0, 2 and 6, and member-day-only keeps only 08:00, which gives
        // 6, 7 or 14 records (days × hours) within the previous week.
        val dayOffsets = if (memberType == "member-sparse") listOf(0, 2, 6) else (0..6).toList()
        val hours = if (memberType == "member-day-only") listOf(8) else listOf(8, 22)

        return dayOffsets.flatMap { day ->
            hours.map { hour ->
                val cal = java.util.Calendar.getInstance().apply {
                    timeInMillis = prevPeriod.start
                    add(java.util.Calendar.DAY_OF_YEAR, day)
                    set(java.util.Calendar.HOUR_OF_DAY, hour)
                    set(java.util.Calendar.MINUTE, 0)
                    set(java.util.Calendar.SECOND, 0)
                    set(java.util.Calendar.MILLISECOND, 0)
                }
                // Morning and evening readings differ: member-good gives 125/80 and 115/80, and
                // the other types give 120/80 and 110/70.
                val sbp = when {
                    memberType == "member-good" -> if (hour == 8) 125 else 115
                    memberType == "member-day-only" -> if (hour == 8) 120 else 110
                    else -> if (hour == 8) 120 else 110
                }
                val dbp = when {
                    memberType == "member-good" -> 80
                    memberType == "member-day-only" -> if (hour == 8) 80 else 70
                    else -> if (hour == 8) 80 else 70
                }
                BPRecord(sbp, dbp, 70, cal.timeInMillis, "", "")
            }
        }
    }

    fun isMember(): Boolean {
        // A non-null override takes precedence over both demo and real membership.
        val override = HBUserInfoManager.membershipOverride
        if (override != null) return override
        return if (isDemoEnabled()) memberType != "locked" else HBUserInfoManager.isMemberUser()
    }
}
