/*
 * Binds aligned_activity_widget_setting, whose root is a ConstraintLayout, to typed fields. These
 * cover its toolbar, title and subtitle texts, an image view, a ViewPager2 with its IndicatorView,
 * and the addWidgetLayout container. Inflation creates the tree detached, and bind then walks
 * seven ids in a fixed order. It keeps the current id in one local so that the first null lookup
 * leaves the block and is reported by resource name in a NullPointerException. Only a complete set
 * of views reaches the constructor.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.appbar.MaterialToolbar;
import com.calvidex.bloodpressure.R;
import com.zhpan.indicator.IndicatorView;

import androidx.viewbinding.ViewBindings;

public final class WidgetSettingBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout addWidgetLayout;

  @NonNull
  public final IndicatorView indicatorView;

  @NonNull
  public final AppCompatImageView moduleActionImage;

  @NonNull
  public final AppCompatTextView subTitleText;

  @NonNull
  public final AppCompatTextView titleText;

  @NonNull
  public final MaterialToolbar toolbar;

  @NonNull
  public final ViewPager2 widgetViewPager;

  /**
   * Stores the views unchecked; going through bind ensures none is null and all come from the same
   * root.
   */
  public WidgetSettingBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout addWidgetLayout, @NonNull IndicatorView indicatorView,
      @NonNull AppCompatImageView moduleActionImage, @NonNull AppCompatTextView subTitleText,
      @NonNull AppCompatTextView titleText, @NonNull MaterialToolbar toolbar,
      @NonNull ViewPager2 widgetViewPager) {
    this.rootView = rootView;
    this.addWidgetLayout = addWidgetLayout;
    this.indicatorView = indicatorView;
    this.moduleActionImage = moduleActionImage;
    this.subTitleText = subTitleText;
    this.titleText = titleText;
    this.toolbar = toolbar;
    this.widgetViewPager = widgetViewPager;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WidgetSettingBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root has no container-derived layout params and is returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WidgetSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is fixed to false, so the inflated view comes back rather than the parent.
    // Attaching, if requested, happens below.
    View root = inflater.inflate(R.layout.aligned_activity_widget_setting, parent, false);
    // With attachToParent true, the parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WidgetSettingBinding bind(@NonNull View rootView) {
    // On the first missing view, break out and report its id.
    int id;
    // Because id is assigned right before each findChildViewById, the value after a break is the
    // id that failed. If several views are missing, only the earliest in this order is named.
    missingId: {
      id = R.id.addWidgetLayout;
      LinearLayout addWidgetLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (addWidgetLayout == null) {
        break missingId;
      }

      id = R.id.indicatorView;
      IndicatorView indicatorView = (IndicatorView) ViewBindings.findChildViewById(rootView, id);
      if (indicatorView == null) {
        break missingId;
      }

      id = R.id.moduleActionImageView;
      AppCompatImageView moduleActionImage =
          (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (moduleActionImage == null) {
        break missingId;
      }

      id = R.id.subTitleTextView;
      AppCompatTextView subTitleText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (subTitleText == null) {
        break missingId;
      }

      id = R.id.titleTextView;
      AppCompatTextView titleText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // An R.id value is one per name across the whole package, so other layouts may use this same
      // id. The lookup finds the right toolbar only because it searches under this rootView.
      id = R.id.toolbar;
      MaterialToolbar toolbar = (MaterialToolbar) ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.widgetViewPager;
      // The view with this id must be a ViewPager2, or the cast throws ClassCastException instead
      // of the missing-view error.
      ViewPager2 widgetViewPager = (ViewPager2) ViewBindings.findChildViewById(rootView, id);
      if (widgetViewPager == null) {
        break missingId;
      }

      // The cast fails with ClassCastException if the layout root is not a ConstraintLayout.
      return new WidgetSettingBinding((ConstraintLayout) rootView, addWidgetLayout, indicatorView,
          moduleActionImage, subTitleText, titleText, toolbar, widgetViewPager);
    }
    // getResourceName yields the full package:id/entry name. An id unknown to the resources makes
    // it throw Resources.NotFoundException instead of the NullPointerException below.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
