/*
 * Shows the blood pressure records in a list and keeps that list current. The change listener,
 * onCreate and onResume all call refreshRecords, which gives the adapter a new list and shows or
 * hides the empty-state layout. The listener is added to the static helper in onCreate and removed
 * in onDestroy, so the helper does not keep a reference to a finished activity.
 */
package com.calvidex.bloodpressure.main.track.allrecord

import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.core.view.isVisible
import app.binding.ActivityAllRecord2Binding
import com.calvidex.bloodpressure.BaseBloodPressureActivity
import com.calvidex.bloodpressure.R
import com.calvidex.bloodpressure.main.track.EditRecordActivity
import com.calvidex.bloodpressure.main.track.RecordKind
import com.calvidex.bloodpressure.main.track.RecordsAdapter as RecordListAdapter
import com.calvidex.bloodpressure.main.track.data.BPRecord
import com.calvidex.bloodpressure.main.track.data.BPRecordHelper
import com.calvidex.bloodpressure.main.track.data.OnChangeListener
import com.calvidex.cnframework.analytics.HBAnalytics
import insets.WindowInsetsHelper

open class AllRecord2Activity : BaseBloodPressureActivity() {

    private lateinit var binding: ActivityAllRecord2Binding

    /**
     * Built with true when the field is set, before any view exists; it is attached to the
     * recycler in onCreate.
     */
    private val adapter = RecordListAdapter(true)

    /**
     * The change type is ignored: any change reloads the whole list.
     */
    private val recordListener = object : OnChangeListener {
        override fun onChanged(changeType: BPRecordHelper.ChangeType) {
            refreshRecords()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityAllRecord2Binding.inflate(layoutInflater)
        setContentView(binding.root)
        WindowInsetsHelper.applyToolbarInsets(binding.toolbar)
        WindowInsetsHelper.applyRootInsets(this, binding.root)

        binding.toolbar.setNavigationOnClickListener { onBackClick() }
        binding.toolbar.title = getString(R.string.history_title, getString(RecordKind.BLOOD_PRESSURE.title))
        binding.demoLabel.visibility = if (isReadOnly()) View.VISIBLE else View.GONE
        binding.recyclerView.adapter = adapter
        binding.emptyLayout.emptyDescTextView.setText(R.string.no_record)
        binding.emptyLayout.actionTextView.setText(R.string.aligned_add_record)
        binding.emptyLayout.actionLayout.setOnClickListener { onAddClick() }

        refreshRecords()

        BPRecordHelper.addChangeListener(recordListener)

        HBAnalytics.logEvent(this, "all_record", "viewed")
    }

    override fun onDestroy() {
        super.onDestroy()
        BPRecordHelper.removeChangeListener(recordListener)
    }

    override fun onResume() {
        super.onResume()
        refreshRecords()
    }

    private fun onBackClick() {
        finish()
    }

    private fun onAddClick() {
        // In read-only mode adding is refused with a toast instead of opening the editor.
        if (isReadOnly()) {
            Toast.makeText(this, R.string.records_preview_readonly, Toast.LENGTH_SHORT).show()
        } else {
            EditRecordActivity.Launcher.start(this)
        }
    }

    private fun refreshRecords() {
        // Read-only mode takes its rows from loadRecords. Otherwise the helper's records are
        // copied with toList, so the adapter holds its own list, and an empty helper gives an
        // empty list.
        val records = when {
            isReadOnly() -> loadRecords()
            !BPRecordHelper.isEmpty() -> BPRecordHelper.getRecords().toList()
            else -> emptyList()
        }

        adapter.setRecords(records, isReadOnly())
        // The empty layout and its add action show only when the list has no rows.
        binding.emptyLayout.root.isVisible = records.isEmpty()
    }

    private fun isReadOnly(): Boolean = false

    /**
     * Hook for subclasses; it is used only when isReadOnly returns true.
     */
    open fun loadRecords(): List<BPRecord> {
        return emptyList()
    }

}
