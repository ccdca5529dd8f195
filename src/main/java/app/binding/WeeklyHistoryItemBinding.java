/*
 * Binds a list item layout whose root is a LinearLayout, fetching a date text view and a
 * WeeklyHistoryScoreView by ID. inflate creates the item, optionally adds it to parent and hands
 * it to bind. bind fails with a NullPointerException naming the first absent ID. The root is
 * stored twice, as root and as itemLayout.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBindings;

import com.calvidex.bloodpressure.R;
import com.calvidex.bloodpressure.main.analysis.report.view.WeeklyHistoryScoreView;

public final class WeeklyHistoryItemBinding {
    public final AppCompatTextView dateText;

    public final WeeklyHistoryScoreView historyScore;

    // The root view itself, exposed a second time
    public final LinearLayout itemLayout;

    public final LinearLayout root;

    public WeeklyHistoryItemBinding(LinearLayout root, AppCompatTextView dateText,
            WeeklyHistoryScoreView historyScore, LinearLayout itemLayout) {
        this.root = root;
        this.dateText = dateText;
        this.historyScore = historyScore;
        this.itemLayout = itemLayout;
    }

    public LinearLayout getRoot() {
        return root;
    }

    public static WeeklyHistoryItemBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false so that the inflated item, and not parent, reaches bind.
        // Attaching, when requested, is done separately by addView.
        View root = inflater.inflate(R.layout.aligned_item_weekly_history_report, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static WeeklyHistoryItemBinding bind(View rootView) {
        int id;
        missingId: {
            id = R.id.dateText;
            AppCompatTextView dateText = ViewBindings.findChildViewById(rootView, id);
            if (dateText == null) {
                break missingId;
            }

            id = R.id.historyScore;
            WeeklyHistoryScoreView historyScore = ViewBindings.findChildViewById(rootView, id);
            if (historyScore == null) {
                break missingId;
            }

            // Taken from rootView by a cast instead of a lookup, because findChildViewById
            // searches only the root's descendants and would not find the root itself. Passing the
            // same object twice makes root and itemLayout identical, and a non-LinearLayout root
            // throws ClassCastException here.
            LinearLayout itemLayout = (LinearLayout) rootView;
            return new WeeklyHistoryItemBinding(itemLayout, dateText, historyScore, itemLayout);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
