// Stand-in for the ByteDance (CSJ/Pangle) ad SDK com.bytedance.sdk.openadsdk, which no registry
// serves. Plain: it keeps the calls the app makes working and delivers no ad.
package com.bytedance.sdk.openadsdk.mediation.ad;

import android.view.View;

public interface MediationExpressRenderListener {
    void onRenderSuccess(View view, float width, float height, boolean isExpress);

    void onRenderFail(View view, String msg, int code);

    void onAdClick();

    void onAdShow();
}
