/*
 * Gathers typed references to a blood-pressure reading entry layout with three parallel sections,
 * systolic, diastolic and pulse. Each section is made of a ConstraintLayout, a NumberPickerView, a
 * title text view and a unit text view, and two Guideline views are included as well. Given a root
 * that is already built, bind looks up all fourteen children in alphabetical order of their id
 * names, stops at the first absent id and throws with its name, or else returns a binding whose
 * fields are all non-null. The constructor parameters follow that same order.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import cn.carbswang.android.numberpickerview.library.NumberPickerView;

import com.calvidex.bloodpressure.R;

import androidx.viewbinding.ViewBindings;

public final class ReadingInputBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Filled from R.id.cl_diastolic. The layout fields take their ids from the cl_ prefix, the
   * guidelines from gl_1 and gl_2, and the text views from tv_ ids, so field names and ids differ.
   */
  @NonNull
  public final ConstraintLayout diastolicLayout;

  @NonNull
  public final ConstraintLayout pulseLayout;

  @NonNull
  public final ConstraintLayout systolicLayout;

  @NonNull
  public final NumberPickerView diastolicNumberPickerView;

  @NonNull
  public final Guideline guidelineOne;

  @NonNull
  public final Guideline guidelineTwo;

  @NonNull
  public final NumberPickerView pulseNumberPickerView;

  @NonNull
  public final NumberPickerView systolicNumberPickerView;

  /**
   * Title fields are AppCompatTextView while unit fields are plain TextView, so the casts in bind
   * need each title view to be an AppCompatTextView or a subclass of it, but accept any TextView
   * for the units.
   */
  @NonNull
  public final AppCompatTextView diastolicTitleTextView;

  @NonNull
  public final TextView diastolicUnitTextView;

  @NonNull
  public final AppCompatTextView pulseTitleTextView;

  @NonNull
  public final TextView pulseUnitTextView;

  @NonNull
  public final AppCompatTextView systolicTitleTextView;

  @NonNull
  public final TextView systolicUnitTextView;

  /**
   * Fifteen parameters share only a few types, so swapping two ConstraintLayout or
   * NumberPickerView arguments in a call still compiles and puts views into the wrong fields.
   */
  public ReadingInputBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout diastolicLayout, @NonNull ConstraintLayout pulseLayout,
      @NonNull ConstraintLayout systolicLayout,
      @NonNull NumberPickerView diastolicNumberPickerView, @NonNull Guideline guidelineOne,
      @NonNull Guideline guidelineTwo, @NonNull NumberPickerView pulseNumberPickerView,
      @NonNull NumberPickerView systolicNumberPickerView,
      @NonNull AppCompatTextView diastolicTitleTextView,
      @NonNull TextView diastolicUnitTextView, @NonNull AppCompatTextView pulseTitleTextView,
      @NonNull TextView pulseUnitTextView, @NonNull AppCompatTextView systolicTitleTextView,
      @NonNull TextView systolicUnitTextView) {
    this.rootView = rootView;
    this.diastolicLayout = diastolicLayout;
    this.pulseLayout = pulseLayout;
    this.systolicLayout = systolicLayout;
    this.diastolicNumberPickerView = diastolicNumberPickerView;
    this.guidelineOne = guidelineOne;
    this.guidelineTwo = guidelineTwo;
    this.pulseNumberPickerView = pulseNumberPickerView;
    this.systolicNumberPickerView = systolicNumberPickerView;
    this.diastolicTitleTextView = diastolicTitleTextView;
    this.diastolicUnitTextView = diastolicUnitTextView;
    this.pulseTitleTextView = pulseTitleTextView;
    this.pulseUnitTextView = pulseUnitTextView;
    this.systolicTitleTextView = systolicTitleTextView;
    this.systolicUnitTextView = systolicUnitTextView;
  }

  @NonNull
  public static ReadingInputBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Each step stores the id before searching, so a failure leaves id pointing at that view;
      // findChildViewById searches the views beneath rootView, not rootView itself.
      id = R.id.cl_diastolic;
      ConstraintLayout diastolicLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (diastolicLayout == null) {
        break missingId;
      }

      id = R.id.cl_pulse;
      ConstraintLayout pulseLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (pulseLayout == null) {
        break missingId;
      }

      id = R.id.cl_systolic;
      ConstraintLayout systolicLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (systolicLayout == null) {
        break missingId;
      }

      id = R.id.diastolicNumberPickerView;
      NumberPickerView diastolicNumberPickerView = (NumberPickerView) ViewBindings.findChildViewById(rootView, id);
      if (diastolicNumberPickerView == null) {
        break missingId;
      }

      // gl_1 fills guidelineOne and gl_2 fills guidelineTwo.
      id = R.id.gl_1;
      Guideline guidelineOne = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (guidelineOne == null) {
        break missingId;
      }

      id = R.id.gl_2;
      Guideline guidelineTwo = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (guidelineTwo == null) {
        break missingId;
      }

      id = R.id.pulseNumberPickerView;
      NumberPickerView pulseNumberPickerView = (NumberPickerView) ViewBindings.findChildViewById(rootView, id);
      if (pulseNumberPickerView == null) {
        break missingId;
      }

      id = R.id.systolicNumberPickerView;
      NumberPickerView systolicNumberPickerView = (NumberPickerView) ViewBindings.findChildViewById(rootView, id);
      if (systolicNumberPickerView == null) {
        break missingId;
      }

      id = R.id.tv_diastolic_title;
      AppCompatTextView diastolicTitleTextView = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (diastolicTitleTextView == null) {
        break missingId;
      }

      id = R.id.tv_diastolic_unit;
      TextView diastolicUnitTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (diastolicUnitTextView == null) {
        break missingId;
      }

      id = R.id.tv_pulse_title;
      AppCompatTextView pulseTitleTextView = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (pulseTitleTextView == null) {
        break missingId;
      }

      id = R.id.tv_pulse_unit;
      TextView pulseUnitTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (pulseUnitTextView == null) {
        break missingId;
      }

      id = R.id.tv_systolic_title;
      AppCompatTextView systolicTitleTextView = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (systolicTitleTextView == null) {
        break missingId;
      }

      id = R.id.tv_systolic_unit;
      TextView systolicUnitTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (systolicUnitTextView == null) {
        break missingId;
      }

      // Arguments are passed in the same order as the lookups, which is also the parameter order;
      // keeping that match is what places each view in its intended field.
      return new ReadingInputBinding((ConstraintLayout) rootView, diastolicLayout, pulseLayout,
          systolicLayout, diastolicNumberPickerView, guidelineOne, guidelineTwo,
          pulseNumberPickerView, systolicNumberPickerView, diastolicTitleTextView,
          diastolicUnitTextView, pulseTitleTextView, pulseUnitTextView, systolicTitleTextView,
          systolicUnitTextView);
    }
    // For example, if tv_pulse_unit is missing, id remains R.id.tv_pulse_unit, the eleven lookups
    // before it have succeeded, and the message ends with that id's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
