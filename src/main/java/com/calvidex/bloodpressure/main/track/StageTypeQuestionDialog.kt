/*
 * Shows a dialog that explains six blood pressure stages, each as a coloured row with its name and
 * a reading range built from BaseRanges thresholds. onCreate binds the dialog layout, wires the
 * dismiss button, attaches a fixed six-row adapter and logs a viewed event. Ranges are derived so
 * that neighbouring stages meet without overlap: a middle stage runs from its own threshold up to
 * one below the next stage's threshold. Tapping any row opens the knowledge detail screen with the
 * same article data plus the tapped row's position.
 */
package com.calvidex.bloodpressure.main.track

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.binding.StageTypeQuestionBinding
import com.calvidex.bloodpressure.R
import com.calvidex.bloodpressure.main.knowledge.KnowledgeDetailActivity
import com.calvidex.bloodpressure.main.knowledge.KnowledgeLocalData
import com.calvidex.cnframework.HBAlertDialog
import com.calvidex.cnframework.analytics.HBAnalytics
import com.calvidex.cnframework.common.SingleTopIntent
import data.bloodpressure.BaseRanges

class StageTypeQuestionDialog(context: Context) : HBAlertDialog(context) {
    /**
     * Assigned in onCreate; reading it earlier throws because it is lateinit.
     */
    private lateinit var binding: StageTypeQuestionBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The view returned by setBindingContentView is wrapped by the generated binding, which
        // gives typed access to the dialog's views.
        binding = StageTypeQuestionBinding.bind(setBindingContentView(R.layout.alert_stage_type_question))
        binding.gotItButton.setOnClickListener {
            dismiss()
        }
        binding.typeRecyclerView.adapter = StageTypeAdapter()
        // Logged on every onCreate, so once each time the dialog is created.
        HBAnalytics.logEvent(context, "stage_type_question_alert", "viewed")
    }

    /**
     * An inner class, so it can use the dialog's context for resources and for starting
     * activities.
     */
    private inner class StageTypeAdapter() : RecyclerView.Adapter<StageTypeAdapter.StageTypeViewHolder>() {
        override fun onBindViewHolder(holder: StageTypeViewHolder, position: Int) {
            bindItem(holder, position)
        }

        override fun getItemCount(): Int {
            // Fixed at six, one per branch in bindItem. A position outside 0 to 5 would match no
            // branch and keep whatever the recycled view last showed.
            return 6
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): StageTypeViewHolder {
            val layout = LayoutInflater.from(parent.context).inflate(R.layout.item_type, parent, false)
            return StageTypeViewHolder(layout)
        }

        private fun bindItem(holder: StageTypeViewHolder, position: Int) {
            // Every row shows its chevron, since every row opens the detail screen.
            holder.chevronImageView.visibility = View.VISIBLE
            // The listener keeps the position from bind time, which stays correct because the row
            // count and order never change.
            holder.itemView.setOnClickListener { onItemClick(position, it) }
            val res = context.resources
            when (position) {
                // The lowest and highest stages are open-ended, so their strings get only one
                // systolic and one diastolic bound.
                0 -> {
                    holder.roundImageView.setColorFilter(res.getColor(R.color.stage_blue))
                    holder.typeTextView.setText(R.string.hypotension)
                    holder.rangeTextView.text = res.getString(R.string.range_hypotension, BaseRanges.hypotensionSystolic, BaseRanges.hypotensionDiastolic)
                }
                1 -> {
                    holder.roundImageView.setColorFilter(res.getColor(R.color.stage_green))
                    holder.typeTextView.setText(R.string.normal)
                    // Each middle stage ends one below the next stage's threshold. For example, a
                    // next systolic threshold of 130 makes this stage end at 129, so no reading
                    // falls in two ranges.
                    holder.rangeTextView.text = res.getString(R.string.range_normal, BaseRanges.hypotensionSystolic, BaseRanges.elevatedSystolic - 1, BaseRanges.hypotensionDiastolic, BaseRanges.elevatedDiastolic - 1)
                }
                2 -> {
                    holder.roundImageView.setColorFilter(res.getColor(R.color.stage_yellow))
                    holder.typeTextView.setText(R.string.elevated)
                    holder.rangeTextView.text = res.getString(R.string.range_elevated, BaseRanges.elevatedSystolic, BaseRanges.hypertension1Systolic - 1, BaseRanges.elevatedDiastolic, BaseRanges.hypertension1Diastolic - 1)
                }
                3 -> {
                    holder.roundImageView.setColorFilter(res.getColor(R.color.stage_orange_1))
                    holder.typeTextView.setText(R.string.hypertension_1)
                    holder.rangeTextView.text = res.getString(R.string.range_hypertension_1, BaseRanges.hypertension1Systolic, BaseRanges.hypertension2Systolic - 1, BaseRanges.hypertension1Diastolic, BaseRanges.hypertension2Diastolic - 1)
                }
                4 -> {
                    holder.roundImageView.setColorFilter(res.getColor(R.color.stage_orange_2))
                    holder.typeTextView.setText(R.string.hypertension_2)
                    holder.rangeTextView.text = res.getString(R.string.range_hypertension_2, BaseRanges.hypertension2Systolic, BaseRanges.hypertension3Systolic - 1, BaseRanges.hypertension2Diastolic, BaseRanges.hypertension3Diastolic - 1)
                }
                5 -> {
                    holder.roundImageView.setColorFilter(res.getColor(R.color.stage_red))
                    holder.typeTextView.setText(R.string.hypertension_3)
                    holder.rangeTextView.text = res.getString(R.string.range_hypertension_3, BaseRanges.hypertension3Systolic, BaseRanges.hypertension3Diastolic)
                }
            }
        }

        private fun onItemClick(position: Int, v: View) {
            // Every row sends the same article data; only the position extra differs from row to
            // row.
            val knowledgeData = KnowledgeLocalData(R.string.knowledge_name_1, R.string.knowledge_content_1, R.drawable.img_knowcover_01, false)
            context.startActivity(SingleTopIntent(context, KnowledgeDetailActivity::class.java)
                    .putExtra("EXTRA_KNOWLEDGE_LOCAL_DATA", knowledgeData)
                    .putExtra("EXTRA_KNOWLEDGE_POSITION", position))
        }

        /**
         * Holds the four views that bindItem sets on each row.
         */
        inner class StageTypeViewHolder(view: View) : RecyclerView.ViewHolder(view) {
            val roundImageView: ImageView = view.findViewById(R.id.roundImageView)
            val typeTextView: TextView = view.findViewById(R.id.typeTextView)
            val rangeTextView: TextView = view.findViewById(R.id.rangeTextView)
            val chevronImageView: ImageView = view.findViewById(R.id.chevronImageView)
        }
    }
}
