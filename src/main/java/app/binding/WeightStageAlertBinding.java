/*
 * Holds typed references to a weight stage alert: a title, a list of stage types and a got-it text
 * in a LinearLayout root. inflate builds the layout from its resource and passes the root to bind.
 * bind fills the three fields or throws naming the first absent one, and getRoot returns the root.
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

public final class WeightStageAlertBinding {
  public final LinearLayout rootView;

  /**
   * Declared as AppCompatTextView despite its name. A view of another class under this id makes
   * its assignment in bind throw ClassCastException.
   */
  public final AppCompatTextView gotItButton;

  public final AppCompatTextView titleTextView;

  public final RecyclerView typeRecyclerView;

  public WeightStageAlertBinding(LinearLayout rootView, AppCompatTextView gotItButton,
      AppCompatTextView titleTextView, RecyclerView typeRecyclerView) {
    this.rootView = rootView;
    this.gotItButton = gotItButton;
    this.titleTextView = titleTextView;
    this.typeRecyclerView = typeRecyclerView;
  }

  public LinearLayout getRoot() {
    return rootView;
  }

  public static WeightStageAlertBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates without attaching, then adds to parent only when attachToParent is true. A null
   * parent with true throws NullPointerException.
   */
  public static WeightStageAlertBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.record_alert_weight_stage, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Order is got-it, title, type list. If the title and list are both absent, only titleTextView
   * appears in the message.
   */
  public static WeightStageAlertBinding bind(View rootView) {
    // Keeps the id being looked up so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.gotItButton;
      AppCompatTextView gotItButton = ViewBindings.findChildViewById(rootView, id);
      if (gotItButton == null) {
        break missingId;
      }

      id = R.id.titleTextView;
      AppCompatTextView titleTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      id = R.id.typeRecyclerView;
      RecyclerView typeRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (typeRecyclerView == null) {
        break missingId;
      }

      // Root cast to LinearLayout runs only after all three lookups succeed.
      return new WeightStageAlertBinding((LinearLayout) rootView, gotItButton, titleTextView,
          typeRecyclerView);
    }
    // The message ends in ":id/" plus the name of the first id not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
