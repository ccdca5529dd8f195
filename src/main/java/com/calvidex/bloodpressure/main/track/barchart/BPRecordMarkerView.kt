/*
 * Shows a highlighted chart bar's blood-pressure range in a floating marker bubble, coloured and
 * labelled by that range. The chart calls refreshContent for the highlighted entry before draw.
 * refreshContent reads the BPRecord carried in the entry's data and fills the bubble, or hides the
 * view. draw then paints the view centred above the touch point, and paints nothing while the view
 * is hidden.
 */
package com.calvidex.bloodpressure.main.track.barchart

import android.annotation.SuppressLint
import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Canvas
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.github.mikephil.charting.components.MarkerView
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.highlight.Highlight
import com.github.mikephil.charting.utils.MPPointF
import com.calvidex.bloodpressure.main.track.data.BPRecord
import com.calvidex.cnframework.R
import data.bloodpressure.BaseRanges

@SuppressLint("ViewConstructor")
class BPRecordMarkerView(
    context: Context, layoutRes: Int
) : MarkerView(context, layoutRes) {

    private val contentLayout: View = findViewById(com.calvidex.bloodpressure.R.id.contentLayout)

    private val contentText: TextView = findViewById(com.calvidex.bloodpressure.R.id.contentTextView)

    private val contentNote: ImageView = findViewById(com.calvidex.bloodpressure.R.id.contentNote)

    override fun draw(canvas: Canvas, posX: Float, posY: Float) {
        // refreshContent sets GONE for the base stack segment or a missing record, so nothing is
        // painted for those highlights.
        if (visibility == View.GONE) return
        val offset = getOffsetForDrawingAtPoint(posX, posY)
        // Saving and then restoring to this count undoes the translate, so later chart drawing
        // keeps its own coordinates.
        val saveId = canvas.save()
        canvas.translate(posX + offset.x, posY + offset.y)
        draw(canvas)
        canvas.restoreToCount(saveId)
    }

    /**
     * Centres the bubble horizontally and lifts it one and a half heights above the point, for
     * example a 100x40 view gives (-50, -60).
     */
    override fun getOffset(): MPPointF = MPPointF(
        -(width / 2).toFloat(), -height * 1.5f
    )

    override fun refreshContent(entry: Entry?, highlight: Highlight) {
        // The segment at stack index 0 never gets a marker.
        if (highlight.stackIndex == 0) {
            visibility = View.GONE
            return
        } else {
            val record = entry?.data as? BPRecord?
            if (record == null) {
                visibility = View.GONE
                return
            }
            contentLayout.backgroundTintList = ColorStateList.valueOf(
                BaseRanges.colorFor(record.systolicBP, record.diastolicBP)
            )
            contentText.text = BaseRanges.labelFor(record.systolicBP, record.diastolicBP)
            // Stage 3 uses dark text and icon tint, and every other stage uses white.
            if (BaseRanges.stage(record.systolicBP, record.diastolicBP) == 3) {
                contentNote.imageTintList = ColorStateList.valueOf(
                    resources.getColor(R.color.black_70)
                )
                contentText.setTextColor(resources.getColor(R.color.black_70))
            } else {
                contentNote.imageTintList = ColorStateList.valueOf(
                    resources.getColor(R.color.white)
                )
                contentText.setTextColor(resources.getColor(R.color.white))
            }
            // The note icon appears when either note field has non-blank text.
            contentNote.visibility = if (record.longNote.isBlank() && record.notes.isBlank()) View.GONE
            else View.VISIBLE
            visibility = View.VISIBLE
        }
        // Reached only when the marker is shown, because both hidden paths return before the super
        // call.
        super.refreshContent(entry, highlight)
    }
}
