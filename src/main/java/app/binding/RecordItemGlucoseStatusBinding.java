/*
 * Binds the R.layout.record_item_glucose_status layout: a RelativeLayout root holding a count
 * text, a status image, a radio button and a status text. inflate builds the tree and passes its
 * root to bind. bind casts the root first, then looks up the four children in order, and either
 * returns a binding or throws naming the first missing id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.google.android.material.radiobutton.MaterialRadioButton;
import com.calvidex.bloodpressure.R;

import androidx.viewbinding.ViewBindings;

public final class RecordItemGlucoseStatusBinding {
  @NonNull
  public final RelativeLayout root;

  /**
   * The same object as root; bind gets it by casting rootView rather than by looking up an id.
   */
  @NonNull
  public final RelativeLayout rootLayout;

  @NonNull
  public final AppCompatTextView countTextView;

  @NonNull
  public final AppCompatImageView statusImageView;

  @NonNull
  public final MaterialRadioButton statusRadioButton;

  @NonNull
  public final AppCompatTextView statusTextView;

  public RecordItemGlucoseStatusBinding(@NonNull RelativeLayout root,
      @NonNull RelativeLayout rootLayout, @NonNull AppCompatTextView countTextView,
      @NonNull AppCompatImageView statusImageView, @NonNull MaterialRadioButton statusRadioButton,
      @NonNull AppCompatTextView statusTextView) {
    this.root = root;
    this.rootLayout = rootLayout;
    this.countTextView = countTextView;
    this.statusImageView = statusImageView;
    this.statusRadioButton = statusRadioButton;
    this.statusTextView = statusTextView;
  }

  /**
   * Returns the RelativeLayout that inflate produced, for the caller to attach when attachToParent
   * was false.
   */
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  /**
   * Only a form that takes a parent exists here. When a parent is given and attachToParent is
   * false, LayoutInflater still uses the parent to apply the root's layout attributes but does not
   * add the view; attaching is done by hand below.
   */
  @NonNull
  public static RecordItemGlucoseStatusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.record_item_glucose_status, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecordItemGlucoseStatusBinding bind(@NonNull View rootView) {
    // The cast happens before the lookup block, so a wrong root type throws ClassCastException
    // before any id is checked and never reaches the missing-id message.
    RelativeLayout rootLayout = (RelativeLayout) rootView;

    // A missing child view leaves the block with its id set for the error message.
    int id;
    missingId: {
      // Children are checked in this order, so only the first absent one is named.
      id = R.id.countTextView;
      AppCompatTextView countTextView = ViewBindings.findChildViewById(rootView, id);
      if (countTextView == null) {
        break missingId;
      }

      id = R.id.statusImageView;
      AppCompatImageView statusImageView = ViewBindings.findChildViewById(rootView, id);
      if (statusImageView == null) {
        break missingId;
      }

      id = R.id.statusRadioButton;
      MaterialRadioButton statusRadioButton = ViewBindings.findChildViewById(rootView, id);
      if (statusRadioButton == null) {
        break missingId;
      }

      id = R.id.statusTextView;
      AppCompatTextView statusTextView = ViewBindings.findChildViewById(rootView, id);
      if (statusTextView == null) {
        break missingId;
      }

      // Both root and rootLayout receive rootView, once through this cast and once through the
      // earlier one.
      return new RecordItemGlucoseStatusBinding((RelativeLayout) rootView, rootLayout,
          countTextView, statusImageView, statusRadioButton, statusTextView);
    }
    // Maps the failing id to its resource name so the exception states which view the layout
    // lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
