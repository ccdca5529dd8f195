package com.calvidex.bloodpressure.main.track

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import com.github.mikephil.charting.charts.LineChart
import com.github.mikephil.charting.data.LineDataSet
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet
import com.github.mikephil.charting.renderer.LineChartRenderer

/**
 * Line renderer of the record charts. The entries padding the records (two in front, some
 * behind) carry no record in their data and sit at y = 0; the line and the circles join only the
 * entries that carry a record, so the curve never dives to the padding.
 */
class ChartRenderer(chart: LineChart) :
    LineChartRenderer(chart, chart.animator, chart.viewPortHandler) {

    override fun drawDataSet(c: Canvas, dataSet: ILineDataSet) {
        // Positions in dataSet of the entries that carry a record. Circle colours are looked up by
        // these, not by draw order.
        val indexes = (0 until dataSet.entryCount).filter { dataSet.getEntryForIndex(it).data != null }
        if (indexes.isEmpty()) return
        // x,y pairs: the i-th kept entry sits at pts[2i] and pts[2i + 1].
        val pts = FloatArray(indexes.size * 2)
        indexes.forEachIndexed { i, index ->
            val entry = dataSet.getEntryForIndex(index)
            pts[i * 2] = entry.x
            // phaseY scales the heights while the chart's grow-in animation runs.
            pts[i * 2 + 1] = entry.y * mAnimator.phaseY
        }
        // Converted in place from chart values to pixels.
        mChart.getTransformer(dataSet.axisDependency).pointValuesToPixel(pts)

        val path = Path()
        path.moveTo(pts[0], pts[1])
        // A single record leaves a path of only moveTo, so just its circle shows.
        for (i in 1 until indexes.size) {
            val x0 = pts[i * 2 - 2]
            val y0 = pts[i * 2 - 1]
            val x1 = pts[i * 2]
            val y1 = pts[i * 2 + 1]
            if (dataSet.mode == LineDataSet.Mode.HORIZONTAL_BEZIER) {
                // Both control points sit halfway across, at the height of their own end
                val midX = x0 + (x1 - x0) / 2f
                // E.g. ends (0, 10) and (40, 30) give control points (20, 10) and (20, 30), so the
                // curve leaves and arrives level.
                path.cubicTo(midX, y0, midX, y1, x1, y1)
            } else {
                path.lineTo(x1, y1)
            }
        }
        mRenderPaint.style = Paint.Style.STROKE
        mRenderPaint.strokeWidth = dataSet.lineWidth
        mRenderPaint.color = dataSet.color
        c.drawPath(path, mRenderPaint)

        mRenderPaint.style = Paint.Style.FILL
        indexes.forEachIndexed { i, index ->
            mRenderPaint.color = dataSet.getCircleColor(index)
            c.drawCircle(pts[i * 2], pts[i * 2 + 1], dataSet.circleRadius, mRenderPaint)
            if (dataSet.isDrawCircleHoleEnabled) {
                mRenderPaint.color = dataSet.circleHoleColor
                c.drawCircle(pts[i * 2], pts[i * 2 + 1], dataSet.circleHoleRadius, mRenderPaint)
            }
        }
    }
}
