/*
 * Gives typed access to the views of the aligned_alert_permission_request layout: a FrameLayout
 * root holding one image view, three text views and a LottieAnimationView. Both inflate overloads
 * end in bind. bind looks each child up by id in a fixed order and either returns a binding with
 * every field set or throws, naming the first id it could not find.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.calvidex.bloodpressure.R;

public final class PermissionRequestBinding {
  /**
   * The same object that was passed to bind, cast to FrameLayout; getRoot returns it unchanged.
   */
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final AppCompatImageView closeImageView;

  @NonNull
  public final AppCompatTextView descTextView;

  @NonNull
  public final AppCompatTextView gotoSettingButton;

  @NonNull
  public final LottieAnimationView lottieView;

  @NonNull
  public final AppCompatTextView titleTextView;

  public PermissionRequestBinding(@NonNull FrameLayout rootView,
      @NonNull AppCompatImageView closeImageView, @NonNull AppCompatTextView descTextView,
      @NonNull AppCompatTextView gotoSettingButton, @NonNull LottieAnimationView lottieView,
      @NonNull AppCompatTextView titleTextView) {
    this.rootView = rootView;
    this.closeImageView = closeImageView;
    this.descTextView = descTextView;
    this.gotoSettingButton = gotoSettingButton;
    this.lottieView = lottieView;
    this.titleTextView = titleTextView;
  }

  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PermissionRequestBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PermissionRequestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false because LayoutInflater.inflate would otherwise return the parent,
    // not the layout root that bind needs; the parent, if given, still supplies layout params.
    View root = inflater.inflate(R.layout.aligned_alert_permission_request, parent, false);
    // A true attachToParent needs a non-null parent, or addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PermissionRequestBinding bind(@NonNull View rootView) {
    // Leaving the block early keeps the id of the first missing view for the error below.
    int id;
    missingId: {
      id = R.id.closeImageView;
      AppCompatImageView closeImageView = ViewBindings.findChildViewById(rootView, id);
      if (closeImageView == null) {
        break missingId;
      }

      id = R.id.descTextView;
      AppCompatTextView descTextView = ViewBindings.findChildViewById(rootView, id);
      if (descTextView == null) {
        break missingId;
      }

      id = R.id.gotoSettingButton;
      AppCompatTextView gotoSettingButton = ViewBindings.findChildViewById(rootView, id);
      if (gotoSettingButton == null) {
        break missingId;
      }

      id = R.id.lottieView;
      LottieAnimationView lottieView = ViewBindings.findChildViewById(rootView, id);
      if (lottieView == null) {
        break missingId;
      }

      id = R.id.titleTextView;
      AppCompatTextView titleTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      // The cast requires the layout root to be a FrameLayout; any other root type throws
      // ClassCastException here, even after all five children were found.
      return new PermissionRequestBinding((FrameLayout) rootView, closeImageView, descTextView,
          gotoSettingButton, lottieView, titleTextView);
    }
    // Converts the numeric id into its full resource name, so the message names the view rather
    // than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
