package renderer

import android.graphics.Canvas
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.formatter.ValueFormatter
import com.github.mikephil.charting.renderer.XAxisRenderer
import com.github.mikephil.charting.utils.MPPointF
import com.github.mikephil.charting.utils.Transformer
import com.github.mikephil.charting.utils.ViewPortHandler

/**
 * X axis renderer of the record charts (axis position BOTH_SIDED): the row below the chart keeps
 * the axis formatter's labels (the day of each bar), the row above it shows the labels of
 * [topFormatter] instead (the year, only at the first bar of each year; other positions give ""
 * and draw nothing).
 */
class CustomXAxisRenderer(
    viewPortHandler: ViewPortHandler,
    xAxis: XAxis,
    trans: Transformer,
    private val topFormatter: ValueFormatter
) : XAxisRenderer(viewPortHandler, xAxis, trans) {

    override fun drawLabels(c: Canvas, pos: Float, anchor: MPPointF) {
        // An anchor y of 1 is the row above the content
        if (anchor.y != 1f) return super.drawLabels(c, pos, anchor)
        // The positions are pairs of x and y. Only x is filled; y stays 0 and is not used.
        val positions = FloatArray(mXAxis.mEntryCount * 2)
        for (i in positions.indices step 2) positions[i] = mXAxis.mEntries[i / 2]
        mTrans.pointValuesToPixel(positions)
        for (i in positions.indices step 2) {
            // Labels whose x falls outside the content are not drawn.
            if (!mViewPortHandler.isInBoundsX(positions[i])) continue
            val label = topFormatter.getFormattedValue(mXAxis.mEntries[i / 2])
            if (label.isEmpty()) continue
            // pos is the y of the top row that the base renderer passes in.
            drawLabel(c, label, positions[i], pos, anchor, mXAxis.labelRotationAngle)
        }
    }
}
