/*
 * Formats health-record values and sets up an MPAndroidChart line chart of those records, with
 * target limit lines, touch handling and PNG sharing. populateChart styles the chart, converts
 * values to the display unit, sets the Y range, pads the entries with empty slots and builds day
 * and year labels. It then calls applyTargetLines to add limit lines, which also widens the Y
 * range. populateChart shares a mutable highlightPoint between the point-label formatter and the
 * selection listener. Its touch listener calls updateLimitLineColors so target labels show only
 * while the view is scrolled fully right. shareChartImage draws any view to a PNG and opens a
 * share chooser.
 */
package com.calvidex.bloodpressure.main.track

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.DashPathEffect
import android.view.MotionEvent
import android.view.View
import android.widget.Toast
import androidx.core.content.FileProvider
import androidx.core.content.res.ResourcesCompat
import com.github.mikephil.charting.charts.BarLineChartBase
import com.github.mikephil.charting.charts.LineChart
import com.github.mikephil.charting.components.LimitLine
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.components.YAxis
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineData
import com.github.mikephil.charting.data.LineDataSet
import com.github.mikephil.charting.formatter.ValueFormatter
import com.github.mikephil.charting.highlight.Highlight
import com.github.mikephil.charting.listener.BarLineChartTouchListener
import com.github.mikephil.charting.listener.OnChartValueSelectedListener
import com.calvidex.bloodpressure.BaseBloodPressureActivity
import com.calvidex.bloodpressure.R
import java.io.File
import java.io.FileOutputStream
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlin.math.abs
import kotlin.math.max
import kotlin.math.min
import renderer.CustomXAxisRenderer as YearAxisRenderer

object RecordTextFormatter {

    /**
     * Heart rate is truncated, not rounded (72.9 gives "72"), glucose is formatted by the unit,
     * and every other kind gets one decimal in the default locale (70.46 gives "70.5").
     */
    fun formatValue(
        value: Float,
        kind: RecordKind,
        unit: GlucoseUnit = GlucoseUnitPreference.loadUnit()
    ) = when (kind) {
        RecordKind.HEART_RATE ->
            value.toInt().toString()

        RecordKind.GLUCOSE -> unit.format(value)
        else -> String.format(Locale.getDefault(), "%.1f", value)
    }

    /**
     * Glucose takes its label from the unit, so it follows the user's choice; every other kind
     * reads the string resource stored on the kind.
     */
    fun getUnitLabel(
        context: Context,
        kind: RecordKind,
        unit: GlucoseUnit
    ) = if (kind == RecordKind.GLUCOSE) unit.label else context.getString(kind.unit)

