/*
 * Binds the hb_alert_privacy_policy layout, a root ConstraintLayout holding eighteen required
 * children: buttons, icons, a checkbox, guidelines, a separator and many text views. inflate
 * builds the tree and passes the root to bind. bind resolves each child by id in a fixed order
 * and, only if all eighteen are found, passes them to the private constructor, which stores them
 * in public final fields. A missing child stops the lookups and raises a NullPointerException
 * naming that id. An instance therefore never holds a null view.
 */
package com.calvidex.cnframework.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calvidex.cnframework.R;

public final class HbAlertPrivacyPolicyBinding implements ViewBinding {
  /**
   * Not public; getRoot returns it typed as ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton agreeButton;

  @NonNull
  public final AppCompatTextView andTextView;

  @NonNull
  public final AppCompatImageView badgeIcon;

  @NonNull
  public final View buttonTopLine;

  @NonNull
  public final AppCompatTextView checkFullVersionTextView;

  /**
   * Declared with the platform CheckBox type rather than an AppCompat widget, so the layout
   * element with this id must be a CheckBox or a subclass of it.
   */
  @NonNull
  public final CheckBox checkbox;

  @NonNull
  public final AppCompatButton disagreeButton;

  @NonNull
  public final AppCompatTextView explanation;

  /**
   * Both guidelines are required like visible views, so deleting either from the layout makes bind
   * throw.
   */
  @NonNull
  public final Guideline guidelineLeft;

  @NonNull
  public final Guideline guidelineRight;

  @NonNull
  public final AppCompatImageView lockIcon;

  /**
   * The three permittedContent views each have their own id and are each required. Dropping any
   * one of them from the layout makes bind throw; it does not leave an empty field.
   */
  @NonNull
  public final AppCompatTextView permittedContent1;

  @NonNull
  public final AppCompatTextView permittedContent2;

  @NonNull
  public final AppCompatTextView permittedContent3;

  @NonNull
  public final AppCompatTextView permittedTitle;

  @NonNull
  public final AppCompatTextView privacyPolicyTextView;

  @NonNull
  public final AppCompatTextView termsOfServiceTextView;

  @NonNull
  public final AppCompatTextView title;

