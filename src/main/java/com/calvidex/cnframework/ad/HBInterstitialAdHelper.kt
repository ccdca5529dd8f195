/*
 * Loads and shows full-screen interstitial ads through one of two ad SDKs, keeping at most one
 * loaded ad per placement id in cachedInterstitialAds. loadInterstitialAd uses the TTAdSdk
 * mediation path when HBAdManagerHolder.ttAdEnable() is true, otherwise the HMS InterstitialAd
 * path when hwAdEnable() is true, and caches each successful result as an InterstitialAdWrapper.
 * showInterstitialAd takes the wrapper out of the cache, attaches show callbacks, shows it and
 * moves it to usedInterstitialAds; with nothing cached it loads first under a timeout. destroy()
 * releases shown ads, and every step is logged through HBAnalytics.logEvent. Both collections are
 * plain unsynchronized ones shared by callers and SDK callbacks.
 */
package com.calvidex.cnframework.ad

import android.app.Activity
import android.os.Handler
import android.os.Looper

import com.bytedance.sdk.openadsdk.AdSlot
import com.bytedance.sdk.openadsdk.TTAdNative
import com.bytedance.sdk.openadsdk.TTAdSdk
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd
import com.bytedance.sdk.openadsdk.mediation.ad.MediationAdSlot
import com.bytedance.sdk.openadsdk.mediation.manager.MediationBaseManager
import com.bytedance.sdk.openadsdk.mediation.manager.MediationFullScreenManager
import com.huawei.hms.ads.AdListener
import com.huawei.hms.ads.AdParam
import com.huawei.hms.ads.InterstitialAd
import com.huawei.openalliance.ad.inter.HiAd
import com.calvidex.cnframework.analytics.HBAnalytics

object HBInterstitialAdHelper {
    private const val TAG = "MyTest"
    /**
     * Used only when showInterstitialAd finds nothing cached: 8000 ms, so a load finishing after 8
     * seconds no longer shows.
     */
    private const val AD_LOAD_TIMEOUT_MS = 8000L
    // placementId: ad
    private val cachedInterstitialAds = mutableMapOf<String, InterstitialAdWrapper>()
    /**
     * Wrappers whose showAd returned true, kept until destroy() so their mediation managers can be
     * released.
     */
    private val usedInterstitialAds = mutableListOf<InterstitialAdWrapper>()
    /**
     * The TT load path fills only ttFullScreenVideoAd and the HMS path builds (null, ad), so each
     * wrapper created here holds one ad.
     */
    class InterstitialAdWrapper(
        var ttFullScreenVideoAd: TTFullScreenVideoAd? = null,
        var huaweiInterstitialAd: InterstitialAd? = null
    ) {
        // Only the TT mediation manager is released; a wrapper holding just the HMS ad does
        // nothing here.
        fun destroy() {
            val ad = ttFullScreenVideoAd
            if (ad != null) {
                val mManager: MediationFullScreenManager? = ad.mediationManager
                if (mManager != null) {
                    mManager.destroy()
                }
            }
        }

        // TT is checked first; true means the SDK's show call was made without throwing, not that
        // the ad appeared, and false (empty wrapper) makes the caller report onFailed.
        fun showAd(activity: Activity): Boolean {
            if (ttFullScreenVideoAd != null) {
                ttFullScreenVideoAd?.showFullScreenVideoAd(activity)
                return true
            } else if (huaweiInterstitialAd != null) {
                huaweiInterstitialAd?.show(activity)
                return true
            } else {
                return false
            }
        }
    }
    /**
     * Empty open methods let callers override only the events they need.
     */
    abstract class AdLoadedListener {
        open fun onLoaded() {}
        open fun onFailed() {}
    }
    abstract class AdShowedListener {
        open fun onShowed() {}
        open fun onClicked() {}
        open fun onDismissed() {}
        open fun onFailed() {}
    }
    /**
     * Cached ads that were never shown are not touched; only the used list is released and
     * emptied.
     */
    fun destroy() {
        usedInterstitialAds.forEach {
            it.destroy()
        }
        usedInterstitialAds.clear()
    }

