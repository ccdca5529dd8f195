/*
 * Renders a BarChart offscreen with the app's custom bar and x-axis renderers onto a canvas that
 * records text instead of drawing it. Eight stacked bars are built with readings at indexes 2, 3
 * and 5. Year labels come from DayLabelFormatter's map, and day labels from
 * MonthDayAxisFormatter's triples with zero-based months, so (2024, 11, 30) shows as 12-30. Each
 * label is sorted by its y: at or above the content top for years, inside the content for values,
 * below the bottom for days.
 */
package com.calvidex.bloodpressure.main.track

import android.graphics.Canvas
import android.graphics.Paint
import android.view.View
import com.github.mikephil.charting.charts.BarChart
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.data.BarData
import com.github.mikephil.charting.data.BarDataSet
import com.github.mikephil.charting.data.BarEntry
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import renderer.CustomBarChartRenderer
import renderer.CustomXAxisRenderer

/** The track chart's labels as its renderers draw them from the formatters' maps. */
@RunWith(RobolectricTestRunner::class)
class BarChartLabelsTest {

    /**
     * Keeps each non-empty drawText call's text and position and draws nothing. Empty strings are
     * dropped, so only labels with visible text are counted.
     */
    private class TextCanvas : Canvas() {
        val texts = mutableListOf<Triple<String, Float, Float>>()
        override fun drawText(text: String, x: Float, y: Float, paint: Paint) {
            if (text.isNotEmpty()) texts += Triple(text, x, y)
        }
    }

    @Test
    fun yearsAboveDaysBelowAndReadingsAtTheBarEnds() {
        val chart = BarChart(RuntimeEnvironment.getApplication())
        // Bars 2, 3 and 5 are readings (120/80, 130/85, 110/70); the rest pad, as TrackFragment pads
        val readings = mapOf(2 to (80f to 40f), 3 to (85f to 45f), 5 to (70f to 40f))
        // A missing index gets a [0, 0] stack, the same shape as a reading. Reading 120/80 is
        // stored as 80 and 40, so its stack rises to 120.
        val entries = (0..7).map { i -> readings[i].let { BarEntry(i.toFloat(), floatArrayOf(it?.first ?: 0f, it?.second ?: 0f)) } }
        val set = BarDataSet(entries, "").apply { valueFormatter = BarStackedLabelFormatter() }
        chart.renderer = CustomBarChartRenderer(chart, chart.animator, chart.viewPortHandler)
        chart.xAxis.position = XAxis.XAxisPosition.BOTH_SIDED
        // Eight labels for eight bars, one per index 0 to 7; false leaves the count unforced.
        chart.xAxis.setLabelCount(8, false)
        chart.axisLeft.axisMinimum = 50f
        chart.axisLeft.axisMaximum = 160f
        chart.data = BarData(set).apply { barWidth = 0.6f }
        // The renderer uses the left axis's transformer, the same one the test later uses to find
        // bar 2's pixel x.
        chart.setXAxisRenderer(
            CustomXAxisRenderer(chart.viewPortHandler, chart.xAxis, chart.getTransformer(chart.axisLeft.axisDependency),
                DayLabelFormatter(mapOf(2 to 2024, 5 to 2025)))
        )
        chart.xAxis.valueFormatter = MonthDayAxisFormatter(
            mutableMapOf(2 to Triple(2024, 11, 30), 3 to Triple(2024, 11, 31), 5 to Triple(2025, 0, 1))
        )
        // An exact 800 by 400 measure and layout give the viewport real bounds, so contentTop and
        // contentBottom can split the label rows.
        chart.measure(View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY))
        chart.layout(0, 0, 800, 400)

        val canvas = TextCanvas()
        chart.draw(canvas)

        val top = chart.viewPortHandler.contentTop()
        val bottom = chart.viewPortHandler.contentBottom()
        // Only indexes 2 and 5 are in the year map, so bar 3 gets no year label.
        assertEquals(listOf("2024", "2025"), canvas.texts.filter { it.third <= top }.map { it.first })
        assertEquals(listOf("12-30", "12-31", "1-1"), canvas.texts.filter { it.third > bottom }.map { it.first })
        // Each reading: systolic above its bar, diastolic below it; the padding bars get none
        val values = canvas.texts.filter { it.third in top..bottom }
        assertEquals(listOf("130", "85", "120", "80", "110", "70").sorted(), values.map { it.first }.sorted())
        // Bar 2's labels share its centre x. Sorting by y puts the upper one, systolic 120, before
        // diastolic 80.
        val bar2 = values.filter { it.second == chart.getTransformer(chart.axisLeft.axisDependency).getPixelForValues(2f, 0f).x }
        assertEquals(listOf("120", "80"), bar2.sortedBy { it.third }.map { it.first })
    }
}
