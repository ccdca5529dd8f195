/*
 * Builds its whole layout in code from its arguments. The wheel shows the strings min..max, but
 * its own value is an index from 0. onCreateView therefore converts the start value to an index,
 * and the confirm click converts back by adding min. The result goes to parentFragmentManager, so
 * the "referenceNumber" listener has to be registered there.
 */
package com.calvidex.bloodpressure.main.settings

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.os.bundleOf
import cn.carbswang.android.numberpickerview.library.NumberPickerView
import com.calvidex.bloodpressure.R
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

/**
 * Picks a whole number between the arguments "min" and "max" (starting at "value") under "title";
 * confirming answers the fragment result "referenceNumber" with "field" and "value".
 */
class NumberPickerSheet : BottomSheetDialogFragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val args = requireArguments()
        val min = args.getInt("min")
        val max = args.getInt("max")
        val context = requireContext()
        // 16 dp converted to pixels, used as padding for both the confirm text and the whole
        // layout.
        val pad = (16 * resources.displayMetrics.density).toInt()
        val wheel = NumberPickerView(context).apply {
            minValue = 0
            refreshByNewDisplayedValues((min..max).map { it.toString() }.toTypedArray())
            // Index of the start value, clamped to the list. With min 40, max 200 and value 120
            // the index is 80; a value below min selects min.
            value = (args.getInt("value") - min).coerceIn(0, max - min)
        }
        val confirm = TextView(context).apply {
            setText(R.string.confirm)
            gravity = Gravity.CENTER
            setPadding(pad, pad, pad, pad)
            setOnClickListener {
                // "field" is passed back unchanged so the listener can tell which setting the
                // number is for.
                parentFragmentManager.setFragmentResult("referenceNumber", bundleOf("field" to args.getString("field"), "value" to min + wheel.value))
                dismiss()
            }
        }
        return LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            setPadding(pad, pad, pad, pad)
            addView(TextView(context).apply { text = args.getString("title") })
            addView(wheel, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (160 * resources.displayMetrics.density).toInt()))
            addView(confirm)
        }
    }
}
