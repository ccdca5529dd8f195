/*
 * Shows a bottom sheet of glucose statuses in two modes. Editor mode shows radio buttons for
 * choosing one status. The other mode adds an "all statuses" row and shows how many of the given
 * glucose records match each row. Tapping any row closes the sheet and passes that row's status id
 * to onSelected.
 */
package com.calvidex.bloodpressure.main.track

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomsheet.BottomSheetBehavior
import app.binding.GlucoseStatusAlertBinding
import app.binding.RecordItemGlucoseStatusBinding
import com.calvidex.bloodpressure.R
import com.calvidex.bloodpressure.main.settings.EdgeToEdgeBottomSheet
import com.calvidex.cnframework.health.GlucoseStateUi
import com.calvidex.cnframework.health.GlucoseStates

class StatusPickerDialog(
    context: Context,
    private val selectedStatus: Int,
    private val forEditor: Boolean,
    private val records: List<HealthRecord> = emptyList(),
    private val onSelected: (Int) -> Unit
) : EdgeToEdgeBottomSheet(context) {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = GlucoseStatusAlertBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.statusRecyclerView.adapter = StatusAdapter()
        // Starts fully expanded, and skipCollapsed makes a downward drag hide the sheet rather
        // than collapse it.
        behavior.state = BottomSheetBehavior.STATE_EXPANDED
        behavior.skipCollapsed = true
        GlucoseStateUi.safeSheet(this, binding.root, binding.statusRecyclerView)
    }

    private inner class StatusAdapter : RecyclerView.Adapter<StatusAdapter.StatusViewHolder>() {
        // Status 0 stands for "all statuses"
        private val statusIds = if (forEditor) GlucoseStates.selectableIds() else listOf(0) + GlucoseStates.selectableIds()

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): StatusViewHolder {
            return StatusViewHolder(RecordItemGlucoseStatusBinding.inflate(LayoutInflater.from(context), parent, false))
        }

        override fun onBindViewHolder(holder: StatusViewHolder, position: Int) {
            with(holder.binding) {
                val status = statusIds[position]
                statusImageView.setImageResource(RecordGlucose.iconFor(status))
                statusTextView.text = if (status == 0) context.getString(R.string.records_all_statuses) else GlucoseStates.name(status, context)
                statusRadioButton.isVisible = forEditor
                // The radio button is hidden outside editor mode, but the check state is still
                // set.
                statusRadioButton.isChecked = status == selectedStatus
                countTextView.isVisible = !forEditor
                // Recounted on each bind over all records. Only glucose records count, and the
                // status-0 row counts every glucose record.
                val count = records.count {
                    it.kind == RecordKind.GLUCOSE && (status == 0 || it.status == status)
                }
                // A count of zero shows "--" instead of "(0)".
                countTextView.text = if (count == 0) "--" else "($count)"
                root.setOnClickListener {
                    // The sheet is dismissed before the callback runs.
                    dismiss()
                    onSelected(status)
                }
            }
        }

        override fun getItemCount(): Int = statusIds.size

        inner class StatusViewHolder(val binding: RecordItemGlucoseStatusBinding) : RecyclerView.ViewHolder(binding.root)
    }
}
