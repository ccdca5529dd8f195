package com.calvidex.bloodpressure.main.settings

import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import com.calvidex.bloodpressure.R
import com.calvidex.bloodpressure.main.track.RecordKind
import com.calvidex.cnframework.HBActivity

/**
 * The sheet that asks which kind of record a data operation (import, export, backup, restore)
 * works on; a tap on a row closes it and hands that kind to onSelect.
 */
object DataTypePicker {
    /**
     * Each id must exist in aligned_alert_select_data_type, otherwise setOnClickListener fails on
     * a missing view.
     */
    private val rows = listOf(
        R.id.bloodpressureLayout to RecordKind.BLOOD_PRESSURE,
        R.id.bloodsugarLayout to RecordKind.GLUCOSE,
        R.id.heartRateLayout to RecordKind.HEART_RATE,
        R.id.weightLayout to RecordKind.WEIGHT,
    )

    fun showSelectSheet(activity: HBActivity, title: String, onSelect: (RecordKind) -> Unit) {
        val sheet = EdgeToEdgeBottomSheet(activity)
        // Inflated with no parent, so the root view's layout params are decided by the sheet.
        val content = LayoutInflater.from(activity).inflate(R.layout.aligned_alert_select_data_type, null)
        content.findViewById<TextView>(R.id.titleTextView).text = title
        rows.forEach { (id, kind) ->
            content.findViewById<View>(id).setOnClickListener {
                // Closed first, so a screen opened by onSelect does not sit under the sheet.
                sheet.dismiss()
                onSelect(kind)
            }
        }
        sheet.setContentView(content)
        activity.showDialog(sheet)
    }
}
