// Stand-in for Huawei HMS Ads Kit (com.huawei.hms.ads), which no registry here serves. Plain: the
// app's calls work and no ad is ever delivered.
package com.huawei.hms.ads;

import android.app.Activity;
import android.content.Context;

public class InterstitialAd {
    private String adId;
    private AdListener adListener;

    public InterstitialAd(Context context) {
    }

    public String getAdId() {
        return adId;
    }

    public void setAdId(String adId) {
        this.adId = adId;
    }

    public AdListener getAdListener() {
        return adListener;
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    /** No ad: the listener hears onAdFailed(no ad). */
    public void loadAd(AdParam param) {
        if (adListener != null) {
            adListener.onAdFailed(AdParam.ERROR_CODE_NO_AD);
        }
    }

    /**
     * Always false here. In HMS it turns true once a load succeeds.
     */
    public boolean isLoaded() {
        return false;
    }

    public void show(Activity activity) {
    }
}
