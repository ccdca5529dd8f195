package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;

import com.google.android.material.appbar.MaterialToolbar;
import com.calvidex.bloodpressure.R;

import androidx.viewbinding.ViewBindings;

/**
 * Holds typed references to the views of the bind-phone layout: a root LinearLayout, two input
 * fields for a phone number and an SMS code, two text views used as actions, and a toolbar. The
 * inflate overloads inflate that layout and route the root through bind. bind finds all five
 * children by id before building the holder, so a returned binding always has every field set.
 */
public final class BindPhoneBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final AppCompatTextView confirmTextView;

  @NonNull
  public final AppCompatTextView getSMSCodeTextView;

  @NonNull
  public final AppCompatEditText inputPhoneEditText;

  @NonNull
  public final AppCompatEditText inputSMSCodeEditText;

  @NonNull
  public final MaterialToolbar toolbar;

  public BindPhoneBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatTextView confirmTextView, @NonNull AppCompatTextView getSMSCodeTextView,
      @NonNull AppCompatEditText inputPhoneEditText,
      @NonNull AppCompatEditText inputSMSCodeEditText, @NonNull MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.confirmTextView = confirmTextView;
    this.getSMSCodeTextView = getSMSCodeTextView;
    this.inputPhoneEditText = inputPhoneEditText;
    this.inputSMSCodeEditText = inputSMSCodeEditText;
    this.toolbar = toolbar;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BindPhoneBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BindPhoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated unattached so the returned view is its own root for bind. If
    // attachToParent is true, parent must be non-null since addView is then called on it.
    View root = inflater.inflate(R.layout.aligned_activity_bind_phone, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BindPhoneBinding bind(@NonNull View rootView) {
    // When a required child is missing, id holds the id reported in the exception.
    int id;
    // Before each lookup, id is set to the view being searched for, so a break leaves it naming
    // the first missing child. The order checked is confirmTextView, getSMSCodeTextView,
    // inputPhoneEditText, inputSMSCodeEditText, toolbar.
    missingId: {
      id = R.id.confirmTextView;
      // Both action views are typed as AppCompatTextView, so the layout must declare them as that
      // class or a subclass, or the cast throws ClassCastException.
      AppCompatTextView confirmTextView = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (confirmTextView == null) {
        break missingId;
      }

      id = R.id.getSMSCodeTextView;
      AppCompatTextView getSMSCodeTextView = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (getSMSCodeTextView == null) {
        break missingId;
      }

      id = R.id.inputPhoneEditText;
      // The two inputs are cast to AppCompatEditText; a layout using a different widget type for
      // either id fails here.
      AppCompatEditText inputPhoneEditText = (AppCompatEditText) ViewBindings.findChildViewById(rootView, id);
      if (inputPhoneEditText == null) {
        break missingId;
      }

      id = R.id.inputSMSCodeEditText;
      AppCompatEditText inputSMSCodeEditText = (AppCompatEditText) ViewBindings.findChildViewById(rootView, id);
      if (inputSMSCodeEditText == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = (MaterialToolbar) ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast to succeed.
      return new BindPhoneBinding((LinearLayout) rootView, confirmTextView, getSMSCodeTextView,
          inputPhoneEditText, inputSMSCodeEditText, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message uses the resource name for id, not its numeric value, so the missing view can be
    // found in the layout.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
