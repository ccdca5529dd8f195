/*
 * Binds the R.layout.activity_reminder_list tree, whose root is a ConstraintLayout, to typed
 * fields. These are an action image, an add row, a nested empty-state binding, a RecyclerView and
 * a toolbar. inflate builds the tree, optionally attaches it and passes the root to bind. bind
 * looks up each ID in order and throws a NullPointerException naming the first one it cannot find.
 * Unlike the other fields, reminderEmpty holds a child binding rather than a view.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;
import com.calvidex.bloodpressure.R;

public final class ReminderListBinding {
    public final AppCompatImageView moduleActionImageView;

    public final LinearLayout reminderAdd;

    public final EmptyStateBinding reminderEmpty;

    public final RecyclerView reminderList;

    public final MaterialToolbar toolbar;

    public final ConstraintLayout root;

    public ReminderListBinding(ConstraintLayout root, AppCompatImageView moduleActionImageView,
            LinearLayout reminderAdd, EmptyStateBinding reminderEmpty, RecyclerView reminderList,
            MaterialToolbar toolbar) {
        this.root = root;
        this.moduleActionImageView = moduleActionImageView;
        this.reminderAdd = reminderAdd;
        this.reminderEmpty = reminderEmpty;
        this.reminderList = reminderList;
        this.toolbar = toolbar;
    }

    public ConstraintLayout getRoot() {
        return root;
    }

    /**
     * Inflates with no parent and without attaching. The root therefore gets no layout params from
     * a parent until a container adds it.
     */
    public static ReminderListBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ReminderListBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_reminder_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ReminderListBinding bind(View rootView) {
        int id;
        missingId: {
            id = R.id.moduleActionImageView;
            AppCompatImageView moduleActionImageView = ViewBindings.findChildViewById(rootView, id);
            if (moduleActionImageView == null) {
                break missingId;
            }

            id = R.id.reminderAdd;
            LinearLayout reminderAdd = ViewBindings.findChildViewById(rootView, id);
            if (reminderAdd == null) {
                break missingId;
            }

            id = R.id.reminderEmpty;
            // Fetched as a plain View because it is not stored directly. It is handed to
            // EmptyStateBinding.bind, which builds the nested binding.
            View reminderEmpty = ViewBindings.findChildViewById(rootView, id);
            if (reminderEmpty == null) {
                break missingId;
            }
            // Called before the remaining lookups. Any exception from EmptyStateBinding.bind is
            // not caught here, so it escapes bind without the missing-ID message and with
            // reminderList and toolbar never looked up.
            EmptyStateBinding binding_reminderEmpty = EmptyStateBinding.bind(reminderEmpty);

            id = R.id.reminderList;
            RecyclerView reminderList = ViewBindings.findChildViewById(rootView, id);
            if (reminderList == null) {
                break missingId;
            }

            id = R.id.toolbar;
            MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            // The root is cast only after every lookup and the nested binding succeed. A root of
            // another class throws ClassCastException here.
            return new ReminderListBinding((ConstraintLayout) rootView, moduleActionImageView,
                    reminderAdd, binding_reminderEmpty, reminderList, toolbar);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
