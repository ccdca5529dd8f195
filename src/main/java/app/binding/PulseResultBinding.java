/*
 * Gives typed access to the views of the activity_pulse_result layout, whose root is a
 * LinearLayout. The views include a MaterialToolbar, a MaterialCardView, a CircleProgress, several
 * value and unit text views, two round image views and a nested RecommendKnowledgeBinding. Callers
 * either inflate the layout through inflate or pass an already inflated root to bind. bind checks
 * twenty children one by one in a fixed order and builds the nested binding from the
 * knowledgeLayout child on the way. It either returns an instance whose every field is non-null or
 * throws, naming the first child that is absent.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.card.MaterialCardView;
import com.calvidex.bloodpressure.R;
import com.calvidex.bloodpressure.modules.pulse.CircleProgress;

public final class PulseResultBinding {
  /**
   * The root of the layout, the same object given to bind and cast to LinearLayout; getRoot
   * returns it.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final MaterialCardView adContainerLayout;

  @NonNull
  public final CircleProgress circularProgress;

  @NonNull
  public final AppCompatTextView dateTextView;

  /**
   * Declared as a plain TextView rather than AppCompatTextView, so the lookup accepts any TextView
   * found under that id.
   */
  @NonNull
  public final TextView demoLabel;

  @NonNull
  public final AppCompatTextView detailTextView;

  @NonNull
  public final AppCompatTextView energyUnitTextView;

  @NonNull
  public final AppCompatTextView energyValueTextView;

  @NonNull
  public final AppCompatTextView healthScoreTextView;

  @NonNull
  public final AppCompatTextView heartStatusDescTextView;

  @NonNull
  public final AppCompatTextView heartStatusTextView;

  @NonNull
  public final AppCompatImageView hrvRoundImageView;

  @NonNull
  public final AppCompatTextView hrvUnitTextView;

  @NonNull
  public final AppCompatTextView hrvValueTextView;

  /**
   * Holds a nested binding, not a view: bind hands the knowledgeLayout child to
   * RecommendKnowledgeBinding.bind and stores what that returns.
   */
  @NonNull
  public final RecommendKnowledgeBinding knowledgeLayout;

  @NonNull
  public final AppCompatTextView pressureUnitTextView;

  @NonNull
  public final AppCompatTextView pressureValueTextView;

  @NonNull
  public final AppCompatImageView pulseRoundImageView;

  @NonNull
  public final AppCompatTextView pulseUnitTextView;

  @NonNull
  public final AppCompatTextView pulseValueTextView;

  @NonNull
  public final MaterialToolbar toolbar;

  /**
   * Stores the given views as they are, without checks; only bind guarantees that each one was
   * actually found.
   */
  public PulseResultBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialCardView adContainerLayout, @NonNull CircleProgress circularProgress,
      @NonNull AppCompatTextView dateTextView, @NonNull TextView demoLabel,
      @NonNull AppCompatTextView detailTextView, @NonNull AppCompatTextView energyUnitTextView,
      @NonNull AppCompatTextView energyValueTextView, @NonNull AppCompatTextView healthScoreTextView,
      @NonNull AppCompatTextView heartStatusDescTextView,
      @NonNull AppCompatTextView heartStatusTextView, @NonNull AppCompatImageView hrvRoundImageView,
      @NonNull AppCompatTextView hrvUnitTextView, @NonNull AppCompatTextView hrvValueTextView,
      @NonNull RecommendKnowledgeBinding knowledgeLayout,
      @NonNull AppCompatTextView pressureUnitTextView,
      @NonNull AppCompatTextView pressureValueTextView,
      @NonNull AppCompatImageView pulseRoundImageView, @NonNull AppCompatTextView pulseUnitTextView,
      @NonNull AppCompatTextView pulseValueTextView, @NonNull MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.adContainerLayout = adContainerLayout;
    this.circularProgress = circularProgress;
    this.dateTextView = dateTextView;
    this.demoLabel = demoLabel;
    this.detailTextView = detailTextView;
    this.energyUnitTextView = energyUnitTextView;
    this.energyValueTextView = energyValueTextView;
    this.healthScoreTextView = healthScoreTextView;
    this.heartStatusDescTextView = heartStatusDescTextView;
    this.heartStatusTextView = heartStatusTextView;
    this.hrvRoundImageView = hrvRoundImageView;
    this.hrvUnitTextView = hrvUnitTextView;
    this.hrvValueTextView = hrvValueTextView;
    this.knowledgeLayout = knowledgeLayout;
    this.pressureUnitTextView = pressureUnitTextView;
    this.pressureValueTextView = pressureValueTextView;
    this.pulseRoundImageView = pulseRoundImageView;
    this.pulseUnitTextView = pulseUnitTextView;
    this.pulseValueTextView = pulseValueTextView;
    this.toolbar = toolbar;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PulseResultBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the inflated root gets no layout params from a parent and is never
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PulseResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false because LayoutInflater.inflate would otherwise return the parent
    // instead of the layout root that bind needs; the parent only supplies layout params here.
    View root = inflater.inflate(R.layout.activity_pulse_result, parent, false);
    // Requires a non-null parent when attachToParent is true; otherwise addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PulseResultBinding bind(@NonNull View rootView) {
    // Leaving the block early keeps the id of the first missing view for the error below.
    int id;
    // Children are checked in this order, so when several are absent the message names the
    // earliest. For example, with both dateTextView and toolbar missing, it names dateTextView.
    missingId: {
      id = R.id.adContainerLayout;
      MaterialCardView adContainerLayout = ViewBindings.findChildViewById(rootView, id);
      if (adContainerLayout == null) {
        break missingId;
      }

      id = R.id.circularProgress;
      CircleProgress circularProgress = ViewBindings.findChildViewById(rootView, id);
      if (circularProgress == null) {
        break missingId;
      }

      id = R.id.dateTextView;
      AppCompatTextView dateTextView = ViewBindings.findChildViewById(rootView, id);
      if (dateTextView == null) {
        break missingId;
      }

      id = R.id.demoLabel;
      TextView demoLabel = ViewBindings.findChildViewById(rootView, id);
      if (demoLabel == null) {
        break missingId;
      }

      id = R.id.detailTextView;
      AppCompatTextView detailTextView = ViewBindings.findChildViewById(rootView, id);
      if (detailTextView == null) {
        break missingId;
      }

      id = R.id.energyUnitTextView;
      AppCompatTextView energyUnitTextView = ViewBindings.findChildViewById(rootView, id);
      if (energyUnitTextView == null) {
        break missingId;
      }

      id = R.id.energyValueTextView;
      AppCompatTextView energyValueTextView = ViewBindings.findChildViewById(rootView, id);
      if (energyValueTextView == null) {
        break missingId;
      }

      id = R.id.healthScoreTextView;
      AppCompatTextView healthScoreTextView = ViewBindings.findChildViewById(rootView, id);
      if (healthScoreTextView == null) {
        break missingId;
      }

      id = R.id.heartStatusDescTextView;
      AppCompatTextView heartStatusDescTextView = ViewBindings.findChildViewById(rootView, id);
      if (heartStatusDescTextView == null) {
        break missingId;
      }

      id = R.id.heartStatusTextView;
      AppCompatTextView heartStatusTextView = ViewBindings.findChildViewById(rootView, id);
      if (heartStatusTextView == null) {
        break missingId;
      }

      id = R.id.hrvRoundImageView;
      AppCompatImageView hrvRoundImageView = ViewBindings.findChildViewById(rootView, id);
      if (hrvRoundImageView == null) {
        break missingId;
      }

      id = R.id.hrvUnitTextView;
      AppCompatTextView hrvUnitTextView = ViewBindings.findChildViewById(rootView, id);
      if (hrvUnitTextView == null) {
        break missingId;
      }

      id = R.id.hrvValueTextView;
      AppCompatTextView hrvValueTextView = ViewBindings.findChildViewById(rootView, id);
      if (hrvValueTextView == null) {
        break missingId;
      }

      id = R.id.knowledgeLayout;
      // Fetched as a plain View, since only the nested binding built from it on the next line is
      // kept.
      View knowledgeLayout = ViewBindings.findChildViewById(rootView, id);
      if (knowledgeLayout == null) {
        break missingId;
      }
      // Not guarded here: whatever RecommendKnowledgeBinding.bind throws leaves this method
      // directly, so its own error, not the message built below, reports any failure there.
      RecommendKnowledgeBinding binding_knowledgeLayout = RecommendKnowledgeBinding.bind(knowledgeLayout);

      id = R.id.pressureUnitTextView;
      AppCompatTextView pressureUnitTextView = ViewBindings.findChildViewById(rootView, id);
      if (pressureUnitTextView == null) {
        break missingId;
      }

      id = R.id.pressureValueTextView;
      AppCompatTextView pressureValueTextView = ViewBindings.findChildViewById(rootView, id);
      if (pressureValueTextView == null) {
        break missingId;
      }

      id = R.id.pulseRoundImageView;
      AppCompatImageView pulseRoundImageView = ViewBindings.findChildViewById(rootView, id);
      if (pulseRoundImageView == null) {
        break missingId;
      }

      id = R.id.pulseUnitTextView;
      AppCompatTextView pulseUnitTextView = ViewBindings.findChildViewById(rootView, id);
      if (pulseUnitTextView == null) {
        break missingId;
      }

      id = R.id.pulseValueTextView;
      AppCompatTextView pulseValueTextView = ViewBindings.findChildViewById(rootView, id);
      if (pulseValueTextView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout; any other root type throws
      // ClassCastException even after all twenty children were found.
      return new PulseResultBinding((LinearLayout) rootView, adContainerLayout, circularProgress,
          dateTextView, demoLabel, detailTextView, energyUnitTextView, energyValueTextView,
          healthScoreTextView, heartStatusDescTextView, heartStatusTextView, hrvRoundImageView,
          hrvUnitTextView, hrvValueTextView, binding_knowledgeLayout, pressureUnitTextView,
          pressureValueTextView, pulseRoundImageView, pulseUnitTextView, pulseValueTextView,
          toolbar);
    }
    // Turns the id left by the last assignment, which is the failed lookup, into its resource name
    // for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
