/*
 * Shows one stored or preview heart rate record and lets the user delete it. onCreate unpacks the
 * PulseRecord extra into a HealthRecord, builds the UI, and sends deletes through
 * HealthRecordEditState, whose result LiveData closes the screen on success. renderRecord turns
 * the record into a score, level and colors through HeartStatusResolver. onResume queries the
 * store again and either redraws with the stored copy or closes if the record is gone. Preview
 * mode turns off deletion, ads and the refresh.
 */
package com.calvidex.bloodpressure.modules.pulse

import android.content.Context
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.widget.Toast
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import app.binding.PulseResultBinding
import com.calvidex.bloodpressure.AdPlacements
import com.calvidex.bloodpressure.BaseBloodPressureActivity
import com.calvidex.bloodpressure.R
import com.calvidex.bloodpressure.main.knowledge.KnowledgeDetailActivity
import com.calvidex.bloodpressure.main.track.HealthRecord
import com.calvidex.bloodpressure.main.track.HealthRecordEditState
import com.calvidex.bloodpressure.main.track.HealthRecordStore
import com.calvidex.bloodpressure.main.track.RecordKind
import com.calvidex.cnframework.ad.HBExpressAdHelper
import com.calvidex.cnframework.common.SimpleAlert
import com.calvidex.cnframework.common.SingleTopIntent
import knowledge.KnowledgeCatalog
import insets.WindowInsetsHelper
import insets.applyToolbarInsets
import com.calvidex.cnframework.rate.HBRateAlert
import java.text.SimpleDateFormat
import java.util.Locale

/**
 * Shows the result of a heart rate measurement.
 *
 * Displays heart health status, metrics, and date from recorded data.
 */
class PulseResultActivity : BaseBloodPressureActivity() {

    /**
     * ViewModelProvider ties the edit state to this activity, so the saving flag and any pending
     * result survive a configuration change.
     */
    private val editState: HealthRecordEditState by lazy {
        ViewModelProvider(this).get(HealthRecordEditState::class.java)
    }

    /**
     * Set in onCreate from the intent extra, then replaced in onResume by the latest copy from the
     * store.
     */
    private lateinit var record: HealthRecord
    private lateinit var binding: PulseResultBinding
    /**
     * Read from the "result_preview" extra. When set, it hides delete, skips ads, keeps knowledge
     * items in catalog order and skips the onResume refresh.
     */
    private var preview = false
    /**
     * True only when the activity is created with no saved state. Cleared after the first
     * successful refresh, so the rate prompt is tried at most once per fresh launch.
     */
    private var firstLaunch = false
    /**
     * Kept so a second dialog is not opened and so onDestroy can dismiss it.
     */
    private var deleteDialog: SimpleAlert? = null

    private fun onBackClicked(v: View) {
        finish()
    }

    private fun onMenuItemClicked(item: MenuItem): Boolean {
        if (item.itemId == R.id.navigation_delete) {
            confirmDelete()
            return true
        }
        return false
    }

