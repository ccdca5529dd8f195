/*
 * Holds the thirteen views of the fragment_track layout as typed fields, found by id once. inflate
 * builds the view tree without attaching it, adds it to the parent when asked, and hands the root
 * to bind. bind looks the ids up in a fixed order and stops at the first missing one; the private
 * constructor then reads the array by index and casts each slot to its field's type. The id list
 * in bind and the indices in the constructor must change together, because adding or moving a view
 * in only one of them shifts every later field.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calvidex.bloodpressure.R;
import com.github.mikephil.charting.charts.BarChart;

/** The views of the Track tab (fragment_track), the way the other bindings look them up. */
public final class FragmentTrackBinding implements ViewBinding {
  @NonNull private final ConstraintLayout rootView;
  @NonNull public final View measurePulseButton;
  @NonNull public final View moreButton;
  @NonNull public final View displayTypeButton;
  @NonNull public final TextView displayTypeLabel;
  @NonNull public final ImageView levelIndicator;
  @NonNull public final TextView systolicText;
  @NonNull public final TextView diastolicText;
  @NonNull public final TextView pulseText;
  @NonNull public final BarChart chart;
  @NonNull public final View emptyView;
  @NonNull public final TextView emptyHint;
  @NonNull public final RecyclerView recordList;
  @NonNull public final View addRecordButton;

  /**
   * v is in bind's id order, so v[i] is the view for the i-th id there. A layout view of another
   * type than its field, such as a non-TextView under displayTypeLabel, fails here with
   * ClassCastException.
   */
  private FragmentTrackBinding(@NonNull ConstraintLayout rootView, View[] v) {
    this.rootView = rootView;
    measurePulseButton = v[0];
    moreButton = v[1];
    displayTypeButton = v[2];
    displayTypeLabel = (TextView) v[3];
    levelIndicator = (ImageView) v[4];
    systolicText = (TextView) v[5];
    diastolicText = (TextView) v[6];
    pulseText = (TextView) v[7];
    chart = (BarChart) v[8];
    emptyView = v[9];
    emptyHint = (TextView) v[10];
    recordList = (RecyclerView) v[11];
    addRecordButton = v[12];
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTrackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false returns the layout root itself rather than the parent.
    // When attachToParent is true, parent must be non-null, or addView throws.
    View root = inflater.inflate(R.layout.fragment_track, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /** Looks the views up in field order; the first one missing is named in the exception. */
  @NonNull
  public static FragmentTrackBinding bind(@NonNull View rootView) {
    // An id's position here is its index in the constructor's array: R.id.chart is at 8 and
    // becomes chart.
    int[] ids = {R.id.measurePulseButton, R.id.moreButton, R.id.displayTypeButton,
        R.id.displayTypeLabel, R.id.levelIndicator, R.id.systolicText, R.id.diastolicText,
        R.id.pulseText, R.id.chart, R.id.emptyView, R.id.emptyHint, R.id.recordList,
        R.id.addRecordButton};
    View[] views = new View[ids.length];
    for (int i = 0; i < ids.length; i++) {
      views[i] = ViewBindings.findChildViewById(rootView, ids[i]);
      if (views[i] == null) {
        String missingId = rootView.getResources().getResourceName(ids[i]);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
      }
    }
    // The cast assumes the layout's root is a ConstraintLayout; any other root throws
    // ClassCastException here.
    return new FragmentTrackBinding((ConstraintLayout) rootView, views);
  }
}
