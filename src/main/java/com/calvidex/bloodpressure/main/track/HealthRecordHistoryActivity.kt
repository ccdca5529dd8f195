/*
 * Shows the saved history of one health record kind other than blood pressure, with a status
 * filter that only glucose exposes. onCreate reads the kind and status, builds the views and
 * registers on the default EventBus; onDestroy unregisters it. Each onResume calls reload, which
 * marks loading, fetches records from HealthRecordStore and then calls updateViews. updateViews
 * filters the records by status and switches between the spinner, list, empty and error views.
 * Adding or opening a record first passes ensureMemberAccess, and bus events refresh the list.
 */
package com.calvidex.bloodpressure.main.track

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import android.widget.Toast
import androidx.annotation.StringRes
import com.calvidex.bloodpressure.BaseBloodPressureActivity
import com.calvidex.bloodpressure.R
import com.calvidex.bloodpressure.modules.pulse.PulseAddActivity
import com.calvidex.bloodpressure.modules.pulse.PulseResultActivity
import com.calvidex.bloodpressure.modules.removead.RemoveAdsActivity2
import com.calvidex.cnframework.health.EventGlucoseStatesChanged
import com.calvidex.cnframework.health.GlucoseStates
import com.calvidex.cnframework.user.HBUserInfoManager
import app.binding.HealthRecordHistoryBinding
import org.greenrobot.eventbus.EventBus as AppEventBus
import insets.WindowInsetsHelper
import java.util.Locale
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import com.gyf.immersionbar.ImmersionBar

