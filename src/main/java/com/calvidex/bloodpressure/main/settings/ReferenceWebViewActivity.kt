/*
 * Shows a web page with a toolbar title, both taken from the launching intent's extras; without a
 * URL, only the toolbar appears. Links open inside the same WebView. A failed main-frame load
 * reveals an error layer whose button hides it and reloads the starting URL. History is saved in
 * onSaveInstanceState and restored on recreation instead of loading again, and onDestroy stops the
 * view, detaches it and destroys it.
 */
package com.calvidex.bloodpressure.main.settings

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient

import app.binding.CommonWebViewBinding

import com.calvidex.bloodpressure.BaseBloodPressureActivity
import com.tencent.mm.opensdk.utils.Log

import insets.applyRootInsets
import insets.applyToolbarInsets

class ReferenceWebViewActivity : BaseBloodPressureActivity() {
    private lateinit var binding: CommonWebViewBinding

    @SuppressLint("SetJavaScriptEnabled")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = CommonWebViewBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.toolbar.applyToolbarInsets()
        applyRootInsets(binding.root)

        binding.toolbar.setNavigationOnClickListener { finish() }

        if (intent == null) return
        if (intent.getStringExtra("EXTRA_KEY_TITLE") != null) {
            binding.toolbar.title = intent.getStringExtra("EXTRA_KEY_TITLE")
        }

        if (intent.getStringExtra("EXTRA_KEY_URL") != null) {
            val url = intent.getStringExtra("EXTRA_KEY_URL")

            // A transparent background lets whatever lies behind the WebView show through where
            // the page draws nothing.
            binding.webView.setBackgroundColor(android.graphics.Color.TRANSPARENT)

            // LOAD_NO_CACHE makes each load go to the network rather than the WebView cache.
            binding.webView.settings.cacheMode = android.webkit.WebSettings.LOAD_NO_CACHE
            binding.webView.settings.javaScriptEnabled = true
            binding.webView.settings.domStorageEnabled = true
            binding.webView.settings.mediaPlaybackRequiresUserGesture = false

            binding.webView.webChromeClient =
                FullscreenChromeClient(this, binding.containerView)

            binding.webView.webViewClient = object : WebViewClient() {
                // Loading the URL here and returning true keeps every navigation inside this
                // WebView rather than handing it to another app.
                override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
                    view.loadUrl(url)
                    return true
                }

                override fun onReceivedError(
                    view: WebView,
                    request: WebResourceRequest,
                    error: WebResourceError
                ) {
                    super.onReceivedError(view, request, error)
                    Log.e("MyTest", "errorCode:${error.errorCode}")
                    // Only a main-frame failure shows the error layer; failed subresources such as
                    // images are only logged.
                    if (request.isForMainFrame) {
                        binding.networkErrorLayer.visibility = View.VISIBLE
                    }
                }
            }

            fun loadUrl(): Unit? {
                if (url == null) return null
                // restoreState returns non-null when the saved bundle held history. In that case
                // the restored page stands and the URL is not loaded fresh.
                if (savedInstanceState != null) {
                    if (binding.webView.restoreState(savedInstanceState) != null) return null
                }
                binding.webView.loadUrl(url)

                return null
            }
            loadUrl()

            binding.networkErrorButton.setOnClickListener {
                binding.networkErrorLayer.visibility = View.INVISIBLE
                // Retry reloads the URL from the intent, not the page the user had navigated to.
                if (url != null) binding.webView.loadUrl(url)
            }
        }
    }

    override fun onDestroy() {
        // Teardown runs in this order: stop loading, drop the chrome client, detach from the
        // parent, then destroy, all before super.onDestroy.
        binding.webView.stopLoading()
        binding.webView.webChromeClient = null
        val parent = binding.webView.parent
        if (parent is ViewGroup) parent.removeView(binding.webView)

        binding.webView.destroy()
        super.onDestroy()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // The history written here is what onCreate later passes to restoreState.
        binding.webView.saveState(outState)
        super.onSaveInstanceState(outState)
    }

    companion object
}
