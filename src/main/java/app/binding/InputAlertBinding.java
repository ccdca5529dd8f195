/*
 * Holds typed references to an input alert: a title, an image, an edit field, a confirm button and
 * a close icon in a RelativeLayout root. The class offers only bind, so the caller inflates the
 * layout. bind fills every field or throws naming the first absent child, and container is the
 * root itself.
 */
package app.binding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.calvidex.bloodpressure.R;

import androidx.viewbinding.ViewBindings;

public final class InputAlertBinding {
  public final RelativeLayout rootView;

  public final AppCompatImageView closeImageView;

  public final AppCompatButton confirmButton;

  /**
   * Assigned from the root view in bind, so container and rootView are always the same object.
   */
  public final RelativeLayout container;

  public final AppCompatImageView image;

  public final AppCompatEditText inputEditText;

  public final AppCompatTextView title;

  public InputAlertBinding(RelativeLayout rootView, AppCompatImageView closeImageView,
      AppCompatButton confirmButton, RelativeLayout container, AppCompatImageView image,
      AppCompatEditText inputEditText, AppCompatTextView title) {
    this.rootView = rootView;
    this.closeImageView = closeImageView;
    this.confirmButton = confirmButton;
    this.container = container;
    this.image = image;
    this.inputEditText = inputEditText;
    this.title = title;
  }

  /**
   * Two lookups, then the root cast, then three more. A root that is not a RelativeLayout throws
   * ClassCastException before image, inputEditText and title are checked.
   */
  public static InputAlertBinding bind(View rootView) {
    // Keeps the id being looked up so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.closeImageView;
      AppCompatImageView closeImageView = ViewBindings.findChildViewById(rootView, id);
      if (closeImageView == null) {
        break missingId;
      }

      id = R.id.confirmButton;
      AppCompatButton confirmButton = ViewBindings.findChildViewById(rootView, id);
      if (confirmButton == null) {
        break missingId;
      }

      // The root itself, not a child lookup; this line also enforces the RelativeLayout root type.
      RelativeLayout container = (RelativeLayout) rootView;

      id = R.id.image;
      AppCompatImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.inputEditText;
      AppCompatEditText inputEditText = ViewBindings.findChildViewById(rootView, id);
      if (inputEditText == null) {
        break missingId;
      }

      // Looked up last. If both image and title are absent, only image is reported.
      id = R.id.title;
      AppCompatTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new InputAlertBinding((RelativeLayout) rootView, closeImageView, confirmButton,
          container, image, inputEditText, title);
    }
    // An absent edit field, for example, makes the message end in ":id/inputEditText".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
