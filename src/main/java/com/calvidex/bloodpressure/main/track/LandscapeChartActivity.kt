/*
 * Shows blood pressure readings as a landscape stacked bar chart, using the MPAndroidChart
 * library. onCreate builds the view and the share helper, registers for EventBus, and calls
 * configureChart, which sets the styling once and then hands off to refreshChart. refreshChart
 * runs again on every resume and on range or chart-setting events. Each run rebuilds the data set,
 * legend, axis ranges and x labels, then sizes the viewport to 16 bars. Between runs, lastRecords
 * holds a snapshot of the inputs so unchanged inputs skip the redraw. selectedEntry carries the
 * bar to highlight from one draw to the next.
 */
package com.calvidex.bloodpressure.main.track

import android.graphics.Color
import android.graphics.DashPathEffect
import android.graphics.Matrix
import android.os.Bundle
import android.view.View
import androidx.core.content.res.ResourcesCompat
import app.binding.LandscapeChartBinding
import com.github.mikephil.charting.components.Legend
import com.github.mikephil.charting.components.LegendEntry
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.components.YAxis
import com.github.mikephil.charting.data.BarData
import com.github.mikephil.charting.data.BarDataSet
import com.github.mikephil.charting.data.BarEntry
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.formatter.ValueFormatter
import com.github.mikephil.charting.highlight.Highlight
import com.github.mikephil.charting.listener.OnChartValueSelectedListener
import com.calvidex.bloodpressure.BaseBloodPressureActivity
import com.calvidex.bloodpressure.R
import com.calvidex.bloodpressure.main.analysis.report.MemberHistoryProvider
import com.calvidex.bloodpressure.main.track.barchart.CustomBarMarkerView
import com.calvidex.bloodpressure.main.track.data.BPRecord
import com.calvidex.bloodpressure.main.track.data.BPRecordHelper
import com.calvidex.bloodpressure.main.track.data.isLocked
import com.calvidex.cnframework.R as FrameworkR
import com.calvidex.cnframework.analytics.HBAnalytics
import com.calvidex.cnframework.mmkv.HBMMKV
import data.bloodpressure.BaseRanges
import data.bloodpressure.RangeChangedEvent
import org.greenrobot.eventbus.EventBus
import com.gyf.immersionbar.ImmersionBar
import insets.WindowInsetsHelper
import renderer.CustomBarChartRenderer
import renderer.CustomXAxisRenderer
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import java.util.Calendar

class LandscapeChartActivity : BaseBloodPressureActivity() {

    /**
     * Both lateinit fields are assigned in onCreate before configureChart runs, and refreshChart
     * reads shareRequest, so the share helper must exist before the first refresh.
     */
    private lateinit var binding: LandscapeChartBinding
    private lateinit var shareRequest: ChartShareHelper

    /**
     * Holds the inputs of the last refresh for the equality check in refreshChart. It stays null
     * until the first refresh, so the first call always draws.
     */
    private var lastRecords: List<Any>? = null
    /**
     * The bar to highlight after a redraw. The tap listener sets it, and every rebuild resets it
     * to the bar of the last real record.
     */
    private var selectedEntry: Entry? = null

