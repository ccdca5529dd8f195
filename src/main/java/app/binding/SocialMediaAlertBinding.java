/*
 * Binds the social-media choice alert. inflate builds R.layout.aligned_alert_select_social_media
 * and passes the root to bind, which finds nine required children and returns them with the root
 * LinearLayout. The children form four entries, each a RelativeLayout paired with an
 * AppCompatImageView whose name shares the same prefix, plus one title AppCompatTextView.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.calvidex.bloodpressure.R;

import androidx.viewbinding.ViewBindings;

public final class SocialMediaAlertBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * Each entry's image view and its RelativeLayout are separate fields found by separate ids;
   * nothing here ties an image view to its layout beyond the shared name prefix.
   */
  @NonNull
  public final AppCompatImageView douyinImageView;

  @NonNull
  public final RelativeLayout douyinLayout;

  @NonNull
  public final AppCompatImageView kuaishouImageView;

  @NonNull
  public final RelativeLayout kuaishouLayout;

  @NonNull
  public final AppCompatTextView titleTextView;

  @NonNull
  public final AppCompatImageView videoAccountImageView;

  @NonNull
  public final RelativeLayout videoAccountLayout;

  @NonNull
  public final AppCompatImageView xiaohongshuImageView;

  @NonNull
  public final RelativeLayout xiaohongshuLayout;

  /**
   * Ten parameters share only three types, with image views and layouts alternating, so arguments
   * of the same type can be swapped without a compile error; the call in bind must keep this
   * order.
   */
  public SocialMediaAlertBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView douyinImageView, @NonNull RelativeLayout douyinLayout,
      @NonNull AppCompatImageView kuaishouImageView, @NonNull RelativeLayout kuaishouLayout,
      @NonNull AppCompatTextView titleTextView, @NonNull AppCompatImageView videoAccountImageView,
      @NonNull RelativeLayout videoAccountLayout,
      @NonNull AppCompatImageView xiaohongshuImageView,
      @NonNull RelativeLayout xiaohongshuLayout) {
    this.rootView = rootView;
    this.douyinImageView = douyinImageView;
    this.douyinLayout = douyinLayout;
    this.kuaishouImageView = kuaishouImageView;
    this.kuaishouLayout = kuaishouLayout;
    this.titleTextView = titleTextView;
    this.videoAccountImageView = videoAccountImageView;
    this.videoAccountLayout = videoAccountLayout;
    this.xiaohongshuImageView = xiaohongshuImageView;
    this.xiaohongshuLayout = xiaohongshuLayout;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SocialMediaAlertBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SocialMediaAlertBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false keeps root as the layout's own top view, which bind needs
    // because it casts that view to LinearLayout; with attach true the inflater would return the
    // parent instead.
    View root = inflater.inflate(R.layout.aligned_alert_select_social_media, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SocialMediaAlertBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups follow the alphabetical order of the id names, so when several ids are absent, the
      // error names the earliest one in that order.
      id = R.id.douyinImageView;
      AppCompatImageView douyinImageView = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (douyinImageView == null) {
        break missingId;
      }

      id = R.id.douyinLayout;
      RelativeLayout douyinLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (douyinLayout == null) {
        break missingId;
      }

      id = R.id.kuaishouImageView;
      AppCompatImageView kuaishouImageView = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (kuaishouImageView == null) {
        break missingId;
      }

      id = R.id.kuaishouLayout;
      RelativeLayout kuaishouLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (kuaishouLayout == null) {
        break missingId;
      }

      // The title is looked up in its alphabetical position between the entries, and it must be an
      // AppCompatTextView.
      id = R.id.titleTextView;
      AppCompatTextView titleTextView = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      id = R.id.videoAccountImageView;
      AppCompatImageView videoAccountImageView = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (videoAccountImageView == null) {
        break missingId;
      }

      id = R.id.videoAccountLayout;
      RelativeLayout videoAccountLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (videoAccountLayout == null) {
        break missingId;
      }

      id = R.id.xiaohongshuImageView;
      AppCompatImageView xiaohongshuImageView = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (xiaohongshuImageView == null) {
        break missingId;
      }

      id = R.id.xiaohongshuLayout;
      RelativeLayout xiaohongshuLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (xiaohongshuLayout == null) {
        break missingId;
      }

      // All nine children are passed in lookup order, which matches the constructor.
      return new SocialMediaAlertBinding((LinearLayout) rootView, douyinImageView, douyinLayout,
          kuaishouImageView, kuaishouLayout, titleTextView, videoAccountImageView,
          videoAccountLayout, xiaohongshuImageView, xiaohongshuLayout);
    }
    // For example, if only the final id fails, id stays at that last id, after four image views,
    // three layouts and the title were found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
