package com.calvidex.cnframework.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;

import com.huawei.hms.ads.nativead.MediaView;
import com.huawei.hms.ads.nativead.NativeView;
import com.calvidex.cnframework.R;

import androidx.viewbinding.ViewBindings;

/**
 * This class represents the small template view with ViewBinding.
 */
public final class NativeSmallTemplateBinding implements ViewBinding {
    /**
     * The call-to-action button of the ad.
     */
    @NonNull
    public final AppCompatButton adCallToAction;

    /**
     * The display of text to indicate that it is an ad.
     */
    @NonNull
    public final TextView adFlag;

    /**
     * The media view of the ad.
     */
    @NonNull
    public final MediaView adMedia;

    /**
     * Displays the source of the ad.
     */
    @NonNull
    public final TextView adSource;

    /**
     * Displays the title of the ad.
     */
    @NonNull
    public final TextView adTitle;

    /**
     * Background view.
     */
    @NonNull
    public final RelativeLayout background;

    /**
     * Center view.
     */
    @NonNull
    public final RelativeLayout centerView;

    /**
     * The root native view.
     */
    @NonNull
    public final NativeView nativeSmallView;

    /**
     * Always the same object as nativeSmallView, because bind() fills both from one cast of the
     * root.
     */
    @NonNull
    private final NativeView rootView;

    /**
     * Create this binding.
     *
     * @param rootView          root view to set.
     * @param adCallToAction    adCallToAction to set.
     * @param adFlag            adFlag to set.
     * @param adMedia           adMedia to set.
     * @param adSource          adSource to set.
     * @param adTitle           adTitle to set.
     * @param background        background to set.
     * @param centerView        centerView to set.
     * @param nativeSmallView   nativeSmallView to set.
     */
    private NativeSmallTemplateBinding(
            @NonNull NativeView rootView,
            @NonNull AppCompatButton adCallToAction,
            @NonNull TextView adFlag,
            @NonNull MediaView adMedia,
            @NonNull TextView adSource,
            @NonNull TextView adTitle,
            @NonNull RelativeLayout background,
            @NonNull RelativeLayout centerView,
            @NonNull NativeView nativeSmallView) {
        // All values come from bind(), which passes a view only after its lookup has succeeded.
        this.rootView = rootView;
        this.adCallToAction = adCallToAction;
        this.adFlag = adFlag;
        this.adMedia = adMedia;
        this.adSource = adSource;
        this.adTitle = adTitle;
        this.background = background;
        this.centerView = centerView;
        this.nativeSmallView = nativeSmallView;
    }

    /**
     * Inflate the layout and create this binding.
     *
     * @param layoutInflater inflater to use.
     * @return the new binding.
     */
    @NonNull
    public static NativeSmallTemplateBinding inflate(@NonNull LayoutInflater layoutInflater) {

        // Without a parent, the returned root is detached and has no parent layout params.
        return inflate(layoutInflater, null, false);
    }

    /**
     * Inflate the layout and create this binding.
     *
     * @param layoutInflater    inflater to use.
     * @param parent            layout parent to bind to.
     * @param attachToParent    whether to attach the view to the parent.
     * @return the new binding.
     */
    @NonNull
    public static NativeSmallTemplateBinding inflate(@NonNull LayoutInflater layoutInflater,
                                                     @Nullable ViewGroup parent,
                                                     boolean attachToParent) {
        // The parent is given only for layout params, and attach is always false here. The
        // explicit addView below does the attaching.
        View root = layoutInflater.inflate(R.layout.native_small_template, parent, false);
        // This needs a non-null parent. Passing null together with true throws a
        // NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        // A missing child view throws only after the root may already have been added to the
        // parent.
        return bind(root);
    }

    /**
     * Create this binding.
     *
     * @param rootView the root view of the native_small_template layout.
     * @return the new binding.
     */
    @NonNull
    public static NativeSmallTemplateBinding bind(@NonNull View rootView) {
        // Breaks out with the id of the first missing view.
        int id;
        // id is updated before each lookup, so breaking out leaves the id of the first view that
        // was not found. The lookup order sets which one is reported.
        missingId:
        {
            id = R.id.ad_call_to_action;
            AppCompatButton adCallToAction = (AppCompatButton) ViewBindings.findChildViewById(rootView, id);
            if (adCallToAction == null) {
                break missingId;
            }

            id = R.id.ad_flag;
            TextView adFlag = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (adFlag == null) {
                break missingId;
            }

            id = R.id.ad_media;
            MediaView adMedia = (MediaView) ViewBindings.findChildViewById(rootView, id);
            if (adMedia == null) {
                break missingId;
            }

            id = R.id.ad_source;
            TextView adSource = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (adSource == null) {
                break missingId;
            }

            id = R.id.ad_title;
            TextView adTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (adTitle == null) {
                break missingId;
            }

            id = R.id.background;
            RelativeLayout background = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
            if (background == null) {
                break missingId;
            }

            id = R.id.center_view;
            RelativeLayout centerView = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
            if (centerView == null) {
                break missingId;
            }

            // This cast throws a ClassCastException unless the layout root is a NativeView. It
            // runs after all the child lookups.
            NativeView nativeView = (NativeView) rootView;

            // The same root instance fills both rootView and nativeSmallView.
            return new NativeSmallTemplateBinding((NativeView) rootView, adCallToAction, adFlag, adMedia,
                    adSource, adTitle, background, centerView, nativeView);
        }
        // The last id that was tried, turned into its resource name for the exception.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * Get rootview for this binding.
     *
     * @return the root view.
     */
    @NonNull
    @Override
    public NativeView getRoot() {
        return rootView;
    }
}
