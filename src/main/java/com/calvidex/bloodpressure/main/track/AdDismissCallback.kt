/*
 * Runs one callback whether the interstitial ad is dismissed or fails to show, so the follow-up
 * flow always goes on.
 */
package com.calvidex.bloodpressure.main.track

import com.calvidex.cnframework.ad.HBInterstitialAdHelper

class AdDismissCallback(private val callback: () -> Unit) : HBInterstitialAdHelper.AdShowedListener() {
    override fun onDismissed() {
        callback()
    }

    override fun onFailed() {
        callback()
    }
}
