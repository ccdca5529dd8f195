/*
 * Binds the hb_alert_image_preview layout, whose FrameLayout root must contain a previewImage
 * ImageView, through inflate or bind, throwing if that view is missing.
 */
package com.calvidex.cnframework.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calvidex.cnframework.R;

public final class HbAlertImagePreviewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView previewImage;

  private HbAlertImagePreviewBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView previewImage) {
    this.rootView = rootView;
    this.previewImage = previewImage;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HbAlertImagePreviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HbAlertImagePreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached; when attachToParent is true, parent must be non-null because addView is
    // called on it.
    View root = inflater.inflate(R.layout.hb_alert_image_preview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HbAlertImagePreviewBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the view if it is missing.
    int id;
    // With a single lookup, the label only serves to route a null result to the throw after the
    // block.
    missingId: {
      id = R.id.previewImage;
      ImageView previewImage = ViewBindings.findChildViewById(rootView, id);
      if (previewImage == null) {
        break missingId;
      }

      // The cast requires the layout root to be a FrameLayout.
      return new HbAlertImagePreviewBinding((FrameLayout) rootView, previewImage);
    }
    // getResourceName converts the numeric id into its package:id/previewImage name so the message
    // is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
