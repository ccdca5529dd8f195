// Stand-in for Huawei HMS Ads Kit (com.huawei.hms.ads), which no registry here serves. Plain: the
// app's calls work and no ad is ever delivered.
package com.huawei.hms.ads;

public class AdListener {
    public void onAdClosed() {
    }

    public void onAdFailed(int errorCode) {
    }

    public void onAdLeave() {
    }

    public void onAdOpened() {
    }

    public void onAdLoaded() {
    }

    public void onAdClicked() {
    }

    public void onAdImpression() {
    }
}
