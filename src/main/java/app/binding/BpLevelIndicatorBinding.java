/*
 * Holds typed references to the views of a blood-pressure level indicator whose root is a
 * ConstraintLayout, so callers get each view once instead of searching by id again. The static
 * bind method looks up twelve child views by resource id, stops at the first one that is absent,
 * and either returns a binding holding all of them or throws. There is no inflate method here, so
 * the caller must already have the view tree and hand its root to bind.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.calvidex.bloodpressure.R;

import androidx.viewbinding.ViewBindings;

/**
 * Every field is public and final, so a binding keeps pointing at the same views for its whole
 * lifetime.
 */
public final class BpLevelIndicatorBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Each of the six levels has two views: an AppCompatImageView whose name ends in SelectedView
   * and a plain View, and bind requires both views of every pair.
   */
  @NonNull
  public final AppCompatImageView elevatedSelectedView;

  @NonNull
  public final View elevatedView;

  @NonNull
  public final AppCompatImageView hypertension1SelectedView;

  @NonNull
  public final View hypertension1View;

  @NonNull
  public final AppCompatImageView hypertension2SelectedView;

  @NonNull
  public final View hypertension2View;

  @NonNull
  public final AppCompatImageView hypertensiveSelectedView;

  @NonNull
  public final View hypertensiveView;

  @NonNull
  public final AppCompatImageView hypotensionSelectedView;

  @NonNull
  public final View hypotensionView;

  @NonNull
  public final AppCompatImageView normalSelectedView;

  @NonNull
  public final View normalView;

  /**
   * Stores the references as given and checks nothing; the non-null guarantee comes from bind, not
   * from the annotations.
   */
  public BpLevelIndicatorBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView elevatedSelectedView, @NonNull View elevatedView,
      @NonNull AppCompatImageView hypertension1SelectedView, @NonNull View hypertension1View,
      @NonNull AppCompatImageView hypertension2SelectedView, @NonNull View hypertension2View,
      @NonNull AppCompatImageView hypertensiveSelectedView, @NonNull View hypertensiveView,
      @NonNull AppCompatImageView hypotensionSelectedView, @NonNull View hypotensionView,
      @NonNull AppCompatImageView normalSelectedView, @NonNull View normalView) {
    this.rootView = rootView;
    this.elevatedSelectedView = elevatedSelectedView;
    this.elevatedView = elevatedView;
    this.hypertension1SelectedView = hypertension1SelectedView;
    this.hypertension1View = hypertension1View;
    this.hypertension2SelectedView = hypertension2SelectedView;
    this.hypertension2View = hypertension2View;
    this.hypertensiveSelectedView = hypertensiveSelectedView;
    this.hypertensiveView = hypertensiveView;
    this.hypotensionSelectedView = hypotensionSelectedView;
    this.hypotensionView = hypotensionView;
    this.normalSelectedView = normalSelectedView;
    this.normalView = normalView;
  }

  @NonNull
  public static BpLevelIndicatorBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that, after a break, it still holds the id of the
    // lookup that failed, and the error message can name it.
    int id;
    missingId: {
      id = R.id.elevatedSelectedView;
      // The cast runs before the null check, which is legal because casting null yields null; a
      // view found under this id with another type would instead throw ClassCastException here.
      AppCompatImageView elevatedSelectedView = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (elevatedSelectedView == null) {
        break missingId;
      }

      id = R.id.elevatedView;
      View elevatedView = ViewBindings.findChildViewById(rootView, id);
      if (elevatedView == null) {
        break missingId;
      }

      id = R.id.hypertension1SelectedView;
      AppCompatImageView hypertension1SelectedView = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (hypertension1SelectedView == null) {
        break missingId;
      }

      id = R.id.hypertension1View;
      View hypertension1View = ViewBindings.findChildViewById(rootView, id);
      if (hypertension1View == null) {
        break missingId;
      }

      id = R.id.hypertension2SelectedView;
      AppCompatImageView hypertension2SelectedView = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (hypertension2SelectedView == null) {
        break missingId;
      }

      id = R.id.hypertension2View;
      View hypertension2View = ViewBindings.findChildViewById(rootView, id);
      if (hypertension2View == null) {
        break missingId;
      }

      id = R.id.hypertensiveSelectedView;
      AppCompatImageView hypertensiveSelectedView = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (hypertensiveSelectedView == null) {
        break missingId;
      }

      id = R.id.hypertensiveView;
      View hypertensiveView = ViewBindings.findChildViewById(rootView, id);
      if (hypertensiveView == null) {
        break missingId;
      }

      id = R.id.hypotensionSelectedView;
      AppCompatImageView hypotensionSelectedView = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (hypotensionSelectedView == null) {
        break missingId;
      }

      id = R.id.hypotensionView;
      View hypotensionView = ViewBindings.findChildViewById(rootView, id);
      if (hypotensionView == null) {
        break missingId;
      }

      id = R.id.normalSelectedView;
      AppCompatImageView normalSelectedView = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (normalSelectedView == null) {
        break missingId;
      }

      id = R.id.normalView;
      View normalView = ViewBindings.findChildViewById(rootView, id);
      if (normalView == null) {
        break missingId;
      }

      // Reached only when all twelve lookups succeeded; the root itself is cast, so a root that is
      // not a ConstraintLayout throws ClassCastException even though every child was found.
      return new BpLevelIndicatorBinding((ConstraintLayout) rootView, elevatedSelectedView,
          elevatedView, hypertension1SelectedView, hypertension1View, hypertension2SelectedView,
          hypertension2View, hypertensiveSelectedView, hypertensiveView, hypotensionSelectedView,
          hypotensionView, normalSelectedView, normalView);
    }
    // For example, if elevatedSelectedView is found but elevatedView is not, id still equals
    // R.id.elevatedView, getResourceName gives a name of the form package:id/elevatedView, and the
    // ten lookups after it never run.
    String missingId = rootView.getResources().getResourceName(id);
    // Only the first missing view is reported, as a NullPointerException carrying that resource
    // name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