    /**
     * Styles the chart before checking for records, so an empty list still shows the styled
     * no-data text. Entry x values are slot indexes rather than times, so records are spaced
     * evenly whatever their dates.
     */
    fun populateChart(
        chart: LineChart,
        records: List<HealthRecord>,
        kind: RecordKind,
        mg: GlucoseUnit = GlucoseUnitPreference.loadUnit(),
        onRecordLongPress: ((HealthRecord) -> Unit)? = null
    ) {
        val ctx = chart.context
        val light = ResourcesCompat.getFont(ctx, R.font.analysis_nunito_medium)

        chart.description.isEnabled = false
        chart.legend.isEnabled = false
        chart.axisRight.isEnabled = false
        chart.isScaleXEnabled = true
        chart.isScaleYEnabled = false
        chart.isDoubleTapToZoomEnabled = false
        chart.isHighlightPerDragEnabled = false
        chart.setDrawGridBackground(true)
        chart.setGridBackgroundColor(Color.TRANSPARENT)
        chart.minOffset = 0f
        chart.setExtraOffsets(0f, 0f, 6f, 0f)
        chart.setNoDataText(ctx.getString(R.string.no_data))
        chart.setNoDataTextColor(Color.WHITE)
        chart.setNoDataTextTypeface(ResourcesCompat.getFont(ctx, R.font.montserrat_extra_bold))
        chart.renderer = ChartRenderer(chart)

        val xAxis = chart.xAxis
        xAxis.position = XAxis.XAxisPosition.BOTH_SIDED
        xAxis.setDrawGridLines(false)
        xAxis.setDrawAxisLine(false)
        xAxis.textColor = Color.WHITE
        xAxis.textSize = 12f
        xAxis.typeface = light
        xAxis.granularity = 1f
        xAxis.isGranularityEnabled = true
        xAxis.setLabelCount(7, false)
        xAxis.gridColor = 0x4Dffffff.toInt()
        xAxis.gridLineWidth = 1f
        xAxis.setGridDashedLine(DashPathEffect(floatArrayOf(10f, 10f), 0f))
        xAxis.resetAxisMinimum()
        xAxis.resetAxisMaximum()

        val leftAxis = chart.axisLeft
        leftAxis.textColor = Color.WHITE
        leftAxis.textSize = BaseBloodPressureActivity.getFontScale() * 12f
        leftAxis.typeface = light
        leftAxis.setDrawAxisLine(false)
        leftAxis.setDrawGridLines(true)
        leftAxis.setLabelCount(5, true)
        leftAxis.gridColor = 0x4Dffffff.toInt()
        leftAxis.gridLineWidth = 1f
        leftAxis.setGridDashedLine(DashPathEffect(floatArrayOf(10f, 10f), 0f))
        leftAxis.isGranularityEnabled = false
        // One decimal appears only for glucose in a unit other than mg/dL; every other axis label
        // is a truncated integer.
        leftAxis.valueFormatter = object : ValueFormatter() {
            override fun getFormattedValue(value: Float): String {
                return if (kind == RecordKind.GLUCOSE && mg != GlucoseUnit.MG_DL) {
                    String.format(Locale.getDefault(), "%.1f", value)
                } else {
                    value.toInt().toString()
                }
            }
        }

        // The method returns here, before the data, formatters, marker and listeners below are
        // installed.
        if (records.isEmpty()) {
            chart.clear()
            return
        }

        // conv has the same order and length as records, so conv[i] is the plotted value of
        // records[i].
        val conv =
            records.map { if (kind == RecordKind.GLUCOSE) mg.display(it.value) else it.value }
        val settings = RecordChartSettings.forKind(kind)

        val rangeValues = conv.toMutableList()
        // The target is included in the range so its limit line is not drawn outside the axis.
        if (settings.showTarget) {
            rangeValues.add(if (kind == RecordKind.GLUCOSE) mg.display(settings.target) else settings.target)
        }
        // Pads the range by 30% on each side; values 100 to 140 give an axis from 70 to 182.
        val (minY, maxY) = rangeValues.min() * 0.7f to rangeValues.max() * 1.3f
        chart.axisLeft.axisMinimum = minY
        chart.axisLeft.axisMaximum = maxY

        // Two empty entries precede the records; more are appended so there are at least seven slots
        val vals = mutableListOf(Entry(0f, 0f), Entry(1f, 0f))
        // Record i sits at x = i + 2 and carries the record as entry data, which the colors, point
        // labels and long press read back.
        vals += records.mapIndexed { i, rec -> Entry((i + 2).toFloat(), conv[i], rec) }

        // With 3 or more records two empty slots are appended; otherwise slots are added up to
        // seven. One record gives 3 entries plus 4, three records give 5 plus 2, and ten give 12
        // plus 2.
        val limit = if (vals.size >= 5) 2 else 7 - vals.size
        for (i in 0 until limit) vals.add(Entry(vals.size.toFloat(), 0f))

        // Index records.size + 1 is the newest record's entry. records is non-empty here, so the
        // index exists.
        var highlightPoint: Entry? = vals[records.size + 1]

        val yearsRaw = mutableMapOf<Int, Int>()
        val labels = mutableMapOf<Int, String>()
        val dateAxis = mutableSetOf<String>()
        // Locale.ROOT keeps the digits ASCII so toInt succeeds. The default time zone decides the
        // day.
        for ((i, record) in records.withIndex()) {
            val year = SimpleDateFormat("yyyy", Locale.ROOT).format(Date(record.time)).toInt()
            // A year label goes on the first record of each year. Checking values stops a year
            // from repeating even when its records are not consecutive.
            if (year !in yearsRaw.values) yearsRaw[i + 2] = year
            val twoDigitYearDateFormat =
                SimpleDateFormat("yyyy-MM-dd", Locale.ROOT).format(Date(record.time))
            // Only the first record of each calendar day gets an "M-d" label; later records on the
            // same day get an empty label.
            if (twoDigitYearDateFormat !in dateAxis) {
                dateAxis.add(twoDigitYearDateFormat)
                labels[i + 2] = SimpleDateFormat("M-d", Locale.ROOT).format(Date(record.time))
            }
        }

        val handler = chart.viewPortHandler
        val labelAxis = chart.xAxis
        val transformer = chart.getTransformer(YAxis.AxisDependency.LEFT)
        // Slots without a year entry, including the padding, format to an empty string.
        val yearAxisFormatter = object : ValueFormatter() {
            override fun getFormattedValue(value: Float) =
                yearsRaw[value.toInt()]?.toString() ?: ""
        }

        // Year labels are drawn by a separate renderer, day labels by the axis formatter
        chart.setXAxisRenderer(
            YearAxisRenderer(
                handler,
                labelAxis,
                transformer,
                yearAxisFormatter
            )
        )

        chart.xAxis.valueFormatter = object : ValueFormatter() {
            override fun getFormattedValue(value: Float) = labels[value.toInt()] ?: ""
        }

        val set = LineDataSet(vals, "")
        set.color = Color.WHITE
        // Padding entries have no record, so their circles are transparent and only real records
        // show a dot.
        val colors = vals.map { e ->
            val rec = e.data as? HealthRecord
            if (rec != null) RecordGlucose.colorFor(ctx, rec) else Color.TRANSPARENT
        }
        set.circleColors = colors
        set.setDrawCircleHole(true)
        set.circleRadius = 5f
        set.circleHoleRadius = 4f
        set.lineWidth = 1f
        set.mode = LineDataSet.Mode.HORIZONTAL_BEZIER
        set.valueTextColor = Color.WHITE
        set.valueTypeface = ResourcesCompat.getFont(ctx, R.font.analysis_nunito_extra_bold)
        set.valueTextSize = settings.fontSize * BaseBloodPressureActivity.getFontScale()
        set.valueFormatter = object : ValueFormatter() {
            // Reads highlightPoint at draw time. When showValues is off, only the selected record
            // is labelled, and a selection change shows up after invalidate.
            override fun getPointLabel(entry: Entry): String {
                val rec = entry.data as? HealthRecord ?: return ""
                return if (settings.showValues || highlightPoint == entry) {
                    formatValue(
                        rec.value,
                        kind,
                        mg
                    )
                } else ""
            }
        }
        set.setDrawHighlightIndicators(false)

        chart.data = LineData(set)

        // Called after chart.data is set so its loop reaches this set. It calls
        // setDrawValues(showValues), which the next line overrides to true, leaving visibility to
        // the formatter above.
        applyTargetLines(chart, kind, mg)

        set.setDrawValues(true)

        chart.notifyDataSetChanged()

        val markerView =
            RecordMarkerView(ctx, kind, mg)
        markerView.chartView = chart
        chart.marker = markerView

        // Keeps highlightPoint in step with taps, so the point labels follow the selection.
        chart.setOnChartValueSelectedListener(object : OnChartValueSelectedListener {
            override fun onValueSelected(e: Entry, h: Highlight) {
                highlightPoint = e
                chart.invalidate()
            }

            override fun onNothingSelected() {
                highlightPoint = null
                chart.invalidate()
            }
        })

        val matrixTouch = chart.viewPortHandler.matrixTouch
        // The 3f is the drag trigger distance passed to the library listener.
        chart.onTouchListener = object : BarLineChartTouchListener(chart, matrixTouch, 3f) {
            private var startX = 0f
            private var startY = 0f
            private var dragDetected = false
            override fun startAction(me: MotionEvent) {
                super.startAction(me)
                dragDetected = false
                startX = me.x
                startY = me.y
            }

            override fun onTouch(view: View, event: MotionEvent): Boolean {
                // Any move away from the touch-down point counts as a drag and re-checks whether
                // the scroll has reached the right end.
                if (event.actionMasked == MotionEvent.ACTION_MOVE && (event.x != startX || event.y != startY)) {
                    dragDetected = true
                    updateLimitLineColors(chart)
                }
                return super.onTouch(view, event)
            }

            // Long presses after a drag are ignored. Presses on padding slots find no HealthRecord
            // and do nothing.
            override fun onLongPress(me: MotionEvent) {
                if (dragDetected) return
                val h = chart.getHighlightByTouchPoint(me.x, me.y) ?: return
                val entry = (chart.data as LineData).getEntryForHighlight(h)
                val rec = entry?.data as? HealthRecord ?: return
                onRecordLongPress?.invoke(rec)
            }
        }

        // Scales X by vals.size / 7 so about seven slots fill the width; 14 entries give a scale
        // of 2.
        val sundayMatrix = android.graphics.Matrix()
        sundayMatrix.postScale(vals.size / 7f, 1f)
        chart.viewPortHandler.refresh(sundayMatrix, chart, false)
        // Moves the left edge to slot vals.size - 9, toward the newest records; 14 entries start
        // the view at slot 5.
        chart.moveViewTo((vals.size).toFloat() - (7f + 2f), 0f, YAxis.AxisDependency.LEFT)
        // Passing true fires the selection listener, so highlightPoint is set and the marker shows
        // the newest record.
        chart.highlightValue(Highlight(highlightPoint?.x ?: 0f, highlightPoint?.y ?: 0f, 0), true)
        chart.invalidate()
    }

