/*
 * Binds the activity_landscape_chart layout: inflating builds the tree, and bind fetches the bar
 * chart, the demo label and the toolbar by id in that order. It returns an instance only when all
 * three exist; otherwise it throws a NullPointerException that names the first missing id. The
 * root is cast to LinearLayout, so a layout with any other root type fails with
 * ClassCastException.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.github.mikephil.charting.charts.BarChart;
import com.google.android.material.appbar.MaterialToolbar;
import com.calvidex.bloodpressure.R;

import androidx.viewbinding.ViewBindings;

public final class LandscapeChartBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final BarChart barChart;

  @NonNull
  public final TextView demoLabel;

  @NonNull
  public final MaterialToolbar toolbar;

  public LandscapeChartBinding(@NonNull LinearLayout rootView, @NonNull BarChart barChart,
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
  public static LandscapeChartBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root gets no parent layout params and is returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LandscapeChartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_landscape_chart, parent, false);
    // Attaching is done by hand after inflating with attachToRoot false. A null parent combined
    // with attachToParent true throws on addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LandscapeChartBinding bind(@NonNull View rootView) {
    // On the first missing view, break out and report its id.
    int id;
    // id is set before each lookup, so after a break it still holds the missing view's id for the
    // message below.
    missingId: {
      id = R.id.barChart;
      BarChart barChart = (BarChart) ViewBindings.findChildViewById(rootView, id);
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

      return new LandscapeChartBinding((LinearLayout) rootView, barChart, demoLabel, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
