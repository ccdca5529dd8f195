// Stand-in for Huawei HMS Ads Kit (com.huawei.hms.ads), which no registry here serves. Plain: the
// app's calls work and no ad is ever delivered.
package com.huawei.hms.ads.splash;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;
import com.huawei.hms.ads.AdParam;
import java.util.ArrayList;
import java.util.List;

public class SplashView extends RelativeLayout {
    /** The ad ids asked for, in order (read by tests only). */
    public static final List<String> requests = new ArrayList<>();

    public static class SplashAdLoadListener {
        public void onAdLoaded() {
        }

        public void onAdFailedToLoad(int errorCode) {
        }

        public void onAdDismissed() {
        }
    }

    public SplashView(Context context) {
        super(context);
    }

    public SplashView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setSloganResId(int resId) {
    }

    public void setAudioFocusType(int type) {
    }

    public void setAdDisplayListener(SplashAdDisplayListener listener) {
    }

    /** No ad: the load listener hears onAdFailedToLoad(no ad). */
    public void load(String adId, int orientation, AdParam param, SplashAdLoadListener listener) {
        requests.add(adId);
        if (listener != null) {
            listener.onAdFailedToLoad(AdParam.ERROR_CODE_NO_AD);
        }
    }

    public void destroyView() {
        removeAllViews();
    }
}
