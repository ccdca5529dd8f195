/*
 * Wraps a dialog layout's RelativeLayout root and five of its child views in one object with final
 * fields. No inflate method exists here, so the caller inflates the layout itself and passes the
 * root to bind. bind checks each required id in turn and throws, naming the first id that is
 * absent.
 */
package app.binding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.airbnb.lottie.LottieAnimationView;
import com.calvidex.bloodpressure.R;

import androidx.viewbinding.ViewBindings;

public final class ContinueDialogBinding {
  @NonNull
  public final RelativeLayout root;

  @NonNull
  public final AppCompatImageView closeImageView;

  /**
   * The same object as root, because bind fills both from rootView.
   */
  @NonNull
  public final RelativeLayout rootLayout;

  @NonNull
  public final AppCompatButton continueButton;

  /**
   * Looked up by R.id.desc, not by an id matching the field name.
   */
  @NonNull
  public final AppCompatTextView description;

  @NonNull
  public final LottieAnimationView lottieView;

  /**
   * Looked up by R.id.title, whereas GotoSettingDialogBinding finds its title under
   * R.id.titleTextView.
   */
  @NonNull
  public final AppCompatTextView titleTextView;

  public ContinueDialogBinding(@NonNull RelativeLayout root,
      @NonNull AppCompatImageView closeImageView, @NonNull RelativeLayout rootLayout,
      @NonNull AppCompatButton continueButton, @NonNull AppCompatTextView description,
      @NonNull LottieAnimationView lottieView, @NonNull AppCompatTextView titleTextView) {
    this.root = root;
    this.closeImageView = closeImageView;
    this.rootLayout = rootLayout;
    this.continueButton = continueButton;
    this.description = description;
    this.lottieView = lottieView;
    this.titleTextView = titleTextView;
  }

  @NonNull
  public static ContinueDialogBinding bind(@NonNull View rootView) {
    // A missing child view leaves the block with its id set for the error message.
    int id;
    missingId: {
      id = R.id.closeImageView;
      AppCompatImageView closeImageView = ViewBindings.findChildViewById(rootView, id);
      if (closeImageView == null) {
        break missingId;
      }

      // The root is reused rather than looked up, so it needs no null check; a root that is not a
      // RelativeLayout throws ClassCastException here, after closeImageView has already been
      // found.
      RelativeLayout rootLayout = (RelativeLayout) rootView;

      id = R.id.continueButton;
      AppCompatButton continueButton = ViewBindings.findChildViewById(rootView, id);
      if (continueButton == null) {
        break missingId;
      }

      id = R.id.desc;
      AppCompatTextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.lottieView;
      LottieAnimationView lottieView = ViewBindings.findChildViewById(rootView, id);
      if (lottieView == null) {
        break missingId;
      }

      id = R.id.title;
      AppCompatTextView titleTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      return new ContinueDialogBinding((RelativeLayout) rootView, closeImageView, rootLayout,
          continueButton, description, lottieView, titleTextView);
    }
    // Turns the id left by the failed step into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
