/*
 * Holds typed references to an edit toolbar: a back icon, a title and an edit label in a
 * ConstraintLayout root. The class offers only bind, for an already inflated root. container is
 * the root itself.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.calvidex.bloodpressure.R;

import androidx.viewbinding.ViewBindings;

public final class ToolbarEditBinding {
  public final ConstraintLayout rootView;

  /**
   * Filled from the id editTextView and typed as a plain TextView.
   */
  public final TextView editText;

  public final ConstraintLayout container;

  public final ImageView toolbarBack;

  public final TextView toolbarTitle;

  public ToolbarEditBinding(ConstraintLayout rootView, TextView editText,
      ConstraintLayout container, ImageView toolbarBack, TextView toolbarTitle) {
    this.rootView = rootView;
    this.editText = editText;
    this.container = container;
    this.toolbarBack = toolbarBack;
    this.toolbarTitle = toolbarTitle;
  }

  /**
   * Looks up the edit label, casts the root, then looks up back and title. A root of the wrong
   * type therefore fails before the last two lookups.
   */
  public static ToolbarEditBinding bind(View rootView) {
    // Keeps the id being looked up so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.editTextView;
      TextView editText = ViewBindings.findChildViewById(rootView, id);
      if (editText == null) {
        break missingId;
      }

      // Throws ClassCastException for a root that is not a ConstraintLayout. container and
      // rootView end up as the same object.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.toolbarBack;
      ImageView toolbarBack = ViewBindings.findChildViewById(rootView, id);
      if (toolbarBack == null) {
        break missingId;
      }

      id = R.id.toolbarTitle;
      TextView toolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (toolbarTitle == null) {
        break missingId;
      }

      return new ToolbarEditBinding((ConstraintLayout) rootView, editText, container, toolbarBack,
          toolbarTitle);
    }
    // For an absent back icon the message ends in ":id/toolbarBack".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
