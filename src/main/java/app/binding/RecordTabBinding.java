/*
 * Gives typed access to the three children of the record-tab layout. Either inflate overload
 * inflates R.layout.layout_record_tab and passes the root to bind. bind finds indicatorView,
 * tabImageView and tabTextView in that order and wraps them with the root cast to
 * ConstraintLayout. Otherwise it throws with the resource name of the first missing id. The
 * binding only holds the views and sets nothing on them.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.calvidex.bloodpressure.R;

public final class RecordTabBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView indicatorView;

  @NonNull
  public final AppCompatImageView tabImageView;

  @NonNull
  public final TextView tabTextView;

  public RecordTabBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView indicatorView,
      @NonNull AppCompatImageView tabImageView, @NonNull TextView tabTextView) {
    this.rootView = rootView;
    this.indicatorView = indicatorView;
    this.tabImageView = tabImageView;
    this.tabTextView = tabTextView;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecordTabBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent, so the root is neither attached nor given parent-derived LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecordTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is fixed at false so inflate returns the layout root rather than parent.
    // Attaching happens below and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_record_tab, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecordTabBinding bind(@NonNull View rootView) {
    // On the first missing child, id still holds its id for the error message.
    int id;
    missingId: {
      id = R.id.indicatorView;
      ImageView indicatorView = ViewBindings.findChildViewById(rootView, id);
      if (indicatorView == null) {
        break missingId;
      }

      id = R.id.tabImageView;
      // If the view under tabImageView is not an AppCompatImageView, this assignment throws
      // ClassCastException instead of yielding null.
      AppCompatImageView tabImageView = ViewBindings.findChildViewById(rootView, id);
      if (tabImageView == null) {
        break missingId;
      }

      id = R.id.tabTextView;
      TextView tabTextView = ViewBindings.findChildViewById(rootView, id);
      if (tabTextView == null) {
        break missingId;
      }

      // Only reached after all three lookups returned non-null. A root that is not a
      // ConstraintLayout fails here with ClassCastException.
      return new RecordTabBinding((ConstraintLayout) rootView, indicatorView, tabImageView,
          tabTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
