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
 * This class represents the small image template view with ViewBinding.
 */
public final class NativeSmallImageTemplateBinding implements ViewBinding {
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
     * Always the same object as nativeSmallView, because both are set from the one cast of the
     * root view.
     */
    @NonNull
    private final NativeView rootView;

    /**
     * Create this binding.
     *
     * @param rootView            root view to set.
     * @param adCallToAction      adCallToAction to set.
     * @param adFlag              adFlag to set.
     * @param adMedia             adMedia to set.
     * @param adSource            adSource to set.
     * @param adTitle             adTitle to set.
     * @param background          background to set.
     * @param centerView          centerView to set.
     * @param nativeSmallView     nativeSmallView to set.
     */
    private NativeSmallImageTemplateBinding(
            @NonNull NativeView rootView,
            @NonNull AppCompatButton adCallToAction,
            @NonNull TextView adFlag,
            @NonNull MediaView adMedia,
            @NonNull TextView adSource,
            @NonNull TextView adTitle,
            @NonNull RelativeLayout background,
            @NonNull RelativeLayout centerView,
            @NonNull NativeView nativeSmallView) {
        // Only bind() calls this constructor, after each of its lookups has returned a view.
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
    public static NativeSmallImageTemplateBinding inflate(@NonNull LayoutInflater layoutInflater) {

        // A null parent means the root is neither attached nor given layout params from a parent.
        return inflate(layoutInflater, null, false);
    }

    /**
     * Inflate the layout and create this binding.
     *
     * @param layoutInflater inflater to use.
     * @param parent         layout parent to bind to.
     * @param attachToParent whether to attach the view to the parent.
     * @return the new binding.
     */
    @NonNull
    public static NativeSmallImageTemplateBinding inflate(@NonNull LayoutInflater layoutInflater,
                                                          @Nullable ViewGroup parent,
                                                         boolean attachToParent) {
        // false is always passed to the inflater. The parent is used only to build layout params,
        // and attaching is done separately below.
        View root = layoutInflater.inflate(R.layout.native_small_image_template, parent, false);
        // parent must be non-null whenever attachToParent is true, because addView is called on it
        // directly.
        if (attachToParent) {
            parent.addView(root);
        }
        // Because bind() runs after addView, a missing view throws while the root is already
        // attached.
        return bind(root);
    }

    /**
     * Create this binding.
     *
     * @param rootView the root view of the native_small_image_template layout.
     * @return the new binding.
     */
    @NonNull
    public static NativeSmallImageTemplateBinding bind(@NonNull View rootView) {
        // Breaks out with the id of the first missing view.
        int id;
        // Every lookup first stores its id, so a break leaves id on the first view that was not
        // found. Reordering the lookups changes which id is reported when several are missing.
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

            // A root that is not a NativeView fails here with a ClassCastException, and only after
            // all the child views have been found.
            NativeView nativeView = (NativeView) rootView;

            // rootView and nativeSmallView receive the same instance.
            return new NativeSmallImageTemplateBinding((NativeView) rootView, adCallToAction, adFlag, adMedia,
                    adSource, adTitle, background, centerView, nativeView);
        }
        // id is the id of the missing view. It is turned into a resource name for the message.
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
