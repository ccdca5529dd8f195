/*
 * Binds the font-size choice alert. inflate builds the view tree from
 * R.layout.aligned_alert_setting_font_size and passes its root to bind, which finds seven required
 * child views by id and returns them as typed fields. Callers read the radio buttons, the radio
 * group, the title and the confirm view through the binding, and reach the top LinearLayout
 * through getRoot.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import com.calvidex.bloodpressure.R;

import androidx.viewbinding.ViewBindings;

public final class FontSizeAlertBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final RadioButton bigRadioButton;

  @NonNull
  public final AppCompatTextView confirmButton;

  @NonNull
  public final RadioButton mediumRadioButton;

  @NonNull
  public final RadioButton normalRadioButton;

  @NonNull
  public final RadioGroup radioGroup;

  @NonNull
  public final RadioButton systemRadioButton;

  @NonNull
  public final AppCompatTextView titleTextView;

  public FontSizeAlertBinding(@NonNull LinearLayout rootView,
      @NonNull RadioButton bigRadioButton, @NonNull AppCompatTextView confirmButton,
      @NonNull RadioButton mediumRadioButton, @NonNull RadioButton normalRadioButton,
      @NonNull RadioGroup radioGroup, @NonNull RadioButton systemRadioButton,
      @NonNull AppCompatTextView titleTextView) {
    this.rootView = rootView;
    this.bigRadioButton = bigRadioButton;
    this.confirmButton = confirmButton;
    this.mediumRadioButton = mediumRadioButton;
    this.normalRadioButton = normalRadioButton;
    this.radioGroup = radioGroup;
    this.systemRadioButton = systemRadioButton;
    this.titleTextView = titleTextView;
  }

  /**
   * Returns the same LinearLayout each time; bind cast the root to that type, so the alert layout
   * must have a LinearLayout at its top.
   */
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FontSizeAlertBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root comes back detached and gets no layout parameters from
    // a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FontSizeAlertBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach; the parent is passed only so it can supply layout
    // parameters, and attaching is done by hand below.
    View root = inflater.inflate(R.layout.aligned_alert_setting_font_size, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null, because it is dereferenced here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FontSizeAlertBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.bigRadioButton;
      // The four radio buttons and the radio group are each looked up from the root on their own,
      // so each button is found by its id without going through the group view.
      RadioButton bigRadioButton = (RadioButton) ViewBindings.findChildViewById(rootView, id);
      if (bigRadioButton == null) {
        break missingId;
      }

      id = R.id.confirmButton;
      AppCompatTextView confirmButton = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (confirmButton == null) {
        break missingId;
      }

      id = R.id.mediumRadioButton;
      RadioButton mediumRadioButton = (RadioButton) ViewBindings.findChildViewById(rootView, id);
      if (mediumRadioButton == null) {
        break missingId;
      }

      id = R.id.normalRadioButton;
      RadioButton normalRadioButton = (RadioButton) ViewBindings.findChildViewById(rootView, id);
      if (normalRadioButton == null) {
        break missingId;
      }

      id = R.id.radioGroup;
      RadioGroup radioGroup = (RadioGroup) ViewBindings.findChildViewById(rootView, id);
      if (radioGroup == null) {
        break missingId;
      }

      id = R.id.systemRadioButton;
      RadioButton systemRadioButton = (RadioButton) ViewBindings.findChildViewById(rootView, id);
      if (systemRadioButton == null) {
        break missingId;
      }

      id = R.id.titleTextView;
      AppCompatTextView titleTextView = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      return new FontSizeAlertBinding((LinearLayout) rootView, bigRadioButton, confirmButton,
          mediumRadioButton, normalRadioButton, radioGroup, systemRadioButton, titleTextView);
    }
    // id holds the last id tried; for example, it is R.id.radioGroup when the group is missing
    // after bigRadioButton, confirmButton, mediumRadioButton and normalRadioButton were all found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
