/*
 * Holds typed references to the views that bind requires from the fragment_analysis layout, so
 * screen code reads fields instead of looking views up by id. inflate turns the layout resource
 * into a view tree and passes its root to bind, and bind can also be called directly on a tree
 * inflated elsewhere. bind looks up each required child id in a fixed order. It stops at the first
 * absent one and throws with that id's resource name, and otherwise builds the binding in one
 * constructor call. The score-details child is wrapped in its own BpScoresBinding, so that
 * sub-layout's views are reached through scoreDetailsLayout.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBindings;

import com.calvidex.bloodpressure.R;
import com.calvidex.bloodpressure.main.analysis.report.view.BPHealthScoreView;
import com.calvidex.bloodpressure.main.analysis.view.ArcProgress;

/**
 * All fields are final and public and are set only by the constructor, so a binding points at the
 * views of one inflated tree; inflating the layout again yields a different tree that needs its
 * own binding.
 */
public final class AnalysisFragmentBinding {
  /**
   * Root of the tree; bind casts its argument to FrameLayout only after every child lookup
   * succeeds, so a root of another class fails with ClassCastException rather than with the
   * missing-view exception.
   */
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final TextView analysisDemoLabel;

  @NonNull
  public final AppCompatImageView analysisMembershipLockIcon;

  @NonNull
  public final ConstraintLayout analysisMembershipLockOverlay;

  @NonNull
  public final AppCompatTextView analysisMembershipUnlockButton;

  @NonNull
  public final FrameLayout analysisMembershipUnlockCard;

  @NonNull
  public final AppCompatTextView analysisMembershipUnlockDescription;

  @NonNull
  public final AppCompatTextView analysisMembershipUnlockTitle;

  @NonNull
  public final AppCompatTextView avgBPChangeTextView;

  @NonNull
  public final LinearLayout avgBPLayout;

  @NonNull
  public final AppCompatTextView avgBPTextView;

  @NonNull
  public final AppCompatTextView avgHRChangeTextView;

  @NonNull
  public final AppCompatTextView avgHRTextView;

  @NonNull
  public final AppCompatImageView bloodPressureCalendarArrow;

  @NonNull
  public final ConstraintLayout bloodPressureCalendarCard;

  @NonNull
  public final AppCompatImageView bloodPressureCalendarIcon;

  @NonNull
  public final AppCompatTextView bloodPressureCalendarTitle;

  @NonNull
  public final AppCompatImageView bloodPressureReportArrow;

  @NonNull
  public final ConstraintLayout bloodPressureReportCard;

  @NonNull
  public final AppCompatImageView bloodPressureReportIcon;

  @NonNull
  public final AppCompatTextView bloodPressureReportTitle;

  @NonNull
  public final ConstraintLayout bmiCardView;

  @NonNull
  public final AppCompatTextView bmiInfoTextView;

  @NonNull
  public final AppCompatTextView bmiStatusTextView;

  @NonNull
  public final AppCompatTextView bmiTitleTextView;

  @NonNull
  public final AppCompatTextView bmiValueTextView;

  @NonNull
  public final AppCompatTextView bpHealthGradeAssessmentTextView;

  @NonNull
  public final AppCompatTextView bpHealthGradeNameTextView;

  @NonNull
  public final AppCompatTextView bpHealthScoreTextView;

  /**
   * Typed as the app's BPHealthScoreView, so the view declared under this id in the layout must be
   * that class or a subclass; otherwise the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final BPHealthScoreView bpHealthScoreView;

  @NonNull
  public final NestedScrollView contentLayout;

  @NonNull
  public final AppCompatTextView gotoSettingTextView;

  @NonNull
  public final AppCompatImageView healthScoreHelpImageView;

  /**
   * A nested binding rather than a view: bind finds the child under R.id.scoreDetailsLayout as a
   * plain View and wraps it with BpScoresBinding.bind, so that sub-layout's views are reached
   * through this object.
   */
  @NonNull
  public final BpScoresBinding scoreDetailsLayout;

  @NonNull
  public final ConstraintLayout stepCardView;

  @NonNull
  public final AppCompatTextView stepCountTextView;

  @NonNull
  public final AppCompatTextView stepGoalTextView;

