/*
 * Binds the three required children of a login alert layout (a close image and two login text
 * views) to final fields on a LinearLayout root. inflate builds the layout and hands its root to
 * bind, which looks up each child by id. bind either constructs the binding or throws, naming the
 * first id it could not find.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.calvidex.bloodpressure.R;

import androidx.viewbinding.ViewBindings;

public final class HuaweiLoginAlertBinding {
  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final AppCompatImageView closeImageView;

  @NonNull
  public final AppCompatTextView huaweiLoginTextView;

  @NonNull
  public final AppCompatTextView weixinLoginTextView;

  public HuaweiLoginAlertBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView closeImageView, @NonNull AppCompatTextView huaweiLoginTextView,
      @NonNull AppCompatTextView weixinLoginTextView) {
    this.rootLayout = rootView;
    this.closeImageView = closeImageView;
    this.huaweiLoginTextView = huaweiLoginTextView;
    this.weixinLoginTextView = weixinLoginTextView;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static HuaweiLoginAlertBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HuaweiLoginAlertBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout parameters here; attaching happens below and needs a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.aligned_alert_huawei_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HuaweiLoginAlertBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // The lookup order decides which id is reported when several are missing. closeImageView is
    // checked first, so a layout lacking all three children reports that one.
    missingId: {
      id = R.id.closeImageView;
      AppCompatImageView closeImageView = ViewBindings.findChildViewById(rootView, id);
      if (closeImageView == null) {
        break missingId;
      }

      id = R.id.huaweiLoginTextView;
      AppCompatTextView huaweiLoginTextView = ViewBindings.findChildViewById(rootView, id);
      if (huaweiLoginTextView == null) {
        break missingId;
      }

      id = R.id.weixinLoginTextView;
      AppCompatTextView weixinLoginTextView = ViewBindings.findChildViewById(rootView, id);
      if (weixinLoginTextView == null) {
        break missingId;
      }

      // The cast requires the inflated root to be a LinearLayout, or it throws ClassCastException.
      return new HuaweiLoginAlertBinding((LinearLayout) rootView, closeImageView,
          huaweiLoginTextView, weixinLoginTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
