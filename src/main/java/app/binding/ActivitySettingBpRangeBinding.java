package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.MaterialToolbar;
import com.calvidex.bloodpressure.R;

import androidx.viewbinding.ViewBindings;

/**
 * Holds typed references to the views of the blood pressure range setting layout: a root
 * ConstraintLayout, a mask view, a RecyclerView and a toolbar. The inflate overloads create that
 * layout and pass its root to bind. bind resolves each child by id and throws a
 * NullPointerException naming the first one that is absent.
 */
public final class ActivitySettingBpRangeBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final View maskView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final MaterialToolbar toolbar;

  public ActivitySettingBpRangeBinding(@NonNull ConstraintLayout rootView, @NonNull View maskView,
      @NonNull RecyclerView recyclerView, @NonNull MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.maskView = maskView;
    this.recyclerView = recyclerView;
    this.toolbar = toolbar;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySettingBpRangeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySettingBpRangeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached so that bind receives it directly. When attachToParent is
    // true, parent must not be null because addView is called on it.
    View root = inflater.inflate(R.layout.aligned_activity_bloodpressure_range_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySettingBpRangeBinding bind(@NonNull View rootView) {
    // When a required child is missing, id holds the id reported in the exception.
    int id;
    // id is updated before every search, so after a break it names the first missing child among
    // maskView, recyclerView and toolbar.
    missingId: {
      id = R.id.maskView;
      // maskView is kept as a plain View with no cast, so any view type carrying this id is
      // accepted.
      View maskView = ViewBindings.findChildViewById(rootView, id);
      if (maskView == null) {
        break missingId;
      }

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

      // The cast requires the layout root to be a ConstraintLayout, or a ClassCastException is
      // thrown.
      return new ActivitySettingBpRangeBinding((ConstraintLayout) rootView, maskView, recyclerView,
          toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