    /**
     * Touch scaling is turned off here, so the only zoom is the matrix that refreshChart applies
     * to the viewport.
     */
    private fun configureChart() {
        binding.barChart.legend.isEnabled = true
        binding.barChart.legend.orientation = Legend.LegendOrientation.HORIZONTAL
        binding.barChart.legend.horizontalAlignment = Legend.LegendHorizontalAlignment.LEFT
        binding.barChart.legend.verticalAlignment = Legend.LegendVerticalAlignment.BOTTOM
        binding.barChart.legend.setWordWrapEnabled(true)
        binding.barChart.legend.textColor = resources.getColor(FrameworkR.color.white)
        binding.barChart.legend.textSize = 12f * fontScale
        binding.barChart.legend.xEntrySpace = 12f

        binding.barChart.setExtraBottomOffset(6f)
        binding.barChart.description = null
        binding.barChart.setNoDataText("")
        binding.barChart.setDrawGridBackground(true)
        binding.barChart.setGridBackgroundColor(Color.TRANSPARENT)
        binding.barChart.isDoubleTapToZoomEnabled = false
        binding.barChart.isHighlightPerDragEnabled = false
        binding.barChart.setHighlightFullBarEnabled(false)

        binding.barChart.setScaleXEnabled(false)
        binding.barChart.setScaleYEnabled(false)
        binding.barChart.setScaleEnabled(false)

        binding.barChart.axisRight.isEnabled = false

        // Replaces the chart's default bar renderer before any data is set, so every draw goes
        // through CustomBarChartRenderer.
        val renderer = CustomBarChartRenderer(
            binding.barChart,
            binding.barChart.animator,
            binding.barChart.viewPortHandler
        )
        binding.barChart.renderer = renderer

        val xAxis = binding.barChart.xAxis
        // Sixteen labels match the 16 bar slots that refreshChart fits into the visible width.
        xAxis.setLabelCount(16, false)
        xAxis.isGranularityEnabled = true
        xAxis.setPosition(XAxis.XAxisPosition.BOTH_SIDED)
        xAxis.setDrawGridLines(false)
        xAxis.setDrawAxisLine(false)
        xAxis.textColor = resources.getColor(FrameworkR.color.white)
        xAxis.textSize = 12f
        xAxis.typeface = ResourcesCompat.getFont(this, R.font.montserrat_regular)

        binding.barChart.axisLeft.isEnabled = true
        binding.barChart.axisLeft.setDrawAxisLine(false)
        // With force set to true, exactly five labels are spaced evenly between the axis minimum
        // and maximum that refreshChart computes.
        binding.barChart.axisLeft.setLabelCount(5, true);
        binding.barChart.axisLeft.gridColor = resources.getColor(FrameworkR.color.white_30)
        binding.barChart.axisLeft.gridLineWidth = 1f
        binding.barChart.axisLeft.setGridDashedLine(DashPathEffect(floatArrayOf(10f, 10f), 0f))
        binding.barChart.axisLeft.typeface = ResourcesCompat.getFont(this, R.font.montserrat_regular)
        binding.barChart.axisLeft.textColor = resources.getColor(FrameworkR.color.white)
        binding.barChart.axisLeft.textSize = 14f * fontScale

        val markerView = CustomBarMarkerView(this, R.layout.custom_marker_view)
        markerView.chartView = binding.barChart
        binding.barChart.marker = markerView

        refreshChart()
    }