  /**
   * Arguments must arrive in the same order bind passes them. Many neighbouring parameters share
   * the AppCompatTextView type, so swapping two of them still compiles but stores the wrong views
   * in those fields.
   */
  private HbAlertPrivacyPolicyBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton agreeButton, @NonNull AppCompatTextView andTextView,
      @NonNull AppCompatImageView badgeIcon, @NonNull View buttonTopLine,
      @NonNull AppCompatTextView checkFullVersionTextView, @NonNull CheckBox checkbox,
      @NonNull AppCompatButton disagreeButton, @NonNull AppCompatTextView explanation,
      @NonNull Guideline guidelineLeft, @NonNull Guideline guidelineRight,
      @NonNull AppCompatImageView lockIcon, @NonNull AppCompatTextView permittedContent1,
      @NonNull AppCompatTextView permittedContent2, @NonNull AppCompatTextView permittedContent3,
      @NonNull AppCompatTextView permittedTitle, @NonNull AppCompatTextView privacyPolicyTextView,
      @NonNull AppCompatTextView termsOfServiceTextView, @NonNull AppCompatTextView title) {
    this.rootView = rootView;
    this.agreeButton = agreeButton;
    this.andTextView = andTextView;
    this.badgeIcon = badgeIcon;
    this.buttonTopLine = buttonTopLine;
    this.checkFullVersionTextView = checkFullVersionTextView;
    this.checkbox = checkbox;
    this.disagreeButton = disagreeButton;
    this.explanation = explanation;
    this.guidelineLeft = guidelineLeft;
    this.guidelineRight = guidelineRight;
    this.lockIcon = lockIcon;
    this.permittedContent1 = permittedContent1;
    this.permittedContent2 = permittedContent2;
    this.permittedContent3 = permittedContent3;
    this.permittedTitle = permittedTitle;
    this.privacyPolicyTextView = privacyPolicyTextView;
    this.termsOfServiceTextView = termsOfServiceTextView;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HbAlertPrivacyPolicyBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and no attaching, so the root gets no parent layout params and stays
    // detached until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HbAlertPrivacyPolicyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is kept out of the inflater call and done with addView below, which requires a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.hb_alert_privacy_policy, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HbAlertPrivacyPolicyBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    // The eighteen lookups run in the order written, and that order decides which id is reported
    // when several views are missing. Any null result breaks out of the block, skipping the rest
    // and the constructor.
    missingId: {
      id = R.id.agreeButton;
      AppCompatButton agreeButton = ViewBindings.findChildViewById(rootView, id);
      if (agreeButton == null) {
        break missingId;
      }

      id = R.id.andTextView;
      AppCompatTextView andTextView = ViewBindings.findChildViewById(rootView, id);
      if (andTextView == null) {
        break missingId;
      }

      id = R.id.badgeIcon;
      AppCompatImageView badgeIcon = ViewBindings.findChildViewById(rootView, id);
      if (badgeIcon == null) {
        break missingId;
      }

      id = R.id.buttonTopLine;
      View buttonTopLine = ViewBindings.findChildViewById(rootView, id);
      if (buttonTopLine == null) {
        break missingId;
      }

      id = R.id.checkFullVersionTextView;
      AppCompatTextView checkFullVersionTextView = ViewBindings.findChildViewById(rootView, id);
      if (checkFullVersionTextView == null) {
        break missingId;
      }

      id = R.id.checkbox;
      CheckBox checkbox = ViewBindings.findChildViewById(rootView, id);
      if (checkbox == null) {
        break missingId;
      }

      id = R.id.disagreeButton;
      AppCompatButton disagreeButton = ViewBindings.findChildViewById(rootView, id);
      if (disagreeButton == null) {
        break missingId;
      }

      id = R.id.explanation;
      AppCompatTextView explanation = ViewBindings.findChildViewById(rootView, id);
      if (explanation == null) {
        break missingId;
      }

      id = R.id.guidelineLeft;
      Guideline guidelineLeft = ViewBindings.findChildViewById(rootView, id);
      if (guidelineLeft == null) {
        break missingId;
      }

      id = R.id.guidelineRight;
      Guideline guidelineRight = ViewBindings.findChildViewById(rootView, id);
      if (guidelineRight == null) {
        break missingId;
      }

      id = R.id.lockIcon;
      AppCompatImageView lockIcon = ViewBindings.findChildViewById(rootView, id);
      if (lockIcon == null) {
        break missingId;
      }

      id = R.id.permittedContent1;
      AppCompatTextView permittedContent1 = ViewBindings.findChildViewById(rootView, id);
      if (permittedContent1 == null) {
        break missingId;
      }

      id = R.id.permittedContent2;
      AppCompatTextView permittedContent2 = ViewBindings.findChildViewById(rootView, id);
      if (permittedContent2 == null) {
        break missingId;
      }

      id = R.id.permittedContent3;
      AppCompatTextView permittedContent3 = ViewBindings.findChildViewById(rootView, id);
      if (permittedContent3 == null) {
        break missingId;
      }

      id = R.id.permittedTitle;
      AppCompatTextView permittedTitle = ViewBindings.findChildViewById(rootView, id);
      if (permittedTitle == null) {
        break missingId;
      }

      id = R.id.privacyPolicyTextView;
      AppCompatTextView privacyPolicyTextView = ViewBindings.findChildViewById(rootView, id);
      if (privacyPolicyTextView == null) {
        break missingId;
      }

      id = R.id.termsOfServiceTextView;
      AppCompatTextView termsOfServiceTextView = ViewBindings.findChildViewById(rootView, id);
      if (termsOfServiceTextView == null) {
        break missingId;
      }

      id = R.id.title;
      AppCompatTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Runs only when all eighteen lookups returned non-null views. The cast requires the layout
      // root to be a ConstraintLayout, or it throws ClassCastException.
      return new HbAlertPrivacyPolicyBinding((ConstraintLayout) rootView, agreeButton, andTextView,
          badgeIcon, buttonTopLine, checkFullVersionTextView, checkbox, disagreeButton, explanation,
          guidelineLeft, guidelineRight, lockIcon, permittedContent1, permittedContent2,
          permittedContent3, permittedTitle, privacyPolicyTextView, termsOfServiceTextView, title);
    }
    // Example: if both lockIcon and title are missing, the eleventh lookup (lockIcon) breaks out
    // first, so only lockIcon is named. title is reported only once lockIcon is restored and bind
    // reaches the eighteenth lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
