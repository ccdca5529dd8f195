package renderer

import android.graphics.Canvas
import com.github.mikephil.charting.animation.ChartAnimator
import com.github.mikephil.charting.charts.BarChart
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet
import com.github.mikephil.charting.renderer.BarChartRenderer
import com.github.mikephil.charting.utils.ViewPortHandler

/**
 * Renderer of the blood pressure bar charts. Each entry stacks diastolic and systolic minus
 * diastolic; only the upper segment is drawn, as one round-ended bar from diastolic up to
 * systolic in the entry's own colour (colors[i] belongs to entry i, not to a stack segment). The
 * labels go below the bar (diastolic) and above it (systolic): the formatter's
 * getBarStackedLabel gets the value at each end, so an empty padding bar (0/0) gets none.
 */
class CustomBarChartRenderer(
    chart: BarChart,
    animator: ChartAnimator,
    viewPortHandler: ViewPortHandler
) : BarChartRenderer(chart, animator, viewPortHandler) {

    override fun drawDataSet(c: Canvas, dataSet: IBarDataSet, index: Int) {
        val trans = mChart.getTransformer(dataSet.axisDependency)
        // The width is in x-axis units, the same as entry.x.
        val half = mChart.barData.barWidth / 2f
        for (i in 0 until dataSet.entryCount) {
            val entry = dataSet.getEntryForIndex(i)
            val vals = entry.yVals ?: continue
            // Entries that are not stacked, and padding bars with no height, are not drawn.
            if (vals.size < 2 || vals[1] == 0f) continue
            // For example, 80 and 40 give a bar from 80 up to 120. phaseY grows both ends from 0
            // while animating.
            mBarRect.set(entry.x - half, (vals[0] + vals[1]) * mAnimator.phaseY, entry.x + half, vals[0] * mAnimator.phaseY)
            trans.rectValueToPixel(mBarRect)
            // Entries come in rising x, so the first one right of the view ends the loop.
            if (!mViewPortHandler.isInBoundsLeft(mBarRect.right)) continue
            if (!mViewPortHandler.isInBoundsRight(mBarRect.left)) break
            mRenderPaint.color = dataSet.getColor(i)
            // A radius of half the width makes both ends fully round.
            val radius = mBarRect.width() / 2f
            c.drawRoundRect(mBarRect, radius, radius, mRenderPaint)
        }
    }

    override fun drawValues(c: Canvas) {
        val data = mChart.barData ?: return
        // A gap of 4.5dp between the bar ends and their labels
        val gap = 4.5f * mChart.resources.displayMetrics.density
        for (dataSet in data.dataSets) {
            if (!dataSet.isDrawValuesEnabled) continue
            applyValueTextStyle(dataSet)
            val formatter = dataSet.valueFormatter
            val trans = mChart.getTransformer(dataSet.axisDependency)
            for (entry in dataSet.entries) {
                val vals = entry.yVals ?: continue
                // Padding bars are not skipped here. Their labels depend on the formatter, as the
                // class comment says.
                if (vals.size < 2) continue
                val bottom = vals[0]
                val top = vals[0] + vals[1]
                // After conversion, pts[1] is the pixel y of the top end and pts[3] that of the
                // bottom end.
                val pts = floatArrayOf(entry.x, top * mAnimator.phaseY, entry.x, bottom * mAnimator.phaseY)
                trans.pointValuesToPixel(pts)
                // Only the bar's centre x is tested, so a label of a bar partly in view is drawn.
                if (!mViewPortHandler.isInBoundsX(pts[0])) continue
                drawValue(c, formatter.getBarStackedLabel(top, entry), pts[0], pts[1] - gap, dataSet.valueTextColor)
                // The text size is added because y is the baseline, which puts the text below the
                // bar rather than over it.
                drawValue(
                    c, formatter.getBarStackedLabel(bottom, entry), pts[2],
                    pts[3] + gap + mValuePaint.textSize, dataSet.valueTextColor
                )
            }
        }
    }
}
