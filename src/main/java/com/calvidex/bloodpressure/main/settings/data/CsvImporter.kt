/*
 * Converts between CSV bytes and a RecordCollection for one record kind. parseRecords caps and
 * decodes the bytes, splits them with parseCsvRows, and checks the header's width and third-column
 * keywords against the chosen kind and unit. It then turns each data row into a BPRecord or a
 * HealthRecord. Any bad row aborts the whole parse, so the caller gets either every record or an
 * exception. toCsvBytes sends export to the blood-pressure table builder or to the generic health
 * exporter, depending on kind.
 */
package com.calvidex.bloodpressure.main.settings.data

import android.content.Context
import com.calvidex.bloodpressure.main.analysis.BloodPressureTableFiles
import com.calvidex.bloodpressure.main.track.GlucoseValidator
import com.calvidex.bloodpressure.main.track.HealthHistoryData
import com.calvidex.bloodpressure.main.track.HealthRecord
import com.calvidex.bloodpressure.main.track.RecordKind
import com.calvidex.bloodpressure.main.track.data.BPRecord
import com.calvidex.cnframework.health.GlucoseStates
import java.text.ParsePosition
import java.text.SimpleDateFormat
import java.util.Locale

internal object CsvImporter {
    // Splits CSV text into rows of cells; rows whose cells are all blank are dropped
    fun parseCsvRows(text: String): List<List<String>> {
        val rows = mutableListOf<List<String>>()
        val row = mutableListOf<String>()
        val field = StringBuilder()
        // quoted is true while inside a quoted section. cellQuoted means the current cell's quoted
        // section has closed, so only whitespace, a comma or a line break may follow it.
        var quoted = false
        var cellQuoted = false
        var index = 0
        fun endCell() {
            row += field.toString()
            field.setLength(0)
            cellQuoted = false
        }
        fun endRow() {
            endCell()
            // A copy is stored because the shared row buffer is cleared right after.
            if (row.any { it.isNotBlank() }) rows += row.toList()
            row.clear()
            // The limit of 50,001 is the header plus 50,000 records. It is checked as rows are
            // built, so oversized input fails before the whole text is split.
            require(rows.size <= 50_001) { "记录条数过多" }
        }
        while (index < text.length) {
            val ch = text[index]
            when {
                quoted -> when {
                    // A doubled quote inside quotes yields one literal quote: "a""b" becomes a"b.
                    ch == '"' && text.getOrNull(index + 1) == '"' -> {
                        field.append('"')
                        index += 2
                    }
                    ch == '"' -> {
                        quoted = false
                        cellQuoted = true
                        index++
                    }
                    else -> { field.append(ch); index++ }
                }
                ch == '"' -> {
                    // A quote may only open a cell. For example, ab"c or "x""y" with text between
                    // the sections throws.
                    require(field.isEmpty() && !cellQuoted) { "CSV 引号格式错误" }
                    quoted = true
                    index++
                }
                ch == ',' -> { endCell(); index++ }
                ch == '\n' || ch == '\r' -> {
                    endRow()
                    // CRLF is consumed as one break. A lone CR or LF also ends the row.
                    index += if (ch == '\r' && text.getOrNull(index + 1) == '\n') 2 else 1
                }
                cellQuoted && !ch.isWhitespace() -> throw IllegalArgumentException("CSV 引号后的内容无效")
                // Whitespace after a closing quote is ignored
                else -> { if (!cellQuoted) field.append(ch); index++ }
            }
        }
        require(!quoted) { "CSV 引号未闭合" }
        // Flushes a last row that has no trailing line break. cellQuoted also covers a final
        // quoted empty cell.
        if (field.isNotEmpty() || row.isNotEmpty() || cellQuoted) endRow()
        return rows
    }

    private fun parseIntCell(row: List<String>, index: Int) = row[index].trim().toIntOrNull()
        ?: error("数值格式错误")
    /**
     * Rejecting non-finite values stops text such as NaN or Infinity, which toFloatOrNull accepts.
     */
    private fun parseFloatCell(row: List<String>, index: Int) = row[index].trim().toFloatOrNull()?.takeIf { it.isFinite() }
        ?: error("数值格式错误")

