/*
 * Holds typed references to the views of the fragment_health_tracker layout, so callers can reach
 * each one without their own id lookups. inflate builds the view tree from that layout and hands
 * its root to bind. bind looks up every required child by id in a fixed order and, only when all
 * are found, passes them with the root to the constructor. If any lookup returns null, bind throws
 * instead of returning a partly filled binding. The final fields keep pointing at the same view
 * objects for as long as the binding is kept.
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

import com.github.mikephil.charting.charts.LineChart;
import com.calvidex.bloodpressure.R;
import com.calvidex.bloodpressure.main.track.RecentRecordsRecyclerView;

import androidx.viewbinding.ViewBindings;

/**
 * Instances come only from the constructor or from bind, and every field is final and set once, so
 * a binding never switches to another view tree.
 */
public final class HealthTrackerBinding {
  /**
   * Same object that getRoot returns; bind fills it by casting the view it was given, so the
   * layout's top element has to be a ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout addRecordLayout;

  @NonNull
  public final LinearLayout averageColumn;

  @NonNull
  public final LinearLayout averageLayout;

  @NonNull
  public final ImageView averageStageImageView;

  @NonNull
  public final TextView averageTextView;

  /**
   * Held as a LineChart: bind casts the view under R.id.barChart to that type, so the layout
   * element must be a LineChart or a subclass of it.
   */
  @NonNull
  public final LineChart barChart;

  @NonNull
  public final RecentRecordsRecyclerView bottomRecordRecyclerView;

  @NonNull
  public final TextView diastolicValueTextView;

  @NonNull
  public final ConstraintLayout emptyCoverLayout;

  /**
   * Kept as a plain View because bind takes it without a cast, so any view type in the layout fits
   * here.
   */
  @NonNull
  public final View emptyCoverView;

  @NonNull
  public final LinearLayout glucoseSummary;

  /**
   * Bound from R.id.iv_add, not from an id matching the field name.
   */
  @NonNull
  public final ImageView addImageView;

  @NonNull
  public final TextView maxMinTextView;

  @NonNull
  public final TextView previewLabel;

  /**
   * Bound from R.id.rcv_bottom and held as a FrameLayout; the separate bottomRecordRecyclerView
   * field comes from R.id.bottomRecordRecyclerView.
   */
  @NonNull
  public final FrameLayout bottomRecordLayout;

  @NonNull
  public final TextView recentDateTextView;

  @NonNull
  public final ImageView recentStageImageView;

  /**
   * A Guideline is a ConstraintLayout helper that is not drawn, so this reference is for moving
   * the guide that constraints attach to, not for showing content.
   */
  @NonNull
  public final Guideline recordContentTop;

  @NonNull
  public final FrameLayout statusTouchTarget;

  @NonNull
  public final TextView systolicValueTextView;

  @NonNull
  public final LinearLayout topLayout;

  @NonNull
  public final TextView topTextView;

  /**
   * Bound from R.id.tv_add_at_least; the next three fields likewise come from ids with a tv_
   * prefix (tv_diastolic_unit, tv_get_it, tv_systolic_unit).
   */
  @NonNull
  public final TextView addAtLeastTextView;

  @NonNull
  public final TextView diastolicUnitTextView;

  @NonNull
  public final TextView getItTextView;

  @NonNull
  public final TextView systolicUnitTextView;

