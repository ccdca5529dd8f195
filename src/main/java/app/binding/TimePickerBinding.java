/*
 * Binds a picker layout under a ConstraintLayout root: four NumberPickerView fields named for
 * year, month-day, hour and minute, a colon text view, and six Space views. Only bind is offered
 * and there is no inflate method, so the caller must pass a view that already holds this layout.
 * bind resolves the eleven children by ID in a fixed order, throws on the first one it cannot
 * find, and otherwise wraps them with the root in final fields.
 */
package app.binding;

import android.view.View;
import android.widget.Space;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import cn.carbswang.android.numberpickerview.library.NumberPickerView;

import com.calvidex.bloodpressure.R;

import androidx.viewbinding.ViewBindings;

public final class TimePickerBinding {
    public final ConstraintLayout rootLayout;

    public final TextView colon;

    public final NumberPickerView hourNumberPickerView;

    public final NumberPickerView minuteNumberPickerView;

    public final NumberPickerView monthDayNumberPickerView;

    /**
     * Six Space views. The IDs space and space_0 to space_4 map onto the fields space and space0
     * to space4, dropping the underscore.
     */
    public final Space space;
    public final Space space0;
    public final Space space1;
    public final Space space2;
    public final Space space3;
    public final Space space4;
    public final NumberPickerView yearNumberPickerView;

    /**
     * Takes the root, the colon, three pickers, the six spacers and then the year picker, in field
     * order; no checks are made.
     */
    public TimePickerBinding(ConstraintLayout rootLayout, TextView colon,
            NumberPickerView hourNumberPickerView, NumberPickerView minuteNumberPickerView,
            NumberPickerView monthDayNumberPickerView, Space space, Space space0,
            Space space1, Space space2, Space space3, Space space4,
            NumberPickerView yearNumberPickerView) {
        this.rootLayout = rootLayout;
        this.colon = colon;
        this.hourNumberPickerView = hourNumberPickerView;
        this.minuteNumberPickerView = minuteNumberPickerView;
        this.monthDayNumberPickerView = monthDayNumberPickerView;
        this.space = space;
        this.space0 = space0;
        this.space1 = space1;
        this.space2 = space2;
        this.space3 = space3;
        this.space4 = space4;
        this.yearNumberPickerView = yearNumberPickerView;
    }

    public static TimePickerBinding bind(View view) {
        // Lookups run in this order: colon, hour, minute, month-day, the six spacers, then year.
        // That is also the order in which a missing view is reported, so if hour and year are both
        // absent, the message names hourNumberPickerView.
        int id = R.id.colon;
        TextView colon = (TextView) ViewBindings.findChildViewById(view, id);
        if (colon != null) {
            id = R.id.hourNumberPickerView;
            NumberPickerView hourNumberPickerView = (NumberPickerView) ViewBindings.findChildViewById(view, id);
            if (hourNumberPickerView != null) {
                id = R.id.minuteNumberPickerView;
                NumberPickerView minuteNumberPickerView = (NumberPickerView) ViewBindings.findChildViewById(view, id);
                if (minuteNumberPickerView != null) {
                    id = R.id.monthDayNumberPickerView;
                    NumberPickerView monthDayNumberPickerView = (NumberPickerView) ViewBindings.findChildViewById(view, id);
                    if (monthDayNumberPickerView != null) {
                        id = R.id.space;
                        Space space = (Space) ViewBindings.findChildViewById(view, id);
                        if (space != null) {
                            // The resource ID uses the underscore form space_0, while the field is
                            // named space0.
                            id = R.id.space_0;
                            Space space0 = (Space) ViewBindings.findChildViewById(view, id);
                            if (space0 != null) {
                                id = R.id.space_1;
                                Space space1 = (Space) ViewBindings.findChildViewById(view, id);
                                if (space1 != null) {
                                    id = R.id.space_2;
                                    Space space2 = (Space) ViewBindings.findChildViewById(view, id);
                                    if (space2 != null) {
                                        id = R.id.space_3;
                                        Space space3 = (Space) ViewBindings.findChildViewById(view, id);
                                        if (space3 != null) {
                                            id = R.id.space_4;
                                            Space space4 = (Space) ViewBindings.findChildViewById(view, id);
                                            if (space4 != null) {
                                                // year is looked up last, even though it is declared
                                                // among the pickers. A layout missing only the year
                                                // picker passes ten lookups before failing here.
                                                id = R.id.yearNumberPickerView;
                                                NumberPickerView yearNumberPickerView = (NumberPickerView) ViewBindings.findChildViewById(view, id);
                                                if (yearNumberPickerView != null) {
                                                    // The root view is cast to ConstraintLayout; any
                                                    // other root type throws ClassCastException after
                                                    // all children were found.
                                                    return new TimePickerBinding((ConstraintLayout) view, colon, hourNumberPickerView, minuteNumberPickerView, monthDayNumberPickerView, space, space0, space1, space2, space3, space4, yearNumberPickerView);
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // id holds the ID of the lookup that returned null, and getResourceName turns it into the
        // full resource name shown in the message.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    /**
     * Returns the view given to bind, typed as ConstraintLayout.
     */
    public ConstraintLayout getRoot() {
        return rootLayout;
    }
}
