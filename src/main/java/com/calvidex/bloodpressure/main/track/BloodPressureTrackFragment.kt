/*
 * Shows blood pressure records in three views: a summary card, a scrollable stacked bar chart, and
 * a record list. Records come from getRecords(), which picks between the helper's stored records,
 * ReadOnlyMode's history and example records. updateRecordsList and updateChart each compare a
 * snapshot of their inputs with the last one they drew and return early when nothing changed. They
 * run when the fragment resumes, when the record helper reports a change, and when range or
 * chart-settings events arrive on the main thread. After a record is inserted, an optional
 * interstitial ad, a congrats dialog, a rate prompt and a calendar-permission prompt follow in a
 * chain.
 */
package com.calvidex.bloodpressure.main.track

import android.Manifest
import android.annotation.SuppressLint
import android.app.Dialog
import android.content.Context
import android.graphics.DashPathEffect
import android.graphics.Matrix
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.Fragment

import app.binding.TrackerFragmentBinding

import com.github.mikephil.charting.charts.BarChart
import com.github.mikephil.charting.components.AxisBase
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.components.YAxis
import com.github.mikephil.charting.data.BarData
import com.github.mikephil.charting.data.BarDataSet
import com.github.mikephil.charting.data.BarEntry
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.formatter.ValueFormatter
import com.github.mikephil.charting.highlight.Highlight
import com.github.mikephil.charting.listener.BarLineChartTouchListener
import com.github.mikephil.charting.listener.OnChartValueSelectedListener

import com.calvidex.bloodpressure.AdPlacements
import com.calvidex.bloodpressure.BaseBloodPressureActivity.Companion as FontScaleHelper
import com.calvidex.bloodpressure.MainActivity
import com.calvidex.bloodpressure.R
import com.calvidex.bloodpressure.main.track.barchart.BPRecordMarkerView
import com.calvidex.bloodpressure.main.analysis.report.MemberHistoryProvider as ReadOnlyMode
import com.calvidex.bloodpressure.main.track.RecordsAdapter as RecordListAdapter
import com.calvidex.bloodpressure.main.track.data.BPRecord
import com.calvidex.bloodpressure.main.track.data.BPRecordHelper
import com.calvidex.bloodpressure.main.track.data.OnChangeListener
import com.calvidex.bloodpressure.main.settings.PermissionRequestAlert as NotificationSettingAlert
import com.calvidex.cnframework.HBApplication
import com.calvidex.cnframework.ad.HBExpressAdHelper
import com.calvidex.cnframework.ad.HBInterstitialAdHelper
import com.calvidex.cnframework.analytics.HBAnalytics
import com.calvidex.cnframework.calendar.HBCalendarReminderManager
import com.calvidex.cnframework.mmkv.HBMMKV
import com.calvidex.cnframework.permission.HBPermissionManager
import com.calvidex.cnframework.rate.HBRateAlert
import com.calvidex.cnframework.utils.HBDisplayUtil

import data.bloodpressure.BaseRanges
import data.bloodpressure.RangeChangedEvent

import renderer.CustomBarChartRenderer as HBBarChartRenderer
import renderer.CustomXAxisRenderer as HBXAxisRenderer

import org.greenrobot.eventbus.EventBus as EventDispatcher

import com.gyf.immersionbar.ImmersionBar as SystemBarHelper

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

import java.util.Calendar

class BloodPressureTrackFragment : Fragment() {
    /**
     * Set in onAttach from the host context, so the host must be a MainActivity; any other host
     * fails the cast there.
     */
    private lateinit var activity: MainActivity

    /**
     * Non-null only between onCreateView and onDestroyView.
     */
    private var binding: TrackerFragmentBinding? = null
    /**
     * Throws IllegalStateException when the view is gone, so code that can run outside the view's
     * lifetime checks binding first, as onChartSettingsChanged does.
     */
    private val _binding get() = checkNotNull(binding)

