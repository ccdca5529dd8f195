package com.calvidex.bloodpressure.main.track

import com.calvidex.bloodpressure.main.analysis.report.MemberHistoryProvider

/**
 * The record charts' data in demo mode (MemberHistoryProvider's switch): example readings, one a
 * day for a week (a month with the full demo history), instead of the stored ones.
 */
object TrackRecordSource {
    fun isDemoMode() = MemberHistoryProvider.isDemoEnabled()

    fun isShowAll() = MemberHistoryProvider.memberType == "member-history"

    fun sampleRecords(kind: RecordKind, showAll: Boolean): List<HealthRecord> {
        val now = System.currentTimeMillis()
        return ((if (showAll) 29 else 6) downTo 0).map { day ->
            val value = when (kind) {
                RecordKind.GLUCOSE -> 4.8f + day % 4 * 0.7f
                RecordKind.WEIGHT -> 68f + day % 3 * 0.5f
                else -> 64f + day % 5 * 4f
            }
            HealthRecord(kind, value, now - day * 86_400_000L, height = if (kind == RecordKind.WEIGHT) 172f else 0f)
        }
    }
}
