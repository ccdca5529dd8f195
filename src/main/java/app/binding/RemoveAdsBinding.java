/*
 * Holds typed references to the nineteen children of the activity_remove_ads layout. inflate
 * creates the tree without the inflater attaching it, adds it to parent only on request, and hands
 * the root to bind. bind resolves each child in declaration order. If one is absent it stops at
 * once and throws with that id's resource name; otherwise it casts the root to ConstraintLayout
 * and fills every final field through the constructor. No view is configured here; the binding
 * only collects references.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.calvidex.bloodpressure.R;

public final class RemoveAdsBinding {
  /**
   * Same object getRoot returns. bind searched below it for every field.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView backArrowImageView;

  @NonNull
  public final AppCompatImageView bottomCardBgImageView;

  @NonNull
  public final TextView dateTextView;

  /**
   * The binding starts no animation or drawable on lightSweepImageView or any other view; all
   * content and motion come from the caller.
   */
  @NonNull
  public final AppCompatImageView lightSweepImageView;

  @NonNull
  public final RecyclerView memberPriceRecyclerView;

  @NonNull
  public final AppCompatImageView plusLogo;

  @NonNull
  public final ConstraintLayout purchaseButtonLayout;

  @NonNull
  public final TextView purchaseTextView;

  @NonNull
  public final RecyclerView sellingPointRecyclerView;

  @NonNull
  public final TextView titleTextView;

  @NonNull
  public final TextView userIdentityTextView;

  /**
   * userImageMaskImageView and userImageView are distinct views with different ids. Both are
   * AppCompatImageView, so exchanging them in the constructor call would compile without error.
   */
  @NonNull
  public final AppCompatImageView userImageMaskImageView;

  @NonNull
  public final AppCompatImageView userImageView;

  @NonNull
  public final TextView userNameTextView;

  @NonNull
  public final LinearLayout userVIPLayout;

  @NonNull
  public final AppCompatImageView vipCardImageView;

  /**
   * Although a Space draws nothing, it is still a required lookup, and removing it from the layout
   * makes bind throw.
   */
  @NonNull
  public final Space vipCardImageViewBottomSpace;

  @NonNull
  public final AppCompatTextView vipDescTextView;

  @NonNull
  public final TextView vipRightsTextView;

  /**
   * Assigns every argument unchanged and checks none for null. Only bind guarantees that all of
   * them are present.
   */
  public RemoveAdsBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView backArrowImageView,
      @NonNull AppCompatImageView bottomCardBgImageView, @NonNull TextView dateTextView,
      @NonNull AppCompatImageView lightSweepImageView, @NonNull RecyclerView memberPriceRecyclerView,
      @NonNull AppCompatImageView plusLogo, @NonNull ConstraintLayout purchaseButtonLayout,
      @NonNull TextView purchaseTextView, @NonNull RecyclerView sellingPointRecyclerView,
      @NonNull TextView titleTextView, @NonNull TextView userIdentityTextView,
      @NonNull AppCompatImageView userImageMaskImageView, @NonNull AppCompatImageView userImageView,
      @NonNull TextView userNameTextView, @NonNull LinearLayout userVIPLayout,
      @NonNull AppCompatImageView vipCardImageView, @NonNull Space vipCardImageViewBottomSpace,
      @NonNull AppCompatTextView vipDescTextView, @NonNull TextView vipRightsTextView) {
    this.rootView = rootView;
    this.backArrowImageView = backArrowImageView;
    this.bottomCardBgImageView = bottomCardBgImageView;
    this.dateTextView = dateTextView;
    this.lightSweepImageView = lightSweepImageView;
    this.memberPriceRecyclerView = memberPriceRecyclerView;
    this.plusLogo = plusLogo;
    this.purchaseButtonLayout = purchaseButtonLayout;
    this.purchaseTextView = purchaseTextView;
    this.sellingPointRecyclerView = sellingPointRecyclerView;
    this.titleTextView = titleTextView;
    this.userIdentityTextView = userIdentityTextView;
    this.userImageMaskImageView = userImageMaskImageView;
    this.userImageView = userImageView;
    this.userNameTextView = userNameTextView;
    this.userVIPLayout = userVIPLayout;
    this.vipCardImageView = vipCardImageView;
    this.vipCardImageViewBottomSpace = vipCardImageViewBottomSpace;
    this.vipDescTextView = vipDescTextView;
    this.vipRightsTextView = vipRightsTextView;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RemoveAdsBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means no attaching and no parent-derived LayoutParams for the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RemoveAdsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Passing false keeps the returned view the layout root even when a parent is given, which
    // bind relies on. Attaching, if requested, is done next.
    View root = inflater.inflate(R.layout.activity_remove_ads, parent, false);
    // attachToParent true requires a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RemoveAdsBinding bind(@NonNull View rootView) {
    // On the first missing child, id still holds its id for the error message.
    int id;
    // Success returns from inside the labeled block, and any failed lookup breaks out of it, so
    // the statements after the block only ever report a missing view.
    missingId: {
      id = R.id.backArrowImageView;
      AppCompatImageView backArrowImageView = ViewBindings.findChildViewById(rootView, id);
      if (backArrowImageView == null) {
        break missingId;
      }

      id = R.id.bottomCardBgImageView;
      AppCompatImageView bottomCardBgImageView = ViewBindings.findChildViewById(rootView, id);
      if (bottomCardBgImageView == null) {
        break missingId;
      }

      id = R.id.dateTextView;
      TextView dateTextView = ViewBindings.findChildViewById(rootView, id);
      if (dateTextView == null) {
        break missingId;
      }

      id = R.id.lightSweepImageView;
      AppCompatImageView lightSweepImageView = ViewBindings.findChildViewById(rootView, id);
      if (lightSweepImageView == null) {
        break missingId;
      }

      id = R.id.memberPriceRecyclerView;
      RecyclerView memberPriceRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (memberPriceRecyclerView == null) {
        break missingId;
      }

      id = R.id.plusLogo;
      AppCompatImageView plusLogo = ViewBindings.findChildViewById(rootView, id);
      if (plusLogo == null) {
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

      id = R.id.userImageMaskImageView;
      AppCompatImageView userImageMaskImageView = ViewBindings.findChildViewById(rootView, id);
      if (userImageMaskImageView == null) {
        break missingId;
      }

      id = R.id.userImageView;
      AppCompatImageView userImageView = ViewBindings.findChildViewById(rootView, id);
      if (userImageView == null) {
        break missingId;
      }

      id = R.id.userNameTextView;
      TextView userNameTextView = ViewBindings.findChildViewById(rootView, id);
      if (userNameTextView == null) {
        break missingId;
      }

      id = R.id.userVIPLayout;
      LinearLayout userVIPLayout = ViewBindings.findChildViewById(rootView, id);
      if (userVIPLayout == null) {
        break missingId;
      }

      id = R.id.vipCardImageView;
      AppCompatImageView vipCardImageView = ViewBindings.findChildViewById(rootView, id);
      if (vipCardImageView == null) {
        break missingId;
      }

      id = R.id.vipCardImageViewBottomSpace;
      // The generic result is cast to Space at this assignment, so a different view class under
      // this id throws ClassCastException rather than returning null.
      Space vipCardImageViewBottomSpace = ViewBindings.findChildViewById(rootView, id);
      if (vipCardImageViewBottomSpace == null) {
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

      // Reached only when all nineteen lookups succeeded. A non-ConstraintLayout root throws
      // ClassCastException here, and the argument order must match the constructor's parameters.
      return new RemoveAdsBinding((ConstraintLayout) rootView, backArrowImageView,
          bottomCardBgImageView, dateTextView, lightSweepImageView, memberPriceRecyclerView,
          plusLogo, purchaseButtonLayout, purchaseTextView, sellingPointRecyclerView, titleTextView,
          userIdentityTextView, userImageMaskImageView, userImageView, userNameTextView, userVIPLayout,
          vipCardImageView, vipCardImageViewBottomSpace, vipDescTextView, vipRightsTextView);
    }
    // getResourceName turns the id kept in id into its full name, so a missing userVIPLayout gives
    // a message ending in id/userVIPLayout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
