/*
 * Binds the wake-up and sleep time setting layout, whose LinearLayout root holds nine
 * AppCompatTextView children. They are a title, a description, a label, value and button for each
 * of wake-up and sleep time, and a confirm view. inflate creates the layout detached, optionally
 * adds it to a parent, and passes the root to bind. bind resolves the nine children by ID in
 * alphabetical order of their IDs and builds the binding only when every one is present; otherwise
 * it throws with the first missing ID.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;

import com.calvidex.bloodpressure.R;

import androidx.viewbinding.ViewBindings;

public final class WakeUpSleepTimeSettingBinding {
    public final LinearLayout rootLayout;

    /**
     * confirmButton and the two time buttons are AppCompatTextViews, not Button widgets, and bind
     * casts them as such. Changing their widget type in the layout means changing these fields and
     * casts too.
     */
    public final AppCompatTextView confirmButton;
    public final AppCompatTextView descriptionTextView;
    public final AppCompatTextView sleepTimeButton;
    public final AppCompatTextView sleepTimeLabel;
    public final AppCompatTextView sleepTimeValue;
    public final AppCompatTextView titleTextView;
    public final AppCompatTextView wakeUpTimeButton;
    public final AppCompatTextView wakeUpTimeLabel;
    public final AppCompatTextView wakeUpTimeValue;

    /**
     * Stores the root and the nine text views in field order without checking for null.
     */
    public WakeUpSleepTimeSettingBinding(LinearLayout rootLayout, AppCompatTextView confirmButton,
            AppCompatTextView descriptionTextView, AppCompatTextView sleepTimeButton, AppCompatTextView sleepTimeLabel,
            AppCompatTextView sleepTimeValue, AppCompatTextView titleTextView, AppCompatTextView wakeUpTimeButton,
            AppCompatTextView wakeUpTimeLabel, AppCompatTextView wakeUpTimeValue) {
        this.rootLayout = rootLayout;
        this.confirmButton = confirmButton;
        this.descriptionTextView = descriptionTextView;
        this.sleepTimeButton = sleepTimeButton;
        this.sleepTimeLabel = sleepTimeLabel;
        this.sleepTimeValue = sleepTimeValue;
        this.titleTextView = titleTextView;
        this.wakeUpTimeButton = wakeUpTimeButton;
        this.wakeUpTimeLabel = wakeUpTimeLabel;
        this.wakeUpTimeValue = wakeUpTimeValue;
    }

    public static WakeUpSleepTimeSettingBinding bind(View view) {
        // All nine children share one type, so each lookup differs only in its ID. A failed lookup
        // leaves id naming that view; for example, the message names sleepTimeLabel when the first
        // three views were found.
        int id = R.id.confirmButton;
        AppCompatTextView confirmButton = (AppCompatTextView) ViewBindings.findChildViewById(view, id);
        if (confirmButton != null) {
            id = R.id.descriptionTextView;
            AppCompatTextView descriptionTextView = (AppCompatTextView) ViewBindings.findChildViewById(view, id);
            if (descriptionTextView != null) {
                id = R.id.sleepTimeButton;
                AppCompatTextView sleepTimeButton = (AppCompatTextView) ViewBindings.findChildViewById(view, id);
                if (sleepTimeButton != null) {
                    id = R.id.sleepTimeLabel;
                    AppCompatTextView sleepTimeLabel = (AppCompatTextView) ViewBindings.findChildViewById(view, id);
                    if (sleepTimeLabel != null) {
                        id = R.id.sleepTimeValue;
                        AppCompatTextView sleepTimeValue = (AppCompatTextView) ViewBindings.findChildViewById(view, id);
                        if (sleepTimeValue != null) {
                            id = R.id.titleTextView;
                            AppCompatTextView titleTextView = (AppCompatTextView) ViewBindings.findChildViewById(view, id);
                            if (titleTextView != null) {
                                id = R.id.wakeUpTimeButton;
                                AppCompatTextView wakeUpTimeButton = (AppCompatTextView) ViewBindings.findChildViewById(view, id);
                                if (wakeUpTimeButton != null) {
                                    id = R.id.wakeUpTimeLabel;
                                    AppCompatTextView wakeUpTimeLabel = (AppCompatTextView) ViewBindings.findChildViewById(view, id);
                                    if (wakeUpTimeLabel != null) {
                                        id = R.id.wakeUpTimeValue;
                                        AppCompatTextView wakeUpTimeValue = (AppCompatTextView) ViewBindings.findChildViewById(view, id);
                                        if (wakeUpTimeValue != null) {
                                            // The passed view is cast to LinearLayout only here,
                                            // after every child was found, so a wrong root type
                                            // throws ClassCastException rather than the
                                            // missing-view exception.
                                            return new WakeUpSleepTimeSettingBinding((LinearLayout) view, confirmButton, descriptionTextView, sleepTimeButton, sleepTimeLabel, sleepTimeValue, titleTextView, wakeUpTimeButton, wakeUpTimeLabel, wakeUpTimeValue);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Throws a NullPointerException carrying the resource name of the missing view, as
        // produced by getResourceName on id.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    public static WakeUpSleepTimeSettingBinding inflate(LayoutInflater inflater) {
        // With a null parent and no attaching, the root gets no layout params from a container.
        return inflate(inflater, null, false);
    }

    public static WakeUpSleepTimeSettingBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false here so that inflate returns the layout root for bind. When
        // attachToParent is true, parent must be non-null because the root is added to it next.
        View root = inflater.inflate(R.layout.analysis_alert_wakeup_sleep_time_setting, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Returns the view that was passed to bind, typed as LinearLayout.
     */
    public LinearLayout getRoot() {
        return rootLayout;
    }
}