    /**
     * Example records are used only when demo mode is on and its history is null or empty. In
     * every other case the history wins over the helper's stored records whenever the history is
     * non-null.
     */
    private fun getRecords(): List<BPRecord> = if (ReadOnlyMode.isDemoEnabled() && isExampleData()) {
        BPRecordHelper.getExampleRecords()
    } else {
        ReadOnlyMode.getHistoryRecords() ?: BPRecordHelper.getRecords()
    }

    /**
     * In demo mode this means "no history to show". Otherwise it means the helper holds no
     * records; in that case getRecords() still returns the helper's empty list, not the example
     * list.
     */
    private fun isExampleData(): Boolean = if (ReadOnlyMode.isDemoEnabled()) {
        (ReadOnlyMode.getHistoryRecords() ?: emptyList()).isEmpty()
    } else {
        BPRecordHelper.isEmpty()
    }

    /**
     * Refreshes all three views on any record change. Only an INSERT also starts the congrats
     * chain, so edits and deletes stay silent.
     */
    private val recordChangeListener = object : OnChangeListener {
        override fun onChanged(changeType: BPRecordHelper.ChangeType) {
            updateSummary()
            updateChart()
            updateRecordsList()
            if (changeType == BPRecordHelper.ChangeType.INSERT) {
                showCongratsAlert()
            }
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        activity = context as MainActivity
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Registered here and unregistered in onDestroyView, so the @Subscribe handlers only run
        // while a binding exists.
        EventDispatcher.getDefault().register(this)
        binding = TrackerFragmentBinding.inflate(inflater, container, false)
        return _binding.rootLayout
    }

    override fun onDestroyView() {
        // Pairs with addChangeListener in onViewCreated, so a destroyed view is never updated by a
        // record change.
        BPRecordHelper.removeChangeListener(recordChangeListener)
        HBInterstitialAdHelper.destroy()
        EventDispatcher.getDefault().unregister(this)
        // Clearing both cached snapshots makes the next view do a full first render, even if the
        // records themselves did not change.
        lastRecords = null
        lastSettings = null
        binding = null
        super.onDestroyView()
    }

    /**
     * Refreshes on every resume because records may have been edited in EditRecordActivity. The
     * snapshot checks make these calls cheap when nothing changed.
     */
    override fun onResume() {
        super.onResume()
        updateRecordsList()
        updateSummary()
        updateChart()
        SystemBarHelper.with(this)
            .statusBarDarkFont(false)
            .init()
        HBAnalytics.logEvent(activity, "track_fragment", "viewed")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Summary
        val statistics = listOf(2, 3, 4, 0, 1)
        fun cycle(offset: Int) {
            // An unknown stored value counts as index 0 via coerceAtLeast. Adding statistics.size
            // keeps the sum non-negative for offset -1: from index 0, (0 - 1 + 5) % 5 = 4, which
            // gives type 1.
            val index = (statistics.indexOf(displayType).coerceAtLeast(0) + offset + statistics.size) % statistics.size
            displayType = statistics[index]
            updateSummary()
        }
        // Tapping the card follows the same sequence as cycle(-1): 0→1, 1→4, 2→0, 3→2, 4→3. Any
        // value outside 0..4 is left unchanged.
        _binding.topLayout.setOnClickListener {
            when (displayType) {
                0 -> displayType = 1
                1 -> displayType = 4
                2 -> displayType = 0
                3 -> displayType = 2
                4 -> displayType = 3
            }
            updateSummary()
        }
        _binding.previousStatisticImageView.setOnClickListener { cycle(-1) }
        _binding.nextStatisticImageView.setOnClickListener { cycle(1) }

        // Records
        updateExampleHint()
        _binding.getItTextView.setText(R.string.records_add_blood_pressure)
        // Does nothing in demo mode. Otherwise it opens the editor and, if the placement is
        // enabled, preloads an express ad 300dp wide for the record screen.
        _binding.addRecordLayout.setOnClickListener {
            if (ReadOnlyMode.isDemoEnabled()) return@setOnClickListener
            EditRecordActivity.start(activity)
            if (AdPlacements.INSTANCE.isRecordExpressEnabled()) {
                HBExpressAdHelper.loadExpressAd(
                    activity,
                    AdPlacements.INSTANCE.getRecordExpressPlacementId(),
                    HBDisplayUtil.dp2Px(HBApplication.context, 300F).toInt(),
                    0
                )
            }
        }
        _binding.bottomRecordRecyclerView.adapter = adapter
        updateRecordsList()
        // Added after the first list render. Records that change during setup show up through
        // onResume.
        BPRecordHelper.addChangeListener(recordChangeListener)

        // Chart
        setupChart()
    }

    /**
     * Range changes recolor the list rows unconditionally. updateChart redraws only if
     * RangeLists.getAllRanges() differs from its cached snapshot.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    @SuppressLint("NotifyDataSetChanged")
    fun onEvent(event: RangeChangedEvent) {
        adapter.notifyDataSetChanged()
        updateChart()
    }

    /**
     * Snapshot of updateChart's inputs. It is compared by list equality, so an equal snapshot
     * skips a redraw.
     */
    private var lastRecords: List<Any>? = null
    /**
     * Snapshot of updateRecordsList's inputs, compared the same way.
     */
    private var lastSettings: List<Any>? = null

    private val adapter = RecordListAdapter(false)

    private fun updateRecordsList() {
        // Records are stored as copies rather than the live objects, so the snapshot shares no
        // instances with the record source. Example flag, demo flag, ranges and font scale are
        // included because each one changes what the rows or the cover show.
        val settings = listOf(
            getRecords().map { it.copy() },
            isExampleData(),
            ReadOnlyMode.isDemoEnabled(),
            RangeLists.getAllRanges(),
            FontScaleHelper.getFontScale()
        )
        if (settings == lastSettings) return

        adapter.setRecords(getRecords().toList(), isExampleData())
        updateExampleHint()

        // The cover layers show only over example data; history records in demo mode show without
        // them.
        _binding.emptyCoverLayout.visibility = if (this@BloodPressureTrackFragment.isExampleData()) {
            View.VISIBLE
        } else {
            View.GONE
        }
        _binding.emptyCoverView.visibility = if (this@BloodPressureTrackFragment.isExampleData()) {
            View.VISIBLE
        } else {
            View.GONE
        }
        lastSettings = settings
    }

    private fun updateSummary() {
        // An empty list shows placeholder text in all three fields and leaves the label and the
        // color tint as they were.
        if (getRecords().isEmpty()) {
            _binding.systolicValueTextView.setText(R.string.records_empty_value)
            _binding.diastolicValueTextView.setText(R.string.records_empty_value)
            _binding.pulseValueTextView.setText(R.string.records_empty_value)
            return
        }

        // Max starts from 0 and averages start from a 0 sum. Min is instead seeded from the first
        // record so that its comparisons have a real starting point.
        var systolic = 0
        var diastolic = 0
        var pulse = 0
        when (displayType) {
            0 -> {
                _binding.topTextView.text = resources.getString(R.string.max)
                getRecords().forEach {
                    if (it.systolicBP > systolic) {
                        systolic = it.systolicBP
                    }
                    if (it.diastolicBP > diastolic) {
                        diastolic = it.diastolicBP
                    }
                    if (it.pulse > pulse) {
                        pulse = it.pulse
                    }
                }
            }
            1 -> {
                _binding.topTextView.text = resources.getString(R.string.min)
                systolic = getRecords()[0].systolicBP
                diastolic = getRecords()[0].diastolicBP
                pulse = getRecords()[0].pulse
                getRecords().forEach {
                    if (it.systolicBP < systolic) {
                        systolic = it.systolicBP
                    }
                    if (it.diastolicBP < diastolic) {
                        diastolic = it.diastolicBP
                    }
                    if (it.pulse < pulse) {
                        pulse = it.pulse
                    }
                }
            }
            2 -> {
                _binding.topTextView.text = resources.getString(R.string.latest)
                // "Latest" is the last element in list order, so this relies on the record source
                // being ordered oldest first.
                systolic = getRecords().last().systolicBP
                diastolic = getRecords().last().diastolicBP
                pulse = getRecords().last().pulse
            }
            3 -> {
                _binding.topTextView.text = resources.getString(R.string.average)
                getRecords().forEach {
                    systolic += it.systolicBP
                    diastolic += it.diastolicBP
                    pulse += it.pulse
                }
                // Integer division truncates: systolic 120 and 125 give 245 / 2 = 122.
                systolic /= getRecords().size
                diastolic /= getRecords().size
                pulse /= getRecords().size
            }
            4 -> {
                _binding.topTextView.text = resources.getString(R.string.average_24_hours)
                val currentTime = System.currentTimeMillis()
                // Window of 86,400,000 ms before now. Records at or beyond that age, or dated in
                // the future, are handled by the strict < check on the difference.
                val filteredData = getRecords().filter { currentTime - it.time < 24 * 60 * 60 * 1000 }
                filteredData.forEach {
                    systolic += it.systolicBP
                    diastolic += it.diastolicBP
                    pulse += it.pulse
                }
                // With no record in the window all three values stay 0, and the tint comes from
                // colorFor(0, 0).
                if (filteredData.isNotEmpty()) {
                    systolic /= filteredData.size
                    diastolic /= filteredData.size
                    pulse /= filteredData.size
                }
            }
        }
        _binding.systolicValueTextView.text = systolic.toString()
        _binding.diastolicValueTextView.text = diastolic.toString()
        _binding.pulseValueTextView.text = pulse.toString()

        // Tint is derived from the systolic/diastolic pair shown, so it follows the chosen
        // statistic, not the latest record.
        _binding.topRoundImageView.setColorFilter(BaseRanges.colorFor(systolic, diastolic))
    }

    private fun updateExampleHint() {
        // The label shows for example data and for any demo-mode data; its text tells the two
        // apart.
        _binding.previewLabel.visibility = if (isExampleData() || ReadOnlyMode.isDemoEnabled()) View.VISIBLE else View.GONE
        _binding.previewLabel.setText(
            if (isExampleData()) R.string.records_example_data else R.string.records_preview_data
        )
    }

    /**
     * One-time chart configuration. Per-data work such as the axis range, the formatters, the
     * touch handling and the zoom is redone in updateChart.
     */
    private fun setupChart() {
        _binding.barChart. legend.isEnabled = false
        _binding.barChart.description = null
        _binding.barChart.setNoDataText("")
        _binding.barChart.setDrawGridBackground(true)
        _binding.barChart.setGridBackgroundColor(0)
        _binding.barChart.isDoubleTapToZoomEnabled = false
        _binding.barChart.setHighlightPerDragEnabled(false)
        _binding.barChart.setHighlightFullBarEnabled(false)
        // Horizontal pinch-zoom only; the Y range is set by updateChart and never scaled by the
        // user.
        _binding.barChart.setScaleXEnabled(true)
        _binding.barChart.setScaleYEnabled(false)
        _binding.barChart.setMinOffset(0f)
        _binding.barChart.setExtraRightOffset(6f)
        _binding.barChart.axisRight.setEnabled(false)

        // Replaces the default bar renderer; the custom one gets the same animator and viewport
        // handler the chart already uses.
        _binding.barChart.setRenderer(
            HBBarChartRenderer(
                _binding.barChart,
                _binding.barChart.getAnimator(),
                _binding.barChart.getViewPortHandler(),
            )
        )

        // X Axis
        _binding.barChart.xAxis.apply {
            // Up to 8 labels, not forced. Granularity keeps labels on whole x positions, which is
            // where the day/year maps in updateChart are keyed.
            setLabelCount(8, false)
            setGranularityEnabled(true)
            position = XAxis.XAxisPosition.BOTH_SIDED
            setDrawGridLines(false)
            setDrawAxisLine(false)
            textColor = activity.resources.getColor(com.calvidex.cnframework.R.color.white)
            textSize = 12f
            typeface = ResourcesCompat.getFont(activity, R.font.analysis_nunito_medium)
        }

        // Y Axis
        _binding.barChart.axisLeft.apply{
            this.setEnabled(true)
            setDrawAxisLine(false)
            // Forces exactly 5 evenly spaced labels between the minimum and maximum that
            // updateChart computes.
            setLabelCount(5, true)
            gridColor = activity.resources.getColor(com.calvidex.cnframework.R.color.white_30)
            gridLineWidth = 1f
            setGridDashedLine(DashPathEffect(floatArrayOf(10f, 10f), 0f))
            typeface = ResourcesCompat.getFont(activity, R.font.analysis_nunito_medium)
            textColor = activity.resources.getColor(com.calvidex.cnframework.R.color.white)
            // Scaled by the app font scale; the font scale is also part of updateChart's snapshot,
            // so a scale change triggers a redraw.
            textSize = 12f * FontScaleHelper.getFontScale()
        }

        val mv = BPRecordMarkerView(activity, R.layout.records_chart_marker)
        mv.chartView = _binding.barChart // For bounds control
        _binding.barChart. marker = mv

        // Draws the first data set right away; the later updateChart in onResume then returns
        // early unless inputs changed.
        updateChart()
    }

    /**
     * The entry whose stacked values are labeled when showValues is off. It ends as the last real
     * record after a rebuild, then follows user taps.
     */
    private var selectedEntry: Entry? = null

    private fun updateChart() {
        val settings = listOf(
            getRecords().map { it.copy() },
            RangeLists.getAllRanges(),
            RecordChartSettings.load(RecordKind.BLOOD_PRESSURE),
            FontScaleHelper.getFontScale()
        )
        if (settings == lastRecords) return
        lastRecords = settings
        // An empty list clears the chart; the snapshot is already stored, so repeated empty
        // refreshes skip.
        if (getRecords().isNullOrEmpty()) {
            _binding.barChart.clear()
            return
        }

        // Pad with empty bars: two in front, and at the end up to at least eight bars in total
        val chartData = mutableListOf<BPRecord>().apply {
            add(BPRecord.empty())
            add(BPRecord.empty())
            addAll(getRecords())
            if (this.size >= 6) {
                add(BPRecord.empty())
                add(BPRecord.empty())
            } else {
                repeat(8 - size) {
                    add(BPRecord.empty())
                }
            }
        }
        val entries = ArrayList<BarEntry>()
        val colors = mutableListOf<Int>()
        // Seeded from the first real record so padding bars, which are never compared, cannot pull
        // the range toward zero.
        var maxValue = getRecords().first().systolicBP
        var minValue = getRecords().first().diastolicBP
        // Each bar stacks diastolic at the bottom and the gap above it. For 120/80 the stack is
        // [80, 40], topping out at 120. The record rides along as entry data for the marker and
        // long press.
        chartData.forEachIndexed { index, bpRecord ->
            entries.add(
                BarEntry(
                    index.toFloat(),
                    floatArrayOf(
                        bpRecord.diastolicBP.toFloat(),
                        (bpRecord.systolicBP - bpRecord.diastolicBP).toFloat()
                    ),
                    bpRecord
                ).also { entry ->
                    colors.add(BaseRanges.colorFor(bpRecord.systolicBP, bpRecord.diastolicBP))
                    // Only real records update the range and the selection, so the loop leaves
                    // selectedEntry on the last real record.
                    if (bpRecord.id != 0) {
                        selectedEntry = entry
                        if (bpRecord.systolicBP > maxValue) {
                            maxValue = bpRecord.systolicBP
                        }

                        if (bpRecord.diastolicBP < minValue) {
                            minValue = bpRecord.diastolicBP
                        }
                    }
                }
            )
        }

        // Enabled targets widen the axis so their lines stay inside it. For example, a systolic
        // target of 140 with a data maximum of 130 makes 140 the maximum.
        val settingRecordBP = RecordChartSettings.load(RecordKind.BLOOD_PRESSURE)
        maxValue = (if (settingRecordBP.systolicTargetEnabled) {
            maxOf(maxValue, settingRecordBP.target.toInt())
        } else {
            maxValue
        })
        minValue = (if (settingRecordBP.diastolicTargetEnabled) {
            minOf(minValue, settingRecordBP.diastolic.toInt())
        } else {
            minValue
        })
        // Rounds down to a multiple of 10 and adds 30: a maximum of 137 gives 130 + 30 = 160.
        _binding.barChart.axisLeft.axisMaximum = (maxValue / 10 * 10 + 30).toFloat()
        // Rounds down and leaves 20 below: a minimum of 78 gives (7 - 1) * 10 - 10 = 50.
        _binding.barChart.axisLeft.axisMinimum = (minValue / 10 - 1 ) * 10 - 10.toFloat()

        val dataSet = BarDataSet(entries, "").apply {
            setDrawValues(true)
            valueTypeface = ResourcesCompat.getFont(activity, R.font.analysis_nunito_extra_bold)
            valueTextColor = activity.resources.getColor(com.calvidex.cnframework.R.color.white)
            valueTextSize = 10f * FontScaleHelper.getFontScale()
            setColors(colors)
            isHighlightEnabled=(true)
            highLightAlpha = 0
            valueFormatter = object : ValueFormatter() {
                // Zero segments, such as those of padding bars, are never labeled. With showValues
                // off, only the selected bar gets its two segment values.
                override fun getBarStackedLabel(value: Float, entry: BarEntry?): String {
                    return when {
                        value == 0F -> ""
                        entry == null -> ""
                        !settingRecordBP.showValues && entry != selectedEntry -> ""
                        else -> value.toInt().toString()
                    }
                }
            }
        }

        val barData = BarData(dataSet).apply {
            barWidth = 0.6f
        }

        _binding.barChart.data = barData

        val matrix = _binding.barChart.viewPortHandler.matrixTouch
        // The listener is replaced on every rebuild so it sees the current data. 3f is passed as
        // the library's drag trigger distance.
        _binding.barChart.setOnTouchListener(object: BarLineChartTouchListener(_binding.barChart, matrix, 3f) {
            private var startX = 0f
            private var startY = 0f
            private var dragged = false

            // Each new gesture starts undragged and records its start point, which onTouch
            // compares against.
            override fun startAction(event: MotionEvent?) {
                super.startAction(event)
                dragged = false
                startX = event?.x ?: 0f
                startY = event?.y ?: 0f
            }

            override fun onTouch(view: View?, event: MotionEvent?): Boolean {
                if (event?.actionMasked == MotionEvent.ACTION_MOVE) {
                    // Any movement from the start point marks a drag and recolors the limit lines
                    // as the view scrolls.
                    if (event.x != startX || event.y != startY) {
                        dragged = true
                        RecordChartHelper.updateLimitLineColors(_binding.barChart)
                    }
                }
                return super.onTouch(view, event)
            }

            // A long press opens the editor only when there was no drag and the touch hit a real
            // record while not showing example data. In demo mode it shows a read-only toast
            // instead.
            override fun onLongPress(me: MotionEvent?) {
                if (dragged) return
                me?: return
                val highlight = _binding.barChart.getHighlightByTouchPoint(me.x, me.y)?: return
                val value = (_binding.barChart.data as BarData).getEntryForHighlight(highlight)
                val bpRecord = value?.data as? BPRecord ?: return
                if (bpRecord.id != 0 && !isExampleData()) {
                    if (ReadOnlyMode.isDemoEnabled()) {
                        Toast.makeText(activity, R.string.records_preview_readonly, Toast.LENGTH_SHORT).show()
                        return
                    }
                    EditRecordActivity.start(activity, bpRecord)
                }
            }

        })

        _binding.barChart.setOnChartValueSelectedListener(object : OnChartValueSelectedListener {
            override fun onValueSelected(e: Entry?, h: Highlight?) {
                // The formatter compares against this entry, so the chart is redrawn for the
                // labels to follow the tap.
                selectedEntry = e
                _binding.barChart.invalidate()
            }

            override fun onNothingSelected() {
                selectedEntry = null
            }
        })
        // Year label at the first record of each year, date label at the first record of each day
        val yearLabelMap = mutableMapOf<Int, Int>()
        val dayLabelMap = mutableMapOf<Int, Triple<Int, Int, Int>>()
        chartData.forEachIndexed { index, bpRecord ->
            if (bpRecord.id != 0) {
                // Uses the device's default time zone, so day and year boundaries follow local
                // time.
                val calendar = Calendar.getInstance()
                calendar.timeInMillis = bpRecord.time
                val year = calendar.get(Calendar.YEAR)
                val month = calendar.get(Calendar.MONTH)
                val day = calendar.get(Calendar.DAY_OF_MONTH)
                if (yearLabelMap.values.none { it == year }) {
                    yearLabelMap[index] = year
                }

                if (dayLabelMap.values.none { it.first == year && it.second == month && it.third == day}) {
                    dayLabelMap[index] = Triple(
                        first = year,
                        second = month,
                        third = day
                    )
                }
            }
        }

        val axisDependency = YAxis.AxisDependency.LEFT
        _binding.barChart.setXAxisRenderer(
            HBXAxisRenderer(
                _binding.barChart.viewPortHandler,
                _binding.barChart.xAxis,
                _binding.barChart.getTransformer(axisDependency),
                object : ValueFormatter() {
                    // Year labels go through the custom X axis renderer. Indexes without an entry
                    // in the map get an empty string.
                    override fun getFormattedValue(value: Float): String {
                        val key = value.toInt()
                        return yearLabelMap[key]?.toString() ?: ""
                    }
                }
            )
        )
        _binding.barChart.xAxis.valueFormatter = object : ValueFormatter() {
            override fun getAxisLabel(value: Float, axis: AxisBase?): String {
                val key =  value.toInt()
                val value = dayLabelMap[key] ?: return ""
                // Calendar.MONTH is 0-based, hence the + 1: March 5 prints as "3-5".
                return (value.second + 1).toString() + "-" + value.third
            }
        }

        val matrixCurrent = Matrix()
        // Scales X so about 8 bars fill the width: 14 entries give a scale of 1.75.
        matrixCurrent.postScale(entries.size / 8f, 1f)
        matrixCurrent.postTranslate(0f, 0f)
        _binding.barChart.viewPortHandler.refresh(matrixCurrent, _binding.barChart, false)
        _binding.barChart.invalidate()
        // Moves the viewport's left edge to entryCount - 10.5. For 14 entries that is 3.5, which
        // brings the newest bars into view.
        _binding.barChart.moveViewTo(dataSet.entryCount - 10.5f, 0f, axisDependency)
        // Re-highlights the selected bar and fires the selection listener. With no selection it
        // targets x = 0, which is a padding bar.
        _binding.barChart.highlightValue(
            Highlight(
                selectedEntry?.x ?: 0f,
                selectedEntry?.y ?: 0f,
                0),
                true)
        RecordChartHelper.applyTargetLines(_binding.barChart, RecordKind.BLOOD_PRESSURE)
        dataSet.setDrawValues(true)

    }

    /**
     * The binding check keeps _binding from throwing if an event arrives without a view. Events
     * for other record kinds are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onChartSettingsChanged(event: RecordChartChangedEvent) {
        if (binding != null && event.kind == RecordKind.BLOOD_PRESSURE) {
            updateChart()
        }
    }

    fun showCongratsAlert() {
        // Runs after the congrats dialog. With more than 3 records, a shown rate alert ends the
        // chain. Otherwise the calendar prompt may follow.
        fun congratsAlert() {
            val records = getRecords()
            if (records.size > 3 && HBRateAlert.tryToShowRateAlert(activity)) return

            var lastRequestTime = HBMMKV.getLong(MMKV_LAST_REQUEST_CALENDAR_PERMISSION_TIME, 0)
            var requestCount = HBMMKV.getInt(MMKV_REQUEST_CALENDAR_PERMISSION_COUNT, 0)
            // The prompt is shown at most 3 times, at least 24 hours apart, and only while
            // calendar permission is missing. Time and count are stored whenever it shows,
            // whatever the user picks.
            if (requestCount < 3 && System.currentTimeMillis() - lastRequestTime > 1000 * 60 * 60 * 24 && !HBCalendarReminderManager.isCalendarPermissionsGranted()) {
                val title = activity.resources.getString(R.string.setting_measure_bp_calendar_title)
                val desc = activity.resources.getString(R.string.setting_measure_bp_calendar_desc)
                val alert = NotificationSettingAlert(activity, title, desc) { enabled ->
                    if (enabled) {
                        HBPermissionManager.requestPermission(
                            activity,
                            arrayOf(Manifest.permission.WRITE_CALENDAR, Manifest.permission.READ_CALENDAR),
                        )
                    }
                }
                activity.showDialog(alert)
                lastRequestTime = System.currentTimeMillis()
                HBMMKV.putLong(MMKV_LAST_REQUEST_CALENDAR_PERMISSION_TIME, lastRequestTime)
                requestCount += 1
                HBMMKV.putInt(MMKV_REQUEST_CALENDAR_PERMISSION_COUNT, requestCount)
            }
        }

        fun congratsAction() {
            var dialog: Dialog? = CongratsAlert(activity, next = { congratsAlert() })
            dialog?.ownerActivity = activity
            activity.showDialog(dialog!!)
        }

        // When the ad is enabled, the congrats dialog waits until the ad is dismissed or fails to
        // show, so it never appears over the ad.
        if (AdPlacements.INSTANCE.isInterstitialHalfEnabled()) {
            HBInterstitialAdHelper.showInterstitialAd(activity, AdPlacements.INSTANCE.getInterstitialHalfPlacementId(), object : HBInterstitialAdHelper.AdShowedListener() {
                override fun onDismissed() {
                    congratsAction()
                }

                override fun onFailed() {
                    congratsAction()
                }
            })
        } else {
            congratsAction()
        }
    }

    companion object {
        private const val MMKV_DISPLAY_TYPE = "MMKV_DISPLAY_TYPE" // 0: MAX, 1: MIN, 2: LATEST, 3: AVERAGE, 4: 24H AVERAGE
        private const val MMKV_LAST_REQUEST_CALENDAR_PERMISSION_TIME = "MMKV_LAST_REQUEST_CALENDAR_PERMISSION_TIME"
        private const val MMKV_REQUEST_CALENDAR_PERMISSION_COUNT = "MMKV_REQUEST_CALENDAR_PERMISSION_COUNT"

        /**
         * Lives in the companion and is persisted in HBMMKV, so the choice is shared by all
         * instances and survives restarts. It defaults to 2, which is the "latest" statistic.
         */
        var displayType: Int
            get() = HBMMKV.getInt(MMKV_DISPLAY_TYPE, 2)
            set(value) {
                HBMMKV.putInt(MMKV_DISPLAY_TYPE, value)
            }
    }
}
