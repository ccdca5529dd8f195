/*
 * Binds the views of the common web view layout: a frame container, a WebView, a toolbar, and a
 * network error layer with its text view and button. inflate creates the layout and hands its root
 * to bind, which finds each child by ID in a fixed order. It builds the binding only when all six
 * children are present; otherwise it throws, naming the first missing ID. The root RelativeLayout
 * is stored twice, as root and as rootView.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.appbar.MaterialToolbar;
import com.calvidex.bloodpressure.R;

import androidx.viewbinding.ViewBindings;

public final class CommonWebViewBinding {
    public final RelativeLayout root;

    public final FrameLayout containerView;
    /**
     * Same object as root; bind obtains it by casting the passed view, not through a child lookup.
     */
    public final RelativeLayout rootView;
    public final AppCompatTextView netWorkErrorTextView;
    public final AppCompatButton networkErrorButton;
    public final ConstraintLayout networkErrorLayer;
    public final MaterialToolbar toolbar;
    public final WebView webView;

    public CommonWebViewBinding(RelativeLayout root, FrameLayout containerView,
            RelativeLayout rootView, AppCompatTextView netWorkErrorTextView, AppCompatButton networkErrorButton,
            ConstraintLayout networkErrorLayer, MaterialToolbar toolbar, WebView webView) {
        this.root = root;
        this.containerView = containerView;
        this.rootView = rootView;
        this.netWorkErrorTextView = netWorkErrorTextView;
        this.networkErrorButton = networkErrorButton;
        this.networkErrorLayer = networkErrorLayer;
        this.toolbar = toolbar;
        this.webView = webView;
    }

    public static CommonWebViewBinding bind(View view) {
        int id = R.id.containerView;
        FrameLayout containerView = (FrameLayout) ViewBindings.findChildViewById(view, id);
        if (containerView != null) {
            // No lookup or null check happens here, because the view passed in is itself used as
            // rootView; this cast fails with ClassCastException if the layout root is not a
            // RelativeLayout.
            RelativeLayout rootView = (RelativeLayout) view;
            id = R.id.netWorkErrorTextView;
            AppCompatTextView netWorkErrorTextView = (AppCompatTextView) ViewBindings.findChildViewById(view, id);
            if (netWorkErrorTextView != null) {
                id = R.id.networkErrorButton;
                AppCompatButton networkErrorButton = (AppCompatButton) ViewBindings.findChildViewById(view, id);
                if (networkErrorButton != null) {
                    id = R.id.networkErrorLayer;
                    ConstraintLayout networkErrorLayer = (ConstraintLayout) ViewBindings.findChildViewById(view, id);
                    if (networkErrorLayer != null) {
                        id = R.id.toolbar;
                        MaterialToolbar toolbar = (MaterialToolbar) ViewBindings.findChildViewById(view, id);
                        if (toolbar != null) {
                            id = R.id.webView;
                            WebView webView = (WebView) ViewBindings.findChildViewById(view, id);
                            if (webView != null) {
                                return new CommonWebViewBinding((RelativeLayout) view, containerView, rootView, netWorkErrorTextView, networkErrorButton, networkErrorLayer, toolbar, webView);
                            }
                        }
                    }
                }
            }
        }
        // Reached when any lookup returns null, with id naming that view. For example, if
        // containerView and netWorkErrorTextView exist but networkErrorButton does not, the
        // message ends in id/networkErrorButton.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    public static CommonWebViewBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * parent may be null only when attachToParent is false, since it is dereferenced to add the
     * root. The root is inflated unattached and added afterwards so that inflate returns the
     * layout root itself, which is what bind expects.
     */
    public static CommonWebViewBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.aligned_activity_common_webview, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public RelativeLayout getRoot() {
        return root;
    }
}
