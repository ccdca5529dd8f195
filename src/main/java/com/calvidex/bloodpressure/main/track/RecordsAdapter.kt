/*
 * Backs the blood pressure record list in two modes chosen at construction: showAll lists every
 * record, while compact mode shows at most three. Unless expanded, compact mode also adds a
 * trailing footer that opens the full record screen. setRecords replaces the data and the expanded
 * flag and triggers a full rebind, after which getItemCount and getItemViewType decide which
 * positions are records and which is the footer. onBindViewHolder colours each row from BaseRanges
 * using systolic and diastolic, and row taps open the editor unless the list is expanded or demo
 * mode is on.
 */
package com.calvidex.bloodpressure.main.track

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.recyclerview.widget.RecyclerView
import com.calvidex.bloodpressure.R
import com.calvidex.bloodpressure.main.analysis.NoteFormatter
import com.calvidex.bloodpressure.main.analysis.report.MemberHistoryProvider
import com.calvidex.bloodpressure.main.track.allrecord.AllRecord2Activity
import com.calvidex.bloodpressure.main.track.data.BPRecord
import com.calvidex.cnframework.common.SingleTopIntent
import data.bloodpressure.BaseRanges
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

class RecordsAdapter(private val showAll: Boolean) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * The adapter keeps its own list, which setRecords fills from the caller's list, so later
     * changes to that list are not seen until setRecords runs again.
     */
    private val records = mutableListOf<BPRecord>()
    private val dateFormat = SimpleDateFormat("M月d日, HH:mm", Locale.getDefault())
    /**
     * When true, the compact list hides its footer and ignores row taps.
     */
    private var expanded = false

    /**
     * Rebinds everything on each call because the whole list and the expanded flag can change
     * together.
     */
    fun setRecords(recordList: List<BPRecord>, expanded: Boolean = false) {
        this.expanded = expanded
        records.clear()
        records.addAll(recordList)
        notifyDataSetChanged()
    }

    /**
     * Compact example: 5 records, not expanded, give 3 rows plus a footer, so 4. Expanded gives 3,
     * and 2 records give 2 with no footer because nothing is hidden.
     */
    override fun getItemCount(): Int {
        if (showAll) {
            return records.size
        }
        val displayedCount = minOf(records.size, 3)
        return displayedCount + if (!expanded && records.size > 3) 1 else 0
    }

    override fun getItemViewType(position: Int): Int {
        // In compact mode, the only position at or past the shown record count is the footer, for
        // example position 3 with 5 records.
        if (!showAll && position >= minOf(records.size, 3)) return VIEW_FOOTER
        return VIEW_RECORD
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        if (viewType == VIEW_FOOTER) {
            val footerView = LayoutInflater.from(parent.context)
                .inflate(R.layout.item_tracker_footer, parent, false)
            return FooterViewHolder(footerView)
        }
        val itemView = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_tracker, parent, false)
        // The shared compact row layout is applied only outside showAll mode.
        if (!showAll) {
            RecentRecordsRecyclerView.applyItemLayout(itemView)
        }
        return RecordViewHolder(itemView)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is FooterViewHolder) {
            // The footer listener is set on each bind and opens the all-records screen with a
            // single-top intent.
            holder.allRecordLayout.setOnClickListener { onViewAllClick(holder, it) }
            return
        }
        if (holder !is RecordViewHolder) return
        val recordData = records[position]
        val systolic = recordData.systolicBP
        val diastolic = recordData.diastolicBP
        // Both readings together pick the stage colour and label, which tint the ring, the
        // connector line and the stage dot.
        val color = BaseRanges.colorFor(systolic, diastolic)
        holder.ringImageView.setColorFilter(color)
        holder.lineView.setBackgroundColor(color)
        holder.stageRoundImageView.setColorFilter(color)
        holder.stageTextView.text = BaseRanges.labelFor(systolic, diastolic)

        val calendar = Calendar.getInstance()
        calendar.timeInMillis = recordData.time
        // The subtitle is the formatted time followed by the pulse, so a pulse of 72 ends the text
        // with "72 BPM".
        holder.dateTextView.text = "${dateFormat.format(calendar.time)}, ${recordData.pulse} BPM"

        val notes = NoteFormatter.formatNotes(recordData.notes, recordData.longNote)
        if (notes.isBlank()) {
            holder.tagTextView.visibility = View.GONE
        } else {
            holder.tagTextView.visibility = View.VISIBLE
            holder.tagTextView.text = notes
        }

        // The ring shows systolic above diastolic as plain integers.
        holder.ringTopTextView.text = systolic.toString()
        holder.ringBottomTextView.text = diastolic.toString()

        holder.itemView.setOnClickListener { onRecordClick(holder, recordData, it) }
    }

    private fun onRecordClick(holder: RecyclerView.ViewHolder, recordData: BPRecord, v: View) {
        // Expanded lists are view-only, so taps do nothing here.
        if (expanded) return
        // In demo mode a toast explains that records are read-only, and the editor is not opened.
        if (MemberHistoryProvider.isDemoEnabled()) {
            Toast.makeText(holder.itemView.context, R.string.records_preview_readonly, Toast.LENGTH_SHORT).show()
            return
        }
        // The editor is started from the row's context, which must be an Activity for this cast to
        // succeed.
        val activity = holder.itemView.context as Activity
        EditRecordActivity.start(activity, recordData)
    }

    private fun onViewAllClick(holder: RecyclerView.ViewHolder, v: View) {
        val context = holder.itemView.context
        context.startActivity(SingleTopIntent(context, AllRecord2Activity::class.java))
    }

    inner class RecordViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val ringImageView = view.findViewById<ImageView>(R.id.ringImageView)
        val lineView = view.findViewById<View>(R.id.lineView)
        val ringTopTextView = view.findViewById<TextView>(R.id.ringTopTextView)
        val ringBottomTextView = view.findViewById<TextView>(R.id.ringBottomTextView)
        val stageRoundImageView = view.findViewById<ImageView>(R.id.stageRoundImageView)
        val stageTextView = view.findViewById<TextView>(R.id.stageTextView)
        val dateTextView = view.findViewById<TextView>(R.id.dateTextView)
        val tagTextView = view.findViewById<TextView>(R.id.tagTextView)
    }

    inner class FooterViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val allRecordLayout = view.findViewById<View>(R.id.allRecordLayout)
    }

    /**
     * View type ids: every row is VIEW_RECORD except the compact-mode footer.
     */
    private companion object {
        const val VIEW_RECORD = 0
        const val VIEW_FOOTER = 1
    }
}
