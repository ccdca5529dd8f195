/*
 * Holds typed references to the views of the activity_all_record2 layout: a root LinearLayout, a
 * label, a nested empty-state layout, a RecyclerView and a toolbar. The inflate overloads inflate
 * that layout and pass its root to bind. bind looks up each required child by id and builds the
 * holder only when all four are found. Callers then reach the views through the public final
 * fields or getRoot.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.MaterialToolbar;
import com.calvidex.bloodpressure.R;

import androidx.viewbinding.ViewBindings;

public final class ActivityAllRecord2Binding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView demoLabel;

  @NonNull
  public final EmptyStateBinding emptyLayout;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final MaterialToolbar toolbar;

  public ActivityAllRecord2Binding(@NonNull LinearLayout rootView, @NonNull TextView demoLabel,
      @NonNull EmptyStateBinding emptyLayout, @NonNull RecyclerView recyclerView,
      @NonNull MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.demoLabel = demoLabel;
    this.emptyLayout = emptyLayout;
    this.recyclerView = recyclerView;
    this.toolbar = toolbar;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAllRecord2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAllRecord2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false lets a parent supply layout params without attaching, and it means inflate
    // returns the layout's own root for bind. Attaching happens separately below, so when
    // attachToParent is true, parent must be non-null.
    View root = inflater.inflate(R.layout.activity_all_record2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAllRecord2Binding bind(@NonNull View rootView) {
    // When a required child is missing, id holds the id reported in the exception.
    int id;
    // id is set before each search, so breaking out of this block leaves id holding the first
    // missing child in the order checked: demoLabel, emptyLayout, recyclerView, toolbar.
    missingId: {
      id = R.id.demoLabel;
      TextView demoLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (demoLabel == null) {
        break missingId;
      }

      id = R.id.emptyLayout;
      View emptyLayout = ViewBindings.findChildViewById(rootView, id);
      if (emptyLayout == null) {
        break missingId;
      }
      // The included empty-state view is wrapped in its own nested binding, and that binding is
      // what the emptyLayout field exposes.
      EmptyStateBinding binding_emptyLayout = EmptyStateBinding.bind(emptyLayout);

      id = R.id.recyclerView;
      RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = (MaterialToolbar) ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The cast requires the root to be a LinearLayout; any other root type throws
      // ClassCastException.
      return new ActivityAllRecord2Binding((LinearLayout) rootView, demoLabel, binding_emptyLayout,
          recyclerView, toolbar);
    }
    // getResourceName turns the numeric id into its resource name, so the exception message names
    // the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
