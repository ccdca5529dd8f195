/*
 * Wraps a dialog layout's RelativeLayout root and five child views: a close image, description
 * text, a button, a Lottie animation and a title. The caller inflates the layout and passes its
 * root to bind, because no inflate method is offered here. bind resolves the children in order and
 * throws on the first missing one.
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

public final class GotoSettingDialogBinding {
  @NonNull
  public final RelativeLayout root;

  @NonNull
  public final AppCompatImageView closeImageView;

  @NonNull
  public final AppCompatTextView descTextView;

  @NonNull
  public final AppCompatButton gotoSettingButton;

  @NonNull
  public final LottieAnimationView lottieView;

  @NonNull
  public final AppCompatTextView titleTextView;

  /**
   * Stores the views as given with no checks; bind is the path that ensures each one exists.
   */
  public GotoSettingDialogBinding(@NonNull RelativeLayout root,
      @NonNull AppCompatImageView closeImageView, @NonNull AppCompatTextView descTextView,
      @NonNull AppCompatButton gotoSettingButton, @NonNull LottieAnimationView lottieView,
      @NonNull AppCompatTextView titleTextView) {
    this.root = root;
    this.closeImageView = closeImageView;
    this.descTextView = descTextView;
    this.gotoSettingButton = gotoSettingButton;
    this.lottieView = lottieView;
    this.titleTextView = titleTextView;
  }

  @NonNull
  public static GotoSettingDialogBinding bind(@NonNull View rootView) {
    // A missing child view leaves the block with its id set for the error message.
    int id;
    missingId: {
      // Lookups follow field order, so when several ids are missing only the earliest one in this
      // sequence is reported.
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
      AppCompatButton gotoSettingButton = ViewBindings.findChildViewById(rootView, id);
      if (gotoSettingButton == null) {
        break missingId;
      }

      id = R.id.lottieView;
      LottieAnimationView lottieView = ViewBindings.findChildViewById(rootView, id);
      if (lottieView == null) {
        break missingId;
      }

      // Uses R.id.titleTextView, while ContinueDialogBinding looks up its title under R.id.title,
      // so the two dialog layouts cannot share id names for their titles.
      id = R.id.titleTextView;
      AppCompatTextView titleTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      // Reached only when all five lookups succeeded; the cast fails with ClassCastException if
      // the root is not a RelativeLayout.
      return new GotoSettingDialogBinding((RelativeLayout) rootView, closeImageView, descTextView,
          gotoSettingButton, lottieView, titleTextView);
    }
    // Turns the id of the failed lookup into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
