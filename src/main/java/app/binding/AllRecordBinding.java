/*
 * Wraps the fragment_all_record layout, whose root view is itself the RecyclerView, so rootView
 * and recordList refer to the same object and no child lookup is needed. inflate builds the tree
 * unattached and adds it to parent only when asked, which needs a non-null parent. bind just
 * checks for null and casts.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.calvidex.bloodpressure.R;

public final class AllRecordBinding {
  @NonNull
  public final RecyclerView rootView;

  @NonNull
  public final RecyclerView recordList;

  public AllRecordBinding(@NonNull RecyclerView rootView, @NonNull RecyclerView recordList) {
    this.rootView = rootView;
    this.recordList = recordList;
  }

  @NonNull
  public RecyclerView getRoot() {
    return rootView;
  }

  @NonNull
  public static AllRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_all_record, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AllRecordBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast throws ClassCastException if the layout root is not a RecyclerView.
    RecyclerView recordList = (RecyclerView) rootView;

    return new AllRecordBinding((RecyclerView) rootView, recordList);
  }
}
