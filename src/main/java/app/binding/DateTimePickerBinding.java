/*
 * Collects typed references to the views of a date and time picker laid out in a ConstraintLayout:
 * four NumberPickerView wheels, a colon TextView and six Space views. bind looks up all eleven
 * children by id in a fixed order and either returns a filled binding or throws, naming the first
 * missing id. There is no inflate method, so the caller supplies a root view that already exists.
 */
package app.binding;

import android.view.View;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import cn.carbswang.android.numberpickerview.library.NumberPickerView;

import com.calvidex.bloodpressure.R;

import androidx.viewbinding.ViewBindings;

public final class DateTimePickerBinding {
  @NonNull
  public final ConstraintLayout rootView;

  public final TextView colon;

  public final NumberPickerView hourNumberPickerView;

  public final NumberPickerView minuteNumberPickerView;

  public final NumberPickerView monthDayNumberPickerView;

  @NonNull
  public final Space space;

  @NonNull
  public final Space spaceOne;

  @NonNull
  public final Space spaceTwo;

  @NonNull
  public final Space spaceThree;

  @NonNull
  public final Space spaceFour;

  @NonNull
  public final Space spaceFive;

  public final NumberPickerView yearNumberPickerView;

  /**
   * Assigns without checks, so a direct caller could pass null for the unannotated parameters and
   * nothing here would reject it.
   */
  public DateTimePickerBinding(@NonNull ConstraintLayout rootView, TextView colon,
      NumberPickerView hourNumberPickerView, NumberPickerView minuteNumberPickerView,
      NumberPickerView monthDayNumberPickerView, @NonNull Space space, @NonNull Space spaceOne,
      @NonNull Space spaceTwo, @NonNull Space spaceThree, @NonNull Space spaceFour,
      @NonNull Space spaceFive, NumberPickerView yearNumberPickerView) {
    this.rootView = rootView;
    this.colon = colon;
    this.hourNumberPickerView = hourNumberPickerView;
    this.minuteNumberPickerView = minuteNumberPickerView;
    this.monthDayNumberPickerView = monthDayNumberPickerView;
    this.space = space;
    this.spaceOne = spaceOne;
    this.spaceTwo = spaceTwo;
    this.spaceThree = spaceThree;
    this.spaceFour = spaceFour;
    this.spaceFive = spaceFive;
    this.yearNumberPickerView = yearNumberPickerView;
  }

  @NonNull
  public static DateTimePickerBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups run in this order, so when several views are missing, the one reported is the
      // earliest here, the colon before any picker.
      id = R.id.colon;
      TextView colon = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (colon == null) {
        break missingId;
      }

      id = R.id.hourNumberPickerView;
      NumberPickerView hourNumberPickerView = (NumberPickerView) ViewBindings.findChildViewById(rootView, id);
      if (hourNumberPickerView == null) {
        break missingId;
      }

      id = R.id.minuteNumberPickerView;
      NumberPickerView minuteNumberPickerView = (NumberPickerView) ViewBindings.findChildViewById(rootView, id);
      if (minuteNumberPickerView == null) {
        break missingId;
      }

      id = R.id.monthDayNumberPickerView;
      NumberPickerView monthDayNumberPickerView = (NumberPickerView) ViewBindings.findChildViewById(rootView, id);
      if (monthDayNumberPickerView == null) {
        break missingId;
      }

      id = R.id.space;
      Space space = (Space) ViewBindings.findChildViewById(rootView, id);
      if (space == null) {
        break missingId;
      }

      // Resource ids count from zero while the field names count from One: space_0 fills spaceOne,
      // and so on up to space_4, which fills spaceFive; R.id.space alone fills the field named
      // space.
      id = R.id.space_0;
      Space spaceOne = (Space) ViewBindings.findChildViewById(rootView, id);
      if (spaceOne == null) {
        break missingId;
      }

      id = R.id.space_1;
      Space spaceTwo = (Space) ViewBindings.findChildViewById(rootView, id);
      if (spaceTwo == null) {
        break missingId;
      }

      id = R.id.space_2;
      Space spaceThree = (Space) ViewBindings.findChildViewById(rootView, id);
      if (spaceThree == null) {
        break missingId;
      }

      id = R.id.space_3;
      Space spaceFour = (Space) ViewBindings.findChildViewById(rootView, id);
      if (spaceFour == null) {
        break missingId;
      }

      id = R.id.space_4;
      Space spaceFive = (Space) ViewBindings.findChildViewById(rootView, id);
      if (spaceFive == null) {
        break missingId;
      }

      id = R.id.yearNumberPickerView;
      NumberPickerView yearNumberPickerView = (NumberPickerView) ViewBindings.findChildViewById(rootView, id);
      if (yearNumberPickerView == null) {
        break missingId;
      }

      // The root cast requires a ConstraintLayout; any other root type throws ClassCastException,
      // even after all eleven children were found.
      return new DateTimePickerBinding((ConstraintLayout) rootView, colon, hourNumberPickerView,
          minuteNumberPickerView, monthDayNumberPickerView, space, spaceOne, spaceTwo, spaceThree,
          spaceFour, spaceFive, yearNumberPickerView);
    }
    // id still holds the failed lookup, for example R.id.space_2 if that Space is absent, and
    // getResourceName turns it into a name ending in id/space_2 for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
