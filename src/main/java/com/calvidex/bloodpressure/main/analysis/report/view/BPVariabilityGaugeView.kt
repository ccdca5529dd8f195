/*
 * Draws a semicircular gauge for the systolic standard deviation. setVariability stores the value
 * and the data flag, then invalidates. onDraw paints five coloured segments over a 0..24 scale
 * and, with data, a needle from the centre. The stage property classifies through
 * VariabilityAnalyzer.classifyStage, but the segment edges in onDraw are fixed here. Changing the
 * thresholds used there therefore does not move the segments drawn here.
 */
package com.calvidex.bloodpressure.main.analysis.report.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import com.calvidex.bloodpressure.R
import com.calvidex.bloodpressure.main.analysis.report.VariabilityAnalyzer
import com.calvidex.cnframework.utils.HBDisplayUtil
import kotlin.math.cos
import kotlin.math.sin

/**
 * 血压变异性仪表：半圆分成五段（稳定 … 高度波动，按 VariabilityAnalyzer 的阶段着色），
 * 指针指向收缩压标准差，刻度 0 至 24 mmHg。无数据时不画指针。
 */
class BPVariabilityGaugeView(context: Context, attrs: AttributeSet? = null) : View(context, attrs) {
    private val stroke = HBDisplayUtil.dp2Px(context, 12f)
    private val arcPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        strokeWidth = stroke
    }
    private val needlePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        strokeWidth = HBDisplayUtil.dp2Px(context, 3f)
        strokeCap = Paint.Cap.ROUND
        color = HBDisplayUtil.getColor(R.color.analysis_text_color1)
    }
    private val rect = RectF()

    var standardDeviation = 0.0
        private set
    var hasData = false
        private set

    fun setVariability(standardDeviation: Double, hasData: Boolean) {
        this.standardDeviation = standardDeviation
        this.hasData = hasData
        invalidate()
    }

    /** The stage the needle points at (1..5), or 0 without data. */
    val stage: Int get() = if (hasData) VariabilityAnalyzer.classifyStage(standardDeviation) else 0

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val w = resolveSize(HBDisplayUtil.dp2Px(context, 200f).toInt(), widthMeasureSpec)
        // The height is half the width plus one stroke, enough for the upper half circle and its
        // stroke.
        setMeasuredDimension(w, resolveSize(w / 2 + stroke.toInt(), heightMeasureSpec))
    }

    override fun onDraw(canvas: Canvas) {
        // The radius fits both half the width and the full height, minus one stroke so the arc's
        // stroke stays inside the view.
        val radius = minOf(width / 2f, height.toFloat()) - stroke
        val cx = width / 2f
        // The centre sits one radius plus half a stroke below the top, so the arc's top stroke
        // touches the top edge and the flat side lies at the bottom.
        val cy = stroke / 2 + radius
        rect.set(cx - radius, cy - radius, cx + radius, cy + radius)
        // Stage bounds 8, 12, 16, 20 on a 0..24 scale: five segments across 180 degrees.
        val bounds = listOf(0.0, 8.0, 12.0, 16.0, 20.0, MAX_SD)
        for (i in 0 until 5) {
            arcPaint.color = VariabilityAnalyzer.stageColor(i + 1, context)
            // 180° is nine o'clock and angles grow clockwise through twelve. The first segment
            // spans 60° (0..8) and the other four 30° each; for example, the second starts at
            // 240°.
            val start = 180f + (bounds[i] / MAX_SD * 180).toFloat()
            canvas.drawArc(rect, start, ((bounds[i + 1] - bounds[i]) / MAX_SD * 180).toFloat(), false, arcPaint)
        }
        if (!hasData) return
        // Out-of-range values are pinned to the ends. SD 10 gives 180 + 75 = 255°, slightly left
        // of straight up.
        val angle = Math.toRadians(180 + standardDeviation.coerceIn(0.0, MAX_SD) / MAX_SD * 180)
        val length = radius - stroke
        // Screen y grows downward, so the sine of an angle between 180° and 360° is negative and
        // the needle points upward. The needle is one stroke shorter than the radius so its tip
        // stops inside the ring.
        canvas.drawLine(cx, cy, cx + (length * cos(angle)).toFloat(), cy + (length * sin(angle)).toFloat(), needlePaint)
    }

    companion object {
        private const val MAX_SD = 24.0
    }
}
