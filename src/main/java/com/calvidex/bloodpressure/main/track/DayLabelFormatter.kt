/*
 * Turns an x position into the year stored for it, or a blank label where no year is stored.
 */
package com.calvidex.bloodpressure.main.track

import com.github.mikephil.charting.formatter.ValueFormatter

class DayLabelFormatter(private val map: Map<Int, Int>) : ValueFormatter() {
    override fun getFormattedValue(value: Float): String {
        val year = map[value.toInt()]
        return year?.toString() ?: ""
    }
}
