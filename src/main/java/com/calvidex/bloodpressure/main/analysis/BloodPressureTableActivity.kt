/*
 * Shows the blood pressure history as a table with one row per record, and lets the user share the
 * table as a PNG or export the records as CSV. onCreate inflates the layout, registers
 * RecordObserver with BPRecordHelper and calls renderTable. renderTable rebuilds the rows from
 * MemberHistoryProvider.getHistoryRecords, and it runs again on every record change. Row clicks
 * open EditRecordActivity and the export button calls showReport, but both do nothing while demo
 * mode is enabled.
 */
package com.calvidex.bloodpressure.main.analysis

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.net.Uri
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.widget.TableRow
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import androidx.core.content.res.ResourcesCompat
import androidx.core.widget.TextViewCompat
import com.calvidex.bloodpressure.BaseBloodPressureActivity
import com.calvidex.bloodpressure.R
import com.calvidex.bloodpressure.main.analysis.report.MemberHistoryProvider
import com.calvidex.bloodpressure.main.track.EditRecordActivity
import com.calvidex.bloodpressure.main.track.data.BPRecord
import com.calvidex.bloodpressure.main.track.data.BPRecordHelper
import com.calvidex.bloodpressure.main.track.data.OnChangeListener
import com.calvidex.cnframework.utils.HBDisplayUtil
import app.binding.BloodPressureTableBinding
import insets.applyRootInsets
import insets.applyToolbarInsets
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.util.Calendar

open class BloodPressureTableActivity : BaseBloodPressureActivity() {
    private lateinit var binding: BloodPressureTableBinding

    private val recordListener: RecordObserver = RecordObserver()

    /**
     * Every change type triggers a full rebuild of the rows; the change type itself is not
     * inspected.
     */
    private inner class RecordObserver : OnChangeListener {
        override fun onChanged(changeType: BPRecordHelper.ChangeType) {
            refreshTable(this@BloodPressureTableActivity)
        }
    }

    private fun refreshTable(activity: BloodPressureTableActivity) {
        activity.renderTable()
    }

    private fun onRecordClick(
        bloodPressureTableActivity: BloodPressureTableActivity,
        record: BPRecord,
        view: View,
    ) {
        if (MemberHistoryProvider.isDemoEnabled()) {
            return
        }
        EditRecordActivity.start(bloodPressureTableActivity, record)
    }

    private fun onBackClick(activity: BloodPressureTableActivity, view: View) {
        activity.finish()
    }

    /**
     * Returns true for every item, so all menu clicks count as handled even though only
     * navigation_share does anything.
     */
    private fun onMenuItemClick(activity: BloodPressureTableActivity, item: MenuItem): Boolean {
        if (item.itemId == R.id.navigation_share) {
            activity.shareTableImage(activity.binding.bloodPressureTable)
        }
        return true
    }

