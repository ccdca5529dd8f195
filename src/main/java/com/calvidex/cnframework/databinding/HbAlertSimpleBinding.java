/*
 * Gives typed access to the five child views of the hb_alert_simple layout, whose root is a
 * ConstraintLayout. inflate builds the tree and delegates to bind. bind resolves each child by id
 * and throws a NullPointerException naming the first id it cannot find. The binding keeps only the
 * final references that bind passed in.
 */
package com.calvidex.cnframework.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calvidex.cnframework.R;

public final class HbAlertSimpleBinding implements ViewBinding {
  /**
   * Root of the tree, kept separate from the five children and returned by getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as plain View, so only View methods are available without a cast.
   */
  @NonNull
  public final View bgView;

  @NonNull
  public final View bottomLine;

  @NonNull
  public final TextView cancelButton;

  @NonNull
  public final TextView confirmButton;

  @NonNull
  public final TextView descTextView;

  /**
   * Reached only through bind, which has already checked every argument for null.
   */
  private HbAlertSimpleBinding(@NonNull ConstraintLayout rootView, @NonNull View bgView,
      @NonNull View bottomLine, @NonNull TextView cancelButton, @NonNull TextView confirmButton,
      @NonNull TextView descTextView) {
    this.rootView = rootView;
    this.bgView = bgView;
    this.bottomLine = bottomLine;
    this.cancelButton = cancelButton;
    this.confirmButton = confirmButton;
    this.descTextView = descTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HbAlertSimpleBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes are not applied until the view is added
    // somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HbAlertSimpleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here and calling addView below keeps the inflated root as the value handed to
    // bind, not the parent. parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.hb_alert_simple, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HbAlertSimpleBinding bind(@NonNull View rootView) {
    // A missing child breaks out of the block with its id for the error message.
    int id;
    missingId: {
      id = R.id.bgView;
      View bgView = ViewBindings.findChildViewById(rootView, id);
      if (bgView == null) {
        break missingId;
      }

      id = R.id.bottomLine;
      View bottomLine = ViewBindings.findChildViewById(rootView, id);
      if (bottomLine == null) {
        break missingId;
      }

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

      id = R.id.descTextView;
      TextView descTextView = ViewBindings.findChildViewById(rootView, id);
      if (descTextView == null) {
        break missingId;
      }

      // The cast comes after every lookup. A root of the wrong type is reported as
      // ClassCastException only once all five children have been found.
      return new HbAlertSimpleBinding((ConstraintLayout) rootView, bgView, bottomLine, cancelButton, confirmButton, descTextView);
    }
    // Only the first missing id in lookup order is named. For example, if both cancelButton and
    // descTextView are absent, the message names cancelButton.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
