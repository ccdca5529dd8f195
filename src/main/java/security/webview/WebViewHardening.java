/*
 * Switches off several WebView capabilities through static helpers, each of which changes one area
 * of a WebSettings or of the WebView itself; hardenWebView applies all of them to one view. The
 * class is abstract and has only static methods, so it is used without creating instances. Every
 * helper dereferences its argument, so passing null throws NullPointerException.
 */
package security.webview;

import android.webkit.WebSettings;
import android.webkit.WebView;

public abstract class WebViewHardening {

    public static void disableContentAccess(WebSettings webSettings) {
        webSettings.setAllowContentAccess(false);
    }

    public static void disableFileAccess(WebSettings webSettings) {
        webSettings.setAllowFileAccess(false);
        webSettings.setAllowFileAccessFromFileURLs(false);
        webSettings.setAllowUniversalAccessFromFileURLs(false);
    }

    public static void disableGeolocation(WebSettings webSettings) {
        webSettings.setGeolocationEnabled(false);
    }

    public static void restrictMixedContent(WebSettings webSettings) {
        // No mixed content
        webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
    }

    /**
     * Removes three JavaScript interfaces by exact name; other registered interfaces stay in
     * place.
     */
    public static void removeJavascriptBridges(WebView webView) {
        webView.removeJavascriptInterface("searchBoxJavaBridge_");
        webView.removeJavascriptInterface("accessibility");
        webView.removeJavascriptInterface("accessibilityTraversal");
    }

    public static void applyNoSettings(WebSettings webSettings) {
        // Intentionally empty.
    }

    /**
     * Applies the hardening settings to the given WebView.
     *
     * @param webView an instance of android.webkit.WebView class
     */
    public static void hardenWebView(WebView webView) {
        // All the helpers change this one WebSettings object, so their effects apply to this
        // WebView.
        WebSettings webSettings = webView.getSettings();
        disableContentAccess(webSettings);
        disableFileAccess(webSettings);
        disableGeolocation(webSettings);
        removeJavascriptBridges(webView);
        applyNoSettings(webSettings);
        restrictMixedContent(webSettings);
    }
}
