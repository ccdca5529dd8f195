/*
 * Holds typed references to a dialog layout whose LinearLayout root contains a Lottie animation,
 * title and description texts, a got-it button, an ad container and a native ad view. The class
 * offers only bind, so the caller inflates the layout and passes its root in. bind looks up the
 * six children in a fixed order and either returns an instance with every field filled or throws
 * on the first child it cannot find.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;

import com.airbnb.lottie.LottieAnimationView;
import com.huawei.hms.ads.nativead.NativeView;
import com.calvidex.bloodpressure.R;

import androidx.viewbinding.ViewBindings;

public final class AdPunchInDialogBinding {
  /**
   * Same object that was passed to bind, cast to LinearLayout; the constructor does not check that
   * the other fields sit under it.
   */
  public final LinearLayout rootView;

  public final FrameLayout adContainer;

  public final AppCompatTextView descTextView;

  public final AppCompatButton gotItButton;

  public final NativeView hwNativeView;

  public final LottieAnimationView punchInLottieView;

  public final AppCompatTextView titleTextView;

  public AdPunchInDialogBinding(LinearLayout rootView, FrameLayout adContainer,
      AppCompatTextView descTextView, AppCompatButton gotItButton, NativeView hwNativeView,
      LottieAnimationView punchInLottieView, AppCompatTextView titleTextView) {
    this.rootView = rootView;
    this.adContainer = adContainer;
    this.descTextView = descTextView;
    this.gotItButton = gotItButton;
    this.hwNativeView = hwNativeView;
    this.punchInLottieView = punchInLottieView;
    this.titleTextView = titleTextView;
  }

  /**
   * Children are looked up under the root in field order. The root is cast to LinearLayout only
   * after all six are found, so an absent child is reported before a wrong root type would raise
   * ClassCastException.
   */
  public static AdPunchInDialogBinding bind(View rootView) {
    // Keeps the id being looked up so a missing view can be named in the exception.
    int id;
    // Each failed lookup breaks out of this block with id still naming that view; reaching the
    // return means all six were found.
    missingId: {
      id = R.id.adContainer;
      FrameLayout adContainer = ViewBindings.findChildViewById(rootView, id);
      if (adContainer == null) {
        break missingId;
      }

      id = R.id.descTextView;
      AppCompatTextView descTextView = ViewBindings.findChildViewById(rootView, id);
      if (descTextView == null) {
        break missingId;
      }

      id = R.id.gotItButton;
      AppCompatButton gotItButton = ViewBindings.findChildViewById(rootView, id);
      if (gotItButton == null) {
        break missingId;
      }

      id = R.id.hwNativeView;
      NativeView hwNativeView = ViewBindings.findChildViewById(rootView, id);
      if (hwNativeView == null) {
        break missingId;
      }

      id = R.id.punchInLottieView;
      LottieAnimationView punchInLottieView = ViewBindings.findChildViewById(rootView, id);
      if (punchInLottieView == null) {
        break missingId;
      }

      id = R.id.titleTextView;
      AppCompatTextView titleTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      return new AdPunchInDialogBinding((LinearLayout) rootView, adContainer, descTextView,
          gotItButton, hwNativeView, punchInLottieView, titleTextView);
    }
    // getResourceName gives the package:type/name form, so an absent titleTextView yields a
    // message ending in ":id/titleTextView"; an id unknown to the resources throws
    // Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
