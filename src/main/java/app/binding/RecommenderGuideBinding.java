/*
 * Binds the recommender guide screen. inflate builds R.layout.activity_recommender_guide and hands
 * its root to bind, which finds six required children, among them a ViewPager2, an IndicatorView
 * and the skip and start text views, and returns them together with the root ConstraintLayout. Any
 * missing child stops bind with an exception naming that id, so a binding that is returned holds
 * every view.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewpager2.widget.ViewPager2;

import com.calvidex.bloodpressure.R;
import com.zhpan.indicator.IndicatorView;

import androidx.viewbinding.ViewBindings;

public final class RecommenderGuideBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final Guideline guideline;

  @NonNull
  public final IndicatorView indicatorView;

  @NonNull
  public final LinearLayoutCompat preStepLayout;

  @NonNull
  public final AppCompatTextView skipTextView;

  @NonNull
  public final TextView startTextView;

  @NonNull
  public final ViewPager2 viewPager;

  public RecommenderGuideBinding(@NonNull ConstraintLayout rootView,
      @NonNull Guideline guideline, @NonNull IndicatorView indicatorView,
      @NonNull LinearLayoutCompat preStepLayout, @NonNull AppCompatTextView skipTextView,
      @NonNull TextView startTextView, @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.guideline = guideline;
    this.indicatorView = indicatorView;
    this.preStepLayout = preStepLayout;
    this.skipTextView = skipTextView;
    this.startTextView = startTextView;
    this.viewPager = viewPager;
  }

  /**
   * Returns the root that bind received, already cast to ConstraintLayout.
   */
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecommenderGuideBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with a null parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecommenderGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is handled by addView below rather than by the inflater, so bind receives the
    // inflated root itself and not the parent; with true and a null parent, addView would throw.
    View root = inflater.inflate(R.layout.activity_recommender_guide, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecommenderGuideBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.guideline;
      Guideline guideline = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.indicatorView;
      IndicatorView indicatorView = (IndicatorView) ViewBindings.findChildViewById(rootView, id);
      if (indicatorView == null) {
        break missingId;
      }

      id = R.id.preStepLayout;
      // preStepLayout must be a LinearLayoutCompat and skipTextView an AppCompatTextView, while
      // startTextView may be any TextView; a view of another type under these ids throws
      // ClassCastException.
      LinearLayoutCompat preStepLayout = (LinearLayoutCompat) ViewBindings.findChildViewById(rootView, id);
      if (preStepLayout == null) {
        break missingId;
      }

      id = R.id.skipTextView;
      AppCompatTextView skipTextView = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (skipTextView == null) {
        break missingId;
      }

      id = R.id.startTextView;
      TextView startTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (startTextView == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager2 viewPager = (ViewPager2) ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // The six children are passed in lookup order, which matches the constructor's parameters.
      return new RecommenderGuideBinding((ConstraintLayout) rootView, guideline, indicatorView,
          preStepLayout, skipTextView, startTextView, viewPager);
    }
    // For example, if viewPager is absent after the other five were found, the message names the
    // resource for R.id.viewPager.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
