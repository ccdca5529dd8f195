/*
 * Wraps the aligned_item_weekly_history_year layout. inflate builds it against a parent without
 * the inflater attaching it, adds it on request, and passes the root to bind. bind pulls out
 * countText and yearText and returns them with the root cast to LinearLayout, or throws with the
 * first missing id's resource name. Only the three-argument inflate exists, so callers always pass
 * a parent or null.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import com.calvidex.bloodpressure.R;

public final class WeeklyHistoryYearItemBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView countText;

  @NonNull
  public final TextView yearText;

  public WeeklyHistoryYearItemBinding(@NonNull LinearLayout rootView,
      @NonNull TextView countText, @NonNull TextView yearText) {
    this.rootView = rootView;
    this.countText = countText;
    this.yearText = yearText;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WeeklyHistoryYearItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false gives the root LayoutParams from parent while keeping
    // the return value as the layout root, which bind needs.
    View root = inflater.inflate(R.layout.aligned_item_weekly_history_year, parent, false);
    // When attachToParent is true, parent must be non-null or addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WeeklyHistoryYearItemBinding bind(@NonNull View rootView) {
    // On the first missing child, id still holds its id for the error message.
    int id;
    missingId: {
      id = R.id.countText;
      TextView countText = ViewBindings.findChildViewById(rootView, id);
      if (countText == null) {
        break missingId;
      }

      id = R.id.yearText;
      TextView yearText = ViewBindings.findChildViewById(rootView, id);
      if (yearText == null) {
        break missingId;
      }

      // countText is checked before yearText, so if both are missing the message names countText.
      // A root that is not a LinearLayout throws ClassCastException here.
      return new WeeklyHistoryYearItemBinding((LinearLayout) rootView, countText, yearText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
