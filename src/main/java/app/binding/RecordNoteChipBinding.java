/*
 * Binds a note chip item whose LinearLayout root also serves as the chip layout, with fields for
 * its edit icon, note text and spacer. inflate always takes a parent and an attach flag. bind then
 * looks up three children by id and throws, naming the first one that is missing.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.calvidex.bloodpressure.R;

import androidx.viewbinding.ViewBindings;

public final class RecordNoteChipBinding {
  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final AppCompatImageView editImageView;

  /**
   * Refers to the same view as rootLayout; bind sets both from rootView.
   */
  @NonNull
  public final LinearLayout chipLayout;

  @NonNull
  public final AppCompatTextView noteTextView;

  @NonNull
  public final Space space;

  public RecordNoteChipBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView editImageView, @NonNull LinearLayout chipLayout,
      @NonNull AppCompatTextView noteTextView, @NonNull Space space) {
    this.rootLayout = rootView;
    this.editImageView = editImageView;
    this.chipLayout = chipLayout;
    this.noteTextView = noteTextView;
    this.space = space;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static RecordNoteChipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout parameters. Attaching happens below and needs a non-null parent
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.item_record_note_chip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecordNoteChipBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.editImageView;
      AppCompatImageView editImageView = ViewBindings.findChildViewById(rootView, id);
      if (editImageView == null) {
        break missingId;
      }

      // The chip is not looked up by id: it is the root itself, and findChildViewById searches
      // only children, so the root is cast instead. This throws ClassCastException if the root is
      // not a LinearLayout.
      LinearLayout chipLayout = (LinearLayout) rootView;

      id = R.id.noteTextView;
      AppCompatTextView noteTextView = ViewBindings.findChildViewById(rootView, id);
      if (noteTextView == null) {
        break missingId;
      }

      id = R.id.space;
      Space space = ViewBindings.findChildViewById(rootView, id);
      if (space == null) {
        break missingId;
      }

      // Reached only after all three child lookups succeed; rootView is passed for both rootLayout
      // and chipLayout.
      return new RecordNoteChipBinding((LinearLayout) rootView, editImageView, chipLayout,
          noteTextView, space);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
