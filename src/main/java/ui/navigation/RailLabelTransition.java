/*
 * Slides a view in from the left when it goes from GONE to VISIBLE during a transition. Both
 * capture methods store the view's visibility under the same key. createAnimator compares the
 * start and end values, builds a custom animator only for a hidden-to-shown change, and leaves
 * every other case to the default Transition behavior.
 */
package ui.navigation;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.transition.Transition;

import androidx.transition.TransitionValues;

// Navigation Rail 标签由隐藏变为可见时的滑入动画
public  class RailLabelTransition extends Transition {
    public RailLabelTransition() {
    }

    @Override
    public void captureStartValues(@NonNull TransitionValues transitionValues) {
        // This key must match the one read in createAnimator, where start and end visibility are
        // compared.
        transitionValues.values.put("NavigationRailLabelVisibility", transitionValues.view.getVisibility());
    }

    @Override
    public void captureEndValues(@NonNull TransitionValues transitionValues) {
        transitionValues.values.put("NavigationRailLabelVisibility", transitionValues.view.getVisibility());
    }

    @Nullable
    @Override
    public Animator createAnimator(ViewGroup sceneRoot, @Nullable TransitionValues startValues, @Nullable TransitionValues endValues) {
        // If either side lacks captured values, no custom animation is built.
        if (startValues != null && endValues != null && startValues.values.get("NavigationRailLabelVisibility") != null && endValues.values.get("NavigationRailLabelVisibility") != null) {
            int startVisibility = (Integer)startValues.values.get("NavigationRailLabelVisibility");
            int endVisibility = (Integer)endValues.values.get("NavigationRailLabelVisibility");
            // 8 is View.GONE and 0 is View.VISIBLE, so only a change from gone to visible is
            // animated.
            if (startVisibility == 8 && endVisibility == 0) {
                View view = endValues.view;
                // The animator only drives a 0 to 1 fraction; the actual movement is applied by
                // applyTranslation on each update.
                ValueAnimator animator = ValueAnimator.ofFloat(0.0F, 1.0F);
                animator.addUpdateListener((animation) -> {
                    applyTranslation(view, animation);
                });
                return animator;
            } else {
                return super.createAnimator(sceneRoot, startValues, endValues);
            }
        } else {
            return super.createAnimator(sceneRoot, startValues, endValues);
        }
    }

    public static void applyTranslation(View view, ValueAnimator animation) {
        // The offset shrinks from -30 to 0 pixels as the animation runs. At fraction 0 the view
        // sits at -30, at 0.5 it sits at -15, and at 1 it rests at 0.
        float fraction = 1.0F - animation.getAnimatedFraction();
        view.setTranslationX(fraction * -30.0F);
    }
}
