/*
 * Draws a horizontal score bar with the number right-aligned after it. setScore clamps to 0..100
 * and invalidates. onDraw lays out a grey track, a fill in BPHealthScoreView.scoreColor, and the
 * scoreText label.
 */
package com.calvidex.bloodpressure.main.analysis.report.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import com.calvidex.bloodpressure.R
import com.calvidex.cnframework.utils.HBDisplayUtil

/**
 * 历史周报列表中的评分条：横向底条上按 score/100 填色，右侧写出分数；无数据的周写 "--"。
 */
class WeeklyHistoryScoreView(context: Context, attrs: AttributeSet? = null) : View(context, attrs) {
    private val barPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val textPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        textSize = HBDisplayUtil.sp2Px(context, 14f)
        textAlign = Paint.Align.RIGHT
        color = HBDisplayUtil.getColor(R.color.analysis_text_color1)
    }
    private val rect = RectF()

    var score = 0
        private set
    var hasData = false
        private set

    fun setScore(score: Int, hasData: Boolean) {
        this.score = score.coerceIn(0, 100)
        this.hasData = hasData
        invalidate()
    }

    /** The text drawn beside the bar. */
    val scoreText: String get() = if (hasData) "$score" else "--"

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        setMeasuredDimension(
            resolveSize(HBDisplayUtil.dp2Px(context, 160f).toInt(), widthMeasureSpec),
            resolveSize(HBDisplayUtil.dp2Px(context, 24f).toInt(), heightMeasureSpec)
        )
    }

    override fun onDraw(canvas: Canvas) {
        // Space for "100" plus 8 dp is reserved whatever the score, so the bar keeps the same
        // length on every row.
        val textWidth = textPaint.measureText("100") + HBDisplayUtil.dp2Px(context, 8f)
        // The bar is a third of the view height, centred vertically; a corner radius of half its
        // height gives it rounded ends.
        val barHeight = height / 3f
        val top = (height - barHeight) / 2
        val barWidth = width - textWidth
        rect.set(0f, top, barWidth, top + barHeight)
        barPaint.color = HBDisplayUtil.getColor(R.color.analysis_arc_progress_bg)
        canvas.drawRoundRect(rect, barHeight / 2, barHeight / 2, barPaint)
        if (hasData) {
            // The fill reuses the track rect with only its right edge moved: score 50 on a 200 px
            // track ends at 100 px.
            rect.right = barWidth * score / 100
            barPaint.color = BPHealthScoreView.scoreColor(score)
            canvas.drawRoundRect(rect, barHeight / 2, barHeight / 2, barPaint)
        }
        // Drawn right-aligned at the view's right edge. ascent is negative, so this baseline
        // centres the glyphs vertically.
        canvas.drawText(scoreText, width.toFloat(), (height - textPaint.ascent() - textPaint.descent()) / 2, textPaint)
    }
}
