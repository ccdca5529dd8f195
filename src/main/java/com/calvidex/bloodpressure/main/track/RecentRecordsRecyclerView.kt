/*
 * Sizes a RecyclerView of recent records to show one to three fixed-height rows. Row height scales
 * with screen density and, above normal size, with font scale. applyItemLayout must be applied to
 * each row so that rows match the height onMeasure reserves per slot.
 */
package com.calvidex.bloodpressure.main.track

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.calvidex.bloodpressure.R
import kotlin.math.max

class RecentRecordsRecyclerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : RecyclerView(context, attrs) {

    companion object {
        private const val DESIGN_ROW_HEIGHT_DP = 72

        /**
         * The row must already have layout params, as it does after inflating with a parent, since
         * they are changed in place. If the row has a tag text, it is cut to one line ending in an
         * ellipsis.
         */
        fun applyItemLayout(view: View) {
            val row = view
            val layoutParams = row.layoutParams
            layoutParams.height = getItemHeight(row.context)
            row.layoutParams = layoutParams
            row.findViewById<TextView>(R.id.tagTextView)?.apply {
                maxLines = 1
                ellipsize = TextUtils.TruncateAt.END
            }
        }

        // Row height in pixels, growing with the font scale but never shrinking below the design size.
        fun getItemHeight(context: Context): Int {
            val density = context.resources.displayMetrics.density
            val fontScale = max(1f, context.resources.configuration.fontScale)
            // Example: density 2.0 and font scale 1.3 give 72 × 2.0 × 1.3 = 187.2, truncated to
            // 187 px. A font scale of 0.85 counts as 1, giving 144 px.
            return (DESIGN_ROW_HEIGHT_DP * density * fontScale).toInt()
        }
    }

    private var visibleSlots = 3

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // The parent's height spec is replaced by an exact one, so the list is exactly
        // visibleSlots rows tall plus padding, e.g. 3 × 144 = 432 px with no padding.
        val visibleHeight = paddingTop + paddingBottom + visibleSlots * getItemHeight(context)
        super.onMeasure(
            widthMeasureSpec,
            MeasureSpec.makeMeasureSpec(visibleHeight, MeasureSpec.EXACTLY)
        )
    }

    fun setVisibleSlots(slots: Int) {
        // Out-of-range values are clamped, so 0 becomes 1 and 5 becomes 3. An unchanged value
        // skips requestLayout.
        val clamped = slots.coerceIn(1, 3)
        if (visibleSlots == clamped) return
        visibleSlots = clamped
        requestLayout()
    }
}