    private fun loadTTInterstitialAd(activity: Activity, placementId: String,
                                     listener: AdLoadedListener? = null) {
        // Builds the request for this placement with sound on (setMuted(false)).
        val adSlot = AdSlot.Builder()
            .setCodeId(placementId)
            .setOrientation(1)
            .setMediationAdSlot(
                MediationAdSlot.Builder()
                    .setMuted(false)
                    .build()
            )
            .build()

        val adNative = TTAdSdk.getAdManager().createAdNative(activity)
        val loadListener: TTAdNative.FullScreenVideoAdListener =
            object : TTAdNative.FullScreenVideoAdListener {
                // Every load failure removes the placement's entry so a later loadInterstitialAd
                // does not report a stale cache hit.
                override fun onError(code: Int, message: String?) {
                    cachedInterstitialAds.remove(placementId)
                    listener?.onFailed()
                    HBAnalytics.logEvent(activity, "ad", "interstitial", "load_fail")
                }

                override fun onFullScreenVideoCached(ad: TTFullScreenVideoAd?) {
                    HBAnalytics.logEvent(activity,"ad", "interstitial", "cached")
                }

                @Deprecated("Deprecated in Java")
                override fun onFullScreenVideoCached() {
                }

                // The ad is cached and onLoaded fires at load time; onFullScreenVideoCached only
                // logs and is not waited for.
                override fun onFullScreenVideoAdLoad(ad: TTFullScreenVideoAd?) {
                    if (ad == null) {
                        cachedInterstitialAds.remove(placementId)
                        listener?.onFailed()
                        HBAnalytics.logEvent(activity,"ad", "interstitial", "load_fail")
                        return
                    }
                    cachedInterstitialAds[placementId] = InterstitialAdWrapper(ad)
                    listener?.onLoaded()
                }
            }
        adNative.loadFullScreenVideoAd(adSlot, loadListener)
    }
    /**
     * Must run before showAd so show, click and close events reach the listener; for HMS it
     * replaces the adListener set during load.
     */
    private fun setInterstitialFullAdListener(
        activity: Activity,
        wrapper: InterstitialAdWrapper,
        listener: AdShowedListener? = null
    ) {
        if (wrapper.ttFullScreenVideoAd != null) {
            wrapper.ttFullScreenVideoAd?.setFullScreenVideoAdInteractionListener(object :
                TTFullScreenVideoAd.FullScreenVideoAdInteractionListener {
                override fun onAdShow() {
                    listener?.onShowed()
                    HBAnalytics.logEvent(activity,"interstitial_ad_viewed", "interstitial_ad_viewed")
                    HBAnalytics.logEvent(activity,"ad", "interstitial", "view")

                    var ecpm: String? = null
                    var sdkName: String? = null
                    var slotId: String? = null
                    // Price data is read only when both the mediation manager and its showEcpm are
                    // non-null.
                    val mManager: MediationBaseManager? = wrapper.ttFullScreenVideoAd?.mediationManager
                    if (mManager != null && mManager.showEcpm != null) {
                        ecpm = mManager.showEcpm.ecpm
                        sdkName = mManager.showEcpm.sdkName
                        slotId = mManager.showEcpm.slotId
                    }
                }

                override fun onAdVideoBarClick() {
                    listener?.onClicked()
                    HBAnalytics.logEvent(activity,"ad", "interstitial", "click")
                }

                override fun onAdClose() {
                    listener?.onDismissed()
                    HBAnalytics.logEvent(activity,"ad", "interstitial", "close")
                }

                override fun onVideoComplete() {
                    HBAnalytics.logEvent(activity,"ad", "interstitial", "video_complete")
                }

                override fun onSkippedVideo() {
                    HBAnalytics.logEvent(activity,"ad", "interstitial", "video_skip")
                }
            })
        } else if (wrapper.huaweiInterstitialAd != null) {
            wrapper.huaweiInterstitialAd?.adListener = object : AdListener() {
                // After show the HMS failure callback means a display failure, so it is logged as
                // show_fail rather than load_fail.
                override fun onAdFailed(errorCode: Int) {
                    listener?.onFailed()
                    HBAnalytics.logEvent(activity,"ad", "interstitial", "show_fail")
                }

                override fun onAdImpression() {
                    listener?.onShowed()
                    HBAnalytics.logEvent(activity,"interstitial_ad_viewed", "interstitial_ad_viewed")
                    HBAnalytics.logEvent(activity,"ad", "interstitial", "view")
                }

                override fun onAdClicked() {
                    listener?.onClicked()
                    HBAnalytics.logEvent(activity,"ad", "interstitial", "click")
                }

                override fun onAdLeave() {
                    HBAnalytics.logEvent(activity,"ad", "interstitial", "left")
                }

                override fun onAdOpened() {
                    HBAnalytics.logEvent(activity,"ad", "interstitial", "opened")
                }

                override fun onAdClosed() {
                    listener?.onDismissed()
                    HBAnalytics.logEvent(activity,"ad", "interstitial", "close")
                }
            }
        }
    }