    fun toCsvBytes(context: Context, data: RecordCollection): ByteArray = if (data.kind == RecordKind.BLOOD_PRESSURE) {
        BloodPressureTableFiles.buildCsv(context, data.bloodPressures)
    } else HealthHistoryData.exportCsv(context, data.kind, data.healthRecords)

    /**
     * Text labels for glucose states. They are tried after a numeric state cell and before the
     * localized state names.
     */
    private val mealStateCodes = mapOf(
        "断食中" to 2,
        "饭前" to 3,
        "饭后（1小时）" to 4,
        "饭后（2小时）" to 5,
        "睡眠状态" to 6
    )

    fun parseRecords(
        context: Context,
        kind: RecordKind,
        bytes: ByteArray,
        now: Long = System.currentTimeMillis(),
        mmolUnit: Boolean = false
    ): RecordCollection {
        // The 8 MiB cap is checked before decoding, so huge files are never turned into a string.
        require(bytes.size <= 8 * 1024 * 1024) { "文件过大，请选择 8 MB 以内的 CSV 文件" }
        // A leading byte-order mark would otherwise stick to the first header cell.
        val text = bytes.toString(Charsets.UTF_8).removePrefix("\uFEFF")
        val rows = parseCsvRows(text)
        // Needs a header plus at least one data row.
        require(rows.size > 1) { "文件中没有可导入的记录" }
        require(rows.size <= 50_001) { "单次最多导入 50000 条记录" }
        val header = rows.first()
        val requiredColumns = when (kind) {
            RecordKind.BLOOD_PRESSURE -> 6
            RecordKind.HEART_RATE -> 4
            RecordKind.WEIGHT -> 4
            RecordKind.GLUCOSE -> 4
        }
        require(header.size >= requiredColumns) { "文件列数不正确，请查看格式示例" }
        // Only column 2's header decides whether the file matches the kind. Lowercasing makes the
        // English keywords case-insensitive.
        val type = header[2].lowercase()
        val typeMatches = when (kind) {
            RecordKind.BLOOD_PRESSURE -> "收缩" in type || "systolic" in type
            RecordKind.HEART_RATE -> "心率" in type || "脉搏" in type || "pulse" in type || "heart" in type
            RecordKind.WEIGHT -> "体重" in type || "weight" in type
            RecordKind.GLUCOSE -> "血糖" in type || "glucose" in type
        }
        require(typeMatches) { "所选数据类型与文件不一致" }
        require("lb" !in type) { "请先将体重文件转换为 kg、cm 标准单位" }
        if (kind == RecordKind.GLUCOSE) {
            // The unit flag must agree with a unit named in the header. A header that names no
            // unit passes with either flag.
            require("mg/dl" !in type || mmolUnit) { "文件单位为 mg/dL，请选择对应的文件单位" }
            require("mmol/l" !in type || !mmolUnit) { "文件单位为 mmol/L，请选择对应的文件单位" }
        }
        val samples = mutableListOf<BPRecord>()
        val healthSamples = mutableListOf<HealthRecord>()
        val knownStates = GlucoseStates.allIds().associateWith { GlucoseStates.name(it, context) }
        // Non-lenient parsing rejects out-of-range fields. Day parts separated by '-' or '/' are
        // first rewritten with '.', and a time like 8:05 fits H:m.
        val glucoseFormat = SimpleDateFormat("yyyy.M.d H:m", Locale.ROOT).apply { isLenient = false }
        rows.drop(1).forEachIndexed { index, row ->
            try {
                val datePart = row[0].trim().replace('-', '.').replace('/', '.')
                val timePart = row[1].trim().ifEmpty { "08:00" }
                val dateText = "$datePart $timePart"
                val parsePosition = ParsePosition(0)
                val timestamp = glucoseFormat.parse(dateText, parsePosition)?.time
                // The parse must consume the whole text, so trailing characters fail. The instant
                // must be positive and not later than now.
                require(timestamp != null && parsePosition.index == dateText.length && timestamp in 1..now) { "日期时间无效或晚于现在" }
                if (kind == RecordKind.BLOOD_PRESSURE) {
                    require(row.size >= 6)
                    val systolic = parseIntCell(row, 2)
                    val diastolic = parseIntCell(row, 3)
                    val pulse = parseIntCell(row, 4)
                    // For example, 120/80 with pulse 70 passes, while 80/80 fails because systolic
                    // must exceed diastolic.
                    require(systolic in 30..300 && diastolic in 20..250 && systolic > diastolic && pulse in 0..250) { "血压或脉搏数值超出范围" }
                    // If no note header is found (-1), or it is before column 5, column 5 is used.
                    // A short row then gets an empty note.
                    val noteIndex = header.indexOfFirst { "笔记" in it || "备注" in it || it.contains("note", true) }
                        .let { if (it >= 5) it else 5 }
                    samples += BPRecord(
                        systolic,
                        diastolic,
                        pulse,
                        timestamp,
                        "",
                        row.getOrElse(noteIndex) { "" }
                    )
                } else {
                    val rawValue = parseFloatCell(row, 2)
                    // With mmolUnit set, glucose is divided by 18, so 108 becomes 6.0. Other kinds
                    // keep the raw value.
                    val value = rawValue / if (kind == RecordKind.GLUCOSE && mmolUnit) 18f else 1f
                    require(GlucoseValidator.isInRange(kind, value)) { "测量值超出可记录范围" }
                    var height = 0f
                    var status = 1
                    var typeNumber = 0
                    // The last cell is the note unless a kind branch below picks a specific
                    // column.
                    var note = row.last()
                    when (kind) {
                        RecordKind.WEIGHT -> {
                            // A blank height means 0. Any other non-numeric text fails.
                            height = row[3].trim().toFloatOrNull() ?: if (row[3].isBlank()) 0f else error("身高格式错误")
                            require(height in 0f..300f) { "身高超出范围" }
                            // Rows with 7 or more cells take the note from column 6, others from
                            // column 4.
                            note = row.getOrNull(if (row.size >= 7) 6 else 4).orEmpty()
                        }
                        RecordKind.GLUCOSE -> {
                            // Without a state column the record keeps the default state
                            if (row.size >= 5) {
                                val stateValue = row[3].trim()
                                // The state is resolved in order: integer code, text label,
                                // localized state name. Anything else becomes 0, which passes only
                                // if GlucoseStates knows it.
                                status = stateValue.toIntOrNull() ?: mealStateCodes[stateValue]
                                    ?: knownStates.entries.firstOrNull { it.value == stateValue }?.key ?: 0
                                require(status in 1..8 || GlucoseStates.isKnown(status)) { "无法识别的测量状态" }
                                note = row[4]
                            }
                        }
                        RecordKind.HEART_RATE -> {
                            require(row.size >= 5)
                            // A blank HRV cell means 0.
                            typeNumber = row[3].trim().toIntOrNull() ?: if (row[3].isBlank()) 0 else error("HRV 格式错误")
                            require(typeNumber in 0..1000) { "HRV 超出范围" }
                            note = row[4]
                        }
                        else -> Unit
                    }
                    healthSamples += HealthRecord(
                        kind,
                        value,
                        timestamp,
                        height = height,
                        status = status,
                        notes = note,
                        hrv = typeNumber
                    )
                }
            } catch (cause: Exception) {
                // index + 2 turns the zero-based data index into the file row number counting the
                // header, so the first data row is reported as 2. The original exception is kept
                // as the cause.
                throw IllegalArgumentException("第 ${index + 2} 条数据：${cause.message ?: "列数或格式错误"}，未写入任何记录", cause)
            }
        }
        // Only the list for the chosen kind is filled. The other stays empty.
        return RecordCollection(kind, samples, healthSamples)
    }
}