  @NonNull
  public final AppCompatTextView stepPermissionDescTextView;

  /**
   * Typed as the app's ArcProgress; the same class rule as for bpHealthScoreView applies to the
   * view declared under R.id.stepProgress.
   */
  @NonNull
  public final ArcProgress stepProgress;

  @NonNull
  public final AppCompatTextView stepTitleTextView;

  @NonNull
  public final ConstraintLayout stepsInfoLayout;

  @NonNull
  public final ConstraintLayout stepsPermissionLayout;

  @NonNull
  public final FrameLayout titleLayout;

  @NonNull
  public final AppCompatTextView titleTextView;

  @NonNull
  public final AppCompatImageView weekReportBadge;

  @NonNull
  public final ConstraintLayout weekReportCard;

  @NonNull
  public final LinearLayout weekReportDetailLayout;

  @NonNull
  public final AppCompatTextView weekReportTitle;

  public AnalysisFragmentBinding(@NonNull FrameLayout rootView,
      @NonNull TextView analysisDemoLabel, @NonNull AppCompatImageView analysisMembershipLockIcon,
      @NonNull ConstraintLayout analysisMembershipLockOverlay,
      @NonNull AppCompatTextView analysisMembershipUnlockButton,
      @NonNull FrameLayout analysisMembershipUnlockCard,
      @NonNull AppCompatTextView analysisMembershipUnlockDescription,
      @NonNull AppCompatTextView analysisMembershipUnlockTitle,
      @NonNull AppCompatTextView avgBPChangeTextView, @NonNull LinearLayout avgBPLayout,
      @NonNull AppCompatTextView avgBPTextView, @NonNull AppCompatTextView avgHRChangeTextView,
      @NonNull AppCompatTextView avgHRTextView,
      @NonNull AppCompatImageView bloodPressureCalendarArrow,
      @NonNull ConstraintLayout bloodPressureCalendarCard,
      @NonNull AppCompatImageView bloodPressureCalendarIcon,
      @NonNull AppCompatTextView bloodPressureCalendarTitle,
      @NonNull AppCompatImageView bloodPressureReportArrow,
      @NonNull ConstraintLayout bloodPressureReportCard,
      @NonNull AppCompatImageView bloodPressureReportIcon,
      @NonNull AppCompatTextView bloodPressureReportTitle,
      @NonNull ConstraintLayout bmiCardView, @NonNull AppCompatTextView bmiInfoTextView,
      @NonNull AppCompatTextView bmiStatusTextView, @NonNull AppCompatTextView bmiTitleTextView,
      @NonNull AppCompatTextView bmiValueTextView,
      @NonNull AppCompatTextView bpHealthGradeAssessmentTextView,
      @NonNull AppCompatTextView bpHealthGradeNameTextView,
      @NonNull AppCompatTextView bpHealthScoreTextView,
      @NonNull BPHealthScoreView bpHealthScoreView, @NonNull NestedScrollView contentLayout,
      @NonNull AppCompatTextView gotoSettingTextView,
      @NonNull AppCompatImageView healthScoreHelpImageView,
      @NonNull BpScoresBinding scoreDetailsLayout, @NonNull ConstraintLayout stepCardView,
      @NonNull AppCompatTextView stepCountTextView, @NonNull AppCompatTextView stepGoalTextView,
      @NonNull AppCompatTextView stepPermissionDescTextView, @NonNull ArcProgress stepProgress,
      @NonNull AppCompatTextView stepTitleTextView, @NonNull ConstraintLayout stepsInfoLayout,
      @NonNull ConstraintLayout stepsPermissionLayout, @NonNull FrameLayout titleLayout,
      @NonNull AppCompatTextView titleTextView, @NonNull AppCompatImageView weekReportBadge,
      @NonNull ConstraintLayout weekReportCard, @NonNull LinearLayout weekReportDetailLayout,
      @NonNull AppCompatTextView weekReportTitle) {
    // Each final field must be assigned exactly once, so adding a view means adding a field, a
    // constructor parameter, an assignment here and a lookup in bind, all in matching order.
    this.rootView = rootView;
    this.analysisDemoLabel = analysisDemoLabel;
    this.analysisMembershipLockIcon = analysisMembershipLockIcon;
    this.analysisMembershipLockOverlay = analysisMembershipLockOverlay;
    this.analysisMembershipUnlockButton = analysisMembershipUnlockButton;
    this.analysisMembershipUnlockCard = analysisMembershipUnlockCard;
    this.analysisMembershipUnlockDescription = analysisMembershipUnlockDescription;
    this.analysisMembershipUnlockTitle = analysisMembershipUnlockTitle;
    this.avgBPChangeTextView = avgBPChangeTextView;
    this.avgBPLayout = avgBPLayout;
    this.avgBPTextView = avgBPTextView;
    this.avgHRChangeTextView = avgHRChangeTextView;
    this.avgHRTextView = avgHRTextView;
    this.bloodPressureCalendarArrow = bloodPressureCalendarArrow;
    this.bloodPressureCalendarCard = bloodPressureCalendarCard;
    this.bloodPressureCalendarIcon = bloodPressureCalendarIcon;
    this.bloodPressureCalendarTitle = bloodPressureCalendarTitle;
    this.bloodPressureReportArrow = bloodPressureReportArrow;
    this.bloodPressureReportCard = bloodPressureReportCard;
    this.bloodPressureReportIcon = bloodPressureReportIcon;
    this.bloodPressureReportTitle = bloodPressureReportTitle;
    this.bmiCardView = bmiCardView;
    this.bmiInfoTextView = bmiInfoTextView;
    this.bmiStatusTextView = bmiStatusTextView;
    this.bmiTitleTextView = bmiTitleTextView;
    this.bmiValueTextView = bmiValueTextView;
    this.bpHealthGradeAssessmentTextView = bpHealthGradeAssessmentTextView;
    this.bpHealthGradeNameTextView = bpHealthGradeNameTextView;
    this.bpHealthScoreTextView = bpHealthScoreTextView;
    this.bpHealthScoreView = bpHealthScoreView;
    this.contentLayout = contentLayout;
    this.gotoSettingTextView = gotoSettingTextView;
    this.healthScoreHelpImageView = healthScoreHelpImageView;
    this.scoreDetailsLayout = scoreDetailsLayout;
    this.stepCardView = stepCardView;
    this.stepCountTextView = stepCountTextView;
    this.stepGoalTextView = stepGoalTextView;
    this.stepPermissionDescTextView = stepPermissionDescTextView;
    this.stepProgress = stepProgress;
    this.stepTitleTextView = stepTitleTextView;
    this.stepsInfoLayout = stepsInfoLayout;
    this.stepsPermissionLayout = stepsPermissionLayout;
    this.titleLayout = titleLayout;
    this.titleTextView = titleTextView;
    this.weekReportBadge = weekReportBadge;
    this.weekReportCard = weekReportCard;
    this.weekReportDetailLayout = weekReportDetailLayout;
    this.weekReportTitle = weekReportTitle;
  }

