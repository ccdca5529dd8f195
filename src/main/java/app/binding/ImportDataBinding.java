/*
 * Binds the aligned_activity_import_data layout: inflate creates the view tree, bind finds eleven
 * required descendants by id in a fixed order, and the constructor keeps them with the
 * ConstraintLayout root as final fields. Four of them are TableLayouts, and toolbar is bound as
 * the MaterialToolbar view itself. A missing view ends binding with a NullPointerException that
 * names the first id not found.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TableLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;
import com.calvidex.bloodpressure.R;

public final class ImportDataBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TableLayout bloodpressureTableLayout;

  @NonNull
  public final TableLayout bloodsugarTableLayout;

  @NonNull
  public final AppCompatTextView desc;

  @NonNull
  public final AppCompatTextView desc2;

  /**
   * startLineView and endLineView are plain View fields, so any view class under their ids
   * satisfies the lookup.
   */
  @NonNull
  public final View endLineView;

  @NonNull
  public final TableLayout heartRateTableLayout;

  @NonNull
  public final AppCompatButton importDataButton;

  @NonNull
  public final View startLineView;

  @NonNull
  public final ConstraintLayout tableContentLayout;

  /**
   * Held as the MaterialToolbar view directly, unlike HealthRecordEditBinding, which wraps its
   * toolbar id in a nested binding.
   */
  @NonNull
  public final MaterialToolbar toolbar;

  @NonNull
  public final TableLayout weightTableLayout;

  /**
   * Stores the twelve references without checks; the NonNull annotations are not enforced at
   * runtime.
   */
  public ImportDataBinding(@NonNull ConstraintLayout rootView,
      @NonNull TableLayout bloodpressureTableLayout, @NonNull TableLayout bloodsugarTableLayout,
      @NonNull AppCompatTextView desc, @NonNull AppCompatTextView desc2, @NonNull View endLineView,
      @NonNull TableLayout heartRateTableLayout, @NonNull AppCompatButton importDataButton,
      @NonNull View startLineView, @NonNull ConstraintLayout tableContentLayout,
      @NonNull MaterialToolbar toolbar, @NonNull TableLayout weightTableLayout) {
    this.rootView = rootView;
    this.bloodpressureTableLayout = bloodpressureTableLayout;
    this.bloodsugarTableLayout = bloodsugarTableLayout;
    this.desc = desc;
    this.desc2 = desc2;
    this.endLineView = endLineView;
    this.heartRateTableLayout = heartRateTableLayout;
    this.importDataButton = importDataButton;
    this.startLineView = startLineView;
    this.tableContentLayout = tableContentLayout;
    this.toolbar = toolbar;
    this.weightTableLayout = weightTableLayout;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Shortcut with no parent: nothing is attached, and the root's layout_* attributes are not
   * turned into LayoutParams.
   */
  @NonNull
  public static ImportDataBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ImportDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is passed as false so the attach step stays under this method's control; a true
    // attachToParent with a null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.aligned_activity_import_data, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ImportDataBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so that the first missing view can be reported by name.
    int id;
    // Each failed check breaks out of this block past the constructor call, leaving id at the view
    // that was not found.
    missingId: {
      // Lookups search only below rootView, so a root that is not a ViewGroup fails here and the
      // message names bloodpressureTableLayout.
      id = R.id.bloodpressureTableLayout;
      TableLayout bloodpressureTableLayout = ViewBindings.findChildViewById(rootView, id);
      if (bloodpressureTableLayout == null) {
        break missingId;
      }

      id = R.id.bloodsugarTableLayout;
      TableLayout bloodsugarTableLayout = ViewBindings.findChildViewById(rootView, id);
      if (bloodsugarTableLayout == null) {
        break missingId;
      }

      id = R.id.desc;
      AppCompatTextView desc = ViewBindings.findChildViewById(rootView, id);
      if (desc == null) {
        break missingId;
      }

      id = R.id.desc2;
      AppCompatTextView desc2 = ViewBindings.findChildViewById(rootView, id);
      if (desc2 == null) {
        break missingId;
      }

      id = R.id.endLineView;
      View endLineView = ViewBindings.findChildViewById(rootView, id);
      if (endLineView == null) {
        break missingId;
      }

      id = R.id.heartRateTableLayout;
      TableLayout heartRateTableLayout = ViewBindings.findChildViewById(rootView, id);
      if (heartRateTableLayout == null) {
        break missingId;
      }

      id = R.id.importDataButton;
      AppCompatButton importDataButton = ViewBindings.findChildViewById(rootView, id);
      if (importDataButton == null) {
        break missingId;
      }

      id = R.id.startLineView;
      View startLineView = ViewBindings.findChildViewById(rootView, id);
      if (startLineView == null) {
        break missingId;
      }

      id = R.id.tableContentLayout;
      ConstraintLayout tableContentLayout = ViewBindings.findChildViewById(rootView, id);
      if (tableContentLayout == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.weightTableLayout;
      TableLayout weightTableLayout = ViewBindings.findChildViewById(rootView, id);
      if (weightTableLayout == null) {
        break missingId;
      }

      // The root is cast only now, after every lookup; a layout whose root is not a
      // ConstraintLayout fails with ClassCastException here rather than with the missing-view
      // message.
      return new ImportDataBinding((ConstraintLayout) rootView, bloodpressureTableLayout,
          bloodsugarTableLayout, desc, desc2, endLineView, heartRateTableLayout, importDataButton,
          startLineView, tableContentLayout, toolbar, weightTableLayout);
    }
    // Example: if only desc2 is absent, id still holds R.id.desc2 when the block exits,
    // getResourceName returns its full package:id/desc2 name, and the exception message ends with
    // it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
