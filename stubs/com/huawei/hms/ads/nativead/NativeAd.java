// Stand-in for Huawei HMS Ads Kit (com.huawei.hms.ads), which no registry here serves. Plain: the
// app's calls work and no ad is ever delivered.
// No native ad is ever loaded, so no instance reaches the app.
package com.huawei.hms.ads.nativead;

import android.graphics.drawable.Drawable;
import android.net.Uri;
import com.huawei.hms.ads.AdFeedbackListener;
import java.util.List;

public interface NativeAd {
    interface NativeAdLoadedListener {
        void onNativeAdLoaded(NativeAd ad);
    }

    interface Image {
        Drawable getDrawable();

        Uri getUri();
    }

    int getCreativeType();

    String getTitle();

    String getAdSource();

    String getCallToAction();

    MediaContent getMediaContent();

    List<Image> getImages();

    void setDislikeAdListener(DislikeAdListener listener);

    void setAdFeedbackListener(AdFeedbackListener listener);

    void destroy();
}
