/*
 * Fades views in and out with 300 ms value animators that write the view's alpha on every frame,
 * and chains the two to swap a TextView's text. Fade-in makes the view visible at alpha 0 before
 * it starts. Fade-out hides the view only after its animation ends, then runs the optional
 * callback. textChangeAnim sets the new text inside fade-out's end callback, so the text changes
 * while the view is invisible and then fades back in.
 */
package com.calvidex.cnframework.utils

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.view.View
import android.widget.TextView

object HBAnimationUtil {

    fun fadeInAnim(view: View, runnable: Runnable? = null) {
        // Alpha is zeroed before the view becomes visible, so the view never shows for a frame at
        // its old opacity.
        view.alpha = 0f
        view.visibility = View.VISIBLE
        val animator = ValueAnimator.ofFloat(0f, 1f)
        animator.duration = 300
        animator.addUpdateListener({
            val alpha = it.animatedValue
            view.alpha = alpha as Float
        })
        animator.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                runnable?.run()
            }
        })
        animator.start()
    }

    fun fadeOutAnim(view: View, runnable: Runnable? = null) {
        view.alpha = 1f
        val animator = ValueAnimator.ofFloat(1f, 0f)
        animator.duration = 300
        animator.addUpdateListener({
            val alpha = it.animatedValue
            view.alpha = alpha as Float
        })
        animator.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                // INVISIBLE keeps the view's layout space, so neighbouring views do not shift when
                // it disappears.
                view.visibility = View.INVISIBLE
                runnable?.run()
            }
        })
        animator.start()
    }

    fun textChangeAnim(textView: TextView, string: String) {
        fadeOutAnim(textView, Runnable {
            textView.text = string
            fadeInAnim(textView)
        })
    }

}