open class HealthRecordHistoryActivity : BaseBloodPressureActivity() {
    private lateinit var binding: HealthRecordHistoryBinding
    private lateinit var kind: RecordKind
    private lateinit var adapter: HealthRecordAdapter
    private var isPreview = false
    private var status = 0
    private var loadFailed = false
    /**
     * True while a query is pending; updateViews shows only the spinner while it is set.
     */
    private var isLoaded = true
    private var statusDialog: StatusPickerDialog? = null
    /**
     * Full result of the last query; filteredRecords is the subset handed to the adapter.
     */
    private var records = emptyList<HealthRecord>()
    private var filteredRecords = emptyList<HealthRecord>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        kind = RecordKind.fromName(intent.getStringExtra("history_kind"))
        // 血压记录不由本 Activity 处理。
        if (kind == RecordKind.BLOOD_PRESSURE) {
            finish()
            return
        }
        isPreview = false
        // Saved state wins over the intent extra, which defaults to 0, and the result is
        // normalized by GlucoseStates.filter.
        status = GlucoseStates.filter(savedInstanceState?.getInt("status") ?: intent.getIntExtra("history_status", 0))
        binding = HealthRecordHistoryBinding.inflate(layoutInflater)
        setContentView(binding.root)
        WindowInsetsHelper.applyRootInsets(this, binding.root)
        binding.toolbar.title = getString(R.string.history_title, getString(kind.title))
        WindowInsetsHelper.applyToolbarInsets(binding.toolbar)
        binding.toolbar.setNavigationOnClickListener { finish() }
        binding.demoLabel.visibility = if (isPreview) View.VISIBLE else View.GONE
        adapter = HealthRecordAdapter(kind) { openRecord(it) }
        binding.historyList.adapter = adapter
        // Paired with unregister in onDestroy, so events reach this activity only while it exists.
        AppEventBus.getDefault().register(this)
        binding.historyStatusTouchTarget.visibility = if (kind == RecordKind.GLUCOSE) View.VISIBLE else View.GONE
        binding.historyStatusTouchTarget.setOnClickListener { showStatusDialog() }
        binding.historyStatusLayout.setOnClickListener { showStatusDialog() }
        binding.historyFilter.visibility = if (kind == RecordKind.GLUCOSE) View.VISIBLE else View.GONE
        binding.historyFilter.setOnClickListener { showStatusDialog() }
        binding.emptyHistory.emptyDescTextView.setText(R.string.no_record)
        binding.emptyHistory.actionTextView.setText(
            if (kind == RecordKind.HEART_RATE) R.string.records_measure_heart_rate
            else R.string.aligned_add_record
        )
        // 脉率空态替换提示图标。
        if (kind == RecordKind.HEART_RATE) {
            val hint = binding.emptyHistory.actionImageView
            hint.setImageResource(R.drawable.ic_setting_measure_pulse)
            val lp = hint.layoutParams as LinearLayout.LayoutParams
            // Converts 23 dp to pixels, e.g. 23 × 3.0 density gives 69 px for both width and
            // height.
            val size = (23 * hint.resources.displayMetrics.density).toInt()
            lp.width = size
            lp.height = size
            lp.topMargin = 0
            hint.layoutParams = lp
        }
        binding.emptyHistory.actionLayout.setOnClickListener { addRecord() }
        binding.emptyAction.setOnClickListener { reload() }
    }

    override fun onResume() {
        super.onResume()
        // onCreate returns before inflating for blood pressure, so binding may be uninitialized
        // when finish() is still pending.
        if (::binding.isInitialized) {
            reload()
        }
    }

    override fun onDestroy() {
        statusDialog?.dismiss()
        AppEventBus.getDefault().unregister(this)
        super.onDestroy()
    }

    override fun applyImmersiveBar() {
        ImmersionBar.with(this).statusBarDarkFont(true).init()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // Read back in onCreate, so the chosen filter survives recreation.
        outState.putInt("status", status)
        super.onSaveInstanceState(outState)
    }

    private fun addRecord() {
        if (isPreview) {
            showToast(R.string.records_preview_readonly)
        } else if (ensureMemberAccess()) {
            if (kind == RecordKind.HEART_RATE) {
                startActivity(Intent(this, PulseAddActivity::class.java))
            } else {
                // Passes the first record of the unfiltered list, or null when there are none,
                // alongside a null record to edit.
                WeightRecordEditor.open(this, kind, null, records.firstOrNull())
            }
        }
    }

    private fun openRecord(record: HealthRecord) {
        if (isPreview) {
            if (kind == RecordKind.HEART_RATE) {
                PulseResultActivity.startFromRecord(this, record, true)
            } else {
                showToast(R.string.records_preview_readonly)
            }
        } else if (ensureMemberAccess()) {
            if (kind == RecordKind.HEART_RATE) {
                PulseResultActivity.startFromRecord(this, record)
            } else {
                WeightRecordEditor.open(this, kind, record, records.firstOrNull())
            }
        }
    }

    private fun reload() {
        // Loading is set and the failure flag cleared before the first updateViews, so the spinner
        // replaces any previous error while the query runs.
        isLoaded = true
        loadFailed = false
        updateViews()
        if (isPreview) {
            records = if (intent.getBooleanExtra("history_empty", false)) emptyList() else loadRecords(kind)
            isLoaded = false
            updateViews()
        } else {
            HealthRecordStore.queryRecords(kind) { result ->
                if (!isDestroyed && !isFinishing) {
                    isLoaded = false
                    result.getOrNull()?.let { records = it }
                    // A failure overrides any value and clears records, so the filter below sees
                    // nothing.
                    if (result.exceptionOrNull() != null) {
                        loadFailed = true
                        records = emptyList()
                    }
                    updateViews()
                }
            }
        }
    }

    private fun updateViews() {
        // Re-normalized on every refresh because the dialog and bus events can change it between
        // calls.
        status = GlucoseStates.filter(status)
        adapter.setUnit(GlucoseUnitPreference.loadUnit(isPreview))
        binding.historyFilter.text = HealthHistoryData.statusName(this, status)
        binding.historyFilter.contentDescription =
            getString(R.string.records_glucose_status) + "：" + binding.historyFilter.text
        // On failure the adapter gets an empty list even if older records are still held.
        filteredRecords = if (loadFailed) emptyList() else HealthHistoryData.filterRecords(records, kind, status)
        adapter.submitList(filteredRecords)
        binding.historyLoading.visibility = if (isLoaded) View.VISIBLE else View.GONE
        // Example: five loaded records with none matching the status leave the list visible but
        // empty, and the empty view also shows.
        binding.historyList.visibility = if (!isLoaded && !loadFailed) View.VISIBLE else View.GONE
        binding.emptyHistory.root.visibility =
            if (!isLoaded && !loadFailed && filteredRecords.isEmpty()) View.VISIBLE else View.GONE
        binding.historyError.visibility = if (!isLoaded && loadFailed) View.VISIBLE else View.GONE
        // Error texts are set on every call, though only visible when historyError is shown.
        binding.emptyTitle.setText(R.string.history_load_error)
        binding.emptyHint.setText(R.string.history_retry)
        binding.emptyAction.setText(R.string.history_retry)
    }

    private fun showStatusDialog() {
        // Dismissing the old dialog keeps at most one open; the saved reference lets onDestroy
        // dismiss it.
        statusDialog?.dismiss()
        StatusPickerDialog(this, status, forEditor = false, records = records) {
            // A new status only refilters the held records; no new query is made.
            status = it
            updateViews()
        }.also { statusDialog = it }.show()
    }

    private fun showToast(@StringRes resId: Int) {
        Toast.makeText(this, resId, Toast.LENGTH_SHORT).show()
    }

    private fun ensureMemberAccess(): Boolean {
        // Non-members are sent to RemoveAdsActivity2 with a tag from the kind, e.g. GLUCOSE gives
        // "records_unlock_glucose", and false stops the caller's action.
        return if (HBUserInfoManager.isMemberUser()) {
            true
        } else {
            RemoveAdsActivity2.start(this, "records_unlock_${kind.name.lowercase(Locale.ROOT)}")
            false
        }
    }

    /**
     * Subclasses may override this; reload uses it instead of the store on its preview path.
     */
    open fun loadRecords(kind: RecordKind): List<HealthRecord> {
        return emptyList()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onGlucoseRangeChanged(event: GlucoseRangeChangedEvent) {
        if (::adapter.isInitialized && kind == RecordKind.GLUCOSE) {
            // Rebinds every current row so they pick up the new ranges without refiltering.
            adapter.notifyItemRangeChanged(0, adapter.itemCount)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onGlucoseUnitChanged(event: GlucoseUnitChangedEvent) {
        if (::adapter.isInitialized && kind == RecordKind.GLUCOSE) {
            // Goes through updateViews so the adapter reloads the unit and the list is
            // resubmitted.
            updateViews()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onStatesChanged(event: EventGlucoseStatesChanged) {
        if (::adapter.isInitialized) {
            // Runs for every kind: the status is re-normalized and refiltered, then all rows are
            // forced to rebind.
            updateViews()
            adapter.notifyDataSetChanged()
        }
    }

    companion object {
    }
}
