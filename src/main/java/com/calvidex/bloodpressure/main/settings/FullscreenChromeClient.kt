package com.calvidex.bloodpressure.main.settings

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.webkit.WebChromeClient
import android.widget.FrameLayout
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat

/**
 * Plays a page's fullscreen video inside container, with the system bars hidden until the page
 * leaves fullscreen.
 */
class FullscreenChromeClient(
    private val activity: Activity,
    private val container: FrameLayout,
) : WebChromeClient() {
    private var customView: View? = null
    private var customViewCallback: CustomViewCallback? = null

    override fun onShowCustomView(view: View, callback: CustomViewCallback) {
        // Only one fullscreen view at a time; a second request is turned down at once.
        if (customView != null) {
            // The refused view is reported hidden straight away, so the page does not wait on it.
            callback.onCustomViewHidden()
            return
        }
        customView = view
        customViewCallback = callback
        container.addView(view, FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
        container.visibility = View.VISIBLE
        WindowCompat.getInsetsController(activity.window, activity.window.decorView)
            .hide(WindowInsetsCompat.Type.systemBars())
    }

    override fun onHideCustomView() {
        // Does nothing unless a view is shown, so the bars and callback are not touched twice.
        val view = customView ?: return
        container.removeView(view)
        container.visibility = View.GONE
        customView = null
        WindowCompat.getInsetsController(activity.window, activity.window.decorView)
            .show(WindowInsetsCompat.Type.systemBars())
        // Called only after the view is removed and the bars are back. It is then dropped, so it
        // fires once per view.
        customViewCallback?.onCustomViewHidden()
        customViewCallback = null
    }
}
