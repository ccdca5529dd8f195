/*
 * Filters and sorts health records for the history list and exports them as UTF-8 CSV bytes with
 * columns chosen by record kind. filterRecords puts newest first and lets the higher id win ties,
 * while exportCsv quotes every cell and fills the last column through buildRecordNotes.
 */
package com.calvidex.bloodpressure.main.track

import android.content.Context
import com.calvidex.bloodpressure.R
import com.calvidex.cnframework.health.GlucoseStates
import java.text.SimpleDateFormat
import java.util.Locale

object HealthHistoryData {
    fun filterRecords(records: List<HealthRecord>, kind: RecordKind, status: Int): List<HealthRecord> {
        // Status only narrows glucose records: status 0 keeps every glucose status, and other
        // kinds ignore status.
        return records.filter { it.kind == kind && (kind != RecordKind.GLUCOSE || status == 0 || it.status == status) }
            .sortedWith(TieBreakIdComparator(DESCENDING_TIME_COMPARATOR))
    }

    /**
     * Rows follow allRecords in the given order; kinds other than glucose, heart rate or weight
     * throw IllegalStateException.
     */
    fun exportCsv(context: Context, kind: RecordKind, allRecords: List<HealthRecord>): ByteArray {
        val headers = when (kind) {
            RecordKind.GLUCOSE -> listOf("日期", "时间", "血糖值 (mmol/L)", "测量状态", "我的笔记")
            RecordKind.HEART_RATE -> listOf("日期", "时间", "心率 (BPM)", "HRV (ms)", "我的笔记")
            RecordKind.WEIGHT -> listOf("日期", "时间", "体重 (kg)", "身高 (cm)", "我的笔记")
            else -> error("Unsupported history kind")
        }
        val dayFormat = SimpleDateFormat("yyyy.MM.dd", Locale.ROOT)
        val timeFormat = SimpleDateFormat("HH:mm", Locale.ROOT)
        // Heart rate values are truncated, e.g. 72.9 becomes 72, and a zero hrv or height exports
        // as an empty cell.
        val lines = listOf(toCsvLine(headers)) + allRecords.map { item ->
            toCsvLine(listOf(
                dayFormat.format(item.time),
                timeFormat.format(item.time),
                if (kind == RecordKind.HEART_RATE) item.value.toInt().toString() else item.value.toString(),
                *buildList {
                    when (kind) {
                        RecordKind.GLUCOSE -> add(statusName(context, item.status))
                        RecordKind.HEART_RATE -> add(if (item.hrv > 0) item.hrv.toString() else "")
                        RecordKind.WEIGHT -> add(if (item.height > 0f) item.height.toString() else "")
                        else -> Unit
                    }
                    add(buildRecordNotes(item))
                }.toTypedArray()
            ))
        }
        // Output starts with a byte order mark
        return ("\uFEFF" + lines.joinToString("\r\n") + "\r\n").toByteArray(Charsets.UTF_8)
    }

    /**
     * Joins notes with pipe-separated tags written as "# tag", e.g. notes "after run" and tags
     * "a||b" give "after run # a # b".
     */
    fun buildRecordNotes(item: HealthRecord): String {
        return listOf(
            item.notes,
            item.tags.split("|")
                .filter { it.isNotBlank() }
                .joinToString(" ") { "# $it" }
        ).filter { it.isNotBlank() }.joinToString(" ")
    }

    fun statusName(context: Context, status: Int) =
        if (status == 0) context.getString(R.string.records_all_statuses) else GlucoseStates.name(status, context)

    /**
     * Doubling inner quotes inside quoted cells keeps commas and line breaks within one cell.
     */
    private val CsvCellQuoter = { value: String -> "\"${value.replace("\"", "\"\"")}\"" }
    private fun toCsvLine(row: List<String>) = row.joinToString(",", transform = CsvCellQuoter)
}
