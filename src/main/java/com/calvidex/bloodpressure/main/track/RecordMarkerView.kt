/*
 * Shows a marker bubble over the selected chart entry, labelled from the HealthRecord stored in
 * the entry's data. refreshContent tints the bubble with RecordGlucose.colorFor. It then picks a
 * label by kind: a glucose status, a heart-rate band, a BMI class, or the kind title. Finally it
 * chooses a readable text color and shows a note icon when the record has notes. draw skips the
 * marker whenever refreshContent hid it because the entry held no HealthRecord.
 */
package com.calvidex.bloodpressure.main.track

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Canvas
import android.graphics.Color
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.view.isVisible
import com.github.mikephil.charting.components.MarkerView
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.highlight.Highlight
import com.github.mikephil.charting.utils.MPPointF
import com.calvidex.bloodpressure.R

class RecordMarkerView(
    context: Context,
    private val kind: RecordKind,
    private val unit: GlucoseUnit
) : MarkerView(context, R.layout.records_chart_marker) {

    override fun draw(canvas: Canvas, posX: Float, posY: Float) {
        if (visibility != View.GONE) super.draw(canvas, posX, posY)
    }

    /**
     * Centers the bubble horizontally and lifts it by 1.5 heights. A 200×80 view gives an offset
     * of (-100, -120).
     */
    override fun getOffset(): MPPointF = MPPointF(-width / 2f, -height * 1.5f)

    override fun refreshContent(e: Entry?, highlight: Highlight) {
        // A null entry, or data that is not a HealthRecord, hides the marker.
        val record = e?.getData() as? HealthRecord
        visibility = if (record == null) View.GONE else View.VISIBLE
        if (record == null) return
        val bubble: View = findViewById(R.id.contentLayout)
        val bubbleColor = RecordGlucose.colorFor(context, record)
        bubble.backgroundTintList = ColorStateList.valueOf(bubbleColor)
        val text: TextView = findViewById(R.id.contentTextView)
        text.text = when {
            kind == RecordKind.GLUCOSE -> context.getString(RecordGlucose.statusFor(record.value, record.status).label)
            // Above 100 is fast and below 60 is slow; anything from 60 to 100 inclusive is normal.
            kind == RecordKind.HEART_RATE -> context.getString(
                if (record.value > 100f) R.string.fast
                else if (record.value < 60f) R.string.slow
                else R.string.normal
            )
            // A positive height means the value is treated as weight. A height of zero or less
            // falls to the kind title, which also avoids dividing by zero.
            record.height > 0f -> {
                // BMI from weight in kg and height in cm
                val bmi = record.value / ((record.height / 100f) * (record.height / 100f))
                context.getString(
                    when {
                        // Upper bounds are exclusive, so a BMI of exactly 25 counts as overweight.
                        bmi < 18.5 -> R.string.analysis_weight_type_underweight
                        bmi < 25f -> R.string.analysis_weight_type_normal
                        bmi < 30f -> R.string.analysis_weight_type_overweight
                        bmi < 35f -> R.string.analysis_weight_type_obesity1
                        bmi < 40f -> R.string.analysis_weight_type_obesity2
                        else -> R.string.analysis_weight_type_obesity3
                    }
                )
            }
            else -> context.getString(kind.title)
        }
        // Only the yellow bubble gets dark text; every other color gets white.
        val textColor = if (bubbleColor == context.getColor(R.color.stage_yellow)) {
            context.getColor(com.calvidex.cnframework.R.color.black_70)
        } else {
            Color.WHITE
        }
        text.setTextColor(textColor)
        val note = findViewById<ImageView>(R.id.contentNote)
        note.imageTintList = ColorStateList.valueOf(textColor)
        note.isVisible = HealthHistoryData.buildRecordNotes(record).isNotBlank()
        // The base call runs after the content is set, so it measures the finished bubble.
        super.refreshContent(e, highlight)
    }
}
