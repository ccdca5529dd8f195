/*
 * Holds typed references to the views of an existing stage-type question view: a root
 * ConstraintLayout, a confirm button, a title and a RecyclerView. Only bind is provided, so the
 * caller must already have the view tree. The root is reached through the public rootView field
 * because no getRoot accessor exists.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.calvidex.bloodpressure.R;

import androidx.viewbinding.ViewBindings;

public final class StageTypeQuestionBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton gotItButton;

  @NonNull
  public final TextView titleTextView;

  @NonNull
  public final RecyclerView typeRecyclerView;

  public StageTypeQuestionBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton gotItButton, @NonNull TextView titleTextView,
      @NonNull RecyclerView typeRecyclerView) {
    this.rootView = rootView;
    this.gotItButton = gotItButton;
    this.titleTextView = titleTextView;
    this.typeRecyclerView = typeRecyclerView;
  }

  @NonNull
  public static StageTypeQuestionBinding bind(@NonNull View rootView) {
    // When a required child is missing, id holds the id reported in the exception.
    int id;
    // id is set before each search, so after a break it names the first missing child among
    // gotItButton, titleTextView and typeRecyclerView.
    missingId: {
      id = R.id.gotItButton;
      // gotItButton is cast to AppCompatButton; a differently typed view with this id throws
      // ClassCastException.
      AppCompatButton gotItButton = (AppCompatButton) ViewBindings.findChildViewById(rootView, id);
      if (gotItButton == null) {
        break missingId;
      }

      id = R.id.titleTextView;
      TextView titleTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      id = R.id.typeRecyclerView;
      RecyclerView typeRecyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (typeRecyclerView == null) {
        break missingId;
      }

      // rootView must be a ConstraintLayout, or this cast fails.
      return new StageTypeQuestionBinding((ConstraintLayout) rootView, gotItButton, titleTextView,
          typeRecyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
