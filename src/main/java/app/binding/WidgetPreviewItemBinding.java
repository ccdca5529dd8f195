/*
 * Wraps the aligned_item_widget_preview layout for list or preview use. inflate builds the tree
 * against an optional parent, attaches it only when asked, and passes the root to bind. bind finds
 * widgetContainer and widgetTitleTextView, then returns them with the root cast to LinearLayout or
 * throws naming the first id it could not find. The binding places nothing inside widgetContainer;
 * the caller fills it.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBindings;

import com.calvidex.bloodpressure.R;

public final class WidgetPreviewItemBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final FrameLayout widgetContainer;

  @NonNull
  public final AppCompatTextView widgetTitleTextView;

  public WidgetPreviewItemBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout widgetContainer, @NonNull AppCompatTextView widgetTitleTextView) {
    this.rootView = rootView;
    this.widgetContainer = widgetContainer;
    this.widgetTitleTextView = widgetTitleTextView;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WidgetPreviewItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so inflate returns the layout root rather than parent, which bind
    // needs. parent still supplies LayoutParams when it is non-null.
    View root = inflater.inflate(R.layout.aligned_item_widget_preview, parent, false);
    // A true attachToParent with a null parent throws NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WidgetPreviewItemBinding bind(@NonNull View rootView) {
    // On the first missing child, id still holds its id for the error message.
    int id;
    missingId: {
      id = R.id.widgetContainer;
      // If the view under this id is not a FrameLayout, the assignment throws ClassCastException
      // instead of yielding null.
      FrameLayout widgetContainer = ViewBindings.findChildViewById(rootView, id);
      if (widgetContainer == null) {
        break missingId;
      }

      id = R.id.widgetTitleTextView;
      AppCompatTextView widgetTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (widgetTitleTextView == null) {
        break missingId;
      }

      // Reached only when both lookups succeed. The root must be a LinearLayout, or the cast
      // throws.
      return new WidgetPreviewItemBinding((LinearLayout) rootView, widgetContainer,
          widgetTitleTextView);
    }
    // widgetContainer is checked first, so if both views are missing the message ends in
    // id/widgetContainer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
