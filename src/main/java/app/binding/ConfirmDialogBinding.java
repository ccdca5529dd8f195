/*
 * Binds an already inflated dialog layout whose root is a ConstraintLayout by fetching a close
 * image and two text views by ID and keeping them in public final fields. Callers get an instance
 * from bind or the constructor, then read the fields or getRoot.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.calvidex.bloodpressure.R;

public final class ConfirmDialogBinding {
    public final ImageView closeImageView;

    public final TextView deleteTextView;

    public final TextView titleTextView;

    public final ConstraintLayout root;

    public ConfirmDialogBinding(ConstraintLayout root, ImageView closeImageView,
            TextView deleteTextView, TextView titleTextView) {
        this.root = root;
        this.closeImageView = closeImageView;
        this.deleteTextView = deleteTextView;
        this.titleTextView = titleTextView;
    }

    public ConstraintLayout getRoot() {
        return root;
    }

    /**
     * Looks up the three IDs in a fixed order and sets id before each lookup. When a lookup
     * returns null, the labeled break leaves id naming that view, and the code after the block
     * reports it by resource name.
     */
    public static ConfirmDialogBinding bind(View rootView) {
        int id;
        missingId: {
            id = R.id.closeImageView;
            ImageView closeImageView = ViewBindings.findChildViewById(rootView, id);
            if (closeImageView == null) {
                break missingId;
            }

            id = R.id.deleteTextView;
            TextView deleteTextView = ViewBindings.findChildViewById(rootView, id);
            if (deleteTextView == null) {
                break missingId;
            }

            id = R.id.titleTextView;
            TextView titleTextView = ViewBindings.findChildViewById(rootView, id);
            if (titleTextView == null) {
                break missingId;
            }

            // The cast runs only after all three lookups succeed. If the root is not a
            // ConstraintLayout, this line throws ClassCastException instead of the missing-view
            // message.
            return new ConfirmDialogBinding((ConstraintLayout) rootView, closeImageView,
                    deleteTextView, titleTextView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
