/*
 * Holds typed references to a note-entry alert whose LinearLayout root contains a stage label, a
 * note edit field, and cancel and save texts inside an action row. inflate builds the layout from
 * its resource and hands the root to bind. bind finds the five children in order and either
 * returns a full instance or throws, naming the first id it could not find. getRoot returns that
 * same root view.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;

import com.calvidex.bloodpressure.R;

import androidx.viewbinding.ViewBindings;

public final class AlertAddRecordNoteBinding {
  public final LinearLayout rootView;

  public final LinearLayout actionLayout;

  public final AppCompatTextView cancelTextView;

  public final AppCompatEditText noteEditText;

  public final AppCompatTextView saveTextView;

  public final AppCompatTextView stageTextView;

  public AlertAddRecordNoteBinding(LinearLayout rootView, LinearLayout actionLayout,
      AppCompatTextView cancelTextView, AppCompatEditText noteEditText,
      AppCompatTextView saveTextView, AppCompatTextView stageTextView) {
    this.rootView = rootView;
    this.actionLayout = actionLayout;
    this.cancelTextView = cancelTextView;
    this.noteEditText = noteEditText;
    this.saveTextView = saveTextView;
    this.stageTextView = stageTextView;
  }

  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Unparented form: no parent supplies layout parameters and nothing is attached.
   */
  public static AlertAddRecordNoteBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static AlertAddRecordNoteBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // The parent is passed only so the inflater can build layout parameters from it. Attachment is
    // always false here and done by hand below, so the inflater itself never adds the view.
    View root = inflater.inflate(R.layout.alert_add_record_note, parent, false);
    // A true attachToParent needs a non-null parent, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * If a view with one of these ids has another class, its assignment throws ClassCastException.
   * The root is cast to LinearLayout only once all five are found.
   */
  public static AlertAddRecordNoteBinding bind(View rootView) {
    // Keeps the id being looked up so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.actionLayout;
      LinearLayout actionLayout = ViewBindings.findChildViewById(rootView, id);
      if (actionLayout == null) {
        break missingId;
      }

      id = R.id.cancelTextView;
      AppCompatTextView cancelTextView = ViewBindings.findChildViewById(rootView, id);
      if (cancelTextView == null) {
        break missingId;
      }

      id = R.id.noteEditText;
      AppCompatEditText noteEditText = ViewBindings.findChildViewById(rootView, id);
      if (noteEditText == null) {
        break missingId;
      }

      id = R.id.saveTextView;
      AppCompatTextView saveTextView = ViewBindings.findChildViewById(rootView, id);
      if (saveTextView == null) {
        break missingId;
      }

      id = R.id.stageTextView;
      AppCompatTextView stageTextView = ViewBindings.findChildViewById(rootView, id);
      if (stageTextView == null) {
        break missingId;
      }

      return new AlertAddRecordNoteBinding((LinearLayout) rootView, actionLayout, cancelTextView,
          noteEditText, saveTextView, stageTextView);
    }
    // For an absent saveTextView the message ends in ":id/saveTextView".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
