/*
 * Loads one express banner ad per container view through the ad SDK and keeps at most one live ad
 * for each container. loadBannerAd clears the container, stamps it with a fresh request token in
 * loadRequests, waits for SDK init, then loadTTBannerAd fetches the ad and showBannerView puts its
 * view into the container. Every async callback compares its token with the container's current
 * one, so only the latest request for a container can fill it. The destroy methods drop both ads
 * and tokens.
 */
package com.calvidex.cnframework.ad

import android.app.Activity
import android.graphics.Color
import android.util.Log
import android.view.View
import android.view.ViewGroup
import com.bytedance.sdk.openadsdk.AdSlot
import com.bytedance.sdk.openadsdk.TTAdDislike
import com.bytedance.sdk.openadsdk.TTAdNative
import com.bytedance.sdk.openadsdk.TTAdSdk
import com.bytedance.sdk.openadsdk.TTNativeExpressAd
import com.calvidex.cnframework.analytics.HBAnalytics

object HBBannerAdHelper {
    private const val TAG = "MyTest"
    /**
     * Ad currently attached to each container. An entry is added just before the view is shown and
     * removed (with the ad destroyed) on dislike or destroy.
     */
    private val bannerAds: MutableMap<ViewGroup, TTNativeExpressAd> = mutableMapOf()
    /**
     * Latest load token per container. A token is removed on any load failure but stays after a
     * successful load until a destroy call clears it.
     */
    private var loadRequests: MutableMap<ViewGroup, Any> = mutableMapOf()

    private fun showBannerView(
        activity: Activity,
        ttBannerAd: TTNativeExpressAd,
        bannerAdContainer: ViewGroup,
        loadSuccessListener: () -> Unit
    )
    {
        // These callbacks only log and report analytics; clicks, impressions and render failures
        // never change the maps.
        ttBannerAd.setExpressInteractionListener(object : TTNativeExpressAd.ExpressAdInteractionListener {
            override fun onAdClicked(view: View?, type: Int) {
                HBAnalytics.logEvent(activity, "ad", "banner", "click")
            }

            override fun onAdShow(view: View?, type: Int) {
                // The eCPM details are logged only when both the mediation manager and its
                // showEcpm are non-null.
                val mediationManager = ttBannerAd.mediationManager
                if (mediationManager != null && mediationManager.showEcpm != null) {
                    val ecpm: String? = mediationManager.showEcpm.ecpm
                    val sdkName: String? = mediationManager.showEcpm.sdkName
                    val slotId: String? = mediationManager.showEcpm.slotId
                    Log.d(TAG, "banner ad view ecpm:$ecpm, sdkName:$sdkName, slotId:$slotId")
                }
                HBAnalytics.logEvent(activity, "ad", "banner", "view")
            }

            override fun onRenderFail(view: View?, msg: String?, code: Int) {
                HBAnalytics.logEvent(activity, "ad", "banner", "fail")
                Log.d(TAG, "banner ad fail, code: $code, message: $msg")
            }

            override fun onRenderSuccess(view: View?, width: Float, height: Float) {
            }
        })
        // A dislike empties the container and destroys the ad, so a disliked banner is not kept in
        // bannerAds; the request token is left as it is.
        ttBannerAd.setDislikeCallback(activity, object : TTAdDislike.DislikeInteractionCallback {
            override fun onSelected(position: Int, value: String?, enforce: Boolean) {
                bannerAdContainer.removeAllViews()
                bannerAds.remove(bannerAdContainer)?.destroy()
            }

            override fun onCancel() {
            }

            override fun onShow() {
            }
        })

        //获取广告的view
        val bannerView: View? = ttBannerAd.getExpressAdView()
        //填充展示广告
        if (bannerView != null) {
            // This runs only when the SDK gives a view: the container is cleared, painted white
            // and filled, then the ad is rendered. The success listener fires right after render
            // is called, not on onRenderSuccess. With a null view nothing is shown, the listener
            // is not called and the ad stays in bannerAds.
            bannerAdContainer.removeAllViews()
            bannerAdContainer.setBackgroundColor(Color.WHITE)
            bannerAdContainer.addView(bannerView)
            ttBannerAd.render()
            loadSuccessListener.invoke()
        }
    }