    /**
     * target is the transX value when the chart is scrolled fully right; width 300 and scale 2
     * give -300. Labels turn white only within 1 pixel of that position and are transparent
     * elsewhere.
     */
    fun updateLimitLineColors(chart: BarLineChartBase<*>) {
        val target =
            -chart.viewPortHandler.contentWidth() * (chart.viewPortHandler.scaleX - 1f)
        chart.axisLeft.limitLines.forEach { ll ->
            ll.textColor = if (abs(chart.viewPortHandler.transX - target) < 1f) Color.WHITE
            else Color.TRANSPARENT
        }
    }

    /**
     * Can be called again on a chart that already has data to apply changed settings; with no
     * data, only the limit lines and axis range are touched.
     */
    fun applyTargetLines(
        chart: BarLineChartBase<*>,
        kind: RecordKind,
        mg: GlucoseUnit = GlucoseUnitPreference.loadUnit()
    ) {
        val settings = RecordChartSettings.forKind(kind)
        chart.data?.dataSets?.forEach { ds ->
            ds.setDrawValues(settings.showValues)
            ds.valueTextSize = (settings.fontSize * BaseBloodPressureActivity.getFontScale())
        }

        val left = chart.axisLeft
        // Clearing first stops repeated calls from stacking duplicate lines.
        left.removeAllLimitLines()

        val lines = mutableListOf<Pair<Float, String>>()
        // Blood pressure can have systolic and diastolic lines, each with its own switch. Every
        // other kind has at most one line, gated by showTarget.
        if (kind == RecordKind.BLOOD_PRESSURE) {
            if (settings.systolicTargetEnabled) {
                addLabeledValue(
                    kind,
                    mg,
                    lines,
                    chart,
                    settings.target,
                    R.string.aligned_target_systolic_value
                )
            }
            if (settings.diastolicTargetEnabled) {
                addLabeledValue(
                    kind,
                    mg,
                    lines,
                    chart,
                    settings.diastolic,
                    R.string.aligned_target_diastolic_value
                )
            }
        } else if (settings.showTarget) {
            val label = when (kind) {
                RecordKind.HEART_RATE  -> R.string.aligned_target_pulse_value
                RecordKind.GLUCOSE     -> R.string.aligned_target_bs_value
                else                   -> R.string.aligned_target_weight_value
            }
            addLabeledValue(kind, mg, lines, chart, settings.target, label)
        }

        // Widens the axis to include each line, in case the target lies beyond the padded data
        // range.
        for ((value, text) in lines) {
            left.axisMinimum = min(left.axisMinimum, value)
            left.axisMaximum = max(left.axisMaximum, value)

            val limit = LimitLine(value, text).apply {
                lineColor = chart.context.getColor(R.color.common_button)
                lineWidth = 1f
                // Labels start transparent; updateLimitLineColors shows them once the view is at
                // the right end.
                textColor = Color.TRANSPARENT
                textSize = BaseBloodPressureActivity.getFontScale() * 10f
                typeface = ResourcesCompat.getFont(chart.context, R.font.analysis_nunito_medium)
                yOffset = 6f
                xOffset = -4f
            }
            left.addLimitLine(limit)
        }
        chart.invalidate()
    }

