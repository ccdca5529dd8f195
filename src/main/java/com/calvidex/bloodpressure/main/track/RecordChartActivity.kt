/*
 * Shows a bar chart of one kind of health record, chosen by the "kind" intent extra, and redraws
 * it on each resume and on relevant EventBus events. On resume, records come from sample data when
 * the chart is unlocked, or else from an asynchronous HealthRecordStore query. Both paths go
 * through filterRecords, which narrows glucose records by the "status" extra and then calls
 * refreshChart. refreshChart updates the toolbar, redraws only when a snapshot of its inputs
 * differs from the last one, and then hands the chart to ChartShareHelper. Subscribers are live
 * from the registration in onCreate until onDestroy.
 */
package com.calvidex.bloodpressure.main.track

import android.os.Bundle
import android.widget.Toast
import androidx.core.view.isVisible
import app.binding.RecordChartBinding
import com.calvidex.bloodpressure.BaseBloodPressureActivity
import com.calvidex.bloodpressure.R
import com.calvidex.cnframework.health.GlucoseStates
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import insets.WindowInsetsHelper

class RecordChartActivity : BaseBloodPressureActivity() {

    private lateinit var binding: RecordChartBinding
    private lateinit var kind: RecordKind
    private lateinit var shareRequest: ChartShareHelper
    private var chartRecords: List<HealthRecord> = emptyList()
    /**
     * Inputs used for the last draw. It is null before the first draw, so the first refresh always
     * populates the chart.
     */
    private var lastChartData: List<Any>? = null

    private fun getGlucoseUnit(): GlucoseUnit =
        GlucoseUnitPreference.loadUnit(isChartUnlocked())

    /**
     * Always false, so isChartUnlocked depends only on TrackRecordSource.isDemoMode().
     */
    private fun isDefaultUnlocked(): Boolean = false

    // In demo mode the chart shows sample records instead of stored ones
    private fun isChartUnlocked(): Boolean = isDefaultUnlocked() || TrackRecordSource.isDemoMode()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = RecordChartBinding.inflate(layoutInflater)
        setContentView(binding.root)
        WindowInsetsHelper.applyToolbarInsets(binding.toolbar, true, true)
        WindowInsetsHelper.applyRootInsets(this, binding.root)
        // The helper reads the saved bundle here and writes its state back in onSaveInstanceState,
        // so what it tracks carries across recreation.
        shareRequest = ChartShareHelper(this, savedInstanceState)
        // Must be set before onResume, because loading, filtering, labels and event checks all
        // read kind.
        kind = RecordKind.fromKey(intent.getStringExtra("kind"))
        EventBus.getDefault().register(this)
        binding.toolbar.setNavigationOnClickListener {
            finish()
        }
    }

    override fun onDestroy() {
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()
        // Zero means no status filter, and a missing extra also gives zero.
        val status = intent.getIntExtra("status", 0)
        if (isChartUnlocked()) {
            // Sample records ask for "show all" only when isDefaultUnlocked is false and
            // TrackRecordSource.isShowAll() is true.
            filterRecords(
                status,
                TrackRecordSource.sampleRecords(kind, !isDefaultUnlocked() && TrackRecordSource.isShowAll())
            )
        } else {
            // The result arrives through a callback, possibly after the activity has begun
            // finishing; filterRecords checks for that case.
            HealthRecordStore.queryRecords(kind = kind) { result ->
                result
                    .onSuccess { records -> filterRecords(status, records) }
                    .onFailure {
                        Toast.makeText(this, R.string.records_load_failed, Toast.LENGTH_SHORT).show()
                    }
            }
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        shareRequest.saveState(outState)
        super.onSaveInstanceState(outState)
    }

    private fun filterRecords(status: Int, records: List<HealthRecord>) {
        // Stops a late query result from touching a finishing or destroyed activity.
        if (isFinishing || isDestroyed) return
        // Only glucose charts are filtered. For example, status 3 keeps glucose records whose
        // status is 3, while any other kind keeps every record.
        chartRecords = records.filter {
            kind != RecordKind.GLUCOSE || status == 0 || it.status == status
        }
        refreshChart()
    }

    private fun refreshChart() {
        binding.toolbar.title = buildString {
            append(getString(kind.title))
            append(getString(R.string.records_chart_suffix))
        }
        binding.toolbar.subtitle = RecordChartHelper.getUnitLabel(this, kind, getGlucoseUnit())
        binding.demoLabel.isVisible = isChartUnlocked()
        // The chart is only redrawn when one of its inputs has changed
        val chartData: List<Any> = listOf(
            chartRecords,
            getGlucoseUnit(),
            RecordChartSettings.load(kind),
            BaseBloodPressureActivity.getFontScale(),
            if (kind == RecordKind.GLUCOSE) GlucoseStates.allIds().map(RecordGlucose::statusEntry) else emptyList()
        )
        // List equality compares element by element. Equal records, unit, settings, font scale and
        // status entries therefore skip populateChart.
        if (chartData != lastChartData) {
            RecordChartHelper.populateChart(binding.barChart, chartRecords, kind, getGlucoseUnit())
            lastChartData = chartData
        }
        // Runs on every refresh, even when the chart was not redrawn. The flag tells the helper
        // whether any records are shown.
        shareRequest.shareChartIfRequested(binding.barChart, chartRecords.isNotEmpty())
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onGlucoseUnitChanged(event: GlucoseUnitChangedEvent) {
        // Only glucose charts depend on the unit, and the view must already be bound.
        if (!::binding.isInitialized || kind != RecordKind.GLUCOSE) return
        refreshChart()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onGlucoseRangeChanged(event: GlucoseRangeChangedEvent) {
        // Range changes can alter the status entries in the snapshot, which forces a redraw.
        if (!::binding.isInitialized || kind != RecordKind.GLUCOSE) return
        refreshChart()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onChartSettingsChanged(event: RecordChartChangedEvent) {
        // Settings changes for other record kinds are ignored.
        if (event.kind != kind) return
        refreshChart()
    }
}
