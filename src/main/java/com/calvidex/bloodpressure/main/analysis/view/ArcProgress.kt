/*
 * Draws a 240-degree arc gauge: a full background track in bgColor and, over it, a gradient arc
 * whose sweep is progress times 240 degrees. onSizeChanged fits the arc box and gradient to the
 * view width, and setProgress or setProgressWithAnim change progress and trigger a redraw.
 */
package com.calvidex.bloodpressure.main.analysis.view

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.SweepGradient
import android.util.AttributeSet
import android.view.View
import com.calvidex.bloodpressure.R
import com.calvidex.cnframework.HBApplication
import com.calvidex.cnframework.utils.HBDisplayUtil

class ArcProgress(context: Context?, attrs: AttributeSet?) :
    View(context, attrs) {
    private val paint: Paint
    private val rect: RectF
    private var progress = 0f
    private var gradient: SweepGradient
    private var animator: ValueAnimator? = null
    /**
     * The shader is cleared so the track uses the paint colour; e.g. progress 0.5 sweeps 120
     * degrees starting at 150.
     */
    override fun onDraw(canvas: Canvas) {
        paint.shader = null
        canvas.drawArc(rect, 150f, 240f, false, paint)
        paint.shader = gradient
        canvas.drawArc(rect, 150f, 240 * progress, false, paint)
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        val width = w.toFloat()
        // Inset by half the stroke so the thick line is not clipped at the edges; only the width
        // is used, so the box is square.
        rect[strokeWidth / 2, strokeWidth / 2, width - strokeWidth / 2] =
            width - strokeWidth / 2
        gradient = SweepGradient(width / 2, width / 2, arcStartColor, arcEndColor)
        val matrix = Matrix()
        // The sweep gradient starts at 0 degrees; rotating it by 90 puts its colour seam at the
        // bottom, inside the 30-to-150-degree gap the arc leaves open.
        matrix.setRotate(90f, width / 2, width / 2)
        gradient.setLocalMatrix(matrix)
        invalidate()
    }

    /**
     * * Sets the progress of the arc. The value passed into the method must not exceed 1.最大值是1
     * * @param progress The progress between 0 and 1.
     */
    fun setProgress(progress: Float) {
        var p = progress
        if (p > 1) {
            p = 1f
        }
        if (this.progress == p) {
            return
        }
        this.progress = p
        invalidate()
    }

    fun setProgressWithAnim(progress: Float, duration: Long) {
        var p = progress
        if (p > 1) {
            p = 1f
        }
        // Detaching the previous animator's update listeners stops it from writing progress, so
        // only the newest animation drives the arc, starting from the current value.
        if (animator != null) {
            animator!!.removeAllUpdateListeners()
        }
        animator = ValueAnimator.ofFloat(this.progress, p).setDuration(duration)
        animator!!.addUpdateListener { animation -> this@ArcProgress.progress = animation.animatedValue as Float
            invalidate() }
        animator!!.start()
    }

    companion object {
        private val arcStartColor: Int = HBDisplayUtil.getColor(R.color.analysis_primary_blue)
        private val arcEndColor: Int = HBDisplayUtil.getColor(R.color.analysis_primary_blue)
        private val bgColor: Int = HBDisplayUtil.getColor(R.color.analysis_arc_progress_bg)
        private val strokeWidth: Float =
            HBDisplayUtil.dp2Px(HBApplication.Companion.context, 10f)
    }

    init {
        // Placeholder gradient centred at the origin until onSizeChanged builds one sized to the
        // view.
        gradient = SweepGradient(0f, 0f, arcStartColor, arcEndColor)
        rect = RectF()
        paint = Paint(Paint.ANTI_ALIAS_FLAG)
        paint.strokeWidth = strokeWidth
        paint.strokeCap = Paint.Cap.ROUND
        paint.style = Paint.Style.STROKE
        paint.color = bgColor
    }
}
