/*
 * Binds the aligned_activity_weekly_report_history layout, rooted at a LinearLayout, to typed
 * fields for six required children. inflate creates the tree, with or without a parent, and passes
 * the root to bind. bind looks each child up by id and either calls the constructor or throws,
 * naming the first missing id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.MaterialToolbar;
import com.calvidex.bloodpressure.R;

import androidx.viewbinding.ViewBindings;

public final class WeeklyReportHistoryBinding {
  /**
   * bind casts the given view to LinearLayout to fill this, so the layout root must be one.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final RecyclerView historyList;

  @NonNull
  public final ProgressBar loadingIndicator;

  @NonNull
  public final ImageView stateIcon;

  /**
   * Both stateLayout and rootView are LinearLayouts, but they are separate views; stateLayout
   * comes from R.id.stateLayout inside the root.
   */
  @NonNull
  public final LinearLayout stateLayout;

  @NonNull
  public final TextView stateText;

  @NonNull
  public final MaterialToolbar toolbar;

  public WeeklyReportHistoryBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView historyList, @NonNull ProgressBar loadingIndicator,
      @NonNull ImageView stateIcon, @NonNull LinearLayout stateLayout,
      @NonNull TextView stateText, @NonNull MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.historyList = historyList;
    this.loadingIndicator = loadingIndicator;
    this.stateIcon = stateIcon;
    this.stateLayout = stateLayout;
    this.stateText = stateText;
    this.toolbar = toolbar;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Uses no parent, so the returned root is detached and gets no layout params from a parent.
   */
  @NonNull
  public static WeeklyReportHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WeeklyReportHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater returning this layout's root. addView below attaches it only when
    // attachToParent is true, and that path needs a non-null parent.
    View root = inflater.inflate(R.layout.aligned_activity_weekly_report_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WeeklyReportHistoryBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first child view that is missing.
    int id;
    // Lookups run in this order and id holds the current one, so the exception names the earliest
    // missing view.
    missingId: {
      id = R.id.historyList;
      RecyclerView historyList = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (historyList == null) {
        break missingId;
      }

      id = R.id.loadingIndicator;
      ProgressBar loadingIndicator = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (loadingIndicator == null) {
        break missingId;
      }

      id = R.id.stateIcon;
      ImageView stateIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (stateIcon == null) {
        break missingId;
      }

      id = R.id.stateLayout;
      LinearLayout stateLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (stateLayout == null) {
        break missingId;
      }

      id = R.id.stateText;
      TextView stateText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (stateText == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = (MaterialToolbar) ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Reached only when all six views were found.
      return new WeeklyReportHistoryBinding((LinearLayout) rootView, historyList, loadingIndicator,
          stateIcon, stateLayout, stateText, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Ends bind with a NullPointerException rather than a null return, so callers never receive a
    // partly bound instance.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
