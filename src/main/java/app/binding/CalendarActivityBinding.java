/*
 * Gives typed access to the ten child views of the
 * R.layout.analysis_activity_bloodpressure_calendar layout plus its ScrollView root. The inflate
 * methods build the view tree and pass its root to bind. bind looks up each required child by id
 * in a fixed order and returns a binding only when every lookup succeeds; otherwise it throws,
 * naming the first id it could not find. All fields are final and set once by the constructor, so
 * a binding keeps pointing at the tree it was built from.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.MaterialToolbar;
import com.calvidex.bloodpressure.R;

import androidx.viewbinding.ViewBindings;

public final class CalendarActivityBinding {
  /**
   * The top of the tree; bind casts the passed root view to ScrollView, so the layout's outermost
   * element must be one.
   */
  @NonNull
  public final ScrollView root;

  @NonNull
  public final RecyclerView calendarRecyclerView;

  @NonNull
  public final LinearLayout dayRecordsLayout;

  @NonNull
  public final RecyclerView dayRecordsRecyclerView;

  @NonNull
  public final AppCompatImageView leftArrowImageView;

  @NonNull
  public final LinearLayout legendLayout;

  @NonNull
  public final LinearLayout monthSelectorLayout;

  @NonNull
  public final AppCompatTextView monthTextView;

  @NonNull
  public final AppCompatImageView rightArrowImageView;

  @NonNull
  public final MaterialToolbar toolbar;

  @NonNull
  public final LinearLayout weekDaysLayout;

  /**
   * Stores the views as given without checking them; only bind guarantees that each argument was
   * actually found in the tree.
   */
  public CalendarActivityBinding(@NonNull ScrollView root,
      @NonNull RecyclerView calendarRecyclerView, @NonNull LinearLayout dayRecordsLayout,
      @NonNull RecyclerView dayRecordsRecyclerView, @NonNull AppCompatImageView leftArrowImageView,
      @NonNull LinearLayout legendLayout, @NonNull LinearLayout monthSelectorLayout,
      @NonNull AppCompatTextView monthTextView, @NonNull AppCompatImageView rightArrowImageView,
      @NonNull MaterialToolbar toolbar, @NonNull LinearLayout weekDaysLayout) {
    this.root = root;
    this.calendarRecyclerView = calendarRecyclerView;
    this.dayRecordsLayout = dayRecordsLayout;
    this.dayRecordsRecyclerView = dayRecordsRecyclerView;
    this.leftArrowImageView = leftArrowImageView;
    this.legendLayout = legendLayout;
    this.monthSelectorLayout = monthSelectorLayout;
    this.monthTextView = monthTextView;
    this.rightArrowImageView = rightArrowImageView;
    this.toolbar = toolbar;
    this.weekDaysLayout = weekDaysLayout;
  }

  /**
   * Returns the same object held in root, which is the view to attach when the tree was inflated
   * without a parent.
   */
  @NonNull
  public ScrollView getRoot() {
    return root;
  }

  /**
   * Inflates with no parent and no attaching; with a null parent LayoutInflater ignores the root
   * element's layout attributes, so whoever adds the view later must size it.
   */
  @NonNull
  public static CalendarActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CalendarActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach, so it returns the layout root itself rather than the
    // parent, which is what bind needs; attaching happens below instead, and attachToParent true
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.analysis_activity_bloodpressure_calendar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CalendarActivityBinding bind(@NonNull View rootView) {
    // A missing child view leaves the block with its id set for the error message.
    int id;
    missingId: {
      // Lookups run in field order, so if calendarRecyclerView is absent the exception names it
      // even when later views are also missing.
      id = R.id.calendarRecyclerView;
      RecyclerView calendarRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (calendarRecyclerView == null) {
        break missingId;
      }

      id = R.id.dayRecordsLayout;
      LinearLayout dayRecordsLayout = ViewBindings.findChildViewById(rootView, id);
      if (dayRecordsLayout == null) {
        break missingId;
      }

      id = R.id.dayRecordsRecyclerView;
      RecyclerView dayRecordsRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (dayRecordsRecyclerView == null) {
        break missingId;
      }

      id = R.id.leftArrowImageView;
      AppCompatImageView leftArrowImageView = ViewBindings.findChildViewById(rootView, id);
      if (leftArrowImageView == null) {
        break missingId;
      }

      id = R.id.legendLayout;
      LinearLayout legendLayout = ViewBindings.findChildViewById(rootView, id);
      if (legendLayout == null) {
        break missingId;
      }

      id = R.id.monthSelectorLayout;
      LinearLayout monthSelectorLayout = ViewBindings.findChildViewById(rootView, id);
      if (monthSelectorLayout == null) {
        break missingId;
      }

      id = R.id.monthTextView;
      AppCompatTextView monthTextView = ViewBindings.findChildViewById(rootView, id);
      if (monthTextView == null) {
        break missingId;
      }

      id = R.id.rightArrowImageView;
      AppCompatImageView rightArrowImageView = ViewBindings.findChildViewById(rootView, id);
      if (rightArrowImageView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.weekDaysLayout;
      LinearLayout weekDaysLayout = ViewBindings.findChildViewById(rootView, id);
      if (weekDaysLayout == null) {
        break missingId;
      }

      // Reached only when all ten lookups succeeded; the cast throws ClassCastException if
      // rootView is not a ScrollView, and in that case the missing-id message is never produced.
      return new CalendarActivityBinding((ScrollView) rootView, calendarRecyclerView,
          dayRecordsLayout, dayRecordsRecyclerView, leftArrowImageView, legendLayout,
          monthSelectorLayout, monthTextView, rightArrowImageView, toolbar, weekDaysLayout);
    }
    // Converts the integer id left by the failed step into its package:type/entry resource name,
    // so the message names the exact missing view.
    String missingId = rootView.getResources().getResourceName(id);
    // Any layout that drops or renames one of these ids therefore fails here, at bind time,
    // instead of later on first use of the field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
