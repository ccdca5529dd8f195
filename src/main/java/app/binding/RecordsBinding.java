/*
 * Binds fragment_records: a ConstraintLayout root holding a FrameLayout content area and a
 * TabLayout. bind finds both by id, content first, and builds an instance only if both are
 * present. Otherwise it throws a NullPointerException naming the first missing id. Only the
 * three-argument inflate exists, so callers must pass a parent, or null, and the attach flag.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.tabs.TabLayout;
import com.calvidex.bloodpressure.R;

import androidx.viewbinding.ViewBindings;

public final class RecordsBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout recordContent;

  @NonNull
  public final TabLayout recordTabs;

  public RecordsBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout recordContent, @NonNull TabLayout recordTabs) {
    this.rootView = rootView;
    this.recordContent = recordContent;
    this.recordTabs = recordTabs;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecordsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot is false, so the inflater returns the inflated view itself. The parent, if
    // given, only shapes the view's layout params.
    View root = inflater.inflate(R.layout.fragment_records, parent, false);
    // attachToParent set to true requires a non-null parent, because addView is called on it
    // unchecked.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecordsBinding bind(@NonNull View rootView) {
    // On the first missing view, break out and report its id.
    int id;
    // Setting id before each lookup lets a break report exactly the view that was not found.
    missingId: {
      id = R.id.recordContent;
      FrameLayout recordContent = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (recordContent == null) {
        break missingId;
      }

      id = R.id.recordTabs;
      TabLayout recordTabs = (TabLayout) ViewBindings.findChildViewById(rootView, id);
      if (recordTabs == null) {
        break missingId;
      }

      // Reached only when both views were found. The root cast fails with ClassCastException if
      // the layout root is not a ConstraintLayout.
      return new RecordsBinding((ConstraintLayout) rootView, recordContent, recordTabs);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
