/*
 * Holds typed references to a glucose status alert: a title and a status list in a LinearLayout
 * root. inflate builds the layout from its resource and passes the root to bind. bind returns both
 * views or throws on the first that cannot be found.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.calvidex.bloodpressure.R;

import androidx.viewbinding.ViewBindings;

public final class GlucoseStatusAlertBinding {
  public final LinearLayout rootView;

  public final RecyclerView statusRecyclerView;

  public final AppCompatTextView titleTextView;

  public GlucoseStatusAlertBinding(LinearLayout rootView, RecyclerView statusRecyclerView,
      AppCompatTextView titleTextView) {
    this.rootView = rootView;
    this.statusRecyclerView = statusRecyclerView;
    this.titleTextView = titleTextView;
  }

  public LinearLayout getRoot() {
    return rootView;
  }

  public static GlucoseStatusAlertBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent only provides layout parameters to the inflater. The view is added by hand when
   * attachToParent is true, which then needs a non-null parent.
   */
  public static GlucoseStatusAlertBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.record_alert_glucose_status, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The status list is looked up before the title, so if both are absent only statusRecyclerView
   * is named.
   */
  public static GlucoseStatusAlertBinding bind(View rootView) {
    // Keeps the id being looked up so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.statusRecyclerView;
      RecyclerView statusRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (statusRecyclerView == null) {
        break missingId;
      }

      id = R.id.titleTextView;
      AppCompatTextView titleTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      // Cast to LinearLayout runs after both lookups succeed.
      return new GlucoseStatusAlertBinding((LinearLayout) rootView, statusRecyclerView,
          titleTextView);
    }
    // Converts the last id tried into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
