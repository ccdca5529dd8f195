/*
 * Draws a ring gauge for a 0..100 score. setScore stores the clamped value and the data flag, then
 * invalidates. onDraw then paints a grey track and, with data, a coloured arc over the same rect.
 * The colour comes from scoreColor, which WeeklyHistoryScoreView also uses, so both views grade a
 * score the same way.
 */
package com.calvidex.bloodpressure.main.analysis.report.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import com.calvidex.bloodpressure.R
import com.calvidex.bloodpressure.main.analysis.report.ReportAnalyzer
import com.calvidex.cnframework.utils.HBDisplayUtil

/**
 * 健康评分圆环：灰色底环上按 score/100 画出彩色弧，颜色随评分等级变化；无数据时只画底环。
 */
class BPHealthScoreView(context: Context, attrs: AttributeSet? = null) : View(context, attrs) {
    private val stroke = HBDisplayUtil.dp2Px(context, 10f)
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        strokeWidth = stroke
        strokeCap = Paint.Cap.ROUND
    }
    private val rect = RectF()

    var score = 0
        private set
    var hasData = false
        private set

    /** [score] out of 100; values outside 0..100 are clamped. */
    fun setScore(score: Int, hasData: Boolean) {
        this.score = score.coerceIn(0, 100)
        this.hasData = hasData
        invalidate()
    }

    companion object {
        /** The same rating colours the score cards use: 90 and up green ... below 60 red. */
        fun scoreColor(score: Int): Int = HBDisplayUtil.getColor(
            when (ReportAnalyzer.rateCompliance(score, 100)) {
                // rateCompliance is called with 100 as the full mark, and its grade for the raw
                // score picks one of five colours; any grade outside 1..4 falls to red.
                4 -> R.color.analysis_stage_green
                3 -> R.color.analysis_stage_light_green
                2 -> R.color.analysis_stage_yellow
                1 -> R.color.analysis_stage_orange_1
                else -> R.color.analysis_stage_red
            }
        )
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // Asks for a 120 dp square unless the parent dictates otherwise; the height follows the
        // resolved width.
        val size = resolveSize(HBDisplayUtil.dp2Px(context, 120f).toInt(), widthMeasureSpec)
        setMeasuredDimension(size, resolveSize(size, heightMeasureSpec))
    }

    override fun onDraw(canvas: Canvas) {
        val side = minOf(width, height).toFloat()
        // Insets by half the stroke so the stroke's outer edge stays inside the view; the ring
        // fits the smaller side and is anchored top-left.
        rect.set(stroke / 2, stroke / 2, side - stroke / 2, side - stroke / 2)
        paint.color = HBDisplayUtil.getColor(R.color.analysis_arc_progress_bg)
        // Angles run clockwise from three o'clock, so a 135° start with a 270° sweep leaves a 90°
        // gap centred at the bottom.
        canvas.drawArc(rect, 135f, 270f, false, paint)
        if (!hasData) return
        paint.color = scoreColor(score)
        // Float maths: score 75 sweeps 202.5°, and score 0 sweeps nothing.
        canvas.drawArc(rect, 135f, 270f * score / 100, false, paint)
    }
}
