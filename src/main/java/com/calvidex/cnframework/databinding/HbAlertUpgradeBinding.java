/*
 * Binds the hb_alert_upgrade layout: a ConstraintLayout root with five text views and a progress
 * bar, reached through six typed final fields. Both inflate overloads end in bind, which checks
 * the children in declaration order. bind either returns a fully populated binding or throws a
 * NullPointerException naming the first absent id. Callers may also call bind directly on a tree
 * they inflated themselves, and the same checks apply.
 */
package com.calvidex.cnframework.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calvidex.cnframework.R;

public final class HbAlertUpgradeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView cancelButton;

  @NonNull
  public final TextView confirmButton;

  @NonNull
  public final TextView content;

  /**
   * The only child that is not a TextView. A view of another class under this id throws
   * ClassCastException in bind, not the missing-view error.
   */
  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView versionTextView;

  /**
   * Stores bind's results unchanged. Because it is private, it cannot be handed an unchecked view.
   */
  private HbAlertUpgradeBinding(@NonNull ConstraintLayout rootView, @NonNull TextView cancelButton,
      @NonNull TextView confirmButton, @NonNull TextView content, @NonNull ProgressBar progressBar,
      @NonNull TextView title, @NonNull TextView versionTextView) {
    this.rootView = rootView;
    this.cancelButton = cancelButton;
    this.confirmButton = confirmButton;
    this.content = content;
    this.progressBar = progressBar;
    this.title = title;
    this.versionTextView = versionTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HbAlertUpgradeBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflating with no parent and no attach, so the caller must add getRoot to a
    // container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HbAlertUpgradeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. With attachToParent true, a null parent makes
    // addView throw.
    View root = inflater.inflate(R.layout.hb_alert_upgrade, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HbAlertUpgradeBinding bind(@NonNull View rootView) {
    // A missing child breaks out of the block with its id for the error message.
    int id;
    missingId: {
      id = R.id.cancelButton;
      TextView cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.confirmButton;
      TextView confirmButton = ViewBindings.findChildViewById(rootView, id);
      if (confirmButton == null) {
        break missingId;
      }

      // findChildViewById returns the first match found by searching each direct child's subtree
      // in child order. If this id appears more than once in the tree, the earlier match wins.
      id = R.id.content;
      TextView content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.versionTextView;
      TextView versionTextView = ViewBindings.findChildViewById(rootView, id);
      if (versionTextView == null) {
        break missingId;
      }

      return new HbAlertUpgradeBinding((ConstraintLayout) rootView, cancelButton, confirmButton,
          content, progressBar, title, versionTextView);
    }
    // The label and this local share the name missingId without conflict, because labels live in
    // their own namespace. id holds whichever lookup broke out of the block.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
