/*
 * Turns blood pressure records into a UTF-8 CSV file and shares it. buildCsv writes a header of
 * seven localized column names and one row per record. showReport writes those bytes to the cache
 * and opens a share chooser through FileProvider.
 */
package com.calvidex.bloodpressure.main.analysis

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.core.content.FileProvider
import com.calvidex.bloodpressure.R
import com.calvidex.bloodpressure.main.track.data.BPRecord
import com.calvidex.bloodpressure.main.track.data.BPRecordHelper
import java.io.File
import java.text.SimpleDateFormat
import java.util.Locale
import data.bloodpressure.BaseRanges

object BloodPressureTableFiles {
    fun buildCsv(context: Context, records: List<BPRecord>): ByteArray {
        // Both formats use Locale.ROOT, so digits stay ASCII; the default time zone is applied to
        // record.time.
        val dateFormat = SimpleDateFormat("yyyy.MM.dd", Locale.ROOT)
        val timeFormat = SimpleDateFormat("HH:mm", Locale.ROOT)
        val lines = mutableListOf<String>()
        val header =
            listOf(
                R.string.date,
                R.string.time,
                R.string.systolic,
                R.string.diastolic,
                R.string.pulse,
                R.string.my_note,
                R.string.type,
            )
        val headerString =
            header.joinToString(",", transform = { context.getString(it) })
        lines.add(headerString)
        // Each note is flattened because fields are not quoted. Line breaks become spaces and
        // commas become full-width commas, so a note of a,b then a newline then c becomes a，b c.
        records.forEach { record ->
            val note =
                NoteFormatter.formatNotes(record.notes, record.longNote)
                    .trim()
                    .toString()
                    .replace('\r', ' ')
                    .replace('\n', ' ')
                    .replace(',', '，')
            val row =
                listOf(
                    dateFormat.format(record.time),
                    timeFormat.format(record.time),
                    record.systolicBP.toString(),
                    record.diastolicBP.toString(),
                    record.pulse.toString(),
                    note,
                    BaseRanges.labelFor(
                        record.systolicBP,
                        record.diastolicBP,
                    ),
                )
            lines.add(row.joinToString(","))
        }
        // The leading byte-order mark lets spreadsheet programs detect UTF-8. Every row ends with
        // CRLF, including the last, and an empty list yields only the header line.
        val csv =
            "\ufeff" + lines.joinToString("\r\n") + "\r\n"
        return csv.toByteArray(Charsets.UTF_8)
    }
}

/** The table's report: [records] as a CSV (buildCsv) shared through the app's FileProvider. */
fun BPRecordHelper.showReport(activity: Activity, records: List<BPRecord>) {
    // The file name is fixed under cache/images, so each export overwrites the previous file.
    val file = File(activity.cacheDir, "images/blood_pressure.csv")
    file.parentFile?.mkdirs()
    file.writeBytes(BloodPressureTableFiles.buildCsv(activity, records))
    val uri = FileProvider.getUriForFile(activity, "${activity.packageName}.fileprovider", file)
    val send = Intent(Intent.ACTION_SEND).setType("text/csv").putExtra(Intent.EXTRA_STREAM, uri)
    // The read-URI grant lets the chosen app open the file; the chooser is shown without a title.
    activity.startActivity(Intent.createChooser(send.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION), null))
}
