/*
 * Custom View that draws a ring-shaped progress indicator: a full background ring, plus a progress
 * arc that starts at 12 o'clock and sweeps clockwise by progress × 360°. Progress is set directly
 * with setProgress, or animated with setProgressWithAnim. The animated path runs a linear
 * ValueAnimator that updates progress on each frame and invalidates the view. Stroke width comes
 * from the arc_width attribute, falling back to DEFAULT_ARC_WIDTH. Both paints stroke with round
 * caps. onSizeChanged sizes the drawing rectangles, and it also builds a ring-segment path and
 * region from the current progress.
 */
package com.calvidex.bloodpressure.modules.pulse

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.graphics.Region
import android.util.AttributeSet
import android.view.View
import android.view.animation.LinearInterpolator
import androidx.annotation.ColorInt
import com.calvidex.bloodpressure.R
import com.calvidex.cnframework.HBApplication
import com.calvidex.cnframework.utils.HBDisplayUtil

class CircleProgress @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    /**
     * Inset by half the stroke so the stroke, which is centred on the arc, stays inside the view.
     * Example: a 200 px view with a 40 px arc gives a rect of 20..180, so the stroke covers
     * 0..200.
     */
    private val arcRect = RectF()
    private var viewRect = RectF()
    private var innerRect = RectF()
    private var contentRect: RectF?=null

    private var animator: ValueAnimator?=null

    /**
     * targetProgress is the goal of the latest request, while progress is the value currently
     * drawn. The two differ only while an animation runs.
     */
    private var targetProgress = 0f
    private var progress = 0f

    private val backgroundPaint: Paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val progressPaint: Paint = Paint(Paint.ANTI_ALIAS_FLAG)

    private val progressPath = Path()
    private val pathRegion: Region = Region()
    private var clipRegion = Region()

    private var arcWidth = 0

    /**
     * Listeners are removed before cancel, because cancel still fires onAnimationEnd, which would
     * otherwise snap progress to the target. targetProgress keeps the cancelled goal, so a later
     * setProgressWithAnim with that same value returns early.
     */
    fun cancelAnimator() {
        animator?.removeAllListeners()
        animator?.removeAllUpdateListeners()
        animator?.cancel()
        animator=null
    }

    override fun onDraw(canvas: Canvas) {
        // Angles are measured clockwise from 3 o'clock, so -90 is the top. For example, progress
        // 0.25 sweeps 90° and ends at 3 o'clock.
        canvas.drawArc(arcRect, -90f, 360f, false, backgroundPaint)
        if (progress > 0f) {
            canvas.drawArc(arcRect, -90f, progress * 360f, false, progressPaint)
        }
    }

    /**
     * Called when the size changes; all rects are derived from w, h and arcWidth.
     */
    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        arcRect.set(
            arcWidth / 2f, arcWidth / 2f, w.toFloat() - arcWidth / 2f,
            h.toFloat() - arcWidth / 2f
        )

        val matrix = Matrix().apply {
            setRotate(-90F, w.toFloat() / 2, h.toFloat() / 2)
        }
        contentRect = RectF(
            paddingLeft.toFloat(), paddingTop.toFloat(),
            (w - paddingRight).toFloat(), (h - paddingBottom).toFloat()
        )
        viewRect = RectF(0f, 0f, w.toFloat(), h.toFloat())
        // Inset by a full arcWidth, so the ring between viewRect and innerRect is exactly one
        // stroke thick.
        innerRect = RectF(
            arcWidth.toFloat(), arcWidth.toFloat(),
            (w - arcWidth).toFloat(), (h - arcWidth).toFloat()
        )
        clipRegion = Region(0, 0, w, h)

        // Outer arc, shortened by 1°, then an arc back along innerRect; closing the two forms a
        // ring segment. With progress 0.5, it sweeps 179° out and -179° back from 90°.
        progressPath.addArc(viewRect, -90F, progress * 360 - 1)
        progressPath.arcTo(innerRect, -90 + progress * 360, -progress * 360 + 1)//绘制反方向圆来进行 切除
        progressPath.close()//闭合
        pathRegion.setPath(progressPath, clipRegion)
    }

    /**
     * Only values above 1 are clamped; negatives pass through unchanged. A running animation is
     * not stopped here, and its next frame overwrites this value.
     */
    fun setProgress(progress: Float) {
        this.progress = if (progress > 1f) 1f else progress
        this.targetProgress = this.progress
        this.invalidate()
    }

    /**
     * Maps 0..1 to 0..255; for example, 0.5 gives 127. Paint.setColor also sets alpha, so call
     * this after setProgressBackgroundColor. Neither setter invalidates the view.
     */
    fun setProgressBackgroundAlpha(alpha: Float) {
        backgroundPaint.alpha = (alpha * 255).toInt()
    }

    fun setProgressBackgroundColor(@ColorInt color: Int) {
        backgroundPaint.color = color
    }

    fun setProgressColor(@ColorInt color: Int) {
        progressPaint.color = color
    }

    /**
     * The duplicate check runs before clamping, so repeated calls with 1.5 restart the animation
     * every time.
     */
    fun setProgressWithAnim(progress: Float, duration: Long) {
        if (progress == this.targetProgress) {
            return
        }
        this.targetProgress = progress
        if (this.targetProgress > 1f) {
            this.targetProgress = 1f
        }

        // Old listeners are dropped before cancelling, so the old onAnimationEnd cannot overwrite
        // progress with the previous target.
        animator?.removeAllUpdateListeners()
        animator?.removeAllListeners()
        animator?.cancel()
        // Starts from the currently drawn value, so an interrupted animation continues from where
        // it was.
        animator = ValueAnimator.ofFloat(this.progress, this.targetProgress).apply {
            interpolator = LinearInterpolator()
            setDuration(duration).addUpdateListener {
                this@CircleProgress.progress =
                    (it.animatedValue as Float)
                // The path is reset every frame so arcs are not appended to the previous frame's
                // shape.
                progressPath.reset()
                progressPath.addArc(this@CircleProgress.viewRect, -90F, progress * 360 - 1)
                progressPath.arcTo(
                    this@CircleProgress.innerRect,
                    -90 + progress * 360, -progress * 360 + 1
                )//绘制反方向圆来进行 切除
                progressPath.close()//闭合
                pathRegion.setPath(progressPath, clipRegion)
                invalidate()
            }
            addListener(object : AnimatorListenerAdapter() {
                // Snaps to the exact target, in case the last frame's value is slightly off.
                override fun onAnimationEnd(animation: Animator) {
                    this@CircleProgress.progress = this@CircleProgress.targetProgress
                }
            })
        }
        animator!!.start()

    }

    init {
        // getDimension returns pixels; the TypedArray must be recycled after reading.
        val ta = context.obtainStyledAttributes(attrs, R.styleable.CircleProgress)
        arcWidth = ta.getDimension(R.styleable.CircleProgress_arc_width, DEFAULT_ARC_WIDTH).toInt()
        ta.recycle()

        backgroundPaint.strokeWidth = arcWidth.toFloat()
        // Round caps extend each end by half the stroke width.
        backgroundPaint.strokeCap = Paint.Cap.ROUND
        backgroundPaint.style = Paint.Style.STROKE

        progressPaint.strokeWidth = arcWidth.toFloat()
        progressPaint.strokeCap = Paint.Cap.ROUND
        progressPaint.style = Paint.Style.STROKE
    }

    companion object {
        /**
         * Evaluated once, when the companion is first used, so HBApplication.context must be
         * available by then.
         */
        val DEFAULT_ARC_WIDTH = HBDisplayUtil.dp2Px(HBApplication.context, 26.6f)
    }
}
