/*
 * Labels a point with its y value truncated to an integer; a null entry produces the text "null".
 */
package com.calvidex.bloodpressure.main.analysis.report

import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.formatter.ValueFormatter

class PointLabelFormatter : ValueFormatter() {
    override fun getPointLabel(entry: Entry?): String? {
        return entry?.y?.toInt().toString()
    }
}
