/*
 * Gives typed access to the views of the activity_recommender layout, whose root is a LinearLayout
 * holding five AppCompatButton and five AppCompatTextView children looked up by id. The inflate
 * overloads create the view tree and pass its root to bind. bind resolves the ten children in a
 * fixed order and either returns an instance with every field set or throws a NullPointerException
 * naming the first id it could not find. The binding only holds references; it sets no text and no
 * listeners.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBindings;

import com.calvidex.bloodpressure.R;

public final class RecommenderBinding {
  /**
   * The view given to bind, cast to LinearLayout; getRoot returns this same object.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final AppCompatTextView canWithdrawTextView;

  @NonNull
  public final AppCompatTextView commissionBalanceTextView;

  @NonNull
  public final AppCompatButton contactServiceButton;

  @NonNull
  public final AppCompatButton copyButton;

  @NonNull
  public final AppCompatTextView emilTextView;

  @NonNull
  public final AppCompatTextView inviteCodeTextView;

  @NonNull
  public final AppCompatButton recommendRecordButton;

  @NonNull
  public final AppCompatTextView ruleTextView;

  @NonNull
  public final AppCompatButton shareButton;

  @NonNull
  public final AppCompatButton withdrawButton;

  /**
   * Stores each argument without checking it; only bind verifies that every view exists.
   */
  public RecommenderBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatTextView canWithdrawTextView,
      @NonNull AppCompatTextView commissionBalanceTextView,
      @NonNull AppCompatButton contactServiceButton, @NonNull AppCompatButton copyButton,
      @NonNull AppCompatTextView emilTextView, @NonNull AppCompatTextView inviteCodeTextView,
      @NonNull AppCompatButton recommendRecordButton, @NonNull AppCompatTextView ruleTextView,
      @NonNull AppCompatButton shareButton, @NonNull AppCompatButton withdrawButton) {
    this.rootView = rootView;
    this.canWithdrawTextView = canWithdrawTextView;
    this.commissionBalanceTextView = commissionBalanceTextView;
    this.contactServiceButton = contactServiceButton;
    this.copyButton = copyButton;
    this.emilTextView = emilTextView;
    this.inviteCodeTextView = inviteCodeTextView;
    this.recommendRecordButton = recommendRecordButton;
    this.ruleTextView = ruleTextView;
    this.shareButton = shareButton;
    this.withdrawButton = withdrawButton;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecommenderBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root is inflated without parent layout params and left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecommenderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that LayoutInflater.inflate returns the layout root, which bind
    // needs, instead of the parent.
    View root = inflater.inflate(R.layout.activity_recommender, parent, false);
    // An attachToParent of true with a null parent makes addView throw a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecommenderBinding bind(@NonNull View rootView) {
    // Leaving the block early keeps the id of the first missing view for the error below.
    int id;
    // Lookup order decides which id is reported: with both copyButton and shareButton absent, the
    // message names copyButton.
    missingId: {
      id = R.id.canWithdrawTextView;
      AppCompatTextView canWithdrawTextView = ViewBindings.findChildViewById(rootView, id);
      if (canWithdrawTextView == null) {
        break missingId;
      }

      id = R.id.commissionBalanceTextView;
      AppCompatTextView commissionBalanceTextView = ViewBindings.findChildViewById(rootView, id);
      if (commissionBalanceTextView == null) {
        break missingId;
      }

      id = R.id.contactServiceButton;
      AppCompatButton contactServiceButton = ViewBindings.findChildViewById(rootView, id);
      if (contactServiceButton == null) {
        break missingId;
      }

      id = R.id.copyButton;
      AppCompatButton copyButton = ViewBindings.findChildViewById(rootView, id);
      if (copyButton == null) {
        break missingId;
      }

      id = R.id.emilTextView;
      AppCompatTextView emilTextView = ViewBindings.findChildViewById(rootView, id);
      if (emilTextView == null) {
        break missingId;
      }

      id = R.id.inviteCodeTextView;
      AppCompatTextView inviteCodeTextView = ViewBindings.findChildViewById(rootView, id);
      if (inviteCodeTextView == null) {
        break missingId;
      }

      id = R.id.recommendRecordButton;
      AppCompatButton recommendRecordButton = ViewBindings.findChildViewById(rootView, id);
      if (recommendRecordButton == null) {
        break missingId;
      }

      id = R.id.ruleTextView;
      AppCompatTextView ruleTextView = ViewBindings.findChildViewById(rootView, id);
      if (ruleTextView == null) {
        break missingId;
      }

      id = R.id.shareButton;
      AppCompatButton shareButton = ViewBindings.findChildViewById(rootView, id);
      if (shareButton == null) {
        break missingId;
      }

      id = R.id.withdrawButton;
      AppCompatButton withdrawButton = ViewBindings.findChildViewById(rootView, id);
      if (withdrawButton == null) {
        break missingId;
      }

      // A root that is not a LinearLayout throws ClassCastException at this cast, after all ten
      // lookups have succeeded.
      return new RecommenderBinding((LinearLayout) rootView, canWithdrawTextView,
          commissionBalanceTextView, contactServiceButton, copyButton, emilTextView,
          inviteCodeTextView, recommendRecordButton, ruleTextView, shareButton, withdrawButton);
    }
    // getResourceName converts the failed numeric id into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
