/*
 * Exposes five ad placements (banner, home express, half interstitial, record express and splash),
 * each as a pair of calls into the shared HBAdManagerHolder. One call asks whether the placement
 * is enabled and the other fetches its placement id, both keyed by the same placement name string.
 * The class holds no state of its own, so every call reads from the holder.
 */
package com.calvidex.bloodpressure;

import com.calvidex.cnframework.ad.HBAdManagerHolder;

public final class AdPlacements {

    public static final AdPlacements INSTANCE = new AdPlacements();

    /**
     * Each enabled check and its matching id getter must pass the identical key string; changing
     * only one would pair a flag with another placement's id.
     */
    public final boolean isBannerEnabled() {
        return HBAdManagerHolder.INSTANCE.placementAdEnable("Banner");
    }

    public final String getBannerPlacementId() {
        return HBAdManagerHolder.INSTANCE.getPlacementId("Banner");
    }
    public final boolean isHomeExpressEnabled() {
        return HBAdManagerHolder.INSTANCE.placementAdEnable("HomeExpress");
    }
    public final String getHomeExpressPlacementId() {
        return HBAdManagerHolder.INSTANCE.getPlacementId("HomeExpress");
    }
    public final boolean isInterstitialHalfEnabled() {
        return HBAdManagerHolder.INSTANCE.placementAdEnable("InterstitialHalf");
    }
    public final String getInterstitialHalfPlacementId() {
        return HBAdManagerHolder.INSTANCE.getPlacementId("InterstitialHalf");
    }
    public final boolean isRecordExpressEnabled() {
        return HBAdManagerHolder.INSTANCE.placementAdEnable("RecordExpress");
    }
    public final String getRecordExpressPlacementId() {
        return HBAdManagerHolder.INSTANCE.getPlacementId("RecordExpress");
    }
    public final boolean isSplashEnabled() {
        return HBAdManagerHolder.INSTANCE.placementAdEnable("Splash");
    }
    public final String getSplashPlacementId() {
        return HBAdManagerHolder.INSTANCE.getPlacementId("Splash");
    }
}