    /**
     * A cache hit reports onLoaded at once with no new request, though start_load is still logged;
     * a second call before the first finishes starts another request and the last successful load
     * overwrites the cache slot.
     */
    fun loadInterstitialAd(
        activity: Activity,
        placementId: String,
        listener: AdLoadedListener? = null
    ) {
        HBAnalytics.logEvent(activity, "ad", "interstitial", "start_load")
        if (cachedInterstitialAds.containsKey(placementId)) {
            listener?.onLoaded()
            return
        }
        // The TT load is not started here; the callback is handed to HBAdManagerHolder, and only
        // its success() leads to loadTTInterstitialAd, while fail() reports a load failure.
        if (HBAdManagerHolder.ttAdEnable()) {
            val callback: TTAdSdk.Callback = object : TTAdSdk.Callback {
                override fun fail(code: Int, message: String?) {
                    cachedInterstitialAds.remove(placementId)
                    listener?.onFailed()
                    HBAnalytics.logEvent(activity, "ad", "interstitial", "load_fail")
                }

                override fun success() {
                    loadTTInterstitialAd(activity, placementId, listener)
                }
            }
            HBAdManagerHolder.addTTAdSDKInitCallbackList(callback)
        } else {
            if (HBAdManagerHolder.hwAdEnable()) {
                // User info is enabled on the HMS instance before each HMS load.
                HiAd.getInstance(activity).enableUserInfo(true)
                val ad = InterstitialAd(activity)
                ad.adId = placementId
                val loadListener: AdListener = object : AdListener() {
                    override fun onAdFailed(errorCode: Int) {
                        cachedInterstitialAds.remove(placementId)
                        listener?.onFailed()
                        HBAnalytics.logEvent(activity,"ad", "interstitial", "load_fail")
                    }

                    override fun onAdLoaded() {
                        // The same InterstitialAd instance whose listener fired is cached, so
                        // later show calls act on the loaded ad.
                        cachedInterstitialAds[placementId] = InterstitialAdWrapper(null, ad)
                        listener?.onLoaded()
                    }
                }

                ad.adListener = loadListener
                val request: AdParam = AdParam.Builder().build()
                ad.loadAd(request)
            } else {
                // With neither SDK enabled the request fails synchronously.
                listener?.onFailed()
                HBAnalytics.logEvent(activity,"ad", "interstitial", "load_fail")
            }
        }
    }


    /**
     * Either shows a cached ad immediately or loads one and shows it in the load callback; in
     * every branch a failure ends in listener.onFailed.
     */
    fun showInterstitialAd(
        activity: Activity,
        placementId: String,
        listener: AdShowedListener? = null
    ) {
        val wrapper = cachedInterstitialAds[placementId]
        if (wrapper != null) {
            // Removed before showing so each loaded ad is shown at most once and the next show for
            // this placement must load again.
            cachedInterstitialAds.remove(placementId)
            setInterstitialFullAdListener(activity, wrapper, listener)
            // Any Throwable from the SDK show call becomes onFailed, and the wrapper is not added
            // to usedInterstitialAds.
            try {
                if (wrapper.showAd(activity)) {
                    usedInterstitialAds.add(wrapper)
                } else {
                    listener?.onFailed()
                }
            } catch (e: Throwable) {
                listener?.onFailed()
            }
        } else {
            // Fails the show request if loading has not finished within the timeout
            var loadCompleted = false
            // The timeout runs on the main thread; loadCompleted lets only the first of timeout,
            // onLoaded and onFailed act. Example: load succeeds at 9 s, the timeout has already
            // sent onFailed at 8 s, onLoaded returns early, and the ad stays cached so the next
            // showInterstitialAd shows it at once.
            val timeoutHandler = Handler(Looper.getMainLooper())
            val timeoutRunnable = Runnable {
                if (!loadCompleted) {
                    loadCompleted = true
                    listener?.onFailed()
                }
            }
            timeoutHandler.postDelayed(timeoutRunnable, AD_LOAD_TIMEOUT_MS)
            loadInterstitialAd(activity, placementId, object: AdLoadedListener() {
                override fun onLoaded() {
                    if (loadCompleted) return
                    loadCompleted = true
                    // Cancelling the pending timeout keeps it from sending a second, contradicting
                    // onFailed after the ad is shown.
                    timeoutHandler.removeCallbacks(timeoutRunnable)

                    // onLoaded carries no ad, so the wrapper is read back from the cache that the
                    // load path just filled.
                    val loadedWrapper = cachedInterstitialAds[placementId]
                    if (loadedWrapper != null) {
                        cachedInterstitialAds.remove(placementId)
                        setInterstitialFullAdListener(activity, loadedWrapper, listener)
                        try {
                            if (loadedWrapper.showAd(activity)) {
                                usedInterstitialAds.add(loadedWrapper)
                            } else {
                                listener?.onFailed()
                            }
                        } catch (e: Throwable) {
                            listener?.onFailed()
                        }
                    } else {
                        // Reached if the cache entry is missing when onLoaded fires, so the caller
                        // still gets a result.
                        listener?.onFailed()
                    }
                }

                override fun onFailed() {
                    if (loadCompleted) return
                    loadCompleted = true
                    timeoutHandler.removeCallbacks(timeoutRunnable)
                    // The load failure is passed through once and the timeout is cancelled, so the
                    // caller never receives two failures.
                    listener?.onFailed()
                }
            })
        }
    }
}
