/*
 * Truncates each stacked bar segment's value toward zero for its label, so 12.8 shows as "12".
 */
package com.calvidex.bloodpressure.main.analysis.report

import com.github.mikephil.charting.data.BarEntry
import com.github.mikephil.charting.formatter.ValueFormatter

/**
 * 堆叠柱状图标签格式化器：将每段数值取整后显示。
 */
class BarStackedLabelFormatter : ValueFormatter() {
    override fun getBarStackedLabel(value: Float, entry: BarEntry): String {
        return value.toInt().toString()
    }
}
