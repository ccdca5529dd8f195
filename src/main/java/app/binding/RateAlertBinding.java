/*
 * Gives typed access to the views of the aligned_alert_rate layout, whose root is a
 * RelativeLayout. Its views include five StarCheckView instances, a LinearLayout called
 * starLayout, several tip and result text views and an emoji image view. bind resolves fourteen
 * children by id in a fixed order. It does not look up rateRootLayout; it fills that field with
 * the root view itself, so rateRootLayout and rootView refer to one object. bind either returns an
 * instance with every field non-null or throws, naming the first id that is absent.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBindings;

import com.calvidex.bloodpressure.R;
import com.calvidex.cnframework.rate.view.StarCheckView;

public final class RateAlertBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final AppCompatImageView emojiImageView;

  /**
   * Not looked up by id: bind assigns the root view to it, so it is the same object as rootView.
   */
  @NonNull
  public final RelativeLayout rateRootLayout;

  @NonNull
  public final FrameLayout rateButtonLayout;

  @NonNull
  public final LinearLayout rateHandLayout;

  @NonNull
  public final AppCompatTextView rateResultTipTextView;

  @NonNull
  public final AppCompatTextView rateResultTitleTextView;

  @NonNull
  public final AppCompatTextView rateTextView;

  @NonNull
  public final RelativeLayout rateTipLayout;

  @NonNull
  public final AppCompatTextView rateTipTextView;

  @NonNull
  public final StarCheckView starCheckView1;

  @NonNull
  public final StarCheckView starCheckView2;

  @NonNull
  public final StarCheckView starCheckView3;

  @NonNull
  public final StarCheckView starCheckView4;

  @NonNull
  public final StarCheckView starCheckView5;

  @NonNull
  public final LinearLayout starLayout;

  /**
   * Assigns the arguments without checks, so only instances made by bind are known to have every
   * view found and rateRootLayout equal to rootView.
   */
  public RateAlertBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatImageView emojiImageView, @NonNull RelativeLayout rateRootLayout,
      @NonNull FrameLayout rateButtonLayout, @NonNull LinearLayout rateHandLayout,
      @NonNull AppCompatTextView rateResultTipTextView,
      @NonNull AppCompatTextView rateResultTitleTextView, @NonNull AppCompatTextView rateTextView,
      @NonNull RelativeLayout rateTipLayout, @NonNull AppCompatTextView rateTipTextView,
      @NonNull StarCheckView starCheckView1, @NonNull StarCheckView starCheckView2,
      @NonNull StarCheckView starCheckView3, @NonNull StarCheckView starCheckView4,
      @NonNull StarCheckView starCheckView5, @NonNull LinearLayout starLayout) {
    this.rootView = rootView;
    this.emojiImageView = emojiImageView;
    this.rateRootLayout = rateRootLayout;
    this.rateButtonLayout = rateButtonLayout;
    this.rateHandLayout = rateHandLayout;
    this.rateResultTipTextView = rateResultTipTextView;
    this.rateResultTitleTextView = rateResultTitleTextView;
    this.rateTextView = rateTextView;
    this.rateTipLayout = rateTipLayout;
    this.rateTipTextView = rateTipTextView;
    this.starCheckView1 = starCheckView1;
    this.starCheckView2 = starCheckView2;
    this.starCheckView3 = starCheckView3;
    this.starCheckView4 = starCheckView4;
    this.starCheckView5 = starCheckView5;
    this.starLayout = starLayout;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RateAlertBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the root gets no parent layout params and is never attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RateAlertBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false because LayoutInflater.inflate would otherwise return the parent
    // rather than the layout root, which bind must receive.
    View root = inflater.inflate(R.layout.aligned_alert_rate, parent, false);
    // With attachToParent true, a null parent makes addView throw a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RateAlertBinding bind(@NonNull View rootView) {
    // Leaving the block early keeps the id of the first missing view for the error below.
    int id;
    missingId: {
      id = R.id.emojiImageView;
      AppCompatImageView emojiImageView = ViewBindings.findChildViewById(rootView, id);
      if (emojiImageView == null) {
        break missingId;
      }

      // The root doubles as rateRootLayout. This cast runs after the emoji lookup, so a root that
      // is not a RelativeLayout throws ClassCastException here unless emojiImageView was already
      // missing.
      RelativeLayout rateRootLayout = (RelativeLayout) rootView;

      id = R.id.rateButtonLayout;
      FrameLayout rateButtonLayout = ViewBindings.findChildViewById(rootView, id);
      if (rateButtonLayout == null) {
        break missingId;
      }

      // This resource id uses snake case while the field is camelCase, so a failure message here
      // shows the rate_hand_layout name, not the field name.
      id = R.id.rate_hand_layout;
      LinearLayout rateHandLayout = ViewBindings.findChildViewById(rootView, id);
      if (rateHandLayout == null) {
        break missingId;
      }

      id = R.id.rateResultTipTextView;
      AppCompatTextView rateResultTipTextView = ViewBindings.findChildViewById(rootView, id);
      if (rateResultTipTextView == null) {
        break missingId;
      }

      id = R.id.rateResultTitleTextView;
      AppCompatTextView rateResultTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (rateResultTitleTextView == null) {
        break missingId;
      }

      id = R.id.rateTextView;
      AppCompatTextView rateTextView = ViewBindings.findChildViewById(rootView, id);
      if (rateTextView == null) {
        break missingId;
      }

      id = R.id.rate_tip_layout;
      RelativeLayout rateTipLayout = ViewBindings.findChildViewById(rootView, id);
      if (rateTipLayout == null) {
        break missingId;
      }

      id = R.id.rateTipTextView;
      AppCompatTextView rateTipTextView = ViewBindings.findChildViewById(rootView, id);
      if (rateTipTextView == null) {
        break missingId;
      }

      // The five stars are required one after another; if, say, the third and fifth are absent,
      // the message names starCheckView3.
      id = R.id.starCheckView1;
      StarCheckView starCheckView1 = ViewBindings.findChildViewById(rootView, id);
      if (starCheckView1 == null) {
        break missingId;
      }

      id = R.id.starCheckView2;
      StarCheckView starCheckView2 = ViewBindings.findChildViewById(rootView, id);
      if (starCheckView2 == null) {
        break missingId;
      }

      id = R.id.starCheckView3;
      StarCheckView starCheckView3 = ViewBindings.findChildViewById(rootView, id);
      if (starCheckView3 == null) {
        break missingId;
      }

      id = R.id.starCheckView4;
      StarCheckView starCheckView4 = ViewBindings.findChildViewById(rootView, id);
      if (starCheckView4 == null) {
        break missingId;
      }

      id = R.id.starCheckView5;
      StarCheckView starCheckView5 = ViewBindings.findChildViewById(rootView, id);
      if (starCheckView5 == null) {
        break missingId;
      }

      id = R.id.starLayout;
      LinearLayout starLayout = ViewBindings.findChildViewById(rootView, id);
      if (starLayout == null) {
        break missingId;
      }

      // rootView and rateRootLayout are passed as the same object, cast twice to RelativeLayout.
      return new RateAlertBinding((RelativeLayout) rootView, emojiImageView, rateRootLayout,
          rateButtonLayout, rateHandLayout, rateResultTipTextView, rateResultTitleTextView,
          rateTextView, rateTipLayout, rateTipTextView, starCheckView1, starCheckView2,
          starCheckView3, starCheckView4, starCheckView5, starLayout);
    }
    // Resolves the id of the failed lookup to its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
