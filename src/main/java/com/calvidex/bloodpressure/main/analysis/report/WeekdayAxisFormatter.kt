/*
 * Turns chart X-axis values into weekday labels by truncating to Int: 0 is Monday and 6 is Sunday,
 * so 2.9 reads 周三, and anything outside 0 to 6 gets an empty label.
 */
package com.calvidex.bloodpressure.main.analysis.report

import com.github.mikephil.charting.components.AxisBase
import com.github.mikephil.charting.formatter.ValueFormatter

/** 将 X 轴的整数索引 0-6 转换为中文星期标签（周一～周日） */
class WeekdayAxisFormatter : ValueFormatter() {
    override fun getAxisLabel(value: Float, axis: AxisBase?): String {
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
