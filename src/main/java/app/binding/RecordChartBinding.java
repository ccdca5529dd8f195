/*
 * Binds R.layout.activity_record_chart. inflate builds it, and bind finds a LineChart, a TextView
 * and a MaterialToolbar beneath the LinearLayout root and stores them as final fields. A missing
 * id makes bind throw a NullPointerException that names the first absent view in the order
 * barChart, demoLabel, toolbar.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.github.mikephil.charting.charts.LineChart;
import com.google.android.material.appbar.MaterialToolbar;
import com.calvidex.bloodpressure.R;

import androidx.viewbinding.ViewBindings;

public final class RecordChartBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * Declared and cast as an MPAndroidChart LineChart, so the view under R.id.barChart must be a
   * LineChart or a subclass of it.
   */
  @NonNull
  public final LineChart barChart;

  @NonNull
  public final TextView demoLabel;

  @NonNull
  public final MaterialToolbar toolbar;

  public RecordChartBinding(@NonNull LinearLayout rootView, @NonNull LineChart barChart,
      @NonNull TextView demoLabel, @NonNull MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.barChart = barChart;
    this.demoLabel = demoLabel;
    this.toolbar = toolbar;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecordChartBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecordChartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent, if given, only supplies layout parameters here; when attachToParent is true it must
    // be non-null, because addView is called on it.
    View root = inflater.inflate(R.layout.activity_record_chart, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecordChartBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.barChart;
      LineChart barChart = (LineChart) ViewBindings.findChildViewById(rootView, id);
      if (barChart == null) {
        break missingId;
      }

      id = R.id.demoLabel;
      TextView demoLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (demoLabel == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = (MaterialToolbar) ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Casts the root to LinearLayout, so any other root type throws ClassCastException after all
      // three children were found.
      return new RecordChartBinding((LinearLayout) rootView, barChart, demoLabel, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
