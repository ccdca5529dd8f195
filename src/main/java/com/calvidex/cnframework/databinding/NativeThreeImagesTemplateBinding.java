package com.calvidex.cnframework.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;

import com.huawei.hms.ads.nativead.NativeView;
import com.calvidex.cnframework.R;

import androidx.viewbinding.ViewBindings;

/**
 * This class represents the three images template view with ViewBinding.
 */
public final class NativeThreeImagesTemplateBinding implements ViewBinding {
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
    public final LinearLayout background;

    /**
     * Center view.
     */
    @NonNull
    public final RelativeLayout centerView;

    /**
     * The first image view.
     */
    @NonNull
    public final ImageView imageView1;

    /**
     * The second image view.
     */
    @NonNull
    public final ImageView imageView2;

    /**
     * The third image view.
     */
    @NonNull
    public final ImageView imageView3;

    /**
     * The root native view.
     */
    @NonNull
    public final NativeView nativeThreeImages;

    /**
     * Always the same object as nativeThreeImages, because both are set from the one cast of the
     * root view.
     */
    @NonNull
    private final NativeView rootView;

    /**
     * Create this binding.
     *
     * @param rootView          root view to set.
     * @param adCallToAction    adCallToAction to set.
     * @param adFlag            adFlag to set.
     * @param adSource          adSource to set.
     * @param adTitle           adTitle to set.
     * @param background        background to set.
     * @param centerView        centerView to set.
     * @param imageView1        imageView1 to set.
     * @param imageView2        imageView2 to set.
     * @param imageView3        imageView3 to set.
     * @param nativeThreeImages nativeThreeImages to set.
     */
    private NativeThreeImagesTemplateBinding(
            @NonNull NativeView rootView,
            @NonNull AppCompatButton adCallToAction,
            @NonNull TextView adFlag,
            @NonNull TextView adSource,
            @NonNull TextView adTitle,
            @NonNull LinearLayout background,
            @NonNull RelativeLayout centerView,
            @NonNull ImageView imageView1,
            @NonNull ImageView imageView2,
            @NonNull ImageView imageView3,
            @NonNull NativeView nativeThreeImages) {
        // Called only from bind(), after all nine child views have been found.
        this.rootView = rootView;
        this.adCallToAction = adCallToAction;
        this.adFlag = adFlag;
        this.adSource = adSource;
        this.adTitle = adTitle;
        this.background = background;
        this.centerView = centerView;
        this.imageView1 = imageView1;
        this.imageView2 = imageView2;
        this.imageView3 = imageView3;
        this.nativeThreeImages = nativeThreeImages;
    }

    /**
     * Inflate the layout and create this binding.
     *
     * @param inflater inflater to use.
     * @return the new binding.
     */
    @NonNull
    public static NativeThreeImagesTemplateBinding inflate(@NonNull LayoutInflater inflater) {
        // A null parent with attach set to false yields a detached root with no parent layout
        // params.
        return inflate(inflater, null, false);
    }

    /**
     * Inflate the layout and create this binding.
     *
     * @param inflater          inflater to use.
     * @param parent            layout parent to bind to.
     * @param attachToParent    whether to attach the view to the parent.
     * @return the new binding.
     */
    @NonNull
    public static NativeThreeImagesTemplateBinding inflate(@NonNull LayoutInflater inflater,
                                                           @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater never attaches the view here, and the parent only shapes the layout params.
        // Attaching happens just below.
        View root = inflater.inflate(R.layout.native_three_images_template, parent, false);
        // attachToParent set to true requires a non-null parent, or addView throws a
        // NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        // bind() runs after the attach, so a failed lookup leaves the root already attached to the
        // parent.
        return bind(root);
    }

    /**
     * Create this binding.
     *
     * @param rootView the root view of the native_three_images_template layout.
     * @return the new binding.
     */
    @NonNull
    public static NativeThreeImagesTemplateBinding bind(@NonNull View rootView) {
        // Breaks out with the id of the first missing view.
        int id;
        // Each id is stored before its lookup, so a break reports the first of the nine views that
        // was not found. For example, if image_view_2 and image_view_3 are both missing, only
        // image_view_2 is named.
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
            // background is a LinearLayout in this layout, unlike the RelativeLayout used in the
            // other templates. A different view type under this id throws a ClassCastException.
            LinearLayout background = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (background == null) {
                break missingId;
            }

            id = R.id.center_view;
            RelativeLayout centerView = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
            if (centerView == null) {
                break missingId;
            }

            id = R.id.image_view_1;
            ImageView imageView1 = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (imageView1 == null) {
                break missingId;
            }

            id = R.id.image_view_2;
            ImageView imageView2 = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (imageView2 == null) {
                break missingId;
            }

            id = R.id.image_view_3;
            ImageView imageView3 = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (imageView3 == null) {
                break missingId;
            }

            // The root must be a NativeView. This is checked only after every child lookup has
            // succeeded.
            NativeView nativeView = (NativeView) rootView;

            return new NativeThreeImagesTemplateBinding((NativeView) rootView, adCallToAction, adFlag, adSource,
                    adTitle, background, centerView, imageView1, imageView2, imageView3, nativeView);
        }
        // id still holds the id of the missing view, which is resolved to its name for the
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        // Throwing here means a returned binding always has every field set.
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
