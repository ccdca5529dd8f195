/*
 * Holds typed references to the twenty children of the activity_remove_ads2 layout. inflate builds
 * the tree without letting the inflater attach it, optionally adds it to a parent, and passes the
 * root to bind. bind looks up every child in the order the fields are declared. It either builds
 * the binding with the root cast to ConstraintLayout or throws a NullPointerException carrying the
 * resource name of the first id it failed to find. All fields are final and set only in the
 * constructor, so one binding keeps pointing at the same views.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.makeramen.roundedimageview.RoundedImageView;
import com.calvidex.bloodpressure.R;

public final class RemoveAds2Binding {
  /**
   * Root returned by getRoot. Every other field was found below it by bind.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView backArrowImageView;

  @NonNull
  public final TextView dateTextView;

  @NonNull
  public final TextView inputInviteCodeTextView;

  /**
   * The binding attaches no adapter or layout manager to memberPriceRecyclerView or
   * sellingPointRecyclerView, so both show nothing until the caller configures them.
   */
  @NonNull
  public final RecyclerView memberPriceRecyclerView;

  @NonNull
  public final AppCompatTextView memberPrivacyTextView;

  @NonNull
  public final TextView originPriceTextView;

  @NonNull
  public final AppCompatImageView plusLogo;

  @NonNull
  public final TextView priceTextView;

  /**
   * purchaseButtonBgLayout and purchaseButtonLayout are separate views with different ids. The Bg
   * one is checked first, so if both are missing the error names purchaseButtonBgLayout.
   */
  @NonNull
  public final ConstraintLayout purchaseButtonBgLayout;

  @NonNull
  public final ConstraintLayout purchaseButtonLayout;

  @NonNull
  public final TextView purchaseTextView;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final RecyclerView sellingPointRecyclerView;

  @NonNull
  public final TextView titleTextView;

  @NonNull
  public final TextView userIdentityTextView;

  /**
   * The layout must declare a RoundedImageView for this id. A plain ImageView there would fail the
   * typed assignment in bind with ClassCastException.
   */
  @NonNull
  public final RoundedImageView userImageView;

  @NonNull
  public final TextView userNameTextView;

  @NonNull
  public final ConstraintLayout vipCardLayout;

  @NonNull
  public final AppCompatTextView vipDescTextView;

  @NonNull
  public final TextView vipRightsTextView;

  public RemoveAds2Binding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView backArrowImageView, @NonNull TextView dateTextView,
      @NonNull TextView inputInviteCodeTextView, @NonNull RecyclerView memberPriceRecyclerView,
      @NonNull AppCompatTextView memberPrivacyTextView, @NonNull TextView originPriceTextView,
      @NonNull AppCompatImageView plusLogo, @NonNull TextView priceTextView,
      @NonNull ConstraintLayout purchaseButtonBgLayout,
      @NonNull ConstraintLayout purchaseButtonLayout, @NonNull TextView purchaseTextView,
      @NonNull NestedScrollView scrollView, @NonNull RecyclerView sellingPointRecyclerView,
      @NonNull TextView titleTextView, @NonNull TextView userIdentityTextView,
      @NonNull RoundedImageView userImageView, @NonNull TextView userNameTextView,
      @NonNull ConstraintLayout vipCardLayout, @NonNull AppCompatTextView vipDescTextView,
      @NonNull TextView vipRightsTextView) {
    this.rootView = rootView;
    this.backArrowImageView = backArrowImageView;
    this.dateTextView = dateTextView;
    this.inputInviteCodeTextView = inputInviteCodeTextView;
    this.memberPriceRecyclerView = memberPriceRecyclerView;
    this.memberPrivacyTextView = memberPrivacyTextView;
    this.originPriceTextView = originPriceTextView;
    this.plusLogo = plusLogo;
    this.priceTextView = priceTextView;
    this.purchaseButtonBgLayout = purchaseButtonBgLayout;
    this.purchaseButtonLayout = purchaseButtonLayout;
    this.purchaseTextView = purchaseTextView;
    this.scrollView = scrollView;
    this.sellingPointRecyclerView = sellingPointRecyclerView;
    this.titleTextView = titleTextView;
    this.userIdentityTextView = userIdentityTextView;
    this.userImageView = userImageView;
    this.userNameTextView = userNameTextView;
    this.vipCardLayout = vipCardLayout;
    this.vipDescTextView = vipDescTextView;
    this.vipRightsTextView = vipRightsTextView;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RemoveAds2Binding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent, so the root is not attached and gets no parent-derived
    // LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RemoveAds2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attaching is wanted, because with true inflate would return
    // parent and bind would search the wrong view. parent is still passed so the root gets
    // matching LayoutParams.
    View root = inflater.inflate(R.layout.activity_remove_ads2, parent, false);
    // A true attachToParent with a null parent throws NullPointerException here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RemoveAds2Binding bind(@NonNull View rootView) {
    // On the first missing child, id still holds its id for the error message.
    int id;
    // The labeled block replaces nested ifs. Each failed lookup breaks to the code after the
    // block, while full success returns from inside it, so the throw below runs only on failure.
    missingId: {
      id = R.id.backArrowImageView;
      // findChildViewById gives null when no view below rootView has this id. A view of the wrong
      // class is not null but fails this assignment with ClassCastException.
      AppCompatImageView backArrowImageView = ViewBindings.findChildViewById(rootView, id);
      if (backArrowImageView == null) {
        break missingId;
      }

      id = R.id.dateTextView;
      TextView dateTextView = ViewBindings.findChildViewById(rootView, id);
      if (dateTextView == null) {
        break missingId;
      }

      id = R.id.inputInviteCodeTextView;
      TextView inputInviteCodeTextView = ViewBindings.findChildViewById(rootView, id);
      if (inputInviteCodeTextView == null) {
        break missingId;
      }

      id = R.id.memberPriceRecyclerView;
      RecyclerView memberPriceRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (memberPriceRecyclerView == null) {
        break missingId;
      }

      id = R.id.memberPrivacyTextView;
      AppCompatTextView memberPrivacyTextView = ViewBindings.findChildViewById(rootView, id);
      if (memberPrivacyTextView == null) {
        break missingId;
      }

      id = R.id.originPriceTextView;
      TextView originPriceTextView = ViewBindings.findChildViewById(rootView, id);
      if (originPriceTextView == null) {
        break missingId;
      }

      id = R.id.plusLogo;
      AppCompatImageView plusLogo = ViewBindings.findChildViewById(rootView, id);
      if (plusLogo == null) {
        break missingId;
      }

      id = R.id.priceTextView;
      TextView priceTextView = ViewBindings.findChildViewById(rootView, id);
      if (priceTextView == null) {
        break missingId;
      }

      id = R.id.purchaseButtonBgLayout;
      ConstraintLayout purchaseButtonBgLayout = ViewBindings.findChildViewById(rootView, id);
      if (purchaseButtonBgLayout == null) {
        break missingId;
      }

      id = R.id.purchaseButtonLayout;
      ConstraintLayout purchaseButtonLayout = ViewBindings.findChildViewById(rootView, id);
      if (purchaseButtonLayout == null) {
        break missingId;
      }

      id = R.id.purchaseTextView;
      TextView purchaseTextView = ViewBindings.findChildViewById(rootView, id);
      if (purchaseTextView == null) {
        break missingId;
      }

      id = R.id.scrollView;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.sellingPointRecyclerView;
      RecyclerView sellingPointRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (sellingPointRecyclerView == null) {
        break missingId;
      }

      id = R.id.titleTextView;
      TextView titleTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      id = R.id.userIdentityTextView;
      TextView userIdentityTextView = ViewBindings.findChildViewById(rootView, id);
      if (userIdentityTextView == null) {
        break missingId;
      }

      id = R.id.userImageView;
      RoundedImageView userImageView = ViewBindings.findChildViewById(rootView, id);
      if (userImageView == null) {
        break missingId;
      }

      id = R.id.userNameTextView;
      TextView userNameTextView = ViewBindings.findChildViewById(rootView, id);
      if (userNameTextView == null) {
        break missingId;
      }

      id = R.id.vipCardLayout;
      ConstraintLayout vipCardLayout = ViewBindings.findChildViewById(rootView, id);
      if (vipCardLayout == null) {
        break missingId;
      }

      id = R.id.vipDescTextView;
      AppCompatTextView vipDescTextView = ViewBindings.findChildViewById(rootView, id);
      if (vipDescTextView == null) {
        break missingId;
      }

      id = R.id.vipRightsTextView;
      TextView vipRightsTextView = ViewBindings.findChildViewById(rootView, id);
      if (vipRightsTextView == null) {
        break missingId;
      }

      // Arguments must follow the constructor's parameter order. Many neighbours share a type,
      // such as the TextViews, so a swap would still compile and put views in the wrong fields.
      return new RemoveAds2Binding((ConstraintLayout) rootView, backArrowImageView, dateTextView,
          inputInviteCodeTextView, memberPriceRecyclerView, memberPrivacyTextView,
          originPriceTextView, plusLogo, priceTextView, purchaseButtonBgLayout,
          purchaseButtonLayout, purchaseTextView, scrollView, sellingPointRecyclerView, titleTextView,
          userIdentityTextView, userImageView, userNameTextView, vipCardLayout, vipDescTextView,
          vipRightsTextView);
    }
    // The id left in id becomes its full resource name, so a missing vipRightsTextView gives a
    // message ending in id/vipRightsTextView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
