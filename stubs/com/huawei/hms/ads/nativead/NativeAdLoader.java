// Stand-in for Huawei HMS Ads Kit (com.huawei.hms.ads), which no registry here serves. Plain: the
// app's calls work and no ad is ever delivered.
// Loads nothing: the loaded-listener is never called.
package com.huawei.hms.ads.nativead;

import android.content.Context;
import com.huawei.hms.ads.AdListener;
import com.huawei.hms.ads.AdParam;

public class NativeAdLoader {
    private final AdListener adListener;

    private NativeAdLoader(AdListener adListener) {
        this.adListener = adListener;
    }

    public void loadAd(AdParam param) {
        if (adListener != null) {
            adListener.onAdFailed(AdParam.ERROR_CODE_NO_AD);
        }
    }

    public boolean isLoading() {
        return false;
    }

    public static class Builder {
        private AdListener adListener;

        public Builder(Context context, String adId) {
        }

        public Builder setNativeAdOptions(NativeAdConfiguration configuration) {
            return this;
        }

        public Builder setNativeAdLoadedListener(NativeAd.NativeAdLoadedListener listener) {
            return this;
        }

        public Builder setAdListener(AdListener listener) {
            this.adListener = listener;
            return this;
        }

        public NativeAdLoader build() {
            return new NativeAdLoader(adListener);
        }
    }
}