    private fun renderRecord() {
        // Pulse is cut to an int. The score decides the level and the level decides the color, so
        // the gauge and status texts share one classification.
        val score = HeartStatusResolver.gaugeScore(record.value.toInt(), record.hrv)
        val level = HeartStatusResolver.diastolicLevel(score)
        val color = HeartStatusResolver.levelColor(level)

        binding.circularProgress.setProgressBackgroundColor(color)
        binding.circularProgress.setProgressBackgroundAlpha(.5f)
        binding.circularProgress.setProgressColor(color)
        // Progress takes a fraction: a score of 72 fills 0.72 of the ring.
        binding.circularProgress.setProgress(score / 100f)

        binding.healthScoreTextView.text = score.toString()
        binding.heartStatusTextView.text = HeartStatusResolver.statusTitle(level)
        binding.detailTextView.text = HeartStatusResolver.statusDescription(level)

        val format = SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault())
        binding.dateTextView.text = format.format(record.time)
        binding.pulseValueTextView.text = record.value.toInt().toString()
        binding.hrvValueTextView.text = record.hrv.toString()
        // Each metric icon gets its own resolver color, separate from the gauge color.
        binding.pulseRoundImageView.setColorFilter(
            HeartStatusResolver.systolicColor(record.value.toInt())
        )
        binding.hrvRoundImageView.setColorFilter(
            HeartStatusResolver.pulseColor(record.hrv)
        )
    }

    fun confirmDelete() {
        // Refuses in preview, for records without a stored id, while a save or delete is in
        // flight, or while the dialog is already up. This blocks double deletes.
        if (preview || record.id <= 0 || editState.saving
            || deleteDialog?.isShowing == true
        ) {
            return
        }

        val confirmText = getString(R.string.delete_record_sure)
        val positiveText = getString(R.string.confirm)
        val cancelText = getString(R.string.cancel)
        val dialog = SimpleAlert(this, confirmText, positiveText, cancelText).apply {
            // The menu item is disabled before deleting so it cannot fire twice. The result
            // observer turns it back on only on failure.
            confirmListener = {
                binding.toolbar.menu.findItem(R.id.navigation_delete).isEnabled = false
                editState.delete(record)
            }
        }
        showDialog(dialog)
        deleteDialog = dialog
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val parcelable = intent.getParcelableExtra<PulseRecord>(
            "EXTRA_HEART_RATE_RECORD"
        )
        // Returns before binding is inflated, so later code must not assume binding or record are
        // set; onResume checks record's isInitialized.
        if (parcelable == null) {
            finish()
            return
        }
        preview = intent.getBooleanExtra("result_preview", false)
        firstLaunch = savedInstanceState == null
        // The record's notes come from longNote and its tags from notes. startFromRecord maps them
        // back the other way, so a round trip keeps both.
        record = HealthRecord(
            kind = RecordKind.HEART_RATE,
            value = parcelable.pulse.toFloat(),
            time = parcelable.time,
            id = parcelable.id,
            notes = parcelable.longNote,
            hrv = parcelable.hrv,
            pressure = parcelable.pressure,
            energy = parcelable.energy,
            tags = parcelable.notes
        )
        binding = PulseResultBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Setup toolbar
        WindowInsetsHelper.applyEdgeToEdge(window)
        binding.toolbar.applyToolbarInsets()
        binding.toolbar.setNavigationOnClickListener(this::onBackClicked)
        binding.demoLabel.visibility = if (preview) View.VISIBLE else View.GONE
        binding.toolbar.menu.findItem(R.id.navigation_delete).also { item ->
            item.isVisible = !preview && record.id > 0
            // Reflects a save still running after the activity is recreated.
            item.isEnabled = !editState.saving
        }
        binding.toolbar.setOnMenuItemClickListener(this::onMenuItemClicked)
        // The result is reset to null once read, so observing again after recreation does not
        // replay it. Success closes the screen; failure turns delete back on and shows a toast.
        editState.result.observe(this, Observer { r ->
            if (r != null) {
                editState.result.value = null
                if (r.isSuccess) finish()
                if (r.exceptionOrNull() != null) {
                    binding.toolbar.menu.findItem(R.id.navigation_delete).isEnabled = true
                    Toast.makeText(this, R.string.records_save_failed, Toast.LENGTH_SHORT).show()
                }
            }
        })

        // Setup Knowledge Recommendations
        val source = KnowledgeCatalog.INSTANCE.getHeartRateItems().let { items ->
            if (preview) items else items.shuffled()
        }
        binding.knowledgeLayout.recyclerView.adapter = KnowledgeAdapter(source.take(5)) { article ->
            startActivity(
                SingleTopIntent(this, KnowledgeDetailActivity::class.java)
                    .putExtra("EXTRA_KNOWLEDGE_LOCAL_DATA", article)
            )
        }

        // Load Ad
        if (!preview && AdPlacements.INSTANCE.isRecordExpressEnabled) {
            // Width is the screen width minus 32dp of margin: 1080px at density 3 gives 1080 - 96
            // = 984. The trailing callback hides the ad container.
            HBExpressAdHelper.showExpressAd(
                this,
                AdPlacements.INSTANCE.recordExpressPlacementId,
                resources.displayMetrics.widthPixels - (32 * resources.displayMetrics.density).toInt(),
                0,
                binding.adContainerLayout
            ) {
                binding.adContainerLayout.visibility = View.GONE
            }
        }

        // Drawn last, once binding, listeners and observer are in place.
        renderRecord()
    }

    override fun onDestroy() {
        // Dismissed before super so the dialog does not outlive its window.
        deleteDialog?.dismiss()
        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()
        // Skipped when onCreate ended early, in preview, or when the id is 0.
        if (this::record.isInitialized && !preview && record.id != 0) {
            HealthRecordStore.queryRecords(RecordKind.HEART_RATE) { result ->
                if (isFinishing || isDestroyed) return@queryRecords
                // A failed query leaves the current display unchanged.
                val records = result.getOrNull() ?: return@queryRecords
                val latest = records.firstOrNull { it.id == record.id }
                // The id no longer exists in the store, so the screen closes.
                if (latest == null) {
                    finish()
                } else {
                    record = latest
                    renderRecord()
                    // The rate prompt is tried only on the first refresh of a fresh launch, and
                    // only when more than three heart rate records exist.
                    if (firstLaunch && records.size > 3) {
                        HBRateAlert.tryToShowRateAlert(this)
                    }
                    firstLaunch = false
                }
            }
        }
    }

    companion object {
        /**
         * Starts this activity.
         */
        fun start(context: Context, record: PulseRecord, preview: Boolean = false) {
            // These extra keys must match the ones onCreate reads.
            val intent = SingleTopIntent(context, PulseResultActivity::class.java).apply {
                putExtra("EXTRA_HEART_RATE_RECORD", record)
                putExtra("result_preview", preview)
            }
            context.startActivity(intent)
        }

        fun startFromRecord(
            context: Context,
            record: HealthRecord,
            preview: Boolean = false
        ) {
            // Reverses the mapping in onCreate; the float value is cut to an int pulse.
            start(
                context,
                PulseRecord(
                    pulse = record.value.toInt(),
                    hrv = record.hrv,
                    pressure = record.pressure,
                    energy = record.energy,
                    time = record.time,
                    notes = record.tags,
                    longNote = record.notes,
                    id = record.id
                ),
                preview
            )
        }
    }
}
