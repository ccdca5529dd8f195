/*
 * Shows a splash ad inside a caller-supplied container, using either the CSJ (TTAdSdk) or the
 * Huawei HMS ad SDK, whichever HBAdManagerHolder reports enabled first. A progress bar animates
 * from 0 to 100 over 3500 ms and doubles as a timeout. loadSplashAd resets the bar, posts the
 * animator start, shows the container and releases any earlier ad. It then either waits for TT SDK
 * init before calling loadTTSplashAd, or builds a Huawei SplashView. The object-level fields hold
 * the current ad views and animator, so only one splash is tracked at a time, and failures,
 * closes, dismissals and timeouts all funnel into hideSplashAdContainer.
 */
package com.calvidex.cnframework.ad

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import com.bytedance.sdk.openadsdk.AdSlot
import com.bytedance.sdk.openadsdk.CSJAdError
import com.bytedance.sdk.openadsdk.CSJSplashAd
import com.bytedance.sdk.openadsdk.TTAdNative
import com.bytedance.sdk.openadsdk.TTAdSdk
import com.bytedance.sdk.openadsdk.mediation.ad.MediationAdSlot
import com.huawei.hms.ads.AdParam
import com.huawei.hms.ads.splash.SplashAdDisplayListener
import com.huawei.hms.ads.splash.SplashView
import com.huawei.openalliance.ad.inter.HiAd
import com.calvidex.cnframework.R
import com.calvidex.cnframework.analytics.HBAnalytics
import interpolator.ProgressInterpolator

object HBSplashAdHelper {

    /**
     * The lint warning is suppressed because a View built with an Activity context sits in a
     * static object field until destroy() clears it.
     */
    @SuppressLint("StaticFieldLeak")
    private var huaweiSplashAdView: SplashView? = null
    /**
     * Holds the last rendered CSJ ad so the next destroy() can release its mediation manager.
     */
    private var splashAd: CSJSplashAd? = null
    /**
     * Recreated on every load and shared by both SDK paths; when it finishes, it acts as the
     * timeout that hides the splash.
     */
    private var progressAnimator: ValueAnimator? = null
    /**
     * Used both as the animator duration and as the CSJ load timeout, so both are 3500 ms.
     */
    private const val DURATION_SPLASH_AD_TIME_OUT: Long = 3500L
    private const val TAG = "MyTest"

