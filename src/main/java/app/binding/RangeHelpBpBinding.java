/*
 * Holds typed references to a blood-pressure range help panel: a triangle image, a help text, a
 * doctor image and a got-it text in a ConstraintLayout root. inflate builds the layout from its
 * resource and passes the root to bind. bind fills the four child fields, sets container to the
 * root itself, and throws if a child is absent. RangeHelpBsBinding looks up the same ids in a
 * different layout.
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

public final class RangeHelpBpBinding {
  public final ConstraintLayout rootView;

  /**
   * Always the same object as rootView, because bind passes the cast root for both.
   */
  public final ConstraintLayout container;

  public final AppCompatImageView doctorImageView;

  public final AppCompatTextView gotItTextView;

  public final AppCompatTextView helpDescTextView;

  public final AppCompatImageView triangleImageView;

  /**
   * Parameters come in lookup order, not field order, so arguments are matched by position to
   * triangle, help text, doctor, got-it and container.
   */
  public RangeHelpBpBinding(ConstraintLayout rootView, AppCompatImageView triangleImageView,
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

  public static RangeHelpBpBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The root is added to parent by hand only when attachToParent is true, and parent must then be
   * non-null.
   */
  public static RangeHelpBpBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.aligned_layout_bp_range_setting_help, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The first two ids follow the ac_iv_/ac_tv_ naming, unlike the field names. A layout must use
   * exactly these ids for the lookups to succeed.
   */
  public static RangeHelpBpBinding bind(View rootView) {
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

      // Runs after all four lookups, so a wrong root type surfaces only once every child is
      // present, as ClassCastException.
      ConstraintLayout container = (ConstraintLayout) rootView;

      return new RangeHelpBpBinding((ConstraintLayout) rootView, triangleImageView,
          helpDescTextView, doctorImageView, gotItTextView, container);
    }
    // An absent help text makes the message end in ":id/ac_tv_help_des", the resource id rather
    // than the field name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
