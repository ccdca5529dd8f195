/*
 * Binds the R.layout.record_item_weight_type layout: a ConstraintLayout root with a range text, a
 * round image and a type text. inflate builds the tree without attaching it and passes its root to
 * bind. bind casts the root, resolves the three children in order, and either returns the binding
 * or throws naming the first missing id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.calvidex.bloodpressure.R;

import androidx.viewbinding.ViewBindings;

public final class RecordItemWeightTypeBinding {
  @NonNull
  public final ConstraintLayout root;

  /**
   * The same object as root, taken by casting rootView instead of by an id lookup.
   */
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final AppCompatTextView rangeTextView;

  @NonNull
  public final AppCompatImageView roundImageView;

  @NonNull
  public final AppCompatTextView typeTextView;

  public RecordItemWeightTypeBinding(@NonNull ConstraintLayout root,
      @NonNull ConstraintLayout rootLayout, @NonNull AppCompatTextView rangeTextView,
      @NonNull AppCompatImageView roundImageView, @NonNull AppCompatTextView typeTextView) {
    this.root = root;
    this.rootLayout = rootLayout;
    this.rangeTextView = rangeTextView;
    this.roundImageView = roundImageView;
    this.typeTextView = typeTextView;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static RecordItemWeightTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attach set to false lets the root's layout attributes be applied
    // against the parent; attachToParent true then adds the view manually and needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.record_item_weight_type, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecordItemWeightTypeBinding bind(@NonNull View rootView) {
    // A root that is not a ConstraintLayout throws ClassCastException here, before any child
    // lookup runs.
    ConstraintLayout rootLayout = (ConstraintLayout) rootView;

    // A missing child view leaves the block with its id set for the error message.
    int id;
    missingId: {
      // The order of these lookups decides which id is reported when more than one is missing.
      id = R.id.rangeTextView;
      AppCompatTextView rangeTextView = ViewBindings.findChildViewById(rootView, id);
      if (rangeTextView == null) {
        break missingId;
      }

      id = R.id.roundImageView;
      AppCompatImageView roundImageView = ViewBindings.findChildViewById(rootView, id);
      if (roundImageView == null) {
        break missingId;
      }

      id = R.id.typeTextView;
      AppCompatTextView typeTextView = ViewBindings.findChildViewById(rootView, id);
      if (typeTextView == null) {
        break missingId;
      }

      // Reached only after all three children are found; rootView is passed again for root, so
      // both fields hold one object.
      return new RecordItemWeightTypeBinding((ConstraintLayout) rootView, rootLayout, rangeTextView,
          roundImageView, typeTextView);
    }
    // Converts the failed id into its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
