package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TableLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.appbar.MaterialToolbar;
import com.calvidex.bloodpressure.R;

import androidx.viewbinding.ViewBindings;

/**
 * Holds typed references to the views of the blood pressure table layout: a root RelativeLayout, a
 * TableLayout, an export button and a toolbar. The inflate overloads inflate that layout and hand
 * its root to bind. bind looks up the three children by id and returns the holder only if all are
 * present; otherwise it throws naming the missing one.
 */
public final class BloodPressureTableBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final TableLayout bloodPressureTable;

  @NonNull
  public final LinearLayout exportButton;

  @NonNull
  public final MaterialToolbar toolbar;

  public BloodPressureTableBinding(@NonNull RelativeLayout rootView,
      @NonNull TableLayout bloodPressureTable, @NonNull LinearLayout exportButton,
      @NonNull MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.bloodPressureTable = bloodPressureTable;
    this.exportButton = exportButton;
    this.toolbar = toolbar;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BloodPressureTableBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BloodPressureTableBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so bind sees the layout's own root. With attachToParent true, parent
    // must be non-null for addView.
    View root = inflater.inflate(R.layout.analysis_activity_bloodpressure_table, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BloodPressureTableBinding bind(@NonNull View rootView) {
    // When a required child is missing, id holds the id reported in the exception.
    int id;
    // id is assigned before each lookup, so a break leaves it on the first missing child among
    // bloodPressureTable, exportButton and toolbar.
    missingId: {
      id = R.id.bloodPressureTable;
      TableLayout bloodPressureTable = (TableLayout) ViewBindings.findChildViewById(rootView, id);
      if (bloodPressureTable == null) {
        break missingId;
      }

      id = R.id.exportButton;
      // The export button is cast to LinearLayout, so in the layout it must be a LinearLayout or a
      // subclass, not a button widget.
      LinearLayout exportButton = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (exportButton == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = (MaterialToolbar) ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The cast needs a RelativeLayout root; any other root type throws ClassCastException.
      return new BloodPressureTableBinding((RelativeLayout) rootView, bloodPressureTable,
          exportButton, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
