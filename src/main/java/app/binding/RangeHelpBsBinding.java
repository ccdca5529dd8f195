/*
 * Holds typed references to a blood-sugar range help panel with the same shape as
 * RangeHelpBpBinding: triangle image, help text, doctor image and got-it text in a
 * ConstraintLayout root. inflate builds a different layout from RangeHelpBpBinding but bind looks
 * up identical ids. container is the root itself, and an absent child makes bind throw.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.calvidex.bloodpressure.R;

import androidx.viewbinding.ViewBindings;

public final class RangeHelpBsBinding {
  public final ConstraintLayout rootView;

  /**
   * Refers to the same view as rootView, since bind passes the cast root for both arguments.
   */
  public final ConstraintLayout container;

  public final AppCompatImageView doctorImageView;

  public final AppCompatTextView gotItTextView;

  public final AppCompatTextView helpDescTextView;

  public final AppCompatImageView triangleImageView;

  /**
   * Argument order is triangle, help text, doctor, got-it, container. This differs from field
   * order, so positional calls must follow the parameter list.
   */
  public RangeHelpBsBinding(ConstraintLayout rootView, AppCompatImageView triangleImageView,
      AppCompatTextView helpDescTextView, AppCompatImageView doctorImageView,
      AppCompatTextView gotItTextView, ConstraintLayout container) {
    this.rootView = rootView;
    this.container = container;
    this.doctorImageView = doctorImageView;
    this.gotItTextView = gotItTextView;
    this.helpDescTextView = helpDescTextView;
    this.triangleImageView = triangleImageView;
  }

  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static RangeHelpBsBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static RangeHelpBsBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // The inflater gets the parent only for layout parameters. Adding to the parent happens just
    // below and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.aligned_layout_bs_range_setting_help, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run triangle, help text, doctor, then got-it. The first absent one ends the search,
   * and later ones are never checked.
   */
  public static RangeHelpBsBinding bind(View rootView) {
    // Keeps the id being looked up so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.ac_iv_triangle;
      AppCompatImageView triangleImageView = ViewBindings.findChildViewById(rootView, id);
      if (triangleImageView == null) {
        break missingId;
      }

      id = R.id.ac_tv_help_des;
      AppCompatTextView helpDescTextView = ViewBindings.findChildViewById(rootView, id);
      if (helpDescTextView == null) {
        break missingId;
      }

      id = R.id.doctorImageView;
      AppCompatImageView doctorImageView = ViewBindings.findChildViewById(rootView, id);
      if (doctorImageView == null) {
        break missingId;
      }

      id = R.id.gotItTextView;
      AppCompatTextView gotItTextView = ViewBindings.findChildViewById(rootView, id);
      if (gotItTextView == null) {
        break missingId;
      }

      // The cast comes after every lookup. A non-ConstraintLayout root with all children present
      // throws ClassCastException here.
      ConstraintLayout container = (ConstraintLayout) rootView;

      return new RangeHelpBsBinding((ConstraintLayout) rootView, triangleImageView,
          helpDescTextView, doctorImageView, gotItTextView, container);
    }
    // A missing triangle, for example, gives a message ending in ":id/ac_iv_triangle".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
