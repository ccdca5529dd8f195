/*
 * Maps truncated X-axis values 0 to 6 onto Monday through Sunday; despite the nullable return
 * type, other values get an empty string.
 */
package com.calvidex.bloodpressure.main.analysis.report

import com.github.mikephil.charting.components.AxisBase
import com.github.mikephil.charting.formatter.ValueFormatter

class WeekdayAxisFormatter2 : ValueFormatter() {
    override fun getAxisLabel(value: Float, axis: AxisBase?): String? {
        return when (value.toInt()) {
            0 -> "周一"
            1 -> "周二"
            2 -> "周三"
            3 -> "周四"
            4 -> "周五"
            5 -> "周六"
            6 -> "周日"
            else -> ""
        }
    }
}
