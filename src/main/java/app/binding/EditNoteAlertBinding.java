/*
 * Holds typed references to a note-editing alert rooted in a NestedScrollView, with a note edit
 * field, a list of notes, a save text and a title. inflate builds the layout from its resource and
 * passes the root to bind. bind fills all four child fields or throws on the first one absent, and
 * getRoot returns the scroll view root.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.calvidex.bloodpressure.R;

import androidx.viewbinding.ViewBindings;

public final class EditNoteAlertBinding {
  public final NestedScrollView rootView;

  public final AppCompatEditText noteEditText;

  public final RecyclerView notesRecyclerView;

  /**
   * Declared as AppCompatTextView despite its name. If the layout's saveButton view is another
   * class, its assignment in bind throws ClassCastException.
   */
  public final AppCompatTextView saveButton;

  public final AppCompatTextView titleTextView;

  public EditNoteAlertBinding(NestedScrollView rootView, AppCompatEditText noteEditText,
      RecyclerView notesRecyclerView, AppCompatTextView saveButton,
      AppCompatTextView titleTextView) {
    this.rootView = rootView;
    this.noteEditText = noteEditText;
    this.notesRecyclerView = notesRecyclerView;
    this.saveButton = saveButton;
    this.titleTextView = titleTextView;
  }

  public NestedScrollView getRoot() {
    return rootView;
  }

  public static EditNoteAlertBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates without attaching, then adds the root to the parent itself only when attachToParent
   * is true. In that case parent must not be null.
   */
  public static EditNoteAlertBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.alert_edit_note, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Order of lookups: note field, notes list, save text, title. The first null ends the search,
   * and later ids are not checked.
   */
  public static EditNoteAlertBinding bind(View rootView) {
    // Keeps the id being looked up so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.noteEditText;
      AppCompatEditText noteEditText = ViewBindings.findChildViewById(rootView, id);
      if (noteEditText == null) {
        break missingId;
      }

      id = R.id.notesRecyclerView;
      RecyclerView notesRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (notesRecyclerView == null) {
        break missingId;
      }

      id = R.id.saveButton;
      AppCompatTextView saveButton = ViewBindings.findChildViewById(rootView, id);
      if (saveButton == null) {
        break missingId;
      }

      id = R.id.titleTextView;
      AppCompatTextView titleTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      // The root must be a NestedScrollView, and this cast runs only once every child was found.
      return new EditNoteAlertBinding((NestedScrollView) rootView, noteEditText, notesRecyclerView,
          saveButton, titleTextView);
    }
    // An absent notes list, for instance, yields a message ending in ":id/notesRecyclerView".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
