/*
 * Holds typed references to the children of the pay-way layout so callers need no repeated id
 * lookups. Either inflate overload builds the tree from R.layout.layout_pay_way and passes its
 * root to bind. bind looks up seven required children in a fixed order, then either returns a
 * fully populated binding with the root cast to RelativeLayout or throws naming the first id it
 * could not find.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import com.calvidex.bloodpressure.R;

public final class PayWayBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final TextView cancelTextView;

  @NonNull
  public final TextView confirmTextView;

  @NonNull
  public final View lineView;

  /**
   * The binding only stores the two check images and their pay layouts. It sets no listener, image
   * or visibility, so whatever selection they show is applied by the caller.
   */
  @NonNull
  public final ImageView weixinCheckImageView;

  @NonNull
  public final FrameLayout weixinPayLayout;

  @NonNull
  public final ImageView zhifubaoCheckImageView;

  @NonNull
  public final FrameLayout zhifubaoPayLayout;

  public PayWayBinding(@NonNull RelativeLayout rootView, @NonNull TextView cancelTextView,
      @NonNull TextView confirmTextView, @NonNull View lineView,
      @NonNull ImageView weixinCheckImageView, @NonNull FrameLayout weixinPayLayout,
      @NonNull ImageView zhifubaoCheckImageView, @NonNull FrameLayout zhifubaoPayLayout) {
    this.rootView = rootView;
    this.cancelTextView = cancelTextView;
    this.confirmTextView = confirmTextView;
    this.lineView = lineView;
    this.weixinCheckImageView = weixinCheckImageView;
    this.weixinPayLayout = weixinPayLayout;
    this.zhifubaoCheckImageView = zhifubaoCheckImageView;
    this.zhifubaoPayLayout = zhifubaoPayLayout;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PayWayBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, so the root is inflated without a parent to
    // build LayoutParams from.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PayWayBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot stays false because with true inflate would return parent, and bind would
    // search the wrong view. parent is still passed so the root gets LayoutParams of its type.
    View root = inflater.inflate(R.layout.layout_pay_way, parent, false);
    // A true attachToParent needs a non-null parent, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PayWayBinding bind(@NonNull View rootView) {
    // On the first missing child, id still holds its id for the error message.
    int id;
    missingId: {
      id = R.id.cancelTextView;
      // findChildViewById searches below rootView, not rootView itself, and yields null when no
      // view there has this id.
      TextView cancelTextView = ViewBindings.findChildViewById(rootView, id);
      if (cancelTextView == null) {
        break missingId;
      }

      id = R.id.confirmTextView;
      TextView confirmTextView = ViewBindings.findChildViewById(rootView, id);
      if (confirmTextView == null) {
        break missingId;
      }

      id = R.id.lineView;
      View lineView = ViewBindings.findChildViewById(rootView, id);
      if (lineView == null) {
        break missingId;
      }

      id = R.id.weixinCheckImageView;
      ImageView weixinCheckImageView = ViewBindings.findChildViewById(rootView, id);
      if (weixinCheckImageView == null) {
        break missingId;
      }

      id = R.id.weixinPayLayout;
      FrameLayout weixinPayLayout = ViewBindings.findChildViewById(rootView, id);
      if (weixinPayLayout == null) {
        break missingId;
      }

      id = R.id.zhifubaoCheckImageView;
      ImageView zhifubaoCheckImageView = ViewBindings.findChildViewById(rootView, id);
      if (zhifubaoCheckImageView == null) {
        break missingId;
      }

      id = R.id.zhifubaoPayLayout;
      FrameLayout zhifubaoPayLayout = ViewBindings.findChildViewById(rootView, id);
      if (zhifubaoPayLayout == null) {
        break missingId;
      }

      // Reached only after all seven lookups succeed. The cast throws ClassCastException if the
      // layout root is not a RelativeLayout.
      return new PayWayBinding((RelativeLayout) rootView, cancelTextView, confirmTextView, lineView,
          weixinCheckImageView, weixinPayLayout, zhifubaoCheckImageView, zhifubaoPayLayout);
    }
    // Reached only through a break. getResourceName turns the numeric id into its full name, so a
    // missing zhifubaoPayLayout gives a message ending in id/zhifubaoPayLayout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
