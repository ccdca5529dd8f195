/*
 * Shows one record kind's history as rows that RecordItemBinder creates and binds, and a tap hands
 * that row's record to onClick. Only glucose rows use the unit set through setUnit; every other
 * kind is always bound with MMOL_L.
 */
package com.calvidex.bloodpressure.main.track

import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

/** The history list of one record kind: tracker rows (RecordItemBinder), a tap opens the record. */
class HealthRecordAdapter(
    private val kind: RecordKind,
    private val onClick: (HealthRecord) -> Unit
) : ListAdapter<HealthRecord, RecyclerView.ViewHolder>(DIFF) {
    /**
     * Starts as MMOL_L until the screen calls setUnit.
     */
    private var unit = GlucoseUnit.MMOL_L

    /** The glucose unit rows are shown in; a change rebinds every row. */
    fun setUnit(unit: GlucoseUnit) {
        if (this.unit == unit) return
        this.unit = unit
        // The diff compares records only and never sees the unit, so the rows already shown must
        // be rebound by hand.
        notifyItemRangeChanged(0, itemCount)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        object : RecyclerView.ViewHolder(RecordItemBinder.createView(parent)) {}

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val record = getItem(position)
        RecordItemBinder.bindRecord(holder.itemView, record, if (kind == RecordKind.GLUCOSE) unit else GlucoseUnit.MMOL_L)
        holder.itemView.setOnClickListener { onClick(record) }
    }

    private companion object {
        val DIFF = object : DiffUtil.ItemCallback<HealthRecord>() {
            // The id decides whether a row is the same record; equals decides whether it must be
            // rebound.
            override fun areItemsTheSame(oldItem: HealthRecord, newItem: HealthRecord) = oldItem.id == newItem.id
            override fun areContentsTheSame(oldItem: HealthRecord, newItem: HealthRecord) = oldItem == newItem
        }
    }
}
