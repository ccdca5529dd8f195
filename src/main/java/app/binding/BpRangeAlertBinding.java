/*
 * Holds typed references to the views of one inflated layout, so callers read fields instead of
 * looking views up by id each time. Either inflate method builds the view tree and hands its root
 * to bind. bind looks up twelve views under that root by id and passes them with the root to the
 * constructor only when every one is found. A lookup that returns null stops binding and raises a
 * NullPointerException naming that view's resource id, so a layout lacking any of these ids cannot
 * produce an instance.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.calvidex.bloodpressure.R;

import androidx.viewbinding.ViewBindings;

public final class BpRangeAlertBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LinearLayout actionLayout;

  @NonNull
  public final ConstraintLayout clNormal;

  @NonNull
  public final AppCompatTextView diastolicDescText;

  @NonNull
  public final AppCompatEditText diastolicEndEdit;

  @NonNull
  public final AppCompatTextView diastolicStartText;

  @NonNull
  public final AppCompatTextView resetText;

  @NonNull
  public final AppCompatTextView saveText;

  @NonNull
  public final AppCompatImageView stageRoundImage;

  @NonNull
  public final AppCompatTextView stageText;

  @NonNull
  public final AppCompatTextView systolicDescText;

  @NonNull
  public final AppCompatEditText systolicEndEdit;

  @NonNull
  public final AppCompatTextView systolicStartText;

  /**
   * Stores the views as given without checking them; only bind verifies that each one was found
   * under rootView.
   */
  public BpRangeAlertBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout actionLayout, @NonNull ConstraintLayout clNormal,
      @NonNull AppCompatTextView diastolicDescText, @NonNull AppCompatEditText diastolicEndEdit,
      @NonNull AppCompatTextView diastolicStartText, @NonNull AppCompatTextView resetText,
      @NonNull AppCompatTextView saveText, @NonNull AppCompatImageView stageRoundImage,
      @NonNull AppCompatTextView stageText, @NonNull AppCompatTextView systolicDescText,
      @NonNull AppCompatEditText systolicEndEdit, @NonNull AppCompatTextView systolicStartText) {
    this.rootView = rootView;
    this.actionLayout = actionLayout;
    this.clNormal = clNormal;
    this.diastolicDescText = diastolicDescText;
    this.diastolicEndEdit = diastolicEndEdit;
    this.diastolicStartText = diastolicStartText;
    this.resetText = resetText;
    this.saveText = saveText;
    this.stageRoundImage = stageRoundImage;
    this.stageText = stageText;
    this.systolicDescText = systolicDescText;
    this.systolicEndEdit = systolicEndEdit;
    this.systolicStartText = systolicStartText;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BpRangeAlertBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent and no attaching, the root gets no layout params from a container and stays
    // detached for the caller to place, for example with setContentView.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BpRangeAlertBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root from it.
    // attachToRoot is always false here and attaching is done by hand below, so the inflater
    // returns the inflated view itself rather than the parent, which is what bind needs.
    View root = inflater.inflate(R.layout.aligned_alert_edit_bp_range, parent, false);
    // When attachToParent is true the parent must not be null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BpRangeAlertBinding bind(@NonNull View rootView) {
    // On the first missing view, break out and report its id.
    int id;
    // Each step stores the id just before its lookup, so when a break leaves this block, id still
    // holds the id of the view that was missing. If several views are absent, the order of these
    // steps decides which one is reported.
    missingId: {
      id = R.id.actionLayout;
      // The cast assumes the view with this id has this type; a view of another type throws
      // ClassCastException instead of the missing-view error.
      LinearLayout actionLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (actionLayout == null) {
        break missingId;
      }

      id = R.id.cl_normal;
      ConstraintLayout clNormal = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (clNormal == null) {
        break missingId;
      }

      id = R.id.diastolicDescTextView;
      AppCompatTextView diastolicDescText =
          (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (diastolicDescText == null) {
        break missingId;
      }

      id = R.id.diastolicEndEditText;
      AppCompatEditText diastolicEndEdit =
          (AppCompatEditText) ViewBindings.findChildViewById(rootView, id);
      if (diastolicEndEdit == null) {
        break missingId;
      }

      id = R.id.diastolicStartTextView;
      AppCompatTextView diastolicStartText =
          (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (diastolicStartText == null) {
        break missingId;
      }

      id = R.id.resetTextView;
      AppCompatTextView resetText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (resetText == null) {
        break missingId;
      }

      id = R.id.saveTextView;
      AppCompatTextView saveText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (saveText == null) {
        break missingId;
      }

      id = R.id.stageRoundImageView;
      AppCompatImageView stageRoundImage =
          (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (stageRoundImage == null) {
        break missingId;
      }

      id = R.id.stageTextView;
      AppCompatTextView stageText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (stageText == null) {
        break missingId;
      }

      id = R.id.systolicDescTextView;
      AppCompatTextView systolicDescText =
          (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (systolicDescText == null) {
        break missingId;
      }

      id = R.id.systolicEndEditText;
      AppCompatEditText systolicEndEdit =
          (AppCompatEditText) ViewBindings.findChildViewById(rootView, id);
      if (systolicEndEdit == null) {
        break missingId;
      }

      id = R.id.systolicStartTextView;
      AppCompatTextView systolicStartText =
          (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (systolicStartText == null) {
        break missingId;
      }

      // Reached only when all twelve lookups succeeded. The cast of rootView throws
      // ClassCastException if the layout root is not a LinearLayout.
      return new BpRangeAlertBinding((LinearLayout) rootView, actionLayout, clNormal,
          diastolicDescText, diastolicEndEdit, diastolicStartText, resetText, saveText,
          stageRoundImage, stageText, systolicDescText, systolicEndEdit, systolicStartText);
    }
    // getResourceName turns the numeric id into its full name, in the form package:id/entry, so
    // the message is readable. It throws Resources.NotFoundException if the id is not among the
    // resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
