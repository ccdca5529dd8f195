/*
 * Shows a horizontal ruler whose items are the ticks list. onCreateView picks the tick nearest the
 * start value and positions the RulerLayoutManager there. Each position the manager reports goes
 * through show, which updates picked and the label. The confirm click reads picked, converts mg/dL
 * back to mmol/L, and sends the result to parentFragmentManager. glucose and unit are getters that
 * re-read the arguments and the unit preference on each use, while ticks is built once.
 */
package com.calvidex.bloodpressure.main.settings

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.RecyclerView
import app.binding.StepsGoalSheetBinding
import com.calvidex.bloodpressure.main.analysis.view.RulerLayoutManager
import com.calvidex.bloodpressure.main.track.GlucoseUnit
import com.calvidex.bloodpressure.main.track.GlucoseUnitPreference
import com.calvidex.bloodpressure.main.track.RecordKind
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import java.util.Locale

/**
 * A ruler for a chart target (arguments "kind", "field", "value", "preview"): glucose in the
 * chosen unit (0.1 mmol/L or 1 mg/dL a tick, 1.0..35.0 mmol/L), weight in 0.5 kg ticks from 10 to
 * 300 kg. Confirming answers the fragment result "referenceRuler" with "field" and "value" (glucose
 * in mmol/L).
 */
class RulerSettingSheet : BottomSheetDialogFragment() {
    private lateinit var binding: StepsGoalSheetBinding
    private val glucose get() = requireArguments().getString("kind") == RecordKind.GLUCOSE.name
    /**
     * For weight the unit is MMOL_L, which only means that no mg/dL conversion happens in the
     * branches below.
     */
    private val unit get() = if (glucose) GlucoseUnitPreference.loadUnit(requireArguments().getBoolean("preview")) else GlucoseUnit.MMOL_L
    /** The ticks as numbers in the shown unit. */
    private val ticks: List<Float> by lazy {
        when {
            // Ticks are counted in halves or tenths so each one is exact: weight 20..600 gives
            // 10.0..300.0 kg in 581 ticks, and mmol/L 10..350 gives 1.0..35.0.
            !glucose -> (20..600).map { it / 2f }
            unit == GlucoseUnit.MG_DL -> (18..630).map { it.toFloat() }
            else -> (10..350).map { it / 10f }
        }
    }
    private var picked = 0

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = StepsGoalSheetBinding.inflate(inflater, container, false)
        // The glucose argument is in mmol/L; unit.display turns it into the shown unit before it
        // is matched against ticks.
        val start = requireArguments().getFloat("value").let { if (glucose) unit.display(it) else it }
        // Picks the nearest tick by absolute difference, the first one on a tie: weight 72.3 picks
        // 72.5 at index 125. The fallback 0 applies only to an empty list.
        picked = ticks.indices.minByOrNull { kotlin.math.abs(ticks[it] - start) } ?: 0
        val manager = RulerLayoutManager(0)
        manager.attachRecyclerViewAtPosition(binding.rulerRecyclerView, picked)
        // Positions outside ticks are ignored, so picked stays a valid index for the confirm
        // click.
        manager.setListener { _, _, position -> if (position in ticks.indices) show(position) }
        binding.rulerRecyclerView.adapter = TickAdapter()
        // Shows the starting value at once, before any position is reported.
        show(picked)
        binding.confirmButton.setOnClickListener {
            // Only mg/dL needs converting; mmol/L and kg ticks are already in the result's unit.
            val value = ticks[picked].let { if (glucose && unit == GlucoseUnit.MG_DL) it / GlucoseUnit.MG_PER_MMOL else it }
            parentFragmentManager.setFragmentResult("referenceRuler", bundleOf("field" to requireArguments().getString("field"), "value" to value))
            dismiss()
        }
        return binding.root
    }

    private fun show(position: Int) {
        picked = position
        val value = ticks[position]
        // Weight and mmol/L show one decimal; mg/dL shows a whole number.
        binding.valueTextView.text = if (!glucose) String.format(Locale.getDefault(), "%.1f kg", value)
            else if (unit == GlucoseUnit.MG_DL) "${value.toInt()} ${unit.label}" else String.format(Locale.getDefault(), "%.1f %s", value, unit.label)
    }

    private inner class TickAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        override fun getItemCount() = ticks.size

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            val tick = TextView(parent.context).apply {
                // Every tick is 12 dp wide, so the ruler's spacing is fixed per tick, not per
                // unit.
                layoutParams = RecyclerView.LayoutParams((12 * resources.displayMetrics.density).toInt(), ViewGroup.LayoutParams.MATCH_PARENT)
                gravity = Gravity.CENTER
                maxLines = 1
            }
            return object : RecyclerView.ViewHolder(tick) {}
        }

        /**
         * Every tenth index gets a number, truncated to Int, so labels fall every 5 kg, every 1
         * mmol/L or every 10 mg/dL; for weight, index 10 reads 15.
         */
        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            (holder.itemView as TextView).text = if (position % 10 == 0) ticks[position].toInt().toString() else "|"
        }
    }
}
