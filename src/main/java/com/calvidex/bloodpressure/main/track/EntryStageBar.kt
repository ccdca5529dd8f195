/*
 * Custom view that draws one rounded bar segment per color in a row, separated by fixed gaps, and
 * marks the segment at index selected with a white triangle beneath it. Setting colors or selected
 * triggers a redraw, and a selected value outside the color indices draws no marker.
 */
package com.calvidex.bloodpressure.main.track

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.util.AttributeSet
import android.view.View
import com.calvidex.cnframework.R

class EntryStageBar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : View(context, attrs) {
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    var colors = IntArray(0)
        set(value) { field = value; invalidate() }
    var selected = -1
        set(value) { field = value; invalidate() }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        if (colors.isEmpty()) return
        val density = resources.displayMetrics.density
        val gap = 8f * density
        // Segments share the width left after the gaps, e.g. a 300px view at density 1 with three
        // colors gives (300 - 16) / 3 ≈ 94.67px each.
        val width = (width - gap * (colors.size - 1)) / colors.size
        colors.forEachIndexed { index, color ->
            val left = index * (width + gap)
            paint.color = color
            // Bars are 14dp tall with a 7dp corner radius, so their ends are fully rounded.
            canvas.drawRoundRect(left, 0f, left + width, 14f * density, 7f * density, 7f * density, paint)
            if (index == selected) {
                // Triangle marker below the selected segment
                val x = left + width / 2
                paint.color = context.getColor(R.color.white)
                val path = Path().apply {
                    moveTo(x, 18f * density)
                    lineTo(x - 6f * density, 27f * density)
                    lineTo(x + 6f * density, 27f * density)
                    close()
                }
                canvas.drawPath(path, paint)
            }
        }
    }
}