    /**
     * In this class isSampleMode returns false, so the data source is the demo history when demo
     * mode is on, and the recent records otherwise.
     */
    private fun refreshChart() {
        val records = if (isSampleMode()) {
            MemberHistoryProvider.getHistoryRecords()
        } else {
            if (MemberHistoryProvider.isDemoEnabled()) MemberHistoryProvider.getHistoryRecords() else BPRecordHelper.recentChartRecords16()
        }

        // Skip the redraw when neither the data nor the display settings changed
        val newList = listOf(
            records.map { it.copy() },
            RangeLists.getTrackRanges(),
            RecordChartSettings.legendEnabled(RecordKind.BLOOD_PRESSURE),
            fontScale
        )
        // Lists compare element by element. A change in the records, the track ranges, the legend
        // setting or the font scale makes the lists differ and forces a full rebuild.
        if (newList == lastRecords) {
            return
        }
        lastRecords = newList

        // The snapshot is stored before this check, so repeated empty refreshes return at the
        // equality test. The share helper still gets a call, flagged false, so a pending share
        // request is answered even without data.
        if (records.isEmpty()) {
            binding.barChart.clear()
            shareRequest.shareChartIfRequested(binding.barChart, false)
            return
        }

        // Pad with empty bars so the chart always has at least 16 slots
        val chartRecords = mutableListOf<BPRecord>()
        // Padding records have id 0, which later code uses to skip them. Two empty bars always
        // lead. If there are 12 or more records (14 or more slots), two empty bars trail as well.
        // Otherwise the list is filled to 16. For example, 5 records give 7 slots plus 9 fillers,
        // and 20 records give 22 slots plus 2 trailing bars, so 24 in total.
        chartRecords.addAll(listOf(BPRecord.empty(), BPRecord.empty()))
        chartRecords.addAll(records)

        if (chartRecords.size >= 14) {
            chartRecords.addAll(listOf(BPRecord.empty(), BPRecord.empty()))
        } else {
            val emptyCount = 16 - chartRecords.size
            if (emptyCount >= 1) {
                for (i in 1..emptyCount) {
                    chartRecords.add(BPRecord.empty())
                }
            }
        }

        val entries = mutableListOf<BarEntry>()
        val colors = mutableListOf<Int>()
        // Seeded from the first real record, which exists because the empty case has already
        // returned. Padding bars never lower the minimum or raise the maximum.
        var maxSystolic = records.first().systolicBP
        var minDiastolic = records.first().diastolicBP
        val types = HashSet<Int>()
        for (index in chartRecords.indices) {
            val record = chartRecords[index]
            // Each bar stacks diastolic at the bottom and the systolic minus diastolic gap on top,
            // so the top of the bar sits at the systolic value. For example, 120/80 becomes [80,
            // 40].
            entries.add(
                BarEntry(
                    index.toFloat(),
                    floatArrayOf(
                        record.diastolicBP.toFloat(),
                        (record.systolicBP - record.diastolicBP).toFloat()
                    )
                ).also {
                    // Every slot gets a color, padding bars included, so colors stays
                    // index-aligned with entries.
                    colors.add(BaseRanges.colorFor(record.systolicBP, record.diastolicBP))
                    if (record.id != 0) {
                        val typeId = BaseRanges.stage(record.systolicBP, record.diastolicBP)
                        types.add(typeId)

                        // Reassigned on each real record, so when the loop ends it points at the
                        // last real bar, which is the one highlighted after the draw.
                        selectedEntry = it
                        if (record.systolicBP > maxSystolic) {
                            maxSystolic = record.systolicBP
                        }
                        if (record.diastolicBP < minDiastolic) {
                            minDiastolic = record.diastolicBP
                        }
                    }
                })
        }

        // The legend is custom and lists only the stages that appear in the data, always in stage
        // order 1 to 6, each with its matching color.
        val legendEntries = mutableListOf<LegendEntry>()
        if (types.contains(1)) {
            legendEntries.add(
                LegendEntry(
                    resources.getString(R.string.hypotension),
                    Legend.LegendForm.DEFAULT,
                    12f,
                    0f,
                    null,
                    resources.getColor(R.color.stage_blue)
                )
            )
        }
        if (types.contains(2)) {
            legendEntries.add(
                LegendEntry(
                    resources.getString(R.string.normal),
                    Legend.LegendForm.DEFAULT,
                    12f,
                    0f,
                    null,
                    resources.getColor(R.color.stage_green)
                )
            )
        }
        if (types.contains(3)) {
            legendEntries.add(
                LegendEntry(
                    resources.getString(R.string.elevated),
                    Legend.LegendForm.DEFAULT,
                    12f,
                    0f,
                    null,
                    resources.getColor(R.color.stage_yellow)
                )
            )
        }
        if (types.contains(4)) {
            legendEntries.add(
                LegendEntry(
                    resources.getString(R.string.hypertension_1),
                    Legend.LegendForm.DEFAULT,
                    12f,
                    0f,
                    null,
                    resources.getColor(R.color.stage_orange_1)
                )
            )
        }
        if (types.contains(5)) {
            legendEntries.add(
                LegendEntry(
                    resources.getString(R.string.hypertension_2),
                    Legend.LegendForm.DEFAULT,
                    12f,
                    0f,
                    null,
                    resources.getColor(R.color.stage_orange_2)
                )
            )
        }
        if (types.contains(6)) {
            legendEntries.add(
                LegendEntry(
                    resources.getString(R.string.hypertension_3),
                    Legend.LegendForm.DEFAULT,
                    12f,
                    0f,
                    null,
                    resources.getColor(R.color.stage_red)
                )
            )
        }
        binding.barChart.legend.setCustom(legendEntries)

        // Integer division rounds to tens. A maximum systolic of 147 gives 140 + 30 = 170. A
        // minimum diastolic of 78 gives (7 − 1) × 10 − 10 = 50.
        binding.barChart.axisLeft.axisMaximum = (maxSystolic / 10 * 10 + 30).toFloat()
        binding.barChart.axisLeft.axisMinimum = ((minDiastolic / 10 - 1) * 10 - 10).toFloat()

        val dataSet = BarDataSet(entries, "")
        // Value labels follow a stored preference that defaults to shown.
        val showValueEnabled = HBMMKV.getBoolean("MMKV_TRACK_CHART_SHOW_VALUE", true)
        dataSet.setDrawValues(showValueEnabled)
        dataSet.valueTypeface = ResourcesCompat.getFont(this, R.font.montserrat_extra_bold)
        dataSet.valueTextColor = resources.getColor(FrameworkR.color.white)
        dataSet.valueTextSize = 12f * fontScale

        dataSet.colors = colors
        dataSet.isHighlightEnabled = true
        // A zero alpha draws no highlight tint, so the marker view is the only visible sign of a
        // selection.
        dataSet.highLightAlpha = 0
        dataSet.valueFormatter = BarLabelFormatter()

        val barData = BarData(dataSet)
        barData.barWidth = 0.6f
        binding.barChart.data = barData
        // The listener is installed again on every rebuild. A selection is stored so the next
        // refresh can highlight it again.
        binding.barChart.setOnChartValueSelectedListener(object :
            OnChartValueSelectedListener {
            override fun onValueSelected(e: Entry, h: Highlight?) {
                selectedEntry = e
                binding.barChart.invalidate()
            }

            override fun onNothingSelected() {
                selectedEntry = null
            }

        })

        // First bar index of each year, and of each day
        val dayMap = mutableMapOf<Int, Int>()
        val labelMap = mutableMapOf<Int, Triple<Int, Int, Int>>()
        for (i in chartRecords.indices) {
            val record = chartRecords[i]
            // Padding bars are skipped, so they never get a year or a date label.
            if (record.id == 0) continue

            val calendar = Calendar.getInstance()
            // Calendar.getInstance uses the device time zone, so bars are grouped into days by
            // local time.
            calendar.timeInMillis = record.time

            val year = calendar[Calendar.YEAR]
            val month = calendar[Calendar.MONTH]
            val day = calendar[Calendar.DAY_OF_MONTH]

            if (!dayMap.values.any { it == year }) {
                dayMap[i] = year
            }
            // Only the first bar of each calendar day is keyed. Later bars on the same day get no
            // date label.
            if (!labelMap.values.any { it.first == year && it.second == month && it.third == day }) {
                labelMap[i] = Triple(year, month, day)
            }
        }
        binding.barChart.setXAxisRenderer(
            CustomXAxisRenderer(
                binding.barChart.viewPortHandler,
                binding.barChart.xAxis,
                binding.barChart.getTransformer(YAxis.AxisDependency.LEFT), DayIndexFormatter(dayMap)
            )
        )
        // Date labels go through the axis value formatter, while year labels go through the custom
        // x-axis renderer above.
        binding.barChart.xAxis.valueFormatter = DateLabelFormatter(labelMap)

        val m = Matrix()
        // Scaling x by entries / 16 fits exactly 16 bars on screen. For example, 24 entries give a
        // 1.5× zoom, and the user scrolls to see the rest.
        m.postScale(entries.size / 16f, 1f)
        m.postTranslate(0f, 0f)
        binding.barChart.viewPortHandler.refresh(m, binding.barChart, false)

        RecordChartHelper.applyTargetLines(
            binding.barChart,
            RecordKind.BLOOD_PRESSURE
        )
        // Called after the data, axes and target lines are set, so the share helper receives a
        // complete chart, flagged true to mean it has data.
        shareRequest.shareChartIfRequested(binding.barChart, true)
        binding.barChart.invalidate()
        // Scrolls to the right end so the newest readings are visible.
        binding.barChart.moveViewTo(dataSet.entryCount.toFloat(), 0f, YAxis.AxisDependency.LEFT)
        // When selectedEntry is null, this highlights x = 0, the first leading padding bar.
        // Passing true calls onValueSelected, which stores the entry and invalidates the chart
        // again.
        binding.barChart.highlightValue(
            Highlight(
                selectedEntry?.x ?: 0f,
                selectedEntry?.y ?: 0f,
                0
            ), true
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The binding must be set before anything below touches views, configureChart included.
        binding = LandscapeChartBinding.inflate(layoutInflater)

        setContentView(binding.root)
        WindowInsetsHelper.applyToolbarInsets(binding.toolbar, true, true)
        WindowInsetsHelper.applyRootInsets(this, binding.root)

        binding.toolbar.setNavigationOnClickListener { finish() }
        binding.toolbar.title = "血压图表"
        binding.toolbar.subtitle = "mmHg"
        // The demo label shows whenever the chart may be showing sample or demo data, or the
        // records are locked.
        binding.demoLabel.visibility =
            if (isSampleMode() || MemberHistoryProvider.isDemoEnabled() || BPRecordHelper.isLocked()) View.VISIBLE else View.GONE

        // Restores any pending share request from the saved state that onSaveInstanceState writes
        // through saveState.
        shareRequest = ChartShareHelper(this, savedInstanceState)
        // Registration here pairs with the unregister in onDestroy. Events delivered in between
        // trigger refreshChart.
        EventBus.getDefault().register(this)
        configureChart()
        HBAnalytics.logEvent(this, "landscape_chart_activity", "viewed")
    }

    override fun onResume() {
        super.onResume()

        // On first launch, this repeats the refresh that configureChart has just run. The snapshot
        // check returns early unless the data changed in between.
        refreshChart()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        shareRequest.saveState(outState)
        super.onSaveInstanceState(outState)
    }

    override fun onDestroy() {
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }

    /**
     * Keeps the status bar icons light instead of dark.
     */
    override fun applyImmersiveBar() {
        ImmersionBar.with(this)
            .statusBarDarkFont(false)
            .init()
    }

    fun isSampleMode(): Boolean {
        return false
    }

    /**
     * Delivered on the main thread because refreshChart touches views. A range change alters the
     * bar colors and stages, and it also alters the snapshot, so the chart rebuilds.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onRangeChanged(event: RangeChangedEvent) {
        refreshChart()
    }

    /**
     * Setting changes for other record kinds are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onChartSettingsChanged(event: RecordChartChangedEvent) {
        if (event.kind == RecordKind.BLOOD_PRESSURE) {
            refreshChart()
        }
    }

    /**
     * A zero-valued segment, such as a padding bar, gets no label. Other values are truncated to
     * whole numbers.
     */
    private class BarLabelFormatter : ValueFormatter() {
        override fun getBarStackedLabel(value: Float, entry: BarEntry?): String {
            if (value == 0f || entry == null) {
                return ""
            }
            return value.toInt().toString()
        }
    }

    /**
     * Returns the year only at the bar index where that year first appears, and an empty string
     * everywhere else.
     */
    private class DayIndexFormatter(private val mapping: Map<Int, Int>) : ValueFormatter() {
        override fun getFormattedValue(value: Float): String {
            val index = value.toInt()
            return mapping[index]?.toString() ?: ""
        }
    }

    /**
     * Calendar months start at 0, hence the + 1. A stored (year, 2, 9) is labelled "3-9".
     */
    private class DateLabelFormatter(private val mapping: Map<Int, Triple<Int, Int, Int>>) :
        ValueFormatter() {
        override fun getAxisLabel(value: Float, axis: com.github.mikephil.charting.components.AxisBase?): String {
            val index = value.toInt()
            val date = mapping[index] ?: return ""
            return "${date.second + 1}-${date.third}"
        }
    }

    companion object
}

/** The font scale the user picked (BaseBloodPressureActivity keeps it). */
private val fontScale: Float get() = BaseBloodPressureActivity.getFontScale()
