/*
 * Shows a list of blood-pressure readings, one row per BPRecord. Each row gives the weekday of the
 * reading's time, the systolic/diastolic pair, a range label and text color from BaseRanges, and
 * any notes. RecyclerView inflates a row through onCreateViewHolder, which looks up the four
 * TextViews once in AbnormalBpViewHolder. onBindViewHolder then fills that row for each position.
 */
package analysis

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import data.bloodpressure.BaseRanges
import com.calvidex.bloodpressure.R
import com.calvidex.bloodpressure.main.analysis.NoteFormatter
import com.calvidex.bloodpressure.main.track.data.BPRecord
import java.util.Calendar

class AbnormalBpAdapter(
    private val records: List<BPRecord>
) : RecyclerView.Adapter<AbnormalBpAdapter.AbnormalBpViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AbnormalBpViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.analysis_item_abnormal_bp_record, parent, false)
        return AbnormalBpViewHolder(view)
    }

    override fun getItemCount(): Int = records.size

    override fun onBindViewHolder(holder: AbnormalBpViewHolder, position: Int) {
        val record = records[position]
        // The record time is read in the device's default time zone, so the weekday follows local
        // time rather than any fixed zone.
        val c = Calendar.getInstance()
        c.timeInMillis = record.time
        val dayName = when (c.get(Calendar.DAY_OF_WEEK)) {
            Calendar.MONDAY -> "周一"
            Calendar.TUESDAY -> "周二"
            Calendar.WEDNESDAY -> "周三"
            Calendar.THURSDAY -> "周四"
            Calendar.FRIDAY -> "周五"
            Calendar.SATURDAY -> "周六"
            Calendar.SUNDAY -> "周日"
            else -> ""
        }
        holder.dayView.text = "$dayName："

        // For 150 over 95 this shows "150/95 mmHg，", ending with a full-width comma.
        holder.bpValueView.text = "${record.systolicBP}/${record.diastolicBP} mmHg，"

        val bpDescription = BaseRanges.labelFor(record.systolicBP, record.diastolicBP)
        val bpColor = BaseRanges.colorFor(record.systolicBP, record.diastolicBP)

        holder.bpTypeView.text = bpDescription
        holder.bpTypeView.setTextColor(bpColor)
        val noteText = NoteFormatter.formatNotes(record.notes, record.longNote)
        // Visibility is set in both branches because a recycled row may still have the note hidden
        // or shown from an earlier record.
        if (noteText.isBlank()) {
            holder.noteView.visibility = View.GONE
        } else {
            holder.noteView.visibility = View.VISIBLE
            holder.noteView.text = noteText
        }
    }

    class AbnormalBpViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val dayView: TextView = itemView.findViewById(R.id.dayTextView)
        val bpValueView: TextView = itemView.findViewById(R.id.bpValueTextView)
        val bpTypeView: TextView = itemView.findViewById(R.id.bpTypeTextView)
        val noteView: TextView = itemView.findViewById(R.id.noteTextView)
    }
}
