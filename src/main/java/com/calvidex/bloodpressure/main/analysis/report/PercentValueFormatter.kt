/*
 * Shows a fraction as a rounded whole percent: 0.456 becomes 45.6, which rounds to 46 and prints
 * as "46%".
 */
package com.calvidex.bloodpressure.main.analysis.report

import com.github.mikephil.charting.formatter.ValueFormatter
import kotlin.math.roundToInt

class PercentValueFormatter : ValueFormatter() {
    override fun getFormattedValue(value: Float): String? {
        return (value * 100).roundToInt().toString() + "%"
    }
}