    private fun loadTTBannerAd(
        activity: Activity,
        codeId: String, // 广告id
        bannerAdContainer: ViewGroup,
        loadRequest: Any,
        loadSuccessListener: () -> Unit
    ) {
        // The slot asks for the given code id with an expected ad view size of 1080 by 180.
        val adSlot = AdSlot.Builder()
            .setCodeId(codeId)
            .setImageAcceptedSize(1080, 180) //期望广告view的size
            .build()
        val adNativeLoader: TTAdNative = TTAdSdk.getAdManager().createAdNative(activity)
        //加载广告
        adNativeLoader.loadBannerExpressAd(adSlot, object : TTAdNative.NativeExpressAdListener {
            override fun onError(code: Int, message: String) {
                // The token is cleared only if it still belongs to this request, so a failing
                // outdated request cannot cancel a newer one on the same container.
                if (loadRequests[bannerAdContainer] == loadRequest) {
                    loadRequests.remove(bannerAdContainer)
                }
                HBAnalytics.logEvent(activity, "ad", "banner", "load_fail")
                Log.d(TAG, "banner ad load fail, code: $code, message: $message")
            }

            //广告加载到素材后的回调
            override fun onNativeExpressAdLoad(list: MutableList<TTNativeExpressAd>?) {
                // A newer loadBannerAd or a destroy has replaced or removed the token, so any ads
                // that still arrive are destroyed rather than shown.
                if (loadRequests[bannerAdContainer] != loadRequest) {
                    list?.forEach {
                        it.destroy()
                    }
                    return
                }
                if (list.isNullOrEmpty()) {
                    loadRequests.remove(bannerAdContainer)
                    HBAnalytics.logEvent(activity, "ad", "banner", "load_fail")
                } else {
                    // Only the first returned ad is used. It is recorded before showing so that
                    // the dislike callback and destroy can find it.
                    val ttBannerAd = list.first()
                    bannerAds[bannerAdContainer] = ttBannerAd
                    showBannerView(activity, ttBannerAd, bannerAdContainer, loadSuccessListener)

                    HBAnalytics.logEvent(activity, "ad", "banner", "load_success")
                }
            }
        })
    }

    fun loadBannerAd(
        activity: Activity,
        placementId: String, // 广告id
        bannerAdContainer: ViewGroup,
        loadSuccessListener: () -> Unit
    ) {
        HBAdManagerHolder.apply {
            // When ads are disabled the call returns before logging or touching the container.
            if (!ttAdEnable()) {
                return
            }
            HBAnalytics.logEvent(activity, "ad", "banner", "start_load")
            // Drops any earlier ad and pending token for this container before the new request
            // starts.
            destroy(bannerAdContainer)
            // A fresh Object is equal only to itself, so it identifies this one call. Example: two
            // calls on the same container before SDK init store token A, then B. When A's success
            // fires it finds B and does nothing, so only B loads.
            val loadRequest = Object()
            loadRequests[bannerAdContainer] = loadRequest
            // The load is deferred to an SDK init callback. The token is checked again when it
            // fires because the container may have been reset in between.
            addTTAdSDKInitCallbackList(object : TTAdSdk.Callback {
                override fun success() {
                    if (loadRequests[bannerAdContainer] == loadRequest) {
                        loadTTBannerAd(activity, placementId, bannerAdContainer, loadRequest, loadSuccessListener)
                    }
                }

                override fun fail(code: Int, message: String?) {
                    if (loadRequests[bannerAdContainer] == loadRequest) {
                        loadRequests.remove(bannerAdContainer)
                    }
                    HBAnalytics.logEvent(activity, "ad", "banner", "load_fail")
                    Log.d(TAG, "banner ad load fail, code: $code, message: $message")
                }
            })
        }
    }

    fun destroy() {
        bannerAds.forEach {
            it.key.removeAllViews()
        }
        // All container views are removed first, then every ad is destroyed from a copied list and
        // both maps are cleared. Any load still in flight then finds no token and discards its
        // result.
        bannerAds.values.toList().forEach {
            it.destroy()
        }
        bannerAds.clear()
        loadRequests.clear()
    }

    fun destroy(bannerAdContainer: ViewGroup) {
        // Removing the token here makes a pending load for this container discard its ads when it
        // returns.
        loadRequests.remove(bannerAdContainer)
        bannerAdContainer.removeAllViews()
        bannerAds.remove(bannerAdContainer)?.destroy()
    }
}
