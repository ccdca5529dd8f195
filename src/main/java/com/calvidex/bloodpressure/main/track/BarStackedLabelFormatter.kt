/*
 * Labels each stacked bar segment with its value cut to a whole number (40.7 gives "40"), and
 * gives a blank label for zero-height segments or a missing entry.
 */
package com.calvidex.bloodpressure.main.track

import com.github.mikephil.charting.data.BarEntry
import com.github.mikephil.charting.formatter.ValueFormatter

class BarStackedLabelFormatter : ValueFormatter() {
    override fun getBarStackedLabel(value: Float, stackedEntry: BarEntry?): String {
        return if (value == 0f || stackedEntry == null) {
            ""
        } else {
            value.toInt().toString()
        }
    }
}
