/*
 * Binds the views of the add-or-edit notes layout: a title, a notes list, a save button, a
 * toolbar, and a new note row made of an image and a text view. inflate creates the layout and
 * passes its root to bind. bind must find all seven children by ID before it constructs the
 * binding, and it throws on the first one it cannot find. All references are final and are set
 * only in the constructor.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.MaterialToolbar;
import com.calvidex.bloodpressure.R;

import androidx.viewbinding.ViewBindings;

public final class EditAddNotesBinding {
    public final ConstraintLayout rootLayout;

    public final ImageView ivNew;
    public final ConstraintLayout newNoteButtonLayout;
    public final RecyclerView notesRecyclerView;
    public final AppCompatButton saveButton;
    public final AppCompatTextView titleTextView;
    public final MaterialToolbar toolbar;
    public final TextView tvNew;

    /**
     * Performs no checks, so an instance built here directly rather than through bind may hold
     * null views.
     */
    public EditAddNotesBinding(ConstraintLayout rootLayout, ImageView ivNew,
            ConstraintLayout newNoteButtonLayout, RecyclerView notesRecyclerView, AppCompatButton saveButton,
            AppCompatTextView titleTextView, MaterialToolbar toolbar, TextView tvNew) {
        this.rootLayout = rootLayout;
        this.ivNew = ivNew;
        this.newNoteButtonLayout = newNoteButtonLayout;
        this.notesRecyclerView = notesRecyclerView;
        this.saveButton = saveButton;
        this.titleTextView = titleTextView;
        this.toolbar = toolbar;
        this.tvNew = tvNew;
    }

    public static EditAddNotesBinding bind(View view) {
        // Lookups run in this order, starting with iv_new. The resource IDs do not always match
        // the field names: iv_new feeds ivNew and tv_new feeds tvNew.
        int id = R.id.iv_new;
        ImageView ivNew = (ImageView) ViewBindings.findChildViewById(view, id);
        if (ivNew != null) {
            id = R.id.newNoteButtonLayout;
            ConstraintLayout newNoteButtonLayout = (ConstraintLayout) ViewBindings.findChildViewById(view, id);
            if (newNoteButtonLayout != null) {
                id = R.id.notesRecyclerView;
                RecyclerView notesRecyclerView = (RecyclerView) ViewBindings.findChildViewById(view, id);
                if (notesRecyclerView != null) {
                    id = R.id.saveButton;
                    AppCompatButton saveButton = (AppCompatButton) ViewBindings.findChildViewById(view, id);
                    if (saveButton != null) {
                        id = R.id.titleTextView;
                        AppCompatTextView titleTextView = (AppCompatTextView) ViewBindings.findChildViewById(view, id);
                        if (titleTextView != null) {
                            id = R.id.toolbar;
                            MaterialToolbar toolbar = (MaterialToolbar) ViewBindings.findChildViewById(view, id);
                            if (toolbar != null) {
                                id = R.id.tv_new;
                                // tv_new is checked last, so a layout lacking both iv_new and
                                // tv_new reports iv_new, the first lookup to fail.
                                TextView tvNew = (TextView) ViewBindings.findChildViewById(view, id);
                                if (tvNew != null) {
                                    return new EditAddNotesBinding((ConstraintLayout) view, ivNew, newNoteButtonLayout, notesRecyclerView, saveButton, titleTextView, toolbar, tvNew);
                                }
                            }
                        }
                    }
                }
            }
        }
        // Not reached when all seven views exist. The message uses getResourceName, so it shows
        // the full package:id/name form of the missing ID.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    public static EditAddNotesBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static EditAddNotesBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflated unattached so that the returned view is the layout root; with a non-null
        // parent, its layout params are still generated from that parent. Passing attachToParent
        // true with a null parent fails at addView.
        View root = inflater.inflate(R.layout.activity_edit_add_notes, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public ConstraintLayout getRoot() {
        return rootLayout;
    }
}
