/*
 * Gives typed access to the views of the blood sugar range setting layout. A caller either calls
 * inflate, which inflates that layout and passes its root to bind, or calls bind on a root it
 * already has. bind looks up the mask view, the list and the toolbar by ID and stores them, with
 * the root, in final fields.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.MaterialToolbar;
import com.calvidex.bloodpressure.R;

import androidx.viewbinding.ViewBindings;

/**
 * 血糖范围设置界面绑定类。
 */
public final class BloodSugarRangeSettingBinding {
    public final ConstraintLayout rootLayout;

    public final View maskView;
    public final RecyclerView recyclerView;
    public final MaterialToolbar toolbar;

    public BloodSugarRangeSettingBinding(ConstraintLayout rootLayout, View maskView,
            RecyclerView recyclerView, MaterialToolbar toolbar) {
        this.rootLayout = rootLayout;
        this.maskView = maskView;
        this.recyclerView = recyclerView;
        this.toolbar = toolbar;
    }

    public static BloodSugarRangeSettingBinding bind(View view) {
        // id is overwritten before every lookup, so on failure it still holds the ID that was
        // missing; a layout without a toolbar yields a message ending in id/toolbar.
        int id = R.id.maskView;
        View maskView = ViewBindings.findChildViewById(view, id);
        if (maskView != null) {
            id = R.id.recyclerView;
            RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(view, id);
            if (recyclerView != null) {
                id = R.id.toolbar;
                MaterialToolbar toolbar = (MaterialToolbar) ViewBindings.findChildViewById(view, id);
                if (toolbar != null) {
                    // The root itself must be a ConstraintLayout, or this cast throws
                    // ClassCastException even though all three children were found.
                    return new BloodSugarRangeSettingBinding((ConstraintLayout) view, maskView, recyclerView, toolbar);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    public static BloodSugarRangeSettingBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static BloodSugarRangeSettingBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false so that inflate returns the layout root, not the parent, for
        // bind to use.
        View root = inflater.inflate(R.layout.aligned_activity_bloodsugar_range_setting, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public ConstraintLayout getRoot() {
        return rootLayout;
    }
}
