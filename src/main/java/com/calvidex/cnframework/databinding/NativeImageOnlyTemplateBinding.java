package com.calvidex.cnframework.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.huawei.hms.ads.nativead.MediaView;
import com.huawei.hms.ads.nativead.NativeView;
import com.calvidex.cnframework.R;

import androidx.viewbinding.ViewBindings;

/**
 * This class represents the image only template view with ViewBinding.
 */
public final class NativeImageOnlyTemplateBinding implements ViewBinding {
    /**
     * The call-to-action button of the ad.
     */
    @NonNull
    public final Button adCallToAction;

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
     * Background view.
     */
    @NonNull
    public final RelativeLayout background;

    /**
     * The root native view.
     */
    @NonNull
    public final NativeView nativeImageOnlyView;

    /**
     * Always the same object as nativeImageOnlyView, because both come from one cast of the root
     * in bind().
     */
    @NonNull
    private final NativeView rootView;

    /**
     * Create this binding.
     *
     * @param rootView             root view to set.
     * @param adCallToAction       adCallToAction to set.
     * @param adFlag               adFlag to set.
     * @param adMedia              adMedia to set.
     * @param background           background to set.
     * @param nativeImageOnlyView  nativeImageOnlyView to set.
     */
    private NativeImageOnlyTemplateBinding(
            @NonNull NativeView rootView,
            @NonNull Button adCallToAction,
            @NonNull TextView adFlag,
            @NonNull MediaView adMedia,
            @NonNull RelativeLayout background,
            @NonNull NativeView nativeImageOnlyView) {
        // bind() is the only caller, and it passes only views that it has found.
        this.rootView = rootView;
        this.adCallToAction = adCallToAction;
        this.adFlag = adFlag;
        this.adMedia = adMedia;
        this.background = background;
        this.nativeImageOnlyView = nativeImageOnlyView;
    }

    /**
     * Inflate the layout and create this binding.
     *
     * @param layoutInflater inflater to use.
     * @return the new binding.
     */
    @NonNull
    public static NativeImageOnlyTemplateBinding inflate(@NonNull LayoutInflater layoutInflater) {
        // Passing a null parent with attach set to false returns a detached root that has no
        // parent layout params.
        return inflate(layoutInflater, null, false);
    }

    /**
     * Inflate the layout and create this binding.
     *
     * @param inflater       inflater to use.
     * @param parent         layout parent to bind to.
     * @param attachToParent whether to attach the view to the parent.
     * @return the new binding.
     */
    @NonNull
    public static NativeImageOnlyTemplateBinding inflate(@NonNull LayoutInflater inflater,
                                                         @Nullable ViewGroup parent,
                                                         boolean attachToParent) {
        // Attach is forced to false here, and the parent only supplies layout params. Attaching is
        // handled below.
        View root = inflater.inflate(R.layout.native_image_only_template, parent, false);
        // A true attachToParent with a null parent throws a NullPointerException at addView.
        if (attachToParent) {
            parent.addView(root);
        }
        // Binding happens after attaching, so a failed lookup can still leave the view added to
        // the parent.
        return bind(root);
    }

    /**
     * Create this binding.
     *
     * @param rootView the root view of the native_image_only_template layout.
     * @return the new binding.
     */
    @NonNull
    public static NativeImageOnlyTemplateBinding bind(@NonNull View rootView) {
        // Breaks out with the id of the first missing view.
        int id;
        // id always holds the id that was tried last, so breaking out reports the first required
        // view that could not be found.
        missingId:
        {
            id = R.id.ad_call_to_action;
            Button adCallToAction = (Button) ViewBindings.findChildViewById(rootView, id);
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

            id = R.id.background;
            RelativeLayout background = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
            if (background == null) {
                break missingId;
            }

            // The root must be a NativeView, or this throws a ClassCastException. That check only
            // runs after all four child lookups have succeeded.
            NativeView nativeView = (NativeView) rootView;

            return new NativeImageOnlyTemplateBinding((NativeView) rootView, adCallToAction, adFlag, adMedia,
                    background, nativeView);
        }
        // The message carries the resource name of the missing id, not its raw integer.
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
