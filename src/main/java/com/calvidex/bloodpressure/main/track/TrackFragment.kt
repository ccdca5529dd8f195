/*
 * Drives the tracking tab: a summary panel whose numbers depend on the stored display type, a
 * scrollable stacked bar chart of all records, and the record list, all read from BPRecordHelper.
 * recordListener recomputes all three on every record change, and after an insert that is not the
 * first record it runs the ad, then congrats, then rate or calendar-permission prompts. A
 * RangeChangedEvent on EventBus recolours the list and chart. onAttach must set activity before
 * the view is built; onViewCreated wires everything and draws the chart through setupChart.
 * onDestroyView undoes each registration and drops the binding, so refresh does nothing until the
 * view is built again.
 */
package com.calvidex.bloodpressure.main.track

import android.Manifest
import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.graphics.DashPathEffect
import android.graphics.Matrix
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupMenu
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.Fragment
import renderer.CustomXAxisRenderer as BarXAxisRenderer
import renderer.CustomBarChartRenderer
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.components.YAxis
import com.github.mikephil.charting.data.BarData
import com.github.mikephil.charting.data.BarDataSet
import com.github.mikephil.charting.data.BarEntry
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.highlight.Highlight
import com.github.mikephil.charting.listener.OnChartValueSelectedListener
import com.calvidex.bloodpressure.AdPlacements
import com.calvidex.bloodpressure.MainActivity
import com.calvidex.bloodpressure.R
import com.calvidex.bloodpressure.BaseBloodPressureActivity
import com.calvidex.bloodpressure.main.track.allrecord.AllRecord2Activity
import com.calvidex.bloodpressure.main.track.barchart.CustomBarMarkerView
import data.bloodpressure.BaseRanges
import com.calvidex.bloodpressure.main.track.data.BPRecord
import data.bloodpressure.RangeChangedEvent
import com.calvidex.bloodpressure.main.track.data.BPRecordHelper
import com.calvidex.bloodpressure.main.track.data.OnChangeListener
import com.calvidex.bloodpressure.modules.pulse.PulseAddActivity
import com.calvidex.bloodpressure.main.settings.PermissionRequestAlert as NotificationSettingAlert
import com.calvidex.bloodpressure.modules.removead.RemoveAdsActivity2
import com.calvidex.cnframework.HBApplication
import com.calvidex.cnframework.ad.HBExpressAdHelper
import com.calvidex.cnframework.ad.HBInterstitialAdHelper
import com.calvidex.cnframework.analytics.HBAnalytics
import com.calvidex.cnframework.calendar.HBCalendarReminderManager
import com.calvidex.cnframework.common.SingleTopIntent
import com.calvidex.cnframework.mmkv.HBMMKV
import com.calvidex.cnframework.permission.HBPermissionManager
import com.calvidex.cnframework.rate.HBRateAlert
import com.calvidex.cnframework.user.HBUserInfoManager as UserInfoManager
import com.calvidex.cnframework.utils.HBDisplayUtil
import databinding.FragmentTrackBinding
import dialog.RemoveAdsAlert
import java.util.Calendar
import com.gyf.immersionbar.ImmersionBar
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class TrackFragment : Fragment() {

    /**
     * Shared by every instance and read again on each access, so the stats panel and the
     * display-type button always agree; when nothing is stored the default 2 shows the latest
     * reading.
     */
    companion object {
        // 0: max, 1: min, 2: latest, 3: average, 4: average of the last 24 hours
        var displayType: Int
            get() = HBMMKV.getInt("MMKV_DISPLAY_TYPE", 2)
            set(value) {
                // Written at once, so the next updateStats call in onDisplayTypeClick already sees
                // the new type.
                HBMMKV.putInt("MMKV_DISPLAY_TYPE", value)
            }
    }

    private var _binding: FragmentTrackBinding? = null

    /**
     * Valid only between onCreateView and onDestroyView; used outside that span, the !! throws a
     * NullPointerException.
     */
    private val binding get() = _binding!!

    /**
     * Set in onAttach; a host that is not a MainActivity makes that cast throw ClassCastException.
     */
    private lateinit var activity: MainActivity

    /**
     * The bar to highlight. updateChart resets it to the last real record's bar, and taps on the
     * chart replace it.
     */
    private var selectedEntry: Entry? = null

    private val recordListener = object : OnChangeListener {
        override fun onChanged(changeType: BPRecordHelper.ChangeType) {
            updateStats()
            updateChart()
            adapter.setRecords(BPRecordHelper.getRecords().toList())
            if (BPRecordHelper.isEmpty()) {
                binding.emptyView.visibility = View.VISIBLE
                binding.emptyHint.visibility = View.VISIBLE
            } else {
                binding.emptyView.visibility = View.GONE
                binding.emptyHint.visibility = View.GONE
            }
            // Only an insert that leaves more than one record goes on to addRecordAction; updates,
            // deletes and the very first record stop here.
            if (changeType != BPRecordHelper.ChangeType.INSERT ||
                BPRecordHelper.getRecords().size == 1
            ) return
            addRecordAction()
        }
    }

    /**
     * Shows the congrats dialog right away, or after the half-screen interstitial when that
     * placement is enabled.
     */
    private fun addRecordAction() {
        // Builds the congrats dialog and hands it rateAction as its callback.
        val showRateAndCongrats: () -> Unit = {
            val rateAction: () -> Unit = rateAction@{
                // The rate prompt is tried only once there are more than 3 records; if it shows,
                // the calendar prompt is skipped this time.
                if (BPRecordHelper.getRecords().size > 3) {
                    if (HBRateAlert.tryToShowRateAlert(activity)) return@rateAction
                }
                val lastTime = HBMMKV.getLong("MMKV_LAST_REQUEST_CALENDAR_PERMISSION_TIME", 0)
                var requestTime =
                    HBMMKV.getInt("MMKV_REQUEST_CALENDAR_PERMISSION_COUNT", 0)
                // The calendar prompt is limited to 3 times in all and to gaps of at least 24
                // hours (86,400,000 ms, which fits an Int); with count 2 and a last prompt 30
                // hours ago, it shows and the count becomes 3, ending further prompts.
                if (requestTime < 3 && System.currentTimeMillis() - lastTime > 24 * 3600_000) {
                    if (!HBCalendarReminderManager.isCalendarPermissionsGranted()) {
                        val notificationSettingAlert = NotificationSettingAlert(
                            activity,
                            activity.resources.getString(R.string.setting_measure_bp_calendar_title),
                            activity.resources.getString(R.string.setting_measure_bp_calendar_desc)
                        ) {
                            // A false answer means the user declined, so no permission request is
                            // made.
                            if (!it) return@NotificationSettingAlert
                            HBPermissionManager.requestPermission(
                                activity,
                                arrayOf(
                                    Manifest.permission.WRITE_CALENDAR,
                                    Manifest.permission.READ_CALENDAR
                                )
                            )
                        }
                        activity.showDialog(notificationSettingAlert)
                        // Time and count are saved as soon as the dialog is shown, whatever the
                        // user answers, so declining still uses up one of the 3 prompts.
                        HBMMKV.putLong(
                            "MMKV_LAST_REQUEST_CALENDAR_PERMISSION_TIME",
                            System.currentTimeMillis()
                        )
                        HBMMKV.putInt(
                            "MMKV_REQUEST_CALENDAR_PERMISSION_COUNT", ++requestTime
                        )
                    }
                }
            }
            val congratsAlert = CongratsAlert(activity, rateAction).apply {
                setOwnerActivity(activity)
            }
            activity.showDialog(congratsAlert)
        }
        if (AdPlacements.INSTANCE.isInterstitialHalfEnabled() &&
            BPRecordHelper.getRecords().size != 1) {
            HBInterstitialAdHelper.showInterstitialAd(
                activity, AdPlacements.INSTANCE.getInterstitialHalfPlacementId(),
                AdDismissCallback(showRateAndCongrats)
            )
        } else {
            showRateAndCongrats()
        }
    }

    private val adapter = RecordsAdapter(false)

    /**
     * Rebuilds the whole chart from the current records: padded bar entries, axis range, value
     * labels, year and day tags, viewport zoom and the highlighted bar.
     */
    private fun updateChart() {
        // With no records the chart is cleared and selectedEntry keeps its old value.
        if (BPRecordHelper.isEmpty()) {
            binding.chart.clear()
            return
        }
        // pad with empty records: two in front, and enough at the end for at least 8 bars
        val bpRecords = mutableListOf<BPRecord>()
        bpRecords.add(BPRecord.dummy())
        bpRecords.add(BPRecord.dummy())
        // getRecords lists the newest record first (updateStats treats first() as the latest), so
        // reversing puts the oldest bar on the left and the newest on the right.
        bpRecords.addAll(BPRecordHelper.getRecords().reversed())
        // With 3 real records the list has 5 entries, so 3 dummies are added for 8 bars; with 4 it
        // has 6 and gets 2; with 10 it has 12 and gets 2, for 14 bars.
        if (bpRecords.size >= 6) {
            bpRecords.add(BPRecord.dummy())
            bpRecords.add(BPRecord.dummy())
        } else {
            for (i in 1..(8 - bpRecords.size)) {
                bpRecords.add(BPRecord.dummy())
            }
        }
        val values = mutableListOf<BarEntry>()
        val colors: MutableList<Int> = ArrayList()
        // Seeded from a real record so that the zero values of dummy bars never widen the y range.
        var maxY = BPRecordHelper.getRecords().first().systolic
        var minY = BPRecordHelper.getRecords().first().diastolic
        for (i in bpRecords.indices) {
            val record = bpRecords[i]
            // The lower segment is the diastolic value and the upper one the gap to systolic, so
            // the stack tops out at systolic; 120/80 gives [80, 40].
            val barEntry = BarEntry(
                i.toFloat(), floatArrayOf(record.diastolic.toFloat(),
                    record.systolic.toFloat() - record.diastolic)
            )
            values.add(barEntry)
            colors.add(BaseRanges.colorFor(record.systolic, record.diastolic))
            if (record.id != 0) {
                // Overwritten on each real bar, so it ends on the rightmost (newest) record.
                selectedEntry = barEntry
                if (record.systolic > maxY) {
                    maxY = record.systolic
                }
                if (record.diastolic < minY) {
                    minY = record.diastolic
                }
            }
        }
        // Integer division rounds down: maxY 147 gives 140 and an axis top of 170; minY 76 gives
        // (7 - 1) * 10 = 60 and an axis bottom of 50.
        val roundedMaxY = maxY / 10 * 10
        val roundedMinY = (minY / 10 - 1) * 10
        binding.chart.axisLeft.axisMaximum = (roundedMaxY + 30).toFloat()
        binding.chart.axisLeft.axisMinimum = (roundedMinY - 10).toFloat()
        val set1 = BarDataSet(values, "")
        // Whether segment values are drawn follows the stored flag, which defaults to on.
        set1.setDrawValues(
            HBMMKV.getBoolean("MMKV_TRACK_CHART_SHOW_VALUE", true)
        )
        set1.valueTypeface = ResourcesCompat.getFont(activity, R.font.montserrat_extra_bold)
        set1.valueTextColor = activity.resources.getColor(com.calvidex.cnframework.R.color.white)
        set1.valueTextSize = 10f * BaseBloodPressureActivity.getFontScale()
        set1.colors = colors
        set1.isHighlightEnabled = true
        // With zero alpha the tapped bar is not tinted; the marker view set in setupChart shows
        // the selection.
        set1.highLightAlpha = 0
        set1.valueFormatter = BarStackedLabelFormatter()
        val data = BarData(set1)
        data.addDataSet(set1)
        // Each bar takes 0.6 of an x unit, leaving a gap between neighbours.
        data.barWidth = 0.6f
        binding.chart.data = data
        // Replaced on every rebuild; a tap stores the entry and redraws so the marker follows it.
        binding.chart.setOnChartValueSelectedListener(object : OnChartValueSelectedListener {
            override fun onValueSelected(e: Entry, h: Highlight) {
                selectedEntry = e
                binding.chart.invalidate()
            }

            override fun onNothingSelected() {
                selectedEntry = null
            }
        })

        // first bar position of each year and of each day
        val yearTagPosition = mutableMapOf<Int, Int>()
        val dayTagPosition = mutableMapOf<Int, Triple<Int, Int, Int>>()
        for (i in bpRecords.indices) {
            val bpRecord = bpRecords[i]
            // Dummy bars (id 0) get no tags, so their positions fall through to blank labels in
            // both formatters.
            if (bpRecord.id != 0) {
                val calendar = Calendar.getInstance().apply { timeInMillis = bpRecord.recordTime }
                val year = calendar.get(Calendar.YEAR)
                val month = calendar.get(Calendar.MONTH)
                val day = calendar.get(Calendar.DAY_OF_MONTH)
                // Bars run from oldest to newest, so each year and each calendar day is tagged
                // only at its leftmost bar; records from the end of one year and the start of the
                // next give two year tags.
                if (yearTagPosition.values.none { it == year }) {
                    yearTagPosition[i] = year
                }
                if (dayTagPosition.values.none {
                        (it.first == year) && (it.second == month) && (it.third == day)
                    }) {
                    dayTagPosition[i] = Triple(year, month, day)
                }
            }
        }
        val left = YAxis.AxisDependency.LEFT
        // The renderer is given the year map through DayLabelFormatter, while the axis's own
        // formatter below supplies the month-day labels.
        val xAxisRenderer = BarXAxisRenderer(
            binding.chart.viewPortHandler, binding.chart.xAxis, binding.chart.getTransformer(left),
            DayLabelFormatter(yearTagPosition)
        )
        binding.chart.setXAxisRenderer(xAxisRenderer)
        binding.chart.xAxis.valueFormatter = MonthDayAxisFormatter(dayTagPosition)
        val viewPortMatrix = Matrix().apply {
            // Scales x so that about 8 bars fill the view: 14 bars give a 1.75x zoom that the user
            // scrolls through.
            postScale(values.size / 8f, 1f)
            postTranslate(0f, 0f)
        }
        binding.chart.viewPortHandler.refresh(viewPortMatrix, binding.chart, false)
        binding.chart.invalidate()
        // Scrolls to the right end so the newest bars are in view after each rebuild.
        binding.chart.moveViewTo((set1.entryCount).toFloat(), 0f, left)
        // Passing true calls onValueSelected, which stores the entry again and redraws; with no
        // entry it highlights x 0, y 0 in data set 0.
        binding.chart.highlightValue(Highlight(selectedEntry?.x ?: 0f, selectedEntry?.y ?: 0f, 0), true)
    }

    /**
     * One-time chart setup; it installs the custom renderer and marker before the first
     * updateChart, which depends on them.
     */
    private fun setupChart() {
        binding.chart.legend.isEnabled = false
        binding.chart.description = null
        binding.chart.setNoDataText("")
        binding.chart.setDrawGridBackground(true)
        binding.chart.setGridBackgroundColor(Color.TRANSPARENT)
        binding.chart.isDoubleTapToZoomEnabled = false // 双击缩放
        binding.chart.isHighlightPerDragEnabled = false // 拖动时高亮
        binding.chart.isHighlightFullBarEnabled = false // 高亮整个柱形
        binding.chart.isScaleXEnabled = false // 启用/禁用x轴上的缩放
        binding.chart.isScaleYEnabled = false // 启用/禁用y轴上的缩放
        binding.chart.setScaleEnabled(false) // 启用/禁用二指缩放
        binding.chart.axisRight.isEnabled = false // 右侧y轴
        binding.chart.renderer = CustomBarChartRenderer(binding.chart, binding.chart.animator, binding.chart.viewPortHandler)

        val xAxis = binding.chart.xAxis
        // Up to 8 x labels, matching the 8 bars that fit the view.
        xAxis.setLabelCount(8, false)
        xAxis.isGranularityEnabled = true
        // Draws x labels both above and below the bars.
        xAxis.position = XAxis.XAxisPosition.BOTH_SIDED
        xAxis.setDrawGridLines(false)
        xAxis.setDrawAxisLine(false)
        xAxis.textColor = activity.resources.getColor(com.calvidex.cnframework.R.color.white)
        xAxis.textSize = 10f
        xAxis.typeface = ResourcesCompat.getFont(activity, R.font.montserrat_regular)

        binding.chart.axisLeft.isEnabled = true
        binding.chart.axisLeft.setDrawAxisLine(false)
        // Forcing 5 labels spreads them evenly from the axis minimum to the maximum: 50 to 170
        // gives 50, 80, 110, 140, 170.
        binding.chart.axisLeft.setLabelCount(5, true)
        binding.chart.axisLeft.gridColor = activity.resources.getColor(com.calvidex.cnframework.R.color.white_30)
        binding.chart.axisLeft.gridLineWidth = 1f
        binding.chart.axisLeft.setGridDashedLine(DashPathEffect(floatArrayOf(10f, 10f), 0f))
        binding.chart.axisLeft.typeface = ResourcesCompat.getFont(activity, R.font.montserrat_regular)
        binding.chart.axisLeft.textColor = activity.resources.getColor(com.calvidex.cnframework.R.color.white)
        binding.chart.axisLeft.textSize = 12f * BaseBloodPressureActivity.getFontScale()

        val mv = CustomBarMarkerView(activity, R.layout.custom_marker_view)
        mv.chartView = binding.chart
        binding.chart.marker = mv

        updateChart()
    }

    /**
     * Fills the systolic, diastolic and pulse fields and the indicator colour for the current
     * displayType. With no records it returns early, leaving the earlier text on screen. The max*
     * variables carry the displayed values in every mode.
     */
    private fun updateStats() {
        if (BPRecordHelper.isEmpty()) return
        var maxSystolic = 0
        var maxDiastolic = 0
        var maxPulse = 0
        var minSystolic: Int
        var minDiastolic: Int
        var minPulse: Int

        when (displayType) {
            0 -> {
                binding.displayTypeLabel.text = resources.getString(R.string.max)
                BPRecordHelper.getRecords().forEach {
                    if (it.systolic > maxSystolic) maxSystolic = it.systolic
                    if (it.diastolic > maxDiastolic) maxDiastolic = it.diastolic
                    if (it.pulse > maxPulse) maxPulse = it.pulse
                }
            }

            1 -> {
                binding.displayTypeLabel.text = resources.getString(R.string.min)
                // Seeded from a real record so the minimum is not stuck at the 0 the max*
                // variables start from.
                minSystolic = BPRecordHelper.getRecords().first().systolic
                minDiastolic = BPRecordHelper.getRecords().first().diastolic
                minPulse = BPRecordHelper.getRecords().first().pulse

                BPRecordHelper.getRecords().forEach {
                    if (it.systolic < minSystolic) minSystolic = it.systolic
                    if (it.diastolic < minDiastolic) minDiastolic = it.diastolic
                    if (it.pulse < minPulse) minPulse = it.pulse
                }
                // Copied into the max* variables because they are what gets displayed below.
                maxSystolic = minSystolic
                maxDiastolic = minDiastolic
                maxPulse = minPulse
            }

            2 -> {
                binding.displayTypeLabel.text = resources.getString(R.string.latest)
                val latest = BPRecordHelper.getRecords().first()
                maxSystolic = latest.systolic
                maxDiastolic = latest.diastolic
                maxPulse = latest.pulse
            }

            3 -> {
                binding.displayTypeLabel.text = resources.getString(R.string.average)
                var totalSystolic = 0
                var totalDiastolic = 0
                var totalPulse = 0

                BPRecordHelper.getRecords().forEach {
                    totalSystolic += it.systolic
                    totalDiastolic += it.diastolic
                    totalPulse += it.pulse
                }

                // Integer division cuts off the fraction: systolic 121 and 124 give 245 / 2 = 122.
                maxSystolic = (totalSystolic / BPRecordHelper.getRecords().size)
                maxDiastolic = (totalDiastolic / BPRecordHelper.getRecords().size)
                maxPulse = (totalPulse / BPRecordHelper.getRecords().size)
            }

            4 -> {
                binding.displayTypeLabel.text = resources.getString(R.string.average_24_hours)
                val millisecondsIn24Hours = 24 * 60 * 60 * 1000
                val currentTime = System.currentTimeMillis()
                val in24HoursRecords = mutableListOf<BPRecord>()
                for (record in BPRecordHelper.getRecords()) {
                    // Strictly greater, so a record exactly 24 hours old is left out.
                    if (record.recordTime > currentTime - millisecondsIn24Hours) {
                        in24HoursRecords.add(record)
                    }
                }
                in24HoursRecords.forEach {
                    maxSystolic += it.systolic
                    maxDiastolic += it.diastolic
                    maxPulse += it.pulse
                }
                // Guards against division by zero; with no record in the last 24 hours the panel
                // shows 0, 0, 0.
                if (in24HoursRecords.isNotEmpty()) {
                    maxSystolic /= in24HoursRecords.size
                    maxDiastolic /= in24HoursRecords.size
                    maxPulse /= in24HoursRecords.size
                }
            }
        }
        binding.systolicText.text = maxSystolic.toString()
        binding.diastolicText.text = maxDiastolic.toString()
        binding.pulseText.text = maxPulse.toString()
        // The indicator colour comes from the same values shown as text, so it follows the chosen
        // display type.
        binding.levelIndicator.setColorFilter(BaseRanges.colorFor(maxSystolic, maxDiastolic))
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        activity = context as MainActivity
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Registered here and unregistered in onDestroyView so each view gets one registration;
        // EventBus throws if a subscriber is registered twice.
        EventBus.getDefault().register(this)
        _binding = FragmentTrackBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.measurePulseButton.setOnClickListener { onMeasurePulseClick(it) }
        binding.moreButton.setOnClickListener { onMoreMenuClick(it) }
        binding.displayTypeButton.setOnClickListener { onDisplayTypeClick(it) }
        binding.addRecordButton.setOnClickListener { onAddRecordClick(it) }
        binding.recordList.adapter = adapter
        adapter.setRecords(BPRecordHelper.getRecords().toList())
        // Paired with removeChangeListener in onDestroyView so a destroyed view is never updated
        // through binding.
        BPRecordHelper.addChangeListener(recordListener)
        if (BPRecordHelper.isEmpty()) {
            binding.emptyView.visibility = View.VISIBLE
            binding.emptyHint.visibility = View.VISIBLE
        } else {
            binding.emptyView.visibility = View.GONE
            binding.emptyHint.visibility = View.GONE
        }
        // Runs last, once binding, adapter and activity are all ready.
        setupChart()
    }

    override fun onDestroyView() {
        BPRecordHelper.removeChangeListener(recordListener)
        HBInterstitialAdHelper.destroy()
        EventBus.getDefault().unregister(this)
        // Cleared so that refresh can tell the view is gone.
        _binding = null
        super.onDestroyView()
    }

    @SuppressLint("NotifyDataSetChanged")
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: RangeChangedEvent) {
        adapter.notifyDataSetChanged()

        // update chart
        updateChart()
    }

    override fun onResume() {
        super.onResume()
        // Recomputed on every resume so the 24-hour average counts against the current time.
        updateStats()
        ImmersionBar.with(this).statusBarDarkFont(false).init()
        HBAnalytics.logEvent(activity, "track_fragment", "viewed")
    }

    /** Brings the tab up to date before MainActivity shows it: statistics, chart and recent list. */
    fun refresh() {
        // MainActivity may call this before the view exists or after it is destroyed.
        if (_binding == null) return
        updateStats()
        updateChart()
        adapter.setRecords(BPRecordHelper.getRecords().toList())
    }

    /**
     * Members go straight to the pulse screen; other users get RemoveAdsAlert, and accepting it
     * opens RemoveAdsActivity2 tagged with the source "setting_measure_pulse".
     */
    private fun onMeasurePulseClick(view: View) {
        val isMember = UserInfoManager.isMemberUser()
        if (isMember) {
            startActivity(
                SingleTopIntent(activity, PulseAddActivity::class.java)
            )
            HBAnalytics.logEvent(activity, "settings_fragment", "measure_pulse", "vip")
        } else {
            val alert = RemoveAdsAlert(activity) {
                if (!it) return@RemoveAdsAlert
                RemoveAdsActivity2.start(activity, "setting_measure_pulse")
                HBAnalytics.logEvent(activity, "settings_fragment", "measure_pulse", "remove_ad")
            }
            activity.showDialog(alert)
        }
    }

    private fun onMoreMenuClick(view: View) {
        val popup = PopupMenu(activity, view)
        popup.menuInflater.inflate(R.menu.track_menu, popup.menu)

        popup.menu.findItem(R.id.navigation_chart_value).isChecked =
            HBMMKV.getBoolean("MMKV_TRACK_CHART_SHOW_VALUE", true)

        popup.menu.findItem(R.id.navigation_chart_value).isVisible = false
        // Returning true marks every item click as handled.
        popup.setOnMenuItemClickListener { item ->
            when (item.itemId) {
                R.id.navigation_landscape -> {
                    activity.startActivity(
                        SingleTopIntent(activity, LandscapeChartActivity::class.java)
                    )
                }

                R.id.navigation_history_record -> {
                    activity.startActivity(
                        SingleTopIntent(activity, AllRecord2Activity::class.java)
                    )
                }

                R.id.navigation_chart_value -> {
                    if (HBMMKV.getBoolean("MMKV_TRACK_CHART_SHOW_VALUE", true)) {
                        HBMMKV.putBoolean("MMKV_TRACK_CHART_SHOW_VALUE", false)
                    } else {
                        HBMMKV.putBoolean("MMKV_TRACK_CHART_SHOW_VALUE", true)
                    }
                    updateChart()
                }
            }
            true
        }
        popup.show()
    }

    /**
     * Steps through the types in the order latest (2), max (0), min (1), 24-hour average (4),
     * average (3), then back to latest.
     */
    private fun onDisplayTypeClick(view: View) {
        when (displayType) {
            0 -> displayType = 1
            1 -> displayType = 4
            2 -> displayType = 0
            3 -> displayType = 2
            4 -> displayType = 3
        }
        updateStats()
    }

    /**
     * Opens the record editor and, when that placement is enabled, loads an express ad 300 dp
     * wide.
     */
    private fun onAddRecordClick(view: View) {
        EditRecordActivity.start(activity)
        if (AdPlacements.INSTANCE.isRecordExpressEnabled()) {
            HBExpressAdHelper.loadExpressAd(
                activity, AdPlacements.INSTANCE.getRecordExpressPlacementId(),
                HBDisplayUtil.dp2Px(HBApplication.context, 300f).toInt(), 0
            )
        }
    }
}

// BPRecord's members under the names this tab uses; a dummy is an empty record (id 0).
private val BPRecord.systolic get() = systolicBP
private val BPRecord.diastolic get() = diastolicBP
private val BPRecord.recordTime get() = time
private fun BPRecord.Companion.dummy() = BPRecord.empty()
