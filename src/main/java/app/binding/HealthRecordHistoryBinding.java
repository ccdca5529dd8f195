/*
 * Gives typed access to the views of the activity_health_record_history layout through one
 * immutable object. inflate builds the tree and passes its root to bind, which looks up each
 * required child id in turn. bind throws naming the first id it cannot find, and otherwise calls
 * the constructor once. It also works on a tree inflated elsewhere. The emptyHistory child is
 * wrapped in its own EmptyStateBinding rather than kept as a view.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;
import com.calvidex.bloodpressure.R;

public final class HealthRecordHistoryBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView demoLabel;

  @NonNull
  public final TextView emptyAction;

  @NonNull
  public final TextView emptyHint;

  /**
   * A nested binding: bind wraps the child found under R.id.emptyHistory with
   * EmptyStateBinding.bind, so that sub-layout's views are reached through this object.
   */
  @NonNull
  public final EmptyStateBinding emptyHistory;

  @NonNull
  public final TextView emptyTitle;

  @NonNull
  public final LinearLayout historyError;

  @NonNull
  public final TextView historyFilter;

  @NonNull
  public final RecyclerView historyList;

  @NonNull
  public final ProgressBar historyLoading;

  @NonNull
  public final LinearLayout historyStatusLayout;

  @NonNull
  public final FrameLayout historyStatusTouchTarget;

  @NonNull
  public final MaterialToolbar toolbar;

  /**
   * Stores each argument unchecked; bind is the path that throws before any of these could be
   * null.
   */
  public HealthRecordHistoryBinding(@NonNull LinearLayout rootView, @NonNull TextView demoLabel,
      @NonNull TextView emptyAction, @NonNull TextView emptyHint,
      @NonNull EmptyStateBinding emptyHistory, @NonNull TextView emptyTitle,
      @NonNull LinearLayout historyError, @NonNull TextView historyFilter,
      @NonNull RecyclerView historyList, @NonNull ProgressBar historyLoading,
      @NonNull LinearLayout historyStatusLayout,
      @NonNull FrameLayout historyStatusTouchTarget, @NonNull MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.demoLabel = demoLabel;
    this.emptyAction = emptyAction;
    this.emptyHint = emptyHint;
    this.emptyHistory = emptyHistory;
    this.emptyTitle = emptyTitle;
    this.historyError = historyError;
    this.historyFilter = historyFilter;
    this.historyList = historyList;
    this.historyLoading = historyLoading;
    this.historyStatusLayout = historyStatusLayout;
    this.historyStatusTouchTarget = historyStatusTouchTarget;
    this.toolbar = toolbar;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Builds a detached tree: with a null parent the inflater has no parent to build layout params
   * for the root, and the flag is false so nothing is added.
   */
  @NonNull
  public static HealthRecordHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HealthRecordHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached and attaches by hand below, so the parent only supplies layout params
    // here.
    View root = inflater.inflate(R.layout.activity_health_record_history, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true, as it is dereferenced here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HealthRecordHistoryBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing child view.
    int id;
    // Any absent id breaks out with id set to it, and later ids go unchecked; reaching past the
    // block means a lookup failed.
    missingId: {
      id = R.id.demoLabel;
      TextView demoLabel = ViewBindings.findChildViewById(rootView, id);
      if (demoLabel == null) {
        break missingId;
      }

      id = R.id.emptyAction;
      TextView emptyAction = ViewBindings.findChildViewById(rootView, id);
      if (emptyAction == null) {
        break missingId;
      }

      id = R.id.emptyHint;
      TextView emptyHint = ViewBindings.findChildViewById(rootView, id);
      if (emptyHint == null) {
        break missingId;
      }

      id = R.id.emptyHistory;
      View emptyHistory = ViewBindings.findChildViewById(rootView, id);
      if (emptyHistory == null) {
        break missingId;
      }
      // Runs before emptyTitle and the later ids are looked up, so an exception from the nested
      // bind surfaces ahead of any missing-view report for them.
      EmptyStateBinding binding_emptyHistory = EmptyStateBinding.bind(emptyHistory);

      id = R.id.emptyTitle;
      TextView emptyTitle = ViewBindings.findChildViewById(rootView, id);
      if (emptyTitle == null) {
        break missingId;
      }

      id = R.id.historyError;
      LinearLayout historyError = ViewBindings.findChildViewById(rootView, id);
      if (historyError == null) {
        break missingId;
      }

      id = R.id.historyFilter;
      TextView historyFilter = ViewBindings.findChildViewById(rootView, id);
      if (historyFilter == null) {
        break missingId;
      }

      id = R.id.historyList;
      RecyclerView historyList = ViewBindings.findChildViewById(rootView, id);
      if (historyList == null) {
        break missingId;
      }

      id = R.id.historyLoading;
      ProgressBar historyLoading = ViewBindings.findChildViewById(rootView, id);
      if (historyLoading == null) {
        break missingId;
      }

      id = R.id.historyStatusLayout;
      LinearLayout historyStatusLayout = ViewBindings.findChildViewById(rootView, id);
      if (historyStatusLayout == null) {
        break missingId;
      }

      id = R.id.historyStatusTouchTarget;
      FrameLayout historyStatusTouchTarget = ViewBindings.findChildViewById(rootView, id);
      if (historyStatusTouchTarget == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Reached only when all 12 child lookups succeed; the root must be a LinearLayout or this
      // cast throws ClassCastException.
      return new HealthRecordHistoryBinding((LinearLayout) rootView, demoLabel, emptyAction,
          emptyHint, binding_emptyHistory, emptyTitle, historyError, historyFilter, historyList,
          historyLoading, historyStatusLayout, historyStatusTouchTarget, toolbar);
    }
    // For a missing toolbar the message ends in :id/toolbar, preceded by the package name that
    // getResourceName returns.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
