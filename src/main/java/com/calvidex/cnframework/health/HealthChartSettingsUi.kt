package com.calvidex.cnframework.health

import android.app.Activity
import android.app.Dialog
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.calvidex.cnframework.R

/**
 * The sheet that picks which health chart to set up: one row per entry, the rest hidden.
 */
object HealthChartSettingsUi {
    /** A row: its label, the id of its layout row, and what a tap opens. */
    class Entry(val labelRes: Int, val rowId: Int, val onClick: () -> Unit)

    fun show(
        activity: Activity,
        layoutRes: Int,
        titleRes: Int,
        rowIds: List<Int>,
        entries: List<Entry>,
        sheet: () -> Dialog
    ) {
        val dialog = sheet()
        val view = activity.layoutInflater.inflate(layoutRes, null)
        view.findViewById<TextView>(titleRes)?.setText(R.string.health_chart_settings)
        for (rowId in rowIds) {
            val row = view.findViewById<View>(rowId) ?: continue
            val entry = entries.firstOrNull { it.rowId == rowId }
            if (entry == null) {
                row.visibility = View.GONE
                continue
            }
            firstTextView(row)?.setText(entry.labelRes)
            row.setOnClickListener {
                dialog.dismiss()
                entry.onClick()
            }
        }
        dialog.setContentView(view)
        dialog.show()
    }

    private fun firstTextView(view: View): TextView? {
        if (view is TextView) return view
        if (view is ViewGroup) {
            for (i in 0 until view.childCount) {
                firstTextView(view.getChildAt(i))?.let { return it }
            }
        }
        return null
    }
}
