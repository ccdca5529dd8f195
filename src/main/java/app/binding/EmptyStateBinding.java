/*
 * Holds typed references to an empty-state panel: a description text plus an action row with an
 * icon and a label, all in a LinearLayout root. The class offers only bind, for a root the caller
 * has already inflated. container is not looked up but taken as the root itself.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.calvidex.bloodpressure.R;

import androidx.viewbinding.ViewBindings;

public final class EmptyStateBinding {
  public final LinearLayout rootView;

  public final AppCompatImageView actionImageView;

  public final LinearLayout actionLayout;

  public final AppCompatTextView actionTextView;

  /**
   * Set by bind to the root view itself, so container and rootView always refer to the same
   * object.
   */
  public final LinearLayout container;

  public final AppCompatTextView emptyDescTextView;

  public EmptyStateBinding(LinearLayout rootView, AppCompatImageView actionImageView,
      LinearLayout actionLayout, AppCompatTextView actionTextView, LinearLayout container,
      AppCompatTextView emptyDescTextView) {
    this.rootView = rootView;
    this.actionImageView = actionImageView;
    this.actionLayout = actionLayout;
    this.actionTextView = actionTextView;
    this.container = container;
    this.emptyDescTextView = emptyDescTextView;
  }

  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Three children are looked up, then the root is cast, then emptyDescTextView is looked up. A
   * wrong root type therefore surfaces before that last lookup.
   */
  public static EmptyStateBinding bind(View rootView) {
    // Keeps the id being looked up so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.actionImageView;
      AppCompatImageView actionImageView = ViewBindings.findChildViewById(rootView, id);
      if (actionImageView == null) {
        break missingId;
      }

      id = R.id.actionLayout;
      LinearLayout actionLayout = ViewBindings.findChildViewById(rootView, id);
      if (actionLayout == null) {
        break missingId;
      }

      id = R.id.actionTextView;
      AppCompatTextView actionTextView = ViewBindings.findChildViewById(rootView, id);
      if (actionTextView == null) {
        break missingId;
      }

      // A root that is not a LinearLayout throws ClassCastException here, even if
      // emptyDescTextView would also be absent.
      LinearLayout container = (LinearLayout) rootView;

      id = R.id.emptyDescTextView;
      AppCompatTextView emptyDescTextView = ViewBindings.findChildViewById(rootView, id);
      if (emptyDescTextView == null) {
        break missingId;
      }

      return new EmptyStateBinding((LinearLayout) rootView, actionImageView, actionLayout,
          actionTextView, container, emptyDescTextView);
    }
    // For example, an absent action label makes the message end in ":id/actionTextView".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
