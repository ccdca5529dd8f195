/*
 * Holds typed references to the views of the activity_all_record layout: a root ConstraintLayout,
 * a back image, a top bar, a TabLayout and a ViewPager2. inflate builds the view tree from that
 * layout and hands its root to bind. bind finds every required child by id and either returns a
 * filled holder or throws naming the first child it could not find.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.calvidex.bloodpressure.R;

import androidx.viewbinding.ViewBindings;

public final class ActivityAllRecordBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView backImageView;

  @NonNull
  public final ConstraintLayout topBar;

  @NonNull
  public final TabLayout recordTab;

  @NonNull
  public final ViewPager2 recordViewPager;

  public ActivityAllRecordBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView backImageView, @NonNull ConstraintLayout topBar,
      @NonNull TabLayout recordTab, @NonNull ViewPager2 recordViewPager) {
    this.rootView = rootView;
    this.backImageView = backImageView;
    this.topBar = topBar;
    this.recordTab = recordTab;
    this.recordViewPager = recordViewPager;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAllRecordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAllRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is kept out of inflate so the layout root, not the parent, is what bind receives.
    // When attachToParent is true, parent must be non-null because addView is called on it.
    View root = inflater.inflate(R.layout.activity_all_record, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAllRecordBinding bind(@NonNull View rootView) {
    // When a required child is missing, id holds the id reported in the exception.
    int id;
    // Each step stores its id before the lookup, so a break leaves id pointing at the missing
    // view, checked in order: backImageView, cl_top_bar, recordTab, recordViewPager.
    missingId: {
      id = R.id.backImageView;
      AppCompatImageView backImageView = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (backImageView == null) {
        break missingId;
      }

      // The topBar field is bound from the cl_top_bar id, so the field name and the layout id
      // differ. Renaming either one must keep this lookup in step.
      id = R.id.cl_top_bar;
      ConstraintLayout topBar = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }

      id = R.id.recordTab;
      TabLayout recordTab = (TabLayout) ViewBindings.findChildViewById(rootView, id);
      if (recordTab == null) {
        break missingId;
      }

      id = R.id.recordViewPager;
      ViewPager2 recordViewPager = (ViewPager2) ViewBindings.findChildViewById(rootView, id);
      if (recordViewPager == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout; a layout whose root has another type throws
      // ClassCastException here.
      return new ActivityAllRecordBinding((ConstraintLayout) rootView, backImageView, topBar,
          recordTab, recordViewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
