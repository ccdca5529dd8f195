/*
 * Wraps an inflated hb_alert_rate layout so callers reach its views through sixteen typed final
 * fields instead of repeated id lookups. Both inflate overloads build the view tree and hand it to
 * bind. bind looks up each required child by id in a fixed order and passes them all to the
 * private constructor. bind can also be called on its own for a tree inflated elsewhere. Once
 * built, the binding holds no other state and its fields never change.
 */
package com.calvidex.cnframework.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calvidex.cnframework.R;
import com.calvidex.cnframework.rate.view.StarCheckView;

public final class HbAlertRateBinding implements ViewBinding {
  /**
   * Root of the tree, exposed only through getRoot. It is the same object as contentLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * bind does not look this up by id. It takes the root view itself, so this field and getRoot
   * refer to one object.
   */
  @NonNull
  public final RelativeLayout contentLayout;

  @NonNull
  public final AppCompatImageView emojiImageView;

  @NonNull
  public final RelativeLayout mainLayout;

  @NonNull
  public final LinearLayout rateButtonLayout;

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

  /**
   * The five star views are found and stored one per field, not as an array. Code that treats them
   * as a group has to name each of the five.
   */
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
   * Only bind calls this. It stores the references as given and checks nothing, so the non-null
   * guarantee comes from bind's lookups.
   */
  private HbAlertRateBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout contentLayout, @NonNull AppCompatImageView emojiImageView,
      @NonNull RelativeLayout mainLayout, @NonNull LinearLayout rateButtonLayout,
      @NonNull LinearLayout rateHandLayout, @NonNull AppCompatTextView rateResultTipTextView,
      @NonNull AppCompatTextView rateResultTitleTextView, @NonNull AppCompatTextView rateTextView,
      @NonNull RelativeLayout rateTipLayout, @NonNull AppCompatTextView rateTipTextView,
      @NonNull StarCheckView starCheckView1, @NonNull StarCheckView starCheckView2,
      @NonNull StarCheckView starCheckView3, @NonNull StarCheckView starCheckView4,
      @NonNull StarCheckView starCheckView5, @NonNull LinearLayout starLayout) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.emojiImageView = emojiImageView;
    this.mainLayout = mainLayout;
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

  /**
   * Narrows the ViewBinding return type to RelativeLayout, so callers need no cast.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the layout root's layout_ attributes are not turned into layout
   * params until something adds the view to a container.
   */
  @NonNull
  public static HbAlertRateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent, when given, only supplies layout params during inflation, and attaching happens
   * afterwards through addView. So when attachToParent is true, parent must be non-null or addView
   * is called on null.
   */
  @NonNull
  public static HbAlertRateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.hb_alert_rate, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // If the layout lacks a view that bind requires, the exception surfaces from here to the
    // caller of inflate.
    return bind(root);
  }

  @NonNull
  public static HbAlertRateBinding bind(@NonNull View rootView) {
    // A missing child breaks out of the block with its id for the error message.
    int id;
    missingId: {
      // This cast runs before any lookup. A root that is not a RelativeLayout therefore fails with
      // ClassCastException rather than with the missing-view error below.
      RelativeLayout contentLayout = (RelativeLayout) rootView;

      id = R.id.emojiImageView;
      // findChildViewById searches the root's descendants, not the root itself. An id placed only
      // on the root counts as missing.
      AppCompatImageView emojiImageView = ViewBindings.findChildViewById(rootView, id);
      if (emojiImageView == null) {
        break missingId;
      }

      id = R.id.mainLayout;
      RelativeLayout mainLayout = ViewBindings.findChildViewById(rootView, id);
      if (mainLayout == null) {
        break missingId;
      }

      id = R.id.rateButtonLayout;
      LinearLayout rateButtonLayout = ViewBindings.findChildViewById(rootView, id);
      if (rateButtonLayout == null) {
        break missingId;
      }

      // The resource id is snake_case while the field is camelCase (rate_tip_layout below is the
      // same). Renaming the id in the layout means changing this reference too.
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

      // The root is cast again here and passed twice: once as rootView and once as contentLayout.
      return new HbAlertRateBinding((RelativeLayout) rootView, contentLayout, emojiImageView,
          mainLayout, rateButtonLayout, rateHandLayout, rateResultTipTextView,
          rateResultTitleTextView, rateTextView, rateTipLayout, rateTipTextView, starCheckView1,
          starCheckView2, starCheckView3, starCheckView4, starCheckView5, starLayout);
    }
    // id still holds the last value assigned before the break, so when several views are missing
    // only the first in this lookup order is named. getResourceName returns the full
    // package:type/entry form, so a missing starLayout reports an entry ending in id/starLayout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