    /**
     * Appends one position and label pair. For glucose the position is in the display unit, so it
     * matches the converted data.
     */
    private fun addLabeledValue(
        kind: RecordKind,
        mg: GlucoseUnit,
        out: MutableList<Pair<Float, String>>,
        chart: BarLineChartBase<*>,
        value: Float,
        labelRes: Int
    ) {
        val disp = if (kind == RecordKind.GLUCOSE) mg.display(value) else value
        // The text uses the unconverted value: blood pressure and heart rate are truncated,
        // glucose goes through the unit's own format, and other kinds use formatValue.
        val txt = when (kind) {
            RecordKind.BLOOD_PRESSURE,
            RecordKind.HEART_RATE ->
                value.toInt().toString()

            RecordKind.GLUCOSE ->
                mg.format(value)

            else ->
                formatValue(
                    value,
                    kind,
                    mg
                )
        }
        // The infix to binds more loosely than +, so the pair is the position and the whole
        // "label: value" string.
        out.add(disp to chart.context.getString(labelRes) + ": " + txt)
    }


    /**
     * Any exception inside the runCatching block, including a missing chooser target, ends in the
     * failure toast rather than a crash.
     */
    fun shareChartImage(
        activity: Activity,
        view: View
    ) {
        // A view that has not been laid out has no size; createBitmap would throw for it, so the
        // method returns with no toast.
        if (view.width <= 0 || view.height <= 0) return
        runCatching {
            val bmp = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
            val canvas = Canvas(bmp)
            // The background is painted first because the chart's grid background is transparent,
            // and the PNG would otherwise have no backdrop behind the white lines.
            canvas.drawColor(activity.getColor(R.color.track_bg))
            view.draw(canvas)
            val dir = File(activity.filesDir, "export/charts").apply { mkdirs() }
            // The millisecond timestamp gives each export a new name, so earlier files are not
            // overwritten.
            val file = File(dir, "record_chart_${System.currentTimeMillis()}.png")
            FileOutputStream(file).use { bmp.compress(Bitmap.CompressFormat.PNG, 100, it) }
            bmp.recycle()
            // The authority is the package name plus ".fileprovider";
            // FLAG_GRANT_READ_URI_PERMISSION lets the receiving app read the file through this
            // content URI.
            val uri = FileProvider.getUriForFile(
                activity,
                "${activity.packageName}.fileprovider",
                file
            )
            val sendIntent = Intent(Intent.ACTION_SEND).apply {
                type = "image/png"
                putExtra(Intent.EXTRA_STREAM, uri)
                addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            }
            activity.startActivity(
                Intent.createChooser(
                    sendIntent,
                    activity.getString(R.string.records_chart_share)
                )
            )
        }.onFailure {
            Toast.makeText(
                activity,
                R.string.records_chart_share_failed,
                Toast.LENGTH_SHORT
            ).show()
        }
    }
}