    /**
     * Requests a CSJ splash ad, which is shown only from onSplashRenderSuccess; every failure
     * callback exits through hideSplashAdContainer.
     */
    private fun loadTTSplashAd(
        activity: Activity,
        codeId: String,
        splashAdContainer: ViewGroup,
        progressBar: ProgressBar,
        hiddenListener: () -> Unit
    ) {
        val adSlot = AdSlot.Builder()
            .setImageAcceptedSize(1080, 1920)
            .setCodeId(codeId)
            .setOrientation(1)
            .setMediationAdSlot(MediationAdSlot.Builder().setMuted(false).build())
            .build()
        TTAdSdk.getAdManager().createAdNative(activity).loadSplashAd(adSlot,
            object : TTAdNative.CSJSplashAdListener {
                override fun onSplashLoadSuccess(ad: CSJSplashAd?) {
                    HBAnalytics.logEvent(activity, "ad", "splash", "load_success")
                }

                override fun onSplashLoadFail(error: CSJAdError?) {
                    hideSplashAdContainer(splashAdContainer, progressBar, hiddenListener)
                    HBAnalytics.logEvent(activity, "ad", "splash", "load_fail")
                    "splash ad load fail, code: ${error?.code}, message: ${error?.msg}"
                }

                override fun onSplashRenderSuccess(ad: CSJSplashAd?) {
                    // If the container is already GONE, an earlier failure or the finished timeout
                    // animator has hidden it, so a late ad is destroyed instead of shown.
                    if (splashAdContainer.visibility == View.GONE) {
                        ad?.mediationManager?.destroy()
                        return
                    }
                    splashAd = ad
                    splashAd?.setSplashAdListener(object : CSJSplashAd.SplashAdListener {
                        // Listeners are removed before cancel() because ValueAnimator.cancel()
                        // also fires onAnimationEnd, which would otherwise hide the container
                        // while the ad is on screen.
                        override fun onSplashAdShow(ad: CSJSplashAd?) {
                            progressBar.visibility = View.GONE
                            progressAnimator?.removeAllUpdateListeners()
                            progressAnimator?.removeAllListeners()
                            progressAnimator?.cancel()
                            HBAnalytics.logEvent(activity, "splash_ad_viewed", "splash_ad_viewed")
                            HBAnalytics.logEvent(activity, "ad", "splash", "view")
                            // showEcpm describes the ad actually shown: its eCPM, network name and
                            // slot ID.
                            splashAd?.mediationManager?.showEcpm?.apply {
                                val ecpm = this.ecpm
                                val sdkName = this.sdkName
                                val slotId = this.slotId
                                "splash ad view ecpm:${ecpm}, sdkName:${sdkName}, slotId:${slotId}"
                            }
                        }

                        override fun onSplashAdClick(ad: CSJSplashAd?) {
                            HBAnalytics.logEvent(activity, "ad", "splash", "click")
                        }

                        // Any close type ends the splash the same way.
                        override fun onSplashAdClose(ad: CSJSplashAd?, closeType: Int) {
                            hideSplashAdContainer(splashAdContainer, progressBar, hiddenListener)
                            HBAnalytics.logEvent(activity, "ad", "splash", "skip")
                        }

                    })
                    splashAd?.showSplashView(splashAdContainer)
                }


                override fun onSplashRenderFail(ad: CSJSplashAd?, error: CSJAdError?) {
                    hideSplashAdContainer(splashAdContainer, progressBar, hiddenListener)
                    HBAnalytics.logEvent(activity, "ad", "splash", "render_fail")
                }
            }, DURATION_SPLASH_AD_TIME_OUT.toInt()
        )
    }

    /**
     * Releases both SDK objects and nulls the fields, so a repeated call does nothing; the
     * progress animator is left untouched.
     */
    fun destroy() {
        huaweiSplashAdView?.destroyView()
        huaweiSplashAdView = null
        splashAd?.mediationManager?.destroy()
        splashAd = null
    }

    /**
     * Common exit path for the splash; hiddenListener runs after the container and bar are hidden.
     */
    fun hideSplashAdContainer(
        splashAdContainer: ViewGroup,
        progressBar: ProgressBar,
        hiddenListener: () -> Unit
    ) {
        // Listeners come off before cancel() so the animator's onAnimationEnd cannot re-enter this
        // method.
        progressAnimator?.removeAllUpdateListeners()
        progressAnimator?.removeAllListeners()
        progressAnimator?.cancel()
        splashAdContainer.visibility = View.GONE
        // Detaches the ad view, for example the Huawei SplashView added in loadSplashAd.
        splashAdContainer.removeAllViews()
        progressBar.visibility = View.GONE
        hiddenListener()
    }