    private fun onReportClick(activity: BloodPressureTableActivity, view: View) {
        if (MemberHistoryProvider.isDemoEnabled()) {
            return
        }
        BPRecordHelper.showReport(
            activity,
            MemberHistoryProvider.getHistoryRecords(),
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = BloodPressureTableBinding.inflate(getLayoutInflater())
        setContentView(binding.root)
        binding.toolbar.applyToolbarInsets()
        val rootView = binding.root
        applyRootInsets(rootView)
        // In demo mode the subtitle marks the data as a demonstration, and the row-click and
        // export handlers return without acting.
        if (MemberHistoryProvider.isDemoEnabled()) {
            binding.toolbar.setSubtitle(
                "设计演示 · 非真实用户记录",
            )
        }
        binding.toolbar.setNavigationOnClickListener(
            { view -> onBackClick(this, view) },
        )
        binding.toolbar.setOnMenuItemClickListener(
            { item -> onMenuItemClick(this, item) },
        )
        // Registered before the first render so later changes rebuild the table. It is removed in
        // onDestroy so BPRecordHelper stops calling into a destroyed activity.
        BPRecordHelper.addChangeListener(recordListener)
        renderTable()
        binding.exportButton.setOnClickListener(
            { view -> onReportClick(this, view) },
        )
    }

    /**
     * Width 0 with weight 1 lets the five cells of a row share its width equally. Height -2 is
     * WRAP_CONTENT, and gravity 17 is CENTER.
     */
    fun createCell(text: String): TextView {
        val cell = AppCompatTextView(this)
        cell.setLayoutParams(TableRow.LayoutParams(0, -2, 1.0f))
        cell.setText(text)
        cell.setTextColor(getColor(R.color.analysis_text_color1))
        cell.setGravity(17)
        cell.setMaxLines(1)
        cell.setTypeface(ResourcesCompat.getFont(this, R.font.analysis_nunito_medium))
        cell.setPadding(
            HBDisplayUtil.dp2Px(this, 4.0f).toInt(),
            HBDisplayUtil.dp2Px(this, 4.0f).toInt(),
            HBDisplayUtil.dp2Px(this, 4.0f).toInt(),
            HBDisplayUtil.dp2Px(this, 4.0f).toInt(),
        )
        // The auto-size bounds scale with the font preference, in sp (unit 2), with a step of 1.
        // toInt truncates, so a scale of 1.3 gives a range of 2 to 18 sp.
        TextViewCompat.setAutoSizeTextTypeUniformWithConfiguration(
            cell,
            (BaseBloodPressureActivity.getFontScale() * 2f).toInt(),
            (BaseBloodPressureActivity.getFontScale() * 14f).toInt(),
            1,
            2,
        )
        return cell
    }

    fun renderTable() {
        val data = MemberHistoryProvider.getHistoryRecords().toList()
        // All children after the first are removed, so the first child survives each rebuild and
        // new rows are appended after it.
        if (binding.bloodPressureTable.childCount > 1) {
            binding.bloodPressureTable.removeViews(1, binding.bloodPressureTable.childCount - 1)
        }
        // With no records, the table keeps only that first child.
        if (data.isEmpty()) {
            return
        }
        if (binding.bloodPressureTable.childCount > 1) {
            binding.bloodPressureTable.removeViews(1, binding.bloodPressureTable.childCount - 1)
        }
        for ((index, record) in data.withIndex()) {
            val row = TableRow(this)
            row.setLayoutParams(TableRow.LayoutParams(-1, -2))
            // Even indexes get gray_ec and odd indexes the blue container color, so the rows
            // alternate starting from gray.
            if (index % 2 == 0) {
                row.setBackgroundColor(ContextCompat.getColor(this, R.color.gray_ec))
            } else {
                row.setBackgroundColor(
                    ContextCompat.getColor(this, R.color.analysis_primary_container_blue),
                )
            }
            row.addView(createCell(record.systolicBP.toString()))
            row.addView(createCell(record.diastolicBP.toString()))
            row.addView(createCell(record.pulse.toString()))
            val date = Calendar.getInstance()
            date.setTimeInMillis(record.time)
            // Calendar months are zero-based, hence the +1. Day and month are not zero-padded, so
            // the fifth day of the first month shows as year.1.5.
            row.addView(
                createCell(
                    date.get(1).toString() + "." + (date.get(2) + 1) + "." + date.get(5),
                ),
            )
            val c = Calendar.getInstance()
            c.setTimeInMillis(record.time)
            // Fields 11 and 12 are hour of day and minute, each padded to two digits: 9 and 5
            // become 09:05.
            val timeStr =
                String.format("%02d:%02d", c.get(11), c.get(12))
            row.addView(createCell(timeStr))
            row.setOnClickListener(
                { view -> onRecordClick(this, record, view) },
            )
            binding.bloodPressureTable.addView(row)
        }
    }

    /**
     * Draws the view into a bitmap of its current size, saves it as a PNG in the cache and shares
     * it through FileProvider.
     */
    fun shareTableImage(view: View) {
        val screenshot =
            Bitmap.createBitmap(
                view.getWidth(),
                view.getHeight(),
                Bitmap.Config.ARGB_8888,
            )
        val canvas = Canvas(screenshot)
        // The gray fill goes down first, so any area the view leaves transparent comes out gray in
        // the PNG.
        canvas.drawColor(getResources().getColor(R.color.gray_ec, null))
        view.draw(canvas)
        val cachePath = File(getCacheDir(), "images")
        cachePath.mkdirs()
        // The same file name is reused, so each share overwrites the previous screenshot.
        val file = File(cachePath, "table_screenshot.png")
        try {
            val stream = FileOutputStream(file)
            screenshot.compress(Bitmap.CompressFormat.PNG, 100, stream)
            stream.flush()
            stream.close()
        } catch (e: IOException) {
            e.printStackTrace()
            Toast.makeText(this, "分享失败", Toast.LENGTH_SHORT).show()
            return
        }
        val imageUri: Uri =
            FileProvider.getUriForFile(this, "${packageName}.fileprovider", file)
        val shareIntent = Intent("android.intent.action.SEND")
        shareIntent.setType("image/png")
        shareIntent.putExtra("android.intent.extra.STREAM", imageUri)
        // Flag 1 is FLAG_GRANT_READ_URI_PERMISSION, which lets the receiving app read the content
        // URI.
        shareIntent.addFlags(1)
        startActivity(Intent.createChooser(shareIntent, "分享图表"))
    }

    override fun onDestroy() {
        super.onDestroy()
        BPRecordHelper.removeChangeListener(recordListener)
    }
}
