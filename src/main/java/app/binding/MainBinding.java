/*
 * Binds the activity_main layout, whose root is a RelativeLayout. bind looks up
 * bottomNavigationView, logoView, progressBar, splashAdContainer and viewPager by id. It stops at
 * the first one that is missing and throws a NullPointerException carrying that id's resource
 * name. The rootLayout field is not looked up at all: it is the root view itself, so rootView and
 * rootLayout refer to the same object.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.calvidex.bloodpressure.R;
import com.calvidex.cnframework.view.HBNoScrollViewPager;

import androidx.viewbinding.ViewBindings;

public final class MainBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final BottomNavigationView bottomNavigationView;

  @NonNull
  public final RelativeLayout rootLayout;

  @NonNull
  public final RelativeLayout logoView;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final FrameLayout splashAdContainer;

  @NonNull
  public final HBNoScrollViewPager viewPager;

  /**
   * When the instance is built through bind, rootView and rootLayout are the same view; the
   * constructor itself does not check this.
   */
  public MainBinding(@NonNull RelativeLayout rootView,
      @NonNull BottomNavigationView bottomNavigationView, @NonNull RelativeLayout rootLayout,
      @NonNull RelativeLayout logoView, @NonNull ProgressBar progressBar,
      @NonNull FrameLayout splashAdContainer, @NonNull HBNoScrollViewPager viewPager) {
    this.rootView = rootView;
    this.bottomNavigationView = bottomNavigationView;
    this.rootLayout = rootLayout;
    this.logoView = logoView;
    this.progressBar = progressBar;
    this.splashAdContainer = splashAdContainer;
    this.viewPager = viewPager;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent only supplies layout params. attachToRoot stays false, so the inflated view, not
    // the parent, is returned and bound.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    // attachToParent set to true needs a non-null parent, or addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainBinding bind(@NonNull View rootView) {
    // On the first missing view, break out and report its id.
    int id;
    // A break leaves id holding the last id assigned, which is the one whose lookup returned null.
    missingId: {
      id = R.id.bottomNavigationView;
      BottomNavigationView bottomNavigationView =
          (BottomNavigationView) ViewBindings.findChildViewById(rootView, id);
      if (bottomNavigationView == null) {
        break missingId;
      }

      // The root needs no lookup and cannot be missing, so id is not updated here. The cast throws
      // ClassCastException if the root is not a RelativeLayout.
      RelativeLayout rootLayout = (RelativeLayout) rootView;

      id = R.id.logoView;
      RelativeLayout logoView = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (logoView == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.splashAdContainer;
      FrameLayout splashAdContainer = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (splashAdContainer == null) {
        break missingId;
      }

      id = R.id.viewPager;
      // The view with this id must be an HBNoScrollViewPager, or the cast fails with
      // ClassCastException rather than the missing-view error.
      HBNoScrollViewPager viewPager = (HBNoScrollViewPager) ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      return new MainBinding((RelativeLayout) rootView, bottomNavigationView, rootLayout, logoView,
          progressBar, splashAdContainer, viewPager);
    }
    // Converts the failing id to its package:id/entry name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
