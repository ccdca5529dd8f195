/*
 * Loads feed ads that render as express views, caches at most one per placement id, and shows them
 * in a given container. loadExpressAd waits for SDK init, and then loadTTExpressAd stores the
 * first returned ad in cachedExpressAds. The public showExpressAd takes the cached ad out, or
 * loads one first and takes it in the load listener, then hands it to the private showExpressAd to
 * render. Ads taken from the cache move to usedExpressAds and are destroyed only by destroy().
 */
package com.calvidex.cnframework.ad

import android.app.Activity
import android.util.Log
import android.view.View
import android.view.ViewGroup
import com.bytedance.sdk.openadsdk.AdSlot
import com.bytedance.sdk.openadsdk.TTAdDislike
import com.bytedance.sdk.openadsdk.TTAdNative
import com.bytedance.sdk.openadsdk.TTAdSdk
import com.bytedance.sdk.openadsdk.TTFeedAd
import com.bytedance.sdk.openadsdk.mediation.ad.MediationAdSlot
import com.bytedance.sdk.openadsdk.mediation.ad.MediationExpressRenderListener
import com.calvidex.cnframework.analytics.HBAnalytics

object HBExpressAdHelper {
    private const val TAG = "MyTest"
    /**
     * Holds at most one loaded, not yet shown ad per placement id. showExpressAd removes the entry
     * when it uses it.
     */
    private val cachedExpressAds: MutableMap<String, TTFeedAd> = mutableMapOf()
    /**
     * Ads taken from the cache, including ones not shown because they are not express ads. They
     * are kept only so destroy() can release them.
     */
    private val usedExpressAds: MutableList<TTFeedAd> = mutableListOf()

    /**
     * Only used ads are destroyed; ads still waiting in cachedExpressAds are left in place.
     */
    fun destroy() {
        usedExpressAds.forEach {
            it.destroy()
        }
        usedExpressAds.clear()
    }

    private fun loadTTExpressAd(
        activity: Activity,
        codeId: String,
        width: Int,
        height: Int,
        loadSuccessListener: (() -> Unit)? = null
    ) {
        val mAdNative: TTAdNative = TTAdSdk.getAdManager().createAdNative(activity)
        // Requests one ad at the given size, with render control on and the mediation slot set to
        // play unmuted.
        val builder = AdSlot.Builder()
            .setCodeId(codeId) //广告位id
            .setAdCount(1)
            .setImageAcceptedSize(width, height)
            .supportRenderControl()
            .setMediationAdSlot(MediationAdSlot.Builder().setMuted(false).build())
        mAdNative.loadFeedAd(builder.build(), object : TTAdNative.FeedAdListener {
            override fun onError(code: Int, msg: String?) {
                // On failure the placement's cache entry is dropped, so the next loadExpressAd
                // call requests again.
                cachedExpressAds.remove(codeId)
                HBAnalytics.logEvent(activity, "ad", "express", "load_fail")
                Log.d(TAG, "express ad load fail, code: $code, message: $msg")
            }

            override fun onFeedAdLoad(ads: MutableList<TTFeedAd>?) {
                // An empty result logs a failure but leaves the cache untouched and does not call
                // the listener.
                if (ads.isNullOrEmpty()) {
                    HBAnalytics.logEvent(activity, "ad", "express", "load_fail")
                } else {
                    HBAnalytics.logEvent(activity, "ad", "express", "load_success")
                    // The ad is cached before the listener runs, so the listener can take it
                    // straight from cachedExpressAds.
                    cachedExpressAds[codeId] = ads.first()
                    loadSuccessListener?.invoke()
                }
            }
        })
    }

    fun loadExpressAd(
        activity: Activity,
        placementId: String,
        width: Int,
        height: Int,
        loadSuccessListener: (() -> Unit)? = null
    ) {
        HBAdManagerHolder.apply {
            // Disabled ads end the call before anything is logged.
            if (!ttAdEnable()) {
                return
            }
            HBAnalytics.logEvent(activity, "ad", "express", "start_load")
            // A cached ad for this placement means no new request. start_load is still logged, and
            // the listener is not called in this case.
            if (cachedExpressAds.containsKey(placementId)) {
                return
            }

            // The request waits for SDK init. Each call adds its own callback, so repeated calls
            // before a load finishes can each start a request.
            addTTAdSDKInitCallbackList(object : TTAdSdk.Callback {
                override fun success() {
                    loadTTExpressAd(activity, placementId, width, height, loadSuccessListener)
                }

                override fun fail(code: Int, message: String?) {
                    cachedExpressAds.remove(placementId)
                    HBAnalytics.logEvent(activity, "ad", "express", "load_fail")
                    Log.d(TAG, "express ad load fail, code: $code, message: $message")
                }

            })
        }
    }

    private fun showExpressAd(
        activity: Activity,
        ad: TTFeedAd,
        container: ViewGroup,
        dislikeListener: (() -> Unit)? = null
    ) {
        // Any exception while setting callbacks or rendering is printed and swallowed, so the
        // caller gets no error and the container stays as it was.
        try {
            //设置dislike弹窗
            ad.setDislikeCallback(activity, object : TTAdDislike.DislikeInteractionCallback {
                // A dislike empties the container and tells the caller. The ad is not destroyed
                // here and stays in usedExpressAds.
                override fun onSelected(position: Int, value: String?, enforce: Boolean) {
                    container.removeAllViews()

                    dislikeListener?.invoke()
                }

                override fun onCancel() {
                }

                override fun onShow() {
                }
            })
            ad.setExpressRenderListener(object : MediationExpressRenderListener {
                override fun onRenderSuccess(view: View?, width: Float, height: Float, b: Boolean) {
                    // The view is added only once rendering succeeds, and it replaces whatever the
                    // container held.
                    container.removeAllViews()
                    container.addView(ad.adView)
                    HBAnalytics.logEvent(activity, "ad", "express", "render")
                }

                override fun onRenderFail(view: View?, msg: String?, code: Int) {
                    HBAnalytics.logEvent(activity, "ad", "express", "fail")
                    Log.d(TAG, "express ad fail, code: $code, message: $msg")
                }

                override fun onAdClick() {
                    HBAnalytics.logEvent(activity, "ad", "express", "click")
                }

                override fun onAdShow() {
                    HBAnalytics.logEvent(activity, "ad", "express", "view")
                }

            })
            ad.render()
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }


    fun showExpressAd(
        activity: Activity,
        placementId: String,
        width: Int,
        height: Int,
        container: ViewGroup,
        dislikeListener: (() -> Unit)? = null
    ) {
        // Cached path: the ad is taken out of the cache and shown only when its mediation manager
        // reports an express ad. Either way it is moved to usedExpressAds.
        if (cachedExpressAds.containsKey(placementId)) {
            cachedExpressAds.remove(placementId)?.let { ad ->
                if (ad.mediationManager != null) {
                    if (ad.mediationManager.isExpress) {
                        showExpressAd(activity, ad, container, dislikeListener)
                    }
                }
                usedExpressAds.add(ad)
            }
        } else {
            // With nothing cached, a load starts at the given size, and the same take-and-show
            // steps run in its success listener, which fires only for a non-empty load.
            loadExpressAd(activity, placementId, width, height) {
                if (cachedExpressAds.containsKey(placementId)) {
                    cachedExpressAds.remove(placementId)?.let { ad ->
                        if (ad.mediationManager != null) {
                            if (ad.mediationManager.isExpress) {
                                showExpressAd(activity, ad, container, dislikeListener)
                            }
                        }
                        usedExpressAds.add(ad)
                    }
                }
            }
        }
    }

}
