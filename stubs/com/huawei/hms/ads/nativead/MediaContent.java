// Stand-in for Huawei HMS Ads Kit (com.huawei.hms.ads), which no registry here serves. Plain: the
// app's calls work and no ad is ever delivered.
package com.huawei.hms.ads.nativead;

import android.graphics.drawable.Drawable;

public interface MediaContent {
    Drawable getImage();
}
