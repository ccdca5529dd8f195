package com.calvidex.bloodpressure.main.track

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import app.binding.HealthTrackerBinding
import app.binding.RecordsBinding
import com.calvidex.bloodpressure.R
import com.calvidex.cnframework.health.EventGlucoseStatesChanged
import com.calvidex.cnframework.health.GlucoseStates
import com.google.android.material.tabs.TabLayout
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import java.lang.ref.WeakReference
import java.text.SimpleDateFormat
import java.util.Locale

/**
 * The record pages, one tab per kind. Blood pressure is TrackFragment; glucose, weight and heart
 * rate share one page (fragment_health_tracker): the newest reading in its stage colour, the
 * average and range, the chart (tap: RecordChartActivity), the three newest rows (a row opens its
 * editor, the list the history screen) and an add button. Glucose pages filter by status.
 */
class RecordsFragment : Fragment() {
    private var binding: RecordsBinding? = null
    private var page: HealthTrackerBinding? = null
    private var kind = RecordKind.BLOOD_PRESSURE
    private var status = 0
    private var records = emptyList<HealthRecord>()

    companion object {
        private var requestedKind = -1
        private var shown: WeakReference<RecordsFragment>? = null

        /** Shows the page of the kind with this ordinal (2 weight, 3 heart rate) now or on the next resume. */
        fun openWithKind(kind: Int) {
            requestedKind = kind
            shown?.get()?.takeIf { it.isResumed }?.takeRequest()
        }
    }

    /** The blood-pressure page, while it is the one shown. */
    val trackFragment get() = if (isAdded) childFragmentManager.findFragmentById(R.id.recordContent) as? TrackFragment else null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = RecordsBinding.inflate(inflater, container, false).also { binding = it }
        RecordKind.entries.forEach { binding.recordTabs.addTab(binding.recordTabs.newTab().setText(it.title)) }
        binding.recordTabs.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) = show(RecordKind.entries[tab.position])
            override fun onTabUnselected(tab: TabLayout.Tab) = Unit
            override fun onTabReselected(tab: TabLayout.Tab) = Unit
        })
        shown = WeakReference(this)
        EventBus.getDefault().register(this)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) = show(kind)

    override fun onResume() {
        super.onResume()
        if (!takeRequest()) reload()
    }

    override fun onDestroyView() {
        EventBus.getDefault().unregister(this)
        binding = null
        page = null
        super.onDestroyView()
    }

    private fun takeRequest(): Boolean {
        val asked = RecordKind.entries.getOrNull(requestedKind) ?: return false
        requestedKind = -1
        val tabs = binding?.recordTabs ?: return false
        if (tabs.selectedTabPosition == asked.ordinal) show(asked) else tabs.selectTab(tabs.getTabAt(asked.ordinal))
        return true
    }

    private fun show(kind: RecordKind) {
        val content = binding?.recordContent ?: return
        this.kind = kind
        status = 0
        records = emptyList()
        val child = childFragmentManager.findFragmentById(R.id.recordContent)
        if (kind == RecordKind.BLOOD_PRESSURE && child != null) return
        if (child != null) childFragmentManager.beginTransaction().remove(child).commitNow()
        content.removeAllViews()
        page = null
        if (kind == RecordKind.BLOOD_PRESSURE) {
            childFragmentManager.beginTransaction().replace(R.id.recordContent, TrackFragment()).commitNow()
            return
        }
        val page = HealthTrackerBinding.inflate(layoutInflater, content, true).also { page = it }
        page.addRecordLayout.setOnClickListener { WeightRecordEditor.open(requireContext(), kind, null, records.firstOrNull()) }
        page.barChart.setOnClickListener {
            startActivity(Intent(requireContext(), RecordChartActivity::class.java).putExtra("kind", kind.name).putExtra("status", status))
        }
        page.bottomRecordLayout.setOnClickListener {
            startActivity(Intent(requireContext(), HealthRecordHistoryActivity::class.java).putExtra("history_kind", kind.name).putExtra("history_status", status))
        }
        page.statusTouchTarget.visibility = if (kind == RecordKind.GLUCOSE) View.VISIBLE else View.GONE
        page.statusTouchTarget.setOnClickListener {
            StatusPickerDialog(requireContext(), status, forEditor = false, records = records) { status = it; render() }.show()
        }
        page.bottomRecordRecyclerView.adapter = HealthRecordAdapter(kind) { WeightRecordEditor.open(requireContext(), kind, it, records.firstOrNull()) }
        reload()
    }

    private fun reload() {
        val kind = kind.takeIf { it != RecordKind.BLOOD_PRESSURE && page != null } ?: return
        HealthRecordStore.queryRecords(kind) { result ->
            if (page == null || this.kind != kind) return@queryRecords
            records = HealthHistoryData.filterRecords(result.getOrDefault(emptyList()), kind, 0)
            render()
        }
    }

    /** Fills the page from the loaded records (newest first), filtered by the glucose status. */
    private fun render() {
        val page = page ?: return
        val context = requireContext()
        val unit = GlucoseUnitPreference.loadUnit()
        status = GlucoseStates.filter(status)
        val shown = HealthHistoryData.filterRecords(records, kind, status)
        page.topTextView.text = if (kind == RecordKind.GLUCOSE) HealthHistoryData.statusName(context, status) else getString(kind.title)
        page.emptyCoverLayout.visibility = if (shown.isEmpty()) View.VISIBLE else View.GONE
        val latest = shown.firstOrNull()
        page.systolicValueTextView.text = latest?.let { RecordChartHelper.formatValue(it.value, kind, unit) } ?: getString(R.string.records_empty_value)
        page.systolicUnitTextView.text = RecordChartHelper.getUnitLabel(context, kind, unit)
        page.recentDateTextView.text = latest?.let { SimpleDateFormat("M月d日, HH:mm", Locale.getDefault()).format(it.time) } ?: ""
        latest?.let { page.recentStageImageView.setColorFilter(RecordGlucose.colorFor(context, it)) }
        page.averageTextView.text = if (shown.isEmpty()) getString(R.string.records_empty_value)
            else RecordChartHelper.formatValue(shown.map { it.value }.average().toFloat(), kind, unit)
        page.maxMinTextView.text = if (shown.isEmpty()) "" else
            "${RecordChartHelper.formatValue(shown.maxOf { it.value }, kind, unit)}/${RecordChartHelper.formatValue(shown.minOf { it.value }, kind, unit)}"
        RecordChartHelper.populateChart(page.barChart, shown.reversed(), kind, unit)
        (page.bottomRecordRecyclerView.adapter as HealthRecordAdapter).apply { setUnit(unit); submitList(shown.take(3)) }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onStatesChanged(event: EventGlucoseStatesChanged) = render()

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onGlucoseUnitChanged(event: GlucoseUnitChangedEvent) = render()

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onGlucoseRangeChanged(event: GlucoseRangeChangedEvent) = render()

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onChartSettingsChanged(event: RecordChartChangedEvent) = render()
}
