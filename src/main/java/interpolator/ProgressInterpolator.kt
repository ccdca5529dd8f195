package interpolator

import android.view.animation.Interpolator

/**
 * Pacing of the splash countdown bar: it runs fast at first and slows towards the end (a
 * quadratic ease-out), so the wait feels short. For example 0.5 of the time gives 0.75.
 */
class ProgressInterpolator : Interpolator {
    /**
     * The slope is 2 at the start and 0 at the end; for example, 0.25 gives 0.4375.
     */
    override fun getInterpolation(input: Float): Float = 1f - (1f - input) * (1f - input)
}
