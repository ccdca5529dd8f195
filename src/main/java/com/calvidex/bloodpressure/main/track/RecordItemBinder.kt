/*
 * Builds and fills one compact tracker row for a generic HealthRecord, using the same item_tracker
 * layout that RecordsAdapter uses for blood pressure rows. createView must run first: it inflates
 * the row and sets up the ring text views once. bindRecord can then be called on that view for any
 * record, and it overwrites every text, tint and visibility it touches. Colour comes from
 * RecordGlucose and the value and unit text from RecordChartHelper, so the ring shows a formatted
 * value above its unit.
 */
package com.calvidex.bloodpressure.main.track

import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.res.ResourcesCompat
import androidx.core.widget.TextViewCompat
import com.calvidex.bloodpressure.R
import com.calvidex.bloodpressure.main.analysis.NoteFormatter
import java.text.SimpleDateFormat
import java.util.Locale

object RecordItemBinder {
    /**
     * Inflates without attaching, so the caller decides when the view is added, while the parent
     * still supplies the generated layout params.
     */
    fun createView(parent: ViewGroup): View {
        val itemView = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_tracker, parent, false)
        RecentRecordsRecyclerView.applyItemLayout(itemView)
        // Both ring labels get the same treatment: height follows the content, font padding is
        // dropped, and the text is centred on one line so the value and unit sit tightly in the
        // ring.
        listOf(R.id.ringTopTextView, R.id.ringBottomTextView).forEach { id ->
            itemView.findViewById<TextView>(id).apply {
                layoutParams = layoutParams.apply {
                    height = ViewGroup.LayoutParams.WRAP_CONTENT
                }
                includeFontPadding = false
                gravity = Gravity.CENTER
                maxLines = 1
            }
        }
        return itemView
    }

    fun bindRecord(itemView: View, record: HealthRecord, unit: GlucoseUnit) {
        val context = itemView.context
        val kind = record.kind
        // One colour tints both the ring and the stage dot, so the two always match for the
        // record.
        val color = RecordGlucose.colorFor(context, record)
        itemView.findViewById<ImageView>(R.id.ringImageView).setColorFilter(color)
        // The connector line is hidden for every record bound here.
        itemView.findViewById<View>(R.id.lineView).visibility = View.GONE
        itemView.findViewById<TextView>(R.id.ringTopTextView).text =
            RecordChartHelper.formatValue(record.value, kind, unit)
        itemView.findViewById<TextView>(R.id.ringBottomTextView).apply {
            // The unit label gets zero width and uniform autosizing from 6 to 9 sp in 1 sp steps,
            // so its text size follows the space it is given.
            layoutParams = layoutParams.apply { width = 0 }
            TextViewCompat.setAutoSizeTextTypeUniformWithConfiguration(
                this,
                6,
                9,
                1,
                TypedValue.COMPLEX_UNIT_SP
            )
            typeface = ResourcesCompat.getFont(context, R.font.montserrat_regular)
            text = RecordChartHelper.getUnitLabel(context, kind, unit)
            textSize = 9f
            setTextColor(context.getColor(R.color.gray_88))
        }

        itemView.findViewById<ImageView>(R.id.stageRoundImageView)
            .setColorFilter(color)
        // Glucose records show their status name, and every other kind shows its kind title
        // followed by the record string.
        itemView.findViewById<TextView>(R.id.stageTextView).text = if (kind == RecordKind.GLUCOSE) {
            HealthHistoryData.statusName(context, record.status)
        } else {
            context.getString(kind.title) + context.getString(R.string.record)
        }
        itemView.findViewById<TextView>(R.id.dateTextView).text =
            SimpleDateFormat("M月d日, HH:mm", Locale.getDefault()).format(record.time)
        // Hidden when the formatted tags and notes are blank, so an empty row takes no space.
        itemView.findViewById<TextView>(R.id.tagTextView).apply {
            text = NoteFormatter.formatNotes(record.tags, record.notes)
            visibility = if (text.isBlank()) View.GONE else View.VISIBLE
        }
    }
}
