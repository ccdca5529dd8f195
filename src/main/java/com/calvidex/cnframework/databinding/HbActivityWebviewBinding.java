/*
 * Wraps the views of the hb_activity_webview layout (a WebView, a progress bar, a banner container
 * and a network error layer) in one object with typed, non-null fields. Callers get an instance
 * from inflate, which builds the layout and then delegates to bind, or by handing an already
 * inflated root straight to bind. bind looks up the seven children by id in a fixed order. It
 * builds the object only when every one is found, and otherwise throws, naming the first id it
 * could not find.
 */
package com.calvidex.cnframework.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calvidex.cnframework.R;

public final class HbActivityWebviewBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, whose return type narrows ViewBinding's View to
   * ConstraintLayout so callers need no cast.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout bannerAdContainer;

  @NonNull
  public final AppCompatImageView netWorkErrorIcon;

  @NonNull
  public final AppCompatTextView netWorkErrorTextView;

  @NonNull
  public final AppCompatButton networkErrorButton;

  @NonNull
  public final RelativeLayout networkErrorLayer;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final WebView webView;

  /**
   * Private, so bind is the only path to an instance, and every field has been checked for null
   * before the object exists.
   */
  private HbActivityWebviewBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout bannerAdContainer, @NonNull AppCompatImageView netWorkErrorIcon,
      @NonNull AppCompatTextView netWorkErrorTextView,
      @NonNull AppCompatButton networkErrorButton, @NonNull RelativeLayout networkErrorLayer,
      @NonNull ProgressBar progressBar, @NonNull WebView webView) {
    this.rootView = rootView;
    this.bannerAdContainer = bannerAdContainer;
    this.netWorkErrorIcon = netWorkErrorIcon;
    this.netWorkErrorTextView = netWorkErrorTextView;
    this.networkErrorButton = networkErrorButton;
    this.networkErrorLayer = networkErrorLayer;
    this.progressBar = progressBar;
    this.webView = webView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HbActivityWebviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HbActivityWebviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, but passing parent still lets it build layout params for
    // the root from that parent. Attaching happens separately below, so a true attachToParent
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.hb_activity_webview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HbActivityWebviewBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    // The labeled block lets any failed lookup jump past the remaining lookups and the constructor
    // straight to the throw. id is declared outside the block so the throw can read the last id
    // tried.
    missingId: {
      id = R.id.bannerAdContainer;
      FrameLayout bannerAdContainer = ViewBindings.findChildViewById(rootView, id);
      if (bannerAdContainer == null) {
        break missingId;
      }

      id = R.id.net_work_error_icon;
      AppCompatImageView netWorkErrorIcon = ViewBindings.findChildViewById(rootView, id);
      if (netWorkErrorIcon == null) {
        break missingId;
      }

      id = R.id.net_work_error_text_view;
      AppCompatTextView netWorkErrorTextView = ViewBindings.findChildViewById(rootView, id);
      if (netWorkErrorTextView == null) {
        break missingId;
      }

      id = R.id.networkErrorButton;
      AppCompatButton networkErrorButton = ViewBindings.findChildViewById(rootView, id);
      if (networkErrorButton == null) {
        break missingId;
      }

      id = R.id.networkErrorLayer;
      RelativeLayout networkErrorLayer = ViewBindings.findChildViewById(rootView, id);
      if (networkErrorLayer == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.webView;
      WebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      // Reached only after all seven lookups succeed. The cast requires the layout's root to be a
      // ConstraintLayout; any other root type fails here with ClassCastException.
      return new HbActivityWebviewBinding((ConstraintLayout) rootView, bannerAdContainer,
          netWorkErrorIcon, netWorkErrorTextView, networkErrorButton, networkErrorLayer,
          progressBar, webView);
    }
    // Example: if net_work_error_icon is absent, bannerAdContainer is found and the second lookup
    // breaks out. id then still holds R.id.net_work_error_icon, which getResourceName turns into a
    // readable package:id/net_work_error_icon for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
