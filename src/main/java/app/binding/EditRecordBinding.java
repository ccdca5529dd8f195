/*
 * Binds the views of the record editing layout: image, text, layout and spacer views, plus three
 * included sub-layouts that get their own binding objects. bind looks up 24 children by ID in a
 * fixed order, nesting each step inside the previous null check. For the three includes (cpv, hsv
 * and rpv) it finds the include's root and wraps it with that sub-layout's binding class. The
 * result holds 25 final references, the root included. inflate creates the layout and routes its
 * root through bind.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.calvidex.bloodpressure.R;

import androidx.viewbinding.ViewBindings;

public final class EditRecordBinding {
    public final ConstraintLayout rootLayout;

    /**
     * Comes from ID ac_iv_note_add. Many fields are renamed from their layout IDs, such as
     * dataTextView from ac_tv_data, titleLayout from cl_titles and topBarLayout from cl_top_bar.
     */
    public final AppCompatImageView noteAddImage;
    public final AppCompatTextView dataTextView;
    public final ConstraintLayout titleLayout;
    public final ConstraintLayout topBarLayout;
    public final ImageView closeImage;
    public final AppCompatTextView contentStageTextView;
    /**
     * Nested binding built from the view with ID cpv; it is created by DateTimePickerBinding.bind,
     * not by a cast.
     */
    public final DateTimePickerBinding cpvBinding;
    public final TextView deleteTextView;
    /**
     * Typed only as View, so bind checks that it exists but applies no cast; any view type with
     * this ID is accepted.
     */
    public final View helpView;
    /**
     * Nested binding over the view with ID hsv, created by BpLevelIndicatorBinding.bind.
     */
    public final BpLevelIndicatorBinding hsvBinding;
    public final ImageView helpImage;
    public final LinearLayout newNoteLayout;
    public final AppCompatTextView noteTextView;
    /**
     * Looked up by ID rcv_bottom and cast to FrameLayout.
     */
    public final FrameLayout bottomLayout;
    /**
     * Nested binding over the view with ID rpv, created by ReadingInputBinding.bind.
     */
    public final ReadingInputBinding rpvBinding;
    public final ConstraintLayout saveLayout;
    /**
     * The five Space fields map one to one onto the IDs space and space1 to space4, and all five
     * must exist in the layout for bind to succeed.
     */
    public final Space space;
    public final Space space1;
    public final Space space2;
    public final Space space3;
    public final Space space4;
    /**
     * stageRangeTextView, stageTitleTextView and titleTextView are plain TextViews, while
     * dataTextView, contentStageTextView and noteTextView are AppCompatTextViews; the casts in
     * bind follow these declared types.
     */
    public final TextView stageRangeTextView;
    public final TextView stageTitleTextView;
    public final TextView titleTextView;

    /**
     * Takes the 25 references in the same order as the fields. It checks none of them, so only
     * bind guarantees that they are non-null.
     */
    public EditRecordBinding(ConstraintLayout rootLayout, AppCompatImageView noteAddImage, AppCompatTextView dataTextView,
            ConstraintLayout titleLayout, ConstraintLayout topBarLayout, ImageView closeImage,
            AppCompatTextView contentStageTextView, DateTimePickerBinding cpvBinding, TextView deleteTextView,
            View helpView, BpLevelIndicatorBinding hsvBinding, ImageView helpImage, LinearLayout newNoteLayout,
            AppCompatTextView noteTextView, FrameLayout bottomLayout, ReadingInputBinding rpvBinding,
            ConstraintLayout saveLayout, Space space, Space space1, Space space2, Space space3,
            Space space4, TextView stageRangeTextView, TextView stageTitleTextView, TextView titleTextView) {
        this.rootLayout = rootLayout;
        this.noteAddImage = noteAddImage;
        this.dataTextView = dataTextView;
        this.titleLayout = titleLayout;
        this.topBarLayout = topBarLayout;
        this.closeImage = closeImage;
        this.contentStageTextView = contentStageTextView;
        this.cpvBinding = cpvBinding;
        this.deleteTextView = deleteTextView;
        this.helpView = helpView;
        this.hsvBinding = hsvBinding;
        this.helpImage = helpImage;
        this.newNoteLayout = newNoteLayout;
        this.noteTextView = noteTextView;
        this.bottomLayout = bottomLayout;
        this.rpvBinding = rpvBinding;
        this.saveLayout = saveLayout;
        this.space = space;
        this.space1 = space1;
        this.space2 = space2;
        this.space3 = space3;
        this.space4 = space4;
        this.stageRangeTextView = stageRangeTextView;
        this.stageTitleTextView = stageTitleTextView;
        this.titleTextView = titleTextView;
    }

    public static EditRecordBinding bind(View view) {
        // Each step reassigns id before its lookup and nests the next step inside a null check, so
        // the first missing view stops the chain with id still naming it.
        int id = R.id.ac_iv_note_add;
        AppCompatImageView noteAddImage = (AppCompatImageView) ViewBindings.findChildViewById(view, id);
        if (noteAddImage != null) {
            id = R.id.ac_tv_data;
            AppCompatTextView dataTextView = (AppCompatTextView) ViewBindings.findChildViewById(view, id);
            if (dataTextView != null) {
                id = R.id.cl_titles;
                ConstraintLayout titleLayout = (ConstraintLayout) ViewBindings.findChildViewById(view, id);
                if (titleLayout != null) {
                    id = R.id.cl_top_bar;
                    ConstraintLayout topBarLayout = (ConstraintLayout) ViewBindings.findChildViewById(view, id);
                    if (topBarLayout != null) {
                        id = R.id.closeImageView;
                        // Read from ID closeImageView; likewise, iv_help later feeds helpImage.
                        ImageView closeImage = (ImageView) ViewBindings.findChildViewById(view, id);
                        if (closeImage != null) {
                            id = R.id.contentStageTextView;
                            AppCompatTextView contentStageTextView = (AppCompatTextView) ViewBindings.findChildViewById(view, id);
                            if (contentStageTextView != null) {
                                id = R.id.cpv;
                                // Only the include's root is found and checked here; its inner
                                // views are resolved by DateTimePickerBinding.bind before the
                                // remaining lookups continue.
                                View cpv = ViewBindings.findChildViewById(view, id);
                                if (cpv != null) {
                                    // The nested binding is created as soon as cpv is found, so if
                                    // a later view is missing it is discarded along with the other
                                    // partial results.
                                    DateTimePickerBinding cpvBinding = DateTimePickerBinding.bind(cpv);
                                    id = R.id.deleteTextView;
                                    TextView deleteTextView = (TextView) ViewBindings.findChildViewById(view, id);
                                    if (deleteTextView != null) {
                                        id = R.id.helpView;
                                        View helpView = ViewBindings.findChildViewById(view, id);
                                        if (helpView != null) {
                                            id = R.id.hsv;
                                            View hsv = ViewBindings.findChildViewById(view, id);
                                            if (hsv != null) {
                                                // Same pattern as cpv: the hsv root is found, then
                                                // BpLevelIndicatorBinding.bind resolves what lies
                                                // inside it.
                                                BpLevelIndicatorBinding hsvBinding = BpLevelIndicatorBinding.bind(hsv);
                                                id = R.id.iv_help;
                                                ImageView helpImage = (ImageView) ViewBindings.findChildViewById(view, id);
                                                if (helpImage != null) {
                                                    id = R.id.newNoteLayout;
                                                    LinearLayout newNoteLayout = (LinearLayout) ViewBindings.findChildViewById(view, id);
                                                    if (newNoteLayout != null) {
                                                        id = R.id.noteTextView;
                                                        AppCompatTextView noteTextView = (AppCompatTextView) ViewBindings.findChildViewById(view, id);
                                                        if (noteTextView != null) {
                                                            id = R.id.rcv_bottom;
                                                            FrameLayout bottomLayout = (FrameLayout) ViewBindings.findChildViewById(view, id);
                                                            if (bottomLayout != null) {
                                                                id = R.id.rpv;
                                                                View rpv = ViewBindings.findChildViewById(view, id);
                                                                if (rpv != null) {
                                                                    // Third and last nested binding; the contents of rpv
                                                                    // are bound by ReadingInputBinding.bind.
                                                                    ReadingInputBinding rpvBinding = ReadingInputBinding.bind(rpv);
                                                                    id = R.id.saveLayout;
                                                                    ConstraintLayout saveLayout = (ConstraintLayout) ViewBindings.findChildViewById(view, id);
                                                                    if (saveLayout != null) {
                                                                        id = R.id.space;
                                                                        // The five spacers are looked up one after another.
                                                                        // If space2 is missing, for example, space and
                                                                        // space1 have already been found and the message
                                                                        // names space2.
                                                                        Space space = (Space) ViewBindings.findChildViewById(view, id);
                                                                        if (space != null) {
                                                                            id = R.id.space1;
                                                                            Space space1 = (Space) ViewBindings.findChildViewById(view, id);
                                                                            if (space1 != null) {
                                                                                id = R.id.space2;
                                                                                Space space2 = (Space) ViewBindings.findChildViewById(view, id);
                                                                                if (space2 != null) {
                                                                                    id = R.id.space3;
                                                                                    Space space3 = (Space) ViewBindings.findChildViewById(view, id);
                                                                                    if (space3 != null) {
                                                                                        id = R.id.space4;
                                                                                        Space space4 = (Space) ViewBindings.findChildViewById(view, id);
                                                                                        if (space4 != null) {
                                                                                            id = R.id.stageRangeTextView;
                                                                                            TextView stageRangeTextView = (TextView) ViewBindings.findChildViewById(view, id);
                                                                                            if (stageRangeTextView != null) {
                                                                                                id = R.id.stageTitleTextView;
                                                                                                TextView stageTitleTextView = (TextView) ViewBindings.findChildViewById(view, id);
                                                                                                if (stageTitleTextView != null) {
                                                                                                    id = R.id.titleTextView;
                                                                                                    TextView titleTextView = (TextView) ViewBindings.findChildViewById(view, id);
                                                                                                    if (titleTextView != null) {
                                                                                                        // All 24 lookups succeeded. The root view is cast to
                                                                                                        // ConstraintLayout only here, so a root of another
                                                                                                        // type throws ClassCastException even though every
                                                                                                        // child exists.
                                                                                                        return new EditRecordBinding((ConstraintLayout) view, noteAddImage, dataTextView, titleLayout, topBarLayout, closeImage, contentStageTextView, cpvBinding, deleteTextView, helpView, hsvBinding, helpImage, newNoteLayout, noteTextView, bottomLayout, rpvBinding, saveLayout, space, space1, space2, space3, space4, stageRangeTextView, stageTitleTextView, titleTextView);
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
            }
        }
        // Reached from whichever null check failed. getResourceName turns the numeric ID into its
        // full resource name for the message; when only the last lookup fails, the message ends in
        // id/titleTextView.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    public static EditRecordBinding inflate(LayoutInflater inflater) {
        // With a null parent, the root is neither attached nor given layout params from a
        // container.
        return inflate(inflater, null, false);
    }

    public static EditRecordBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflated with attachToRoot false so that the returned view is the layout root bind
        // needs. The root is then added to parent by hand when attachToParent is true, which
        // requires a non-null parent.
        View root = inflater.inflate(R.layout.activity_edit_record, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Returns the same view that was passed to bind, typed as ConstraintLayout.
     */
    public ConstraintLayout getRoot() {
        return rootLayout;
    }
}
