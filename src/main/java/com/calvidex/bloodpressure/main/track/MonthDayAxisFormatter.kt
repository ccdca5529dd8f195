/*
 * Labels x positions as month-day from the stored year, month, day triple, blank where none is
 * stored; Calendar months start at zero, so (y, 2, 5) shows "3-5".
 */
package com.calvidex.bloodpressure.main.track

import com.github.mikephil.charting.components.AxisBase
import com.github.mikephil.charting.formatter.ValueFormatter

class MonthDayAxisFormatter(private val dayPositions: MutableMap<Int, Triple<Int, Int, Int>>) :
    ValueFormatter() {
    override fun getAxisLabel(value: Float, axis: AxisBase?): String {
        val xValue = value.toInt()
        val day = dayPositions[xValue] ?: return ""
        return "${(day.second + 1)}-${day.third}"
    }
}