  public HealthTrackerBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout addRecordLayout, @NonNull LinearLayout averageColumn,
      @NonNull LinearLayout averageLayout, @NonNull ImageView averageStageImageView,
      @NonNull TextView averageTextView, @NonNull LineChart barChart,
      @NonNull RecentRecordsRecyclerView bottomRecordRecyclerView,
      @NonNull TextView diastolicValueTextView, @NonNull ConstraintLayout emptyCoverLayout,
      @NonNull View emptyCoverView, @NonNull LinearLayout glucoseSummary,
      @NonNull ImageView addImageView, @NonNull TextView maxMinTextView,
      @NonNull TextView previewLabel, @NonNull FrameLayout bottomRecordLayout,
      @NonNull TextView recentDateTextView, @NonNull ImageView recentStageImageView,
      @NonNull Guideline recordContentTop, @NonNull FrameLayout statusTouchTarget,
      @NonNull TextView systolicValueTextView, @NonNull LinearLayout topLayout,
      @NonNull TextView topTextView, @NonNull TextView addAtLeastTextView,
      @NonNull TextView diastolicUnitTextView, @NonNull TextView getItTextView,
      @NonNull TextView systolicUnitTextView) {
    this.rootView = rootView;
    this.addRecordLayout = addRecordLayout;
    this.averageColumn = averageColumn;
    this.averageLayout = averageLayout;
    this.averageStageImageView = averageStageImageView;
    this.averageTextView = averageTextView;
    this.barChart = barChart;
    this.bottomRecordRecyclerView = bottomRecordRecyclerView;
    this.diastolicValueTextView = diastolicValueTextView;
    this.emptyCoverLayout = emptyCoverLayout;
    this.emptyCoverView = emptyCoverView;
    this.glucoseSummary = glucoseSummary;
    this.addImageView = addImageView;
    this.maxMinTextView = maxMinTextView;
    this.previewLabel = previewLabel;
    this.bottomRecordLayout = bottomRecordLayout;
    this.recentDateTextView = recentDateTextView;
    this.recentStageImageView = recentStageImageView;
    this.recordContentTop = recordContentTop;
    this.statusTouchTarget = statusTouchTarget;
    this.systolicValueTextView = systolicValueTextView;
    this.topLayout = topLayout;
    this.topTextView = topTextView;
    this.addAtLeastTextView = addAtLeastTextView;
    this.diastolicUnitTextView = diastolicUnitTextView;
    this.getItTextView = getItTextView;
    this.systolicUnitTextView = systolicUnitTextView;
  }

  /**
   * Returns the rootView field itself, so the view a caller places on screen is the top of the
   * same tree the other fields point into.
   */
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * The layout is always inflated with attachToRoot false, so the inflater returns the new root
   * rather than the parent. parent is still passed so the root gets layout params suited to it.
   * When attachToParent is true, the root is then added through addView, which needs a non-null
   * parent.
   */
  @NonNull
  public static HealthTrackerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_health_tracker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Every required child must exist in the inflated tree, or bind throws a NullPointerException
    // naming the missing id.
    return bind(root);
  }

  /**
   * Accepts an already inflated view, for example one created elsewhere, and checks it against the
   * expected ids in the order below.
   */
  @NonNull
  public static HealthTrackerBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first child view that is missing.
    int id;
    // id is overwritten before each lookup, so after a break it still holds the id that failed.
    // When several views are missing, this order decides which one is reported.
    missingId: {
      id = R.id.addRecordLayout;
      // The cast happens before the null check, so a view found under this id but of another type
      // throws ClassCastException here and never reaches the missing-id message.
      ConstraintLayout addRecordLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (addRecordLayout == null) {
        break missingId;
      }

      id = R.id.averageColumn;
      LinearLayout averageColumn = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (averageColumn == null) {
        break missingId;
      }

      id = R.id.averageLayout;
      LinearLayout averageLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (averageLayout == null) {
        break missingId;
      }

      id = R.id.averageStageImageView;
      ImageView averageStageImageView = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (averageStageImageView == null) {
        break missingId;
      }

      id = R.id.averageTextView;
      TextView averageTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (averageTextView == null) {
        break missingId;
      }

      id = R.id.barChart;
      LineChart barChart = (LineChart) ViewBindings.findChildViewById(rootView, id);
      if (barChart == null) {
        break missingId;
      }

      id = R.id.bottomRecordRecyclerView;
      RecentRecordsRecyclerView bottomRecordRecyclerView =
          (RecentRecordsRecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (bottomRecordRecyclerView == null) {
        break missingId;
      }

      id = R.id.diastolicValueTextView;
      TextView diastolicValueTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (diastolicValueTextView == null) {
        break missingId;
      }

      id = R.id.emptyCoverLayout;
      ConstraintLayout emptyCoverLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (emptyCoverLayout == null) {
        break missingId;
      }

      id = R.id.emptyCoverView;
      // No cast here, matching the plain View field.
      View emptyCoverView = ViewBindings.findChildViewById(rootView, id);
      if (emptyCoverView == null) {
        break missingId;
      }

      id = R.id.glucoseSummary;
      LinearLayout glucoseSummary = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (glucoseSummary == null) {
        break missingId;
      }

      id = R.id.iv_add;
      ImageView addImageView = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (addImageView == null) {
        break missingId;
      }

      id = R.id.maxMinTextView;
      TextView maxMinTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (maxMinTextView == null) {
        break missingId;
      }

      id = R.id.previewLabel;
      TextView previewLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (previewLabel == null) {
        break missingId;
      }

      id = R.id.rcv_bottom;
      FrameLayout bottomRecordLayout = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (bottomRecordLayout == null) {
        break missingId;
      }

      id = R.id.recentDateTextView;
      TextView recentDateTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (recentDateTextView == null) {
        break missingId;
      }

      id = R.id.recentStageImageView;
      ImageView recentStageImageView = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (recentStageImageView == null) {
        break missingId;
      }

      id = R.id.recordContentTop;
      Guideline recordContentTop = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (recordContentTop == null) {
        break missingId;
      }

      id = R.id.statusTouchTarget;
      FrameLayout statusTouchTarget = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (statusTouchTarget == null) {
        break missingId;
      }

      id = R.id.systolicValueTextView;
      TextView systolicValueTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (systolicValueTextView == null) {
        break missingId;
      }

      id = R.id.topLayout;
      LinearLayout topLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (topLayout == null) {
        break missingId;
      }

      id = R.id.topTextView;
      TextView topTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (topTextView == null) {
        break missingId;
      }

      id = R.id.tv_add_at_least;
      TextView addAtLeastTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (addAtLeastTextView == null) {
        break missingId;
      }

      id = R.id.tv_diastolic_unit;
      TextView diastolicUnitTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (diastolicUnitTextView == null) {
        break missingId;
      }

      id = R.id.tv_get_it;
      TextView getItTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (getItTextView == null) {
        break missingId;
      }

      id = R.id.tv_systolic_unit;
      TextView systolicUnitTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (systolicUnitTextView == null) {
        break missingId;
      }

      // Reached only when all twenty-six lookups returned non-null. The cast of the root to
      // ConstraintLayout can still fail if bind was handed a view of another type.
      return new HealthTrackerBinding((ConstraintLayout) rootView, addRecordLayout, averageColumn,
          averageLayout, averageStageImageView, averageTextView, barChart,
          bottomRecordRecyclerView, diastolicValueTextView, emptyCoverLayout, emptyCoverView,
          glucoseSummary, addImageView, maxMinTextView, previewLabel, bottomRecordLayout,
          recentDateTextView, recentStageImageView, recordContentTop, statusTouchTarget,
          systolicValueTextView, topLayout, topTextView, addAtLeastTextView, diastolicUnitTextView,
          getItTextView, systolicUnitTextView);
    }
    // getResourceName turns the numeric id into its full package:type/entry name, so the message
    // names the view as it is written in resources rather than as a number.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as a NullPointerException, so code that handles a missing binding must catch that
    // type; nothing is returned on this path.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