    /**
     * Entry point: the bar is reset to 0 of 100 and shown at once, and the timeout animator starts
     * later on the bar's message queue.
     */
    fun loadSplashAd(
        activity: Activity,
        placementId: String,
        splashAdContainer: ViewGroup,
        progressBar: ProgressBar,
        hiddenListener: () -> Unit
    ) {
        HBAnalytics.logEvent(activity, "ad", "splash", "start_load")
        progressBar.progress = 0
        progressBar.max = 100
        progressBar.visibility = View.VISIBLE
        progressBar.post {
            // If the ad flow already hid the bar before this posted block ran, no timeout animator
            // is started.
            if (progressBar.visibility == View.GONE) return@post
            progressAnimator?.removeAllUpdateListeners()
            progressAnimator?.removeAllListeners()
            progressAnimator?.cancel()
            // Any previous animator is cleared first so two timeouts never run; the new one steps
            // the bar from 0 to 100 over 3500 ms, shaped by ProgressInterpolator.
            progressAnimator = ValueAnimator.ofInt(0, 100)
            progressAnimator?.duration = DURATION_SPLASH_AD_TIME_OUT
            progressAnimator?.interpolator = ProgressInterpolator()
            progressAnimator?.addUpdateListener { animation ->
                val value = animation.animatedValue as Int
                progressBar.progress = value
            }
            progressAnimator?.addListener(object : AnimatorListenerAdapter() {
                // Reaching the end means no ad showed in time, so the splash is hidden even if
                // loading is still in progress.
                override fun onAnimationEnd(animation: Animator) {
                    progressBar.visibility = View.GONE
                    hideSplashAdContainer(splashAdContainer, progressBar, hiddenListener)
                }
            })
            progressAnimator?.start()
        }
        splashAdContainer.visibility = View.VISIBLE
        // Runs after the container is made visible, so the CSJ render check sees VISIBLE unless a
        // later hide happens.
        destroy()
        // TT is preferred; if neither SDK is enabled, nothing loads and only the timeout animator
        // ends the splash.
        if (HBAdManagerHolder.ttAdEnable()) {
            // Loading waits for TT SDK initialisation; an init failure ends the splash like a load
            // failure.
            HBAdManagerHolder.addTTAdSDKInitCallbackList(object : TTAdSdk.Callback {
                override fun fail(code: Int, msg: String?) {
                    hideSplashAdContainer(splashAdContainer, progressBar, hiddenListener)
                    HBAnalytics.logEvent(activity, "ad", "splash", "load_fail")
                    "splash ad load fail, code: ${code}, message: ${msg}"
                }

                override fun success() {
                    loadTTSplashAd(activity, placementId, splashAdContainer, progressBar, hiddenListener)
                }
            })
        } else if (HBAdManagerHolder.hwAdEnable()) {
            // Each load builds a new SplashView, which fills the container.
            huaweiSplashAdView = SplashView(activity)
            splashAdContainer.addView(
                huaweiSplashAdView, ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT
                )
            )
            HiAd.getInstance(activity).enableUserInfo(true)
            // A transparent color is used as the slogan resource.
            huaweiSplashAdView?.setSloganResId(R.color.transparent)
            //setAudioFocusType：声明App声音使用场景
            huaweiSplashAdView?.setAudioFocusType(1)
            huaweiSplashAdView?.setAdDisplayListener(object : SplashAdDisplayListener() {
                //广告展示成功
                override fun onAdShowed() {
                    // Cancels the timeout in the same order as the CSJ path, so the shown ad is
                    // not hidden early.
                    progressBar.visibility = View.GONE
                    progressAnimator?.removeAllUpdateListeners()
                    progressAnimator?.removeAllListeners()
                    progressAnimator?.cancel()
                    HBAnalytics.logEvent(activity, "splash_ad_viewed", "splash_ad_viewed")
                    HBAnalytics.logEvent(activity, "ad", "splash", "view")
                }

                //点击开屏广告
                override fun onAdClick() {
                    // Only hides the container; hiddenListener is not called here and the views
                    // are not removed.
                    splashAdContainer.visibility = View.GONE
                    HBAnalytics.logEvent(activity, "ad", "splash", "click")
                }
            })
            huaweiSplashAdView?.load(
                placementId, 1,
                AdParam.Builder().build(), object : SplashView.SplashAdLoadListener() {
                    override fun onAdFailedToLoad(errorCode: Int) {
                        hideSplashAdContainer(splashAdContainer, progressBar, hiddenListener)
                        HBAnalytics.logEvent(activity, "ad", "splash", "fail")
                        //广告加载失败
                        "splash ad fail " + "errorCode:" + errorCode
                    }

                    override fun onAdLoaded() {
                        HBAnalytics.logEvent(activity, "ad", "splash", "load_success")
                    }

                    // Dismissal is the normal Huawei exit and notifies the caller through
                    // hideSplashAdContainer.
                    override fun onAdDismissed() {
                        hideSplashAdContainer(splashAdContainer, progressBar, hiddenListener)
                        HBAnalytics.logEvent(activity, "ad", "splash", "dismiss")
                    }
                })
        }
    }
}
