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
 * This class represents the common medium template view with ViewBinding.
 */
public final class NativeCommonMediumTemplateBinding implements ViewBinding {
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
     * left Bottom View.
     */
    @NonNull
    public final RelativeLayout leftBottomView;

    /**
     * The root native view.
     */
    @NonNull
    public final NativeView nativeMediumView;

    /**
     * right Bottom View.
     */
    @NonNull
    public final RelativeLayout rightBottomView;

    /**
     * Always the same object as nativeMediumView, because bind() casts the one root view for both
     * fields.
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
     * @param leftBottomView      leftBottomView to set.
     * @param nativeMediumView    nativeMediumView to set.
     * @param rightBottomView     rightBottomView to set.
     */
    private NativeCommonMediumTemplateBinding(
            @NonNull NativeView rootView,
            @NonNull AppCompatButton adCallToAction,
            @NonNull TextView adFlag,
            @NonNull MediaView adMedia,
            @NonNull TextView adSource,
            @NonNull TextView adTitle,
            @NonNull RelativeLayout background,
            @NonNull RelativeLayout leftBottomView,
            @NonNull NativeView nativeMediumView,
            @NonNull RelativeLayout rightBottomView) {
        // Every argument is already non-null here, because bind() only calls this constructor
        // after each lookup has succeeded.
        this.rootView = rootView;
        this.adCallToAction = adCallToAction;
        this.adFlag = adFlag;
        this.adMedia = adMedia;
        this.adSource = adSource;
        this.adTitle = adTitle;
        this.background = background;
        this.leftBottomView = leftBottomView;
        this.nativeMediumView = nativeMediumView;
        this.rightBottomView = rightBottomView;
    }

    /**
     * Inflate the layout and create this binding.
     *
     * @param layoutInflater inflater to use.
     * @return the new binding.
     */
    @NonNull
    public static NativeCommonMediumTemplateBinding inflate(@NonNull LayoutInflater layoutInflater) {
        // With no parent, the inflated root is left detached and gets no layout params from any
        // parent.
        return inflate(layoutInflater, null, false);
    }

    /**
     * Inflate the layout and create this binding.
     *
     * @param inflater inflater to use.
     * @param parent layout parent to bind to.
     * @param attachToParent whether to attach the view to the parent.
     * @return the new binding.
     */
    @NonNull
    public static NativeCommonMediumTemplateBinding inflate(@NonNull LayoutInflater inflater,
                                                            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed only so the inflater can build layout params for the root.
        // Attaching is always done by hand, so the inflater never attaches the view itself.
        View root = inflater.inflate(R.layout.native_common_medium_template, parent, false);
        // When attachToParent is true, parent must not be null, or addView fails with a
        // NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        // bind() runs after attaching, so a layout with a missing id throws even though the view
        // has already been added to the parent.
        return bind(root);
    }

    /**
     * Create this binding.
     *
     * @param rootView the root view of the native_common_medium_template layout.
     * @return the new binding.
     */
    @NonNull
    public static NativeCommonMediumTemplateBinding bind(@NonNull View rootView) {
        // Breaks out with the id of the first missing view.
        int id;
        // Each lookup writes its id into id before it is tried. A break therefore leaves id
        // holding the first view that was not found, and the lookup order decides which name is
        // reported.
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

            id = R.id.left_bottom_view;
            RelativeLayout leftBottomView = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
            if (leftBottomView == null) {
                break missingId;
            }

            // The cast fails with a ClassCastException unless the layout root is a NativeView. The
            // cast comes before the right_bottom_view lookup, so a wrong root type is reported
            // ahead of that missing id.
            NativeView nativeView = (NativeView) rootView;

            id = R.id.right_bottom_view;
            RelativeLayout rightBottomView = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
            if (rightBottomView == null) {
                break missingId;
            }

            // The root is cast twice, so rootView and nativeMediumView always refer to the same
            // instance.
            return new NativeCommonMediumTemplateBinding((NativeView) rootView, adCallToAction, adFlag,
                    adMedia, adSource, adTitle, background, leftBottomView, nativeView, rightBottomView);
        }
        // id here is the id of the view that was missing. getResourceName turns it into a readable
        // name for the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        // A NullPointerException is thrown rather than a null return, so callers can rely on every
        // field being present.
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
