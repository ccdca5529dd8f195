/*
 * Gives typed access to the views of the aligned_activity_user_info layout, whose root is a
 * RelativeLayout. inflate, with or without a parent, creates the view tree and passes its root to
 * bind. bind looks up ten required children by id in a fixed order and either builds the binding
 * through the constructor or throws a NullPointerException naming the first missing id. Callers
 * then read the public final fields directly, and these stay tied to that one tree.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.appbar.MaterialToolbar;
import com.makeramen.roundedimageview.RoundedImageView;
import com.calvidex.bloodpressure.R;

import androidx.viewbinding.ViewBindings;

public final class UserInfoBinding {
  /**
   * Set by casting the view given to bind, so that view must be a RelativeLayout.
   */
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final FrameLayout logoutLayout;

  @NonNull
  public final RelativeLayout phoneNumberLayout;

  @NonNull
  public final TextView phoneNumberTextView;

  @NonNull
  public final RelativeLayout policyLayout;

  @NonNull
  public final RelativeLayout serviceLayout;

  /**
   * Looked up only under this binding's root, so the same id name can also be used in other
   * layouts, as WeeklyReportHistoryBinding does, without clashing here.
   */
  @NonNull
  public final MaterialToolbar toolbar;

  /**
   * bind casts this view to RoundedImageView, so the layout must use that library class or a
   * subclass at this id.
   */
  @NonNull
  public final RoundedImageView userLogo;

  @NonNull
  public final RelativeLayout userLogoLayout;

  @NonNull
  public final RelativeLayout userNameLayout;

  @NonNull
  public final TextView userNameTextView;

  /**
   * Assigns each argument unchecked; bind is the path that ensures none is null.
   */
  public UserInfoBinding(@NonNull RelativeLayout rootView, @NonNull FrameLayout logoutLayout,
      @NonNull RelativeLayout phoneNumberLayout, @NonNull TextView phoneNumberTextView,
      @NonNull RelativeLayout policyLayout, @NonNull RelativeLayout serviceLayout,
      @NonNull MaterialToolbar toolbar, @NonNull RoundedImageView userLogo,
      @NonNull RelativeLayout userLogoLayout, @NonNull RelativeLayout userNameLayout,
      @NonNull TextView userNameTextView) {
    this.rootView = rootView;
    this.logoutLayout = logoutLayout;
    this.phoneNumberLayout = phoneNumberLayout;
    this.phoneNumberTextView = phoneNumberTextView;
    this.policyLayout = policyLayout;
    this.serviceLayout = serviceLayout;
    this.toolbar = toolbar;
    this.userLogo = userLogo;
    this.userLogoLayout = userLogoLayout;
    this.userNameLayout = userNameLayout;
    this.userNameTextView = userNameTextView;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment, so the root comes back detached and its XML layout
   * params are not applied until it is added to a parent.
   */
  @NonNull
  public static UserInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is fixed at false so the inflater returns the layout root for bind. When
    // attachToParent is true, the root is then added through addView, which requires parent to be
    // non-null.
    View root = inflater.inflate(R.layout.aligned_activity_user_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserInfoBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first child view that is missing.
    int id;
    // id is reassigned before every lookup, so a break leaves it on the first missing view;
    // reordering these steps changes which id is reported when several are absent.
    missingId: {
      id = R.id.logoutLayout;
      FrameLayout logoutLayout = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (logoutLayout == null) {
        break missingId;
      }

      id = R.id.phoneNumberLayout;
      RelativeLayout phoneNumberLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (phoneNumberLayout == null) {
        break missingId;
      }

      id = R.id.phoneNumberTextView;
      TextView phoneNumberTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (phoneNumberTextView == null) {
        break missingId;
      }

      id = R.id.policyLayout;
      RelativeLayout policyLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (policyLayout == null) {
        break missingId;
      }

      id = R.id.serviceLayout;
      RelativeLayout serviceLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (serviceLayout == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = (MaterialToolbar) ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.userLogo;
      RoundedImageView userLogo = (RoundedImageView) ViewBindings.findChildViewById(rootView, id);
      if (userLogo == null) {
        break missingId;
      }

      id = R.id.userLogoLayout;
      RelativeLayout userLogoLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (userLogoLayout == null) {
        break missingId;
      }

      id = R.id.userNameLayout;
      RelativeLayout userNameLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (userNameLayout == null) {
        break missingId;
      }

      id = R.id.userNameTextView;
      TextView userNameTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (userNameTextView == null) {
        break missingId;
      }

      // Reached only if all ten lookups found a view.
      return new UserInfoBinding((RelativeLayout) rootView, logoutLayout, phoneNumberLayout,
          phoneNumberTextView, policyLayout, serviceLayout, toolbar, userLogo, userLogoLayout,
          userNameLayout, userNameTextView);
    }
    // getResourceName converts the id into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
