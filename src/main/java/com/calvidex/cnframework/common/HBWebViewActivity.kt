/*
 * Shows one page in an in-app WebView. The toolbar title, the URL and an optional ad placement id
 * are read from the launching intent. The URL is captured by the retry button, by the error check
 * and by the first load. Link taps are loaded back into the same WebView. Back walks the page
 * history before the activity closes, and a banner is requested only when a placement id is
 * present.
 */
package com.calvidex.cnframework.common

import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.view.View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.Toast
import android.widget.Toast.LENGTH_SHORT
import com.calvidex.cnframework.HBActivity
import com.calvidex.cnframework.R
import com.calvidex.cnframework.ad.HBBannerAdHelper
import com.calvidex.cnframework.databinding.HbActivityWebviewBinding
import com.calvidex.cnframework.databinding.HbLayoutToolbarBinding

/**
 * 内部浏览器
 */
class HBWebViewActivity : HBActivity() {
    private lateinit var binding: HbActivityWebviewBinding
    private lateinit var toolbarBinding: HbLayoutToolbarBinding

    companion object {
        const val TAG = "CommonWebViewActivity"

        const val EXTRA_KEY_TITLE = "EXTRA_KEY_TITLE"
        const val EXTRA_KEY_URL = "EXTRA_KEY_URL"
        const val EXTRA_AD_PLACEMENT_ID = "EXTRA_AD_PLACEMENT_ID"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // 状态栏白色、图标黑色
        window.decorView.systemUiVisibility = SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
        window.statusBarColor = Color.WHITE

        binding = HbActivityWebviewBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // The toolbar binding is built from the view found by its id inside the activity layout.
        toolbarBinding = HbLayoutToolbarBinding.bind(binding.root.findViewById(R.id.toolbar))
        setSupportActionBar(toolbarBinding.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayShowTitleEnabled(false)
        toolbarBinding.toolbar.setNavigationOnClickListener { onBackPressed() }

        if (intent == null) return
        val adPlacementId = intent.getStringExtra(EXTRA_AD_PLACEMENT_ID)
        val title = intent.getStringExtra(EXTRA_KEY_TITLE)
        val url = intent.getStringExtra(EXTRA_KEY_URL)
        // If either the title or the URL is missing, setup stops here. The WebView is left
        // unconfigured, nothing is loaded and no ad is requested.
        if (title.isNullOrEmpty() || url.isNullOrEmpty()) return
        toolbarBinding.toolbarTitle.text = title
        // 重新加载
        binding.networkErrorButton.setOnClickListener {
            // Hiding the error layer lets the page show again if the retry works. The progress bar
            // stays hidden, because the error already removed it.
            binding.networkErrorLayer.visibility = View.GONE
            binding.webView.loadUrl(url)
        }
        // 支持加载网页
        // 禁止水平滑动
        binding.webView.isHorizontalScrollBarEnabled = false
        // 设置缓存模式
        binding.webView.settings.cacheMode = WebSettings.LOAD_DEFAULT
        // 设置缩放
        binding.webView.settings.loadWithOverviewMode = true
        // 启用js
        binding.webView.settings.javaScriptEnabled = true
        // 设置网页上字体的大小，默认值是 100。
        binding.webView.settings.setTextZoom(100)
        // 设置是否使用viewport的meta标签来控制页面的布局。
        binding.webView.settings.useWideViewPort = true
        binding.webView.webViewClient = object : WebViewClient() {
            override fun onPageFinished(view: WebView?, url: String?) {
                super.onPageFinished(view, url)
                binding.progressBar.visibility = View.GONE
            }

            override fun onReceivedError(view: WebView, request: WebResourceRequest, error: WebResourceError) {
                super.onReceivedError(view, request, error)
                // 首次加载错误
                if (request.url.toString() == url) {
                    binding.networkErrorLayer.visibility = View.VISIBLE
                    binding.progressBar.visibility = View.GONE
                }
            }

            // shouldOverrideUrlLoading(WebView, String) 已过时
            override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
                // This method always returns true, so the WebView never navigates by itself. Only
                // URLs starting with http or pointing to bundled assets are reloaded here, and any
                // other scheme is dropped.
                if (url.startsWith("http") || url.startsWith("file:///android_asset/")) {
                    view.loadUrl(url)
                }
                // An APK link triggers a toast. If the link also starts with http, it has already
                // been passed to loadUrl above.
                if (url.endsWith("apk")) {
                    Toast.makeText(this@HBWebViewActivity, getString(R.string.net_work_apk_cannot_download), LENGTH_SHORT).show()
                }
                return true
            }
        }
        binding.webView.loadUrl(url)

        // 广告
        if (!adPlacementId.isNullOrEmpty()) {
            val bannerAdContainer = binding.bannerAdContainer
            HBBannerAdHelper.loadBannerAd(this, adPlacementId, bannerAdContainer) {

            }
        }
    }

    /**
     * Both the system back button and the toolbar arrow step back through the WebView history
     * first. The activity closes only when there is no earlier page.
     */
    override fun onBackPressed() {
        if (binding.webView.canGoBack()) {
            binding.webView.goBack()
        } else {
            super.onBackPressed()
        }
    }

    /**
     * The banner helper is destroyed whether or not an ad was requested in onCreate.
     */
    override fun onDestroy() {
        super.onDestroy()
        // 销毁Banner广告
        HBBannerAdHelper.destroy()
    }
}
