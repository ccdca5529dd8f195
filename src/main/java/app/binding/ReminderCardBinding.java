/*
 * Gives typed access to the views of the item_reminder_card layout: a ConstraintLayout root with
 * an image view, four text views and a MaterialSwitch. inflate takes the parent and attach flag
 * explicitly; callers can also pass an already inflated root to bind. bind looks up the six
 * children in a fixed order and either returns a binding with all of them set or throws, naming
 * the first missing id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.materialswitch.MaterialSwitch;
import com.calvidex.bloodpressure.R;

public final class ReminderCardBinding {
  /**
   * The same object passed to bind, cast to ConstraintLayout; getRoot returns it.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView reminderIcon;

  @NonNull
  public final AppCompatTextView reminderNote;

  @NonNull
  public final AppCompatTextView reminderRepeat;

  @NonNull
  public final MaterialSwitch reminderSwitch;

  @NonNull
  public final AppCompatTextView reminderTime;

  @NonNull
  public final AppCompatTextView reminderTitle;

  public ReminderCardBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView reminderIcon, @NonNull AppCompatTextView reminderNote,
      @NonNull AppCompatTextView reminderRepeat, @NonNull MaterialSwitch reminderSwitch,
      @NonNull AppCompatTextView reminderTime, @NonNull AppCompatTextView reminderTitle) {
    this.rootView = rootView;
    this.reminderIcon = reminderIcon;
    this.reminderNote = reminderNote;
    this.reminderRepeat = reminderRepeat;
    this.reminderSwitch = reminderSwitch;
    this.reminderTime = reminderTime;
    this.reminderTitle = reminderTitle;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ReminderCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that LayoutInflater.inflate returns the layout root, not the
    // parent, while the parent still provides layout params for it.
    View root = inflater.inflate(R.layout.item_reminder_card, parent, false);
    // A true attachToParent needs a non-null parent, or addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ReminderCardBinding bind(@NonNull View rootView) {
    // Leaving the block early keeps the id of the first missing view for the error below.
    int id;
    // With reminderSwitch and reminderTitle both absent, the thrown message names reminderSwitch,
    // the earlier of the two in this order.
    missingId: {
      id = R.id.reminderIcon;
      AppCompatImageView reminderIcon = ViewBindings.findChildViewById(rootView, id);
      if (reminderIcon == null) {
        break missingId;
      }

      id = R.id.reminderNote;
      AppCompatTextView reminderNote = ViewBindings.findChildViewById(rootView, id);
      if (reminderNote == null) {
        break missingId;
      }

      id = R.id.reminderRepeat;
      AppCompatTextView reminderRepeat = ViewBindings.findChildViewById(rootView, id);
      if (reminderRepeat == null) {
        break missingId;
      }

      id = R.id.reminderSwitch;
      MaterialSwitch reminderSwitch = ViewBindings.findChildViewById(rootView, id);
      if (reminderSwitch == null) {
        break missingId;
      }

      id = R.id.reminderTime;
      AppCompatTextView reminderTime = ViewBindings.findChildViewById(rootView, id);
      if (reminderTime == null) {
        break missingId;
      }

      id = R.id.reminderTitle;
      AppCompatTextView reminderTitle = ViewBindings.findChildViewById(rootView, id);
      if (reminderTitle == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout; any other type throws ClassCastException at this
      // cast.
      return new ReminderCardBinding((ConstraintLayout) rootView, reminderIcon, reminderNote,
          reminderRepeat, reminderSwitch, reminderTime, reminderTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
