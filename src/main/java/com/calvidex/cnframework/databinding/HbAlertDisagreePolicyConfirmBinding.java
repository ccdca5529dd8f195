/*
 * Binds the hb_alert_disagree_policy_confirm layout to typed final fields: a title, agree and
 * disagree buttons, a separator view and two guidelines. inflate creates the view tree and hands
 * its root to bind. bind resolves the six children in order and returns an instance only if all of
 * them are present; otherwise it throws with the first missing id.
 */
package com.calvidex.cnframework.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calvidex.cnframework.R;

public final class HbAlertDisagreePolicyConfirmBinding implements ViewBinding {
  /**
   * Private root, returned by getRoot as a ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton agreeButton;

  @NonNull
  public final View buttonTopLine;

  @NonNull
  public final AppCompatButton disagreeButton;

  /**
   * Guidelines are looked up like any other child, so removing one from the layout makes bind
   * throw, even though a Guideline draws nothing.
   */
  @NonNull
  public final Guideline guidelineLeft;

  @NonNull
  public final Guideline guidelineRight;

  @NonNull
  public final AppCompatTextView title;

  private HbAlertDisagreePolicyConfirmBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton agreeButton, @NonNull View buttonTopLine,
      @NonNull AppCompatButton disagreeButton, @NonNull Guideline guidelineLeft,
      @NonNull Guideline guidelineRight, @NonNull AppCompatTextView title) {
    this.rootView = rootView;
    this.agreeButton = agreeButton;
    this.buttonTopLine = buttonTopLine;
    this.disagreeButton = disagreeButton;
    this.guidelineLeft = guidelineLeft;
    this.guidelineRight = guidelineRight;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HbAlertDisagreePolicyConfirmBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HbAlertDisagreePolicyConfirmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is passed as false so the root is returned itself rather than the parent.
    // addView below does the attaching, which requires parent to be non-null when attachToParent
    // is true.
    View root = inflater.inflate(R.layout.hb_alert_disagree_policy_confirm, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HbAlertDisagreePolicyConfirmBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    // A failed check breaks out of this block. The constructor call is skipped and control falls
    // through to the throw, with id left at the view that failed.
    missingId: {
      id = R.id.agreeButton;
      AppCompatButton agreeButton = ViewBindings.findChildViewById(rootView, id);
      if (agreeButton == null) {
        break missingId;
      }

      id = R.id.buttonTopLine;
      View buttonTopLine = ViewBindings.findChildViewById(rootView, id);
      if (buttonTopLine == null) {
        break missingId;
      }

      id = R.id.disagreeButton;
      AppCompatButton disagreeButton = ViewBindings.findChildViewById(rootView, id);
      if (disagreeButton == null) {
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

      id = R.id.title;
      AppCompatTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The cast assumes the layout's root element is a ConstraintLayout; any other type throws
      // ClassCastException instead of the missing-view error.
      return new HbAlertDisagreePolicyConfirmBinding((ConstraintLayout) rootView, agreeButton,
          buttonTopLine, disagreeButton, guidelineLeft, guidelineRight, title);
    }
    // Example: with agreeButton and buttonTopLine present but disagreeButton absent, the third
    // check breaks out. The message then reads "Missing required view with ID: " followed by the
    // package:id/disagreeButton resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
