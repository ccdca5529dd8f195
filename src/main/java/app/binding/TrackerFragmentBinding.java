/*
 * Binds the views of the tracker screen to final fields. The screen has a ConstraintLayout root
 * holding a bar chart, a recent-records list, systolic, diastolic and pulse value texts, and an
 * empty-state cover. inflate builds the layout and hands its root to bind, which looks up twenty
 * children by id in a fixed order. bind constructs the binding only once all of them are found.
 * Any missing child makes bind throw with that child's resource name, and no partial binding is
 * returned.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import com.github.mikephil.charting.charts.BarChart;
import com.calvidex.bloodpressure.R;
import com.calvidex.bloodpressure.main.track.RecentRecordsRecyclerView;

import androidx.viewbinding.ViewBindings;

public final class TrackerFragmentBinding {
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final ConstraintLayout addRecordLayout;

  @NonNull
  public final BarChart barChart;

  @NonNull
  public final RecentRecordsRecyclerView bottomRecordRecyclerView;

  @NonNull
  public final LinearLayout centerLayout;

  @NonNull
  public final TextView diastolicValueTextView;

  @NonNull
  public final ConstraintLayout emptyCoverLayout;

  /**
   * Typed as a plain View, so callers get only the generic View methods on it.
   */
  @NonNull
  public final View emptyCoverView;

  @NonNull
  public final ImageView addImageView;

  @NonNull
  public final ImageView nextStatisticImageView;

  @NonNull
  public final TextView previewLabel;

  @NonNull
  public final ImageView previousStatisticImageView;

  @NonNull
  public final TextView pulseValueTextView;

  @NonNull
  public final FrameLayout bottomFrameLayout;

  /**
   * A Guideline is not drawn and only anchors constraints, so this field is useful for changing
   * its layout position, not for showing content.
   */
  @NonNull
  public final Guideline recordContentTopGuideline;

  @NonNull
  public final TextView systolicValueTextView;

  @NonNull
  public final LinearLayout topLayout;

  @NonNull
  public final ImageView topRoundImageView;

  @NonNull
  public final TextView topTextView;

  @NonNull
  public final TextView addAtLeastTextView;

  @NonNull
  public final TextView getItTextView;

  /**
   * Many parameters share the TextView or ImageView type, so the argument list in bind must match
   * this order exactly. A swap still compiles but wires, for example, the systolic value view into
   * the diastolic field.
   */
  public TrackerFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout addRecordLayout, @NonNull BarChart barChart,
      @NonNull RecentRecordsRecyclerView bottomRecordRecyclerView,
      @NonNull LinearLayout centerLayout, @NonNull TextView diastolicValueTextView,
      @NonNull ConstraintLayout emptyCoverLayout, @NonNull View emptyCoverView,
      @NonNull ImageView addImageView, @NonNull ImageView nextStatisticImageView,
      @NonNull TextView previewLabel, @NonNull ImageView previousStatisticImageView,
      @NonNull TextView pulseValueTextView, @NonNull FrameLayout bottomFrameLayout,
      @NonNull Guideline recordContentTopGuideline, @NonNull TextView systolicValueTextView,
      @NonNull LinearLayout topLayout, @NonNull ImageView topRoundImageView,
      @NonNull TextView topTextView, @NonNull TextView addAtLeastTextView,
      @NonNull TextView getItTextView) {
    this.rootLayout = rootView;
    this.addRecordLayout = addRecordLayout;
    this.barChart = barChart;
    this.bottomRecordRecyclerView = bottomRecordRecyclerView;
    this.centerLayout = centerLayout;
    this.diastolicValueTextView = diastolicValueTextView;
    this.emptyCoverLayout = emptyCoverLayout;
    this.emptyCoverView = emptyCoverView;
    this.addImageView = addImageView;
    this.nextStatisticImageView = nextStatisticImageView;
    this.previewLabel = previewLabel;
    this.previousStatisticImageView = previousStatisticImageView;
    this.pulseValueTextView = pulseValueTextView;
    this.bottomFrameLayout = bottomFrameLayout;
    this.recordContentTopGuideline = recordContentTopGuideline;
    this.systolicValueTextView = systolicValueTextView;
    this.topLayout = topLayout;
    this.topRoundImageView = topRoundImageView;
    this.topTextView = topTextView;
    this.addAtLeastTextView = addAtLeastTextView;
    this.getItTextView = getItTextView;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static TrackerFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout parameters for the root. Attaching is done separately below and
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_tracker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TrackerFragmentBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Several ids differ from their field names: cl_center, iv_add, nextStatistic,
    // previousStatistic, rcv_bottom, recordContentTop, tv_add_at_least and tv_get_it. The thrown
    // message uses the id, so search the layout for that id when a failure names one of them.
    missingId: {
      id = R.id.addRecordLayout;
      ConstraintLayout addRecordLayout = ViewBindings.findChildViewById(rootView, id);
      if (addRecordLayout == null) {
        break missingId;
      }

      id = R.id.barChart;
      BarChart barChart = ViewBindings.findChildViewById(rootView, id);
      if (barChart == null) {
        break missingId;
      }

      id = R.id.bottomRecordRecyclerView;
      // The generic result of findChildViewById is cast on assignment. A view of another class
      // under this id therefore fails with ClassCastException here, not with the missing-view
      // error.
      RecentRecordsRecyclerView bottomRecordRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (bottomRecordRecyclerView == null) {
        break missingId;
      }

      id = R.id.cl_center;
      LinearLayout centerLayout = ViewBindings.findChildViewById(rootView, id);
      if (centerLayout == null) {
        break missingId;
      }

      id = R.id.diastolicValueTextView;
      TextView diastolicValueTextView = ViewBindings.findChildViewById(rootView, id);
      if (diastolicValueTextView == null) {
        break missingId;
      }

      id = R.id.emptyCoverLayout;
      ConstraintLayout emptyCoverLayout = ViewBindings.findChildViewById(rootView, id);
      if (emptyCoverLayout == null) {
        break missingId;
      }

      id = R.id.emptyCoverView;
      View emptyCoverView = ViewBindings.findChildViewById(rootView, id);
      if (emptyCoverView == null) {
        break missingId;
      }

      id = R.id.iv_add;
      ImageView addImageView = ViewBindings.findChildViewById(rootView, id);
      if (addImageView == null) {
        break missingId;
      }

      id = R.id.nextStatistic;
      ImageView nextStatisticImageView = ViewBindings.findChildViewById(rootView, id);
      if (nextStatisticImageView == null) {
        break missingId;
      }

      id = R.id.previewLabel;
      TextView previewLabel = ViewBindings.findChildViewById(rootView, id);
      if (previewLabel == null) {
        break missingId;
      }

      id = R.id.previousStatistic;
      ImageView previousStatisticImageView = ViewBindings.findChildViewById(rootView, id);
      if (previousStatisticImageView == null) {
        break missingId;
      }

      id = R.id.pulseValueTextView;
      TextView pulseValueTextView = ViewBindings.findChildViewById(rootView, id);
      if (pulseValueTextView == null) {
        break missingId;
      }

      // The id name hints at a list, but the view is bound as a FrameLayout. Any view found under
      // rcv_bottom must be a FrameLayout or this assignment throws ClassCastException.
      id = R.id.rcv_bottom;
      FrameLayout bottomFrameLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomFrameLayout == null) {
        break missingId;
      }

      id = R.id.recordContentTop;
      Guideline recordContentTopGuideline = ViewBindings.findChildViewById(rootView, id);
      if (recordContentTopGuideline == null) {
        break missingId;
      }

      id = R.id.systolicValueTextView;
      TextView systolicValueTextView = ViewBindings.findChildViewById(rootView, id);
      if (systolicValueTextView == null) {
        break missingId;
      }

      id = R.id.topLayout;
      LinearLayout topLayout = ViewBindings.findChildViewById(rootView, id);
      if (topLayout == null) {
        break missingId;
      }

      id = R.id.topRoundImageView;
      ImageView topRoundImageView = ViewBindings.findChildViewById(rootView, id);
      if (topRoundImageView == null) {
        break missingId;
      }

      id = R.id.topTextView;
      TextView topTextView = ViewBindings.findChildViewById(rootView, id);
      if (topTextView == null) {
        break missingId;
      }

      id = R.id.tv_add_at_least;
      TextView addAtLeastTextView = ViewBindings.findChildViewById(rootView, id);
      if (addAtLeastTextView == null) {
        break missingId;
      }

      id = R.id.tv_get_it;
      TextView getItTextView = ViewBindings.findChildViewById(rootView, id);
      if (getItTextView == null) {
        break missingId;
      }

      // Reached only when all twenty lookups succeeded. The cast throws ClassCastException if the
      // inflated root is not a ConstraintLayout.
      return new TrackerFragmentBinding((ConstraintLayout) rootView, addRecordLayout, barChart,
          bottomRecordRecyclerView, centerLayout, diastolicValueTextView, emptyCoverLayout,
          emptyCoverView, addImageView, nextStatisticImageView, previewLabel,
          previousStatisticImageView, pulseValueTextView, bottomFrameLayout,
          recordContentTopGuideline, systolicValueTextView, topLayout, topRoundImageView, topTextView,
          addAtLeastTextView, getItTextView);
    }
    // Reached only through a break, so id holds one of the twenty ids above. getResourceName turns
    // it into the full package:type/entry name. It throws Resources.NotFoundException if the id
    // has no resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
