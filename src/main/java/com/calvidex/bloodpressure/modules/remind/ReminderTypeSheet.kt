package com.calvidex.bloodpressure.modules.remind

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import com.calvidex.bloodpressure.R
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

/**
 * Asks which record a new measure reminder is for; the chosen kind (0 blood pressure, 1 blood
 * sugar, 2 heart rate, 3 weight) goes back as the "reminderType" fragment result.
 */
class ReminderTypeSheet : BottomSheetDialogFragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = requireContext()
        val padding = (16 * resources.displayMetrics.density).toInt()
        val titles = listOf(
            R.string.aligned_record_bloodpressure,
            R.string.aligned_record_bloodsugar,
            R.string.aligned_record_heartrate,
            R.string.aligned_record_weight
        )
        return LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            setPadding(padding, padding, padding, padding)
            titles.forEachIndexed { kind, title ->
                addView(TextView(context).apply {
                    text = getString(title)
                    gravity = Gravity.CENTER_VERTICAL
                    compoundDrawablePadding = padding
                    setPadding(0, padding, 0, padding)
                    setCompoundDrawablesRelativeWithIntrinsicBounds(ReminderListActivity.icons[kind], 0, 0, 0)
                    setOnClickListener {
                        parentFragmentManager.setFragmentResult("reminderType", Bundle().apply { putInt("kind", kind) })
                        dismiss()
                    }
                })
            }
        }
    }

    override fun getTheme(): Int = R.style.ReminderSheetTheme
}