  /**
   * Returns the same object as the public rootView field, typed as FrameLayout so callers need no
   * cast.
   */
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates fragment_analysis and binds it in one step; when attachToRoot is true, root must be
   * non-null because it is dereferenced to add the new view.
   */
  @NonNull
  public static AnalysisFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passing root with the attach flag false lets the inflater build layout params for the new
    // root from root's type without attaching it; attaching is then done by hand below.
    View view = inflater.inflate(R.layout.fragment_analysis, root, false);
    if (attachToRoot) {
      // Appended as the last child of root, using the layout params built during inflation.
      root.addView(view);
    }
    // bind does all the lookups; if it throws, a view already added to root in the step above
    // stays attached, since nothing here removes it.
    return bind(view);
  }

  /**
   * Resolves every required child of rootView by id and builds the binding, or throws naming the
   * first absent id. The search runs among rootView's descendants, so rootView can come from any
   * inflation as long as the tree holds all these ids.
   */
  @NonNull
  public static AnalysisFragmentBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing child view.
    int id;
    // Every path that finds all views returns from inside this block, so reaching the code after
    // it means a break happened and id holds the failing lookup's resource id.
    missingId: {
      // Lookups run in constructor-parameter order. For example, if analysisDemoLabel exists but
      // analysisMembershipLockIcon does not, id ends as R.id.analysisMembershipLockIcon and no
      // later id is checked, so only the first of several absent views is reported.
      id = R.id.analysisDemoLabel;
      // findChildViewById is generic, so the cast to the declared local type happens at this
      // assignment; a view of the wrong class under this id throws ClassCastException here instead
      // of being reported as missing, and the same holds for each lookup below.
      TextView analysisDemoLabel = ViewBindings.findChildViewById(rootView, id);
      // A null result covers both an absent id and a rootView that is not a ViewGroup, since
      // findChildViewById then has no children to search.
      if (analysisDemoLabel == null) {
        break missingId;
      }

      id = R.id.analysisMembershipLockIcon;
      AppCompatImageView analysisMembershipLockIcon = ViewBindings.findChildViewById(rootView, id);
      if (analysisMembershipLockIcon == null) {
        break missingId;
      }

      id = R.id.analysisMembershipLockOverlay;
      ConstraintLayout analysisMembershipLockOverlay = ViewBindings.findChildViewById(rootView, id);
      if (analysisMembershipLockOverlay == null) {
        break missingId;
      }

      id = R.id.analysisMembershipUnlockButton;
      AppCompatTextView analysisMembershipUnlockButton = ViewBindings.findChildViewById(rootView, id);
      if (analysisMembershipUnlockButton == null) {
        break missingId;
      }

      id = R.id.analysisMembershipUnlockCard;
      FrameLayout analysisMembershipUnlockCard = ViewBindings.findChildViewById(rootView, id);
      if (analysisMembershipUnlockCard == null) {
        break missingId;
      }

      id = R.id.analysisMembershipUnlockDescription;
      AppCompatTextView analysisMembershipUnlockDescription = ViewBindings.findChildViewById(rootView, id);
      if (analysisMembershipUnlockDescription == null) {
        break missingId;
      }

      id = R.id.analysisMembershipUnlockTitle;
      AppCompatTextView analysisMembershipUnlockTitle = ViewBindings.findChildViewById(rootView, id);
      if (analysisMembershipUnlockTitle == null) {
        break missingId;
      }

      id = R.id.avgBPChangeTextView;
      AppCompatTextView avgBPChangeTextView = ViewBindings.findChildViewById(rootView, id);
      if (avgBPChangeTextView == null) {
        break missingId;
      }

      id = R.id.avgBPLayout;
      LinearLayout avgBPLayout = ViewBindings.findChildViewById(rootView, id);
      if (avgBPLayout == null) {
        break missingId;
      }

      id = R.id.avgBPTextView;
      AppCompatTextView avgBPTextView = ViewBindings.findChildViewById(rootView, id);
      if (avgBPTextView == null) {
        break missingId;
      }

      id = R.id.avgHRChangeTextView;
      AppCompatTextView avgHRChangeTextView = ViewBindings.findChildViewById(rootView, id);
      if (avgHRChangeTextView == null) {
        break missingId;
      }

      id = R.id.avgHRTextView;
      AppCompatTextView avgHRTextView = ViewBindings.findChildViewById(rootView, id);
      if (avgHRTextView == null) {
        break missingId;
      }

      id = R.id.bloodPressureCalendarArrow;
      AppCompatImageView bloodPressureCalendarArrow = ViewBindings.findChildViewById(rootView, id);
      if (bloodPressureCalendarArrow == null) {
        break missingId;
      }

      id = R.id.bloodPressureCalendarCard;
      ConstraintLayout bloodPressureCalendarCard = ViewBindings.findChildViewById(rootView, id);
      if (bloodPressureCalendarCard == null) {
        break missingId;
      }

      id = R.id.bloodPressureCalendarIcon;
      AppCompatImageView bloodPressureCalendarIcon = ViewBindings.findChildViewById(rootView, id);
      if (bloodPressureCalendarIcon == null) {
        break missingId;
      }

      id = R.id.bloodPressureCalendarTitle;
      AppCompatTextView bloodPressureCalendarTitle = ViewBindings.findChildViewById(rootView, id);
      if (bloodPressureCalendarTitle == null) {
        break missingId;
      }

      id = R.id.bloodPressureReportArrow;
      AppCompatImageView bloodPressureReportArrow = ViewBindings.findChildViewById(rootView, id);
      if (bloodPressureReportArrow == null) {
        break missingId;
      }

      id = R.id.bloodPressureReportCard;
      ConstraintLayout bloodPressureReportCard = ViewBindings.findChildViewById(rootView, id);
      if (bloodPressureReportCard == null) {
        break missingId;
      }

      id = R.id.bloodPressureReportIcon;
      AppCompatImageView bloodPressureReportIcon = ViewBindings.findChildViewById(rootView, id);
      if (bloodPressureReportIcon == null) {
        break missingId;
      }

      id = R.id.bloodPressureReportTitle;
      AppCompatTextView bloodPressureReportTitle = ViewBindings.findChildViewById(rootView, id);
      if (bloodPressureReportTitle == null) {
        break missingId;
      }

      id = R.id.bmiCardView;
      ConstraintLayout bmiCardView = ViewBindings.findChildViewById(rootView, id);
      if (bmiCardView == null) {
        break missingId;
      }

      id = R.id.bmiInfoTextView;
      AppCompatTextView bmiInfoTextView = ViewBindings.findChildViewById(rootView, id);
      if (bmiInfoTextView == null) {
        break missingId;
      }

      id = R.id.bmiStatusTextView;
      AppCompatTextView bmiStatusTextView = ViewBindings.findChildViewById(rootView, id);
      if (bmiStatusTextView == null) {
        break missingId;
      }

      id = R.id.bmiTitleTextView;
      AppCompatTextView bmiTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (bmiTitleTextView == null) {
        break missingId;
      }

      id = R.id.bmiValueTextView;
      AppCompatTextView bmiValueTextView = ViewBindings.findChildViewById(rootView, id);
      if (bmiValueTextView == null) {
        break missingId;
      }

      id = R.id.bpHealthGradeAssessmentTextView;
      AppCompatTextView bpHealthGradeAssessmentTextView = ViewBindings.findChildViewById(rootView, id);
      if (bpHealthGradeAssessmentTextView == null) {
        break missingId;
      }

      id = R.id.bpHealthGradeNameTextView;
      AppCompatTextView bpHealthGradeNameTextView = ViewBindings.findChildViewById(rootView, id);
      if (bpHealthGradeNameTextView == null) {
        break missingId;
      }

      id = R.id.bpHealthScoreTextView;
      AppCompatTextView bpHealthScoreTextView = ViewBindings.findChildViewById(rootView, id);
      if (bpHealthScoreTextView == null) {
        break missingId;
      }

      id = R.id.bpHealthScoreView;
      BPHealthScoreView bpHealthScoreView = ViewBindings.findChildViewById(rootView, id);
      if (bpHealthScoreView == null) {
        break missingId;
      }

      // The views inside this scroll container are still found by the lookups around it, because
      // each search reaches any depth below rootView's children.
      id = R.id.contentLayout;
      NestedScrollView contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.gotoSettingTextView;
      AppCompatTextView gotoSettingTextView = ViewBindings.findChildViewById(rootView, id);
      if (gotoSettingTextView == null) {
        break missingId;
      }

      id = R.id.healthScoreHelpImageView;
      AppCompatImageView healthScoreHelpImageView = ViewBindings.findChildViewById(rootView, id);
      if (healthScoreHelpImageView == null) {
        break missingId;
      }

      id = R.id.scoreDetailsLayout;
      // Kept as a plain View because the fields for this sub-layout come from the nested binding
      // built next, not from this lookup.
      View scoreDetailsLayout = ViewBindings.findChildViewById(rootView, id);
      if (scoreDetailsLayout == null) {
        break missingId;
      }
      // Runs before stepCardView and the later ids are looked up, so an exception from the nested
      // bind propagates out of this method ahead of a missing-view report for those ids.
      BpScoresBinding binding_scoreDetailsLayout = BpScoresBinding.bind(scoreDetailsLayout);

      id = R.id.stepCardView;
      ConstraintLayout stepCardView = ViewBindings.findChildViewById(rootView, id);
      if (stepCardView == null) {
        break missingId;
      }

      id = R.id.stepCountTextView;
      AppCompatTextView stepCountTextView = ViewBindings.findChildViewById(rootView, id);
      if (stepCountTextView == null) {
        break missingId;
      }

      id = R.id.stepGoalTextView;
      AppCompatTextView stepGoalTextView = ViewBindings.findChildViewById(rootView, id);
      if (stepGoalTextView == null) {
        break missingId;
      }

      id = R.id.stepPermissionDescTextView;
      AppCompatTextView stepPermissionDescTextView = ViewBindings.findChildViewById(rootView, id);
      if (stepPermissionDescTextView == null) {
        break missingId;
      }

      id = R.id.stepProgress;
      ArcProgress stepProgress = ViewBindings.findChildViewById(rootView, id);
      if (stepProgress == null) {
        break missingId;
      }

      id = R.id.stepTitleTextView;
      AppCompatTextView stepTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (stepTitleTextView == null) {
        break missingId;
      }

      id = R.id.stepsInfoLayout;
      ConstraintLayout stepsInfoLayout = ViewBindings.findChildViewById(rootView, id);
      if (stepsInfoLayout == null) {
        break missingId;
      }

      id = R.id.stepsPermissionLayout;
      ConstraintLayout stepsPermissionLayout = ViewBindings.findChildViewById(rootView, id);
      if (stepsPermissionLayout == null) {
        break missingId;
      }

      id = R.id.titleLayout;
      FrameLayout titleLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }

      id = R.id.titleTextView;
      AppCompatTextView titleTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      id = R.id.weekReportBadge;
      AppCompatImageView weekReportBadge = ViewBindings.findChildViewById(rootView, id);
      if (weekReportBadge == null) {
        break missingId;
      }

      id = R.id.weekReportCard;
      ConstraintLayout weekReportCard = ViewBindings.findChildViewById(rootView, id);
      if (weekReportCard == null) {
        break missingId;
      }

      id = R.id.weekReportDetailLayout;
      LinearLayout weekReportDetailLayout = ViewBindings.findChildViewById(rootView, id);
      if (weekReportDetailLayout == null) {
        break missingId;
      }

      // Last of the 47 child lookups; passing it means the binding can be built.
      id = R.id.weekReportTitle;
      AppCompatTextView weekReportTitle = ViewBindings.findChildViewById(rootView, id);
      if (weekReportTitle == null) {
        break missingId;
      }

      // Reached only after every lookup above returned a view; arguments follow the constructor's
      // parameter order, with the nested BpScoresBinding in the scoreDetailsLayout slot.
      return new AnalysisFragmentBinding((FrameLayout) rootView, analysisDemoLabel,
          analysisMembershipLockIcon, analysisMembershipLockOverlay, analysisMembershipUnlockButton,
          analysisMembershipUnlockCard, analysisMembershipUnlockDescription,
          analysisMembershipUnlockTitle, avgBPChangeTextView, avgBPLayout, avgBPTextView,
          avgHRChangeTextView, avgHRTextView, bloodPressureCalendarArrow,
          bloodPressureCalendarCard, bloodPressureCalendarIcon, bloodPressureCalendarTitle,
          bloodPressureReportArrow, bloodPressureReportCard, bloodPressureReportIcon,
          bloodPressureReportTitle, bmiCardView, bmiInfoTextView, bmiStatusTextView,
          bmiTitleTextView, bmiValueTextView, bpHealthGradeAssessmentTextView,
          bpHealthGradeNameTextView, bpHealthScoreTextView, bpHealthScoreView, contentLayout,
          gotoSettingTextView, healthScoreHelpImageView, binding_scoreDetailsLayout, stepCardView,
          stepCountTextView, stepGoalTextView, stepPermissionDescTextView, stepProgress,
          stepTitleTextView, stepsInfoLayout, stepsPermissionLayout, titleLayout, titleTextView,
          weekReportBadge, weekReportCard, weekReportDetailLayout, weekReportTitle);
    }
    // getResourceName gives the package:type/entry form, so a missing weekReportTitle yields a
    // message ending in :id/weekReportTitle, preceded by the app's package name.
    String missingId = rootView.getResources().getResourceName(id);
    // NullPointerException is the exception type callers see for a missing view, and its message
    // carries the resource name rather than a bare number.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
