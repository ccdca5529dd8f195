/*
 * Runs the app's ad placements under Robolectric on a plain Activity, checking which splash
 * requests are made and whether the screen flow goes on. runSplash replays the splash step: it
 * initialises the ad manager, then either loads the splash ad or hides the container, counting
 * each continuation in wentOn, and idles the main looper so posted callbacks run. cacheConfig
 * writes a changed copy of the bundled ad_config.json under the files directory for the installed
 * version name, so a test can switch placements or channel rules before the ad code runs. Every
 * test that calls runSplash expects wentOn to be exactly 1, whether or not an ad was asked for.
 */
package com.calvidex.bloodpressure

import android.app.Activity
import android.view.View
import android.widget.FrameLayout
import android.widget.ProgressBar
import com.calvidex.cnframework.ad.HBAdManagerHolder
import com.calvidex.cnframework.ad.HBInterstitialAdHelper
import com.calvidex.cnframework.ad.HBSplashAdHelper
import com.calvidex.cnframework.user.HBUserInfoManager
import com.calvidex.cnframework.user.UserInfo
import com.huawei.hms.ads.splash.SplashView
import java.io.File
import java.util.concurrent.TimeUnit
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper

/** The ad placements as the screens run them (splash as in MainActivity: ask if the placement is on, go on when no ad comes). */
@RunWith(RobolectricTestRunner::class)
class AdPlacementsTest {
    private val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
    private val container = FrameLayout(activity)
    private val progressBar = ProgressBar(activity)
    private var wentOn = 0

    @Before
    fun clearRequests() = SplashView.requests.clear()

    private fun runSplash() {
        HBAdManagerHolder.adInit()
        if (AdPlacements.INSTANCE.isSplashEnabled()) {
            HBSplashAdHelper.loadSplashAd(activity, AdPlacements.INSTANCE.getSplashPlacementId(), container, progressBar) { wentOn++ }
        } else {
            HBSplashAdHelper.hideSplashAdContainer(container, progressBar) { wentOn++ }
        }
        // Without idling, callbacks posted to the main looper would not have run yet, leaving
        // wentOn and the visibilities at their state before the callback.
        ShadowLooper.idleMainLooper()
    }

    /** Writes the shipped config, changed by [change], where a downloaded copy is kept. */
    private fun cacheConfig(change: JSONObject.() -> Unit) {
        // Starting from the shipped asset means only the fields that change touches differ from
        // the bundled config.
        val json = JSONObject(activity.assets.open("ad_config.json").bufferedReader().readText()).apply(change)
        val version = activity.packageManager.getPackageInfo(activity.packageName, 0).versionName
        // mkdirs creates the ad_config2/<versionName> directories first, since writeText needs
        // them to exist.
        File(activity.filesDir, "ad_config2/$version/ad_config.json").apply { parentFile!!.mkdirs() }.writeText(json.toString())
    }

    @Test
    fun normalUserAsksForTheSplashAdAndGoesOnWhenNoneComes() {
        runSplash()
        // Exactly one request, for hw_splash; with no ad coming, both the container and the
        // progress bar end up GONE.
        assertEquals(listOf("hw_splash"), SplashView.requests)
        assertEquals(1, wentOn)
        assertEquals(View.GONE, container.visibility)
        assertEquals(View.GONE, progressBar.visibility)
    }

    @Test
    fun memberGetsNoAdRequest() {
        // Set before runSplash so the member check sees memberType 1; such a user gets no splash
        // request and no banner.
        HBUserInfoManager.userInfo = UserInfo(memberType = 1)
        runSplash()
        assertTrue(SplashView.requests.isEmpty())
        assertEquals(1, wentOn)
        assertFalse(AdPlacements.INSTANCE.isBannerEnabled())
    }

    @Test
    fun channelWithVipEnabledSeesNoAds() {
        // Turning on vipEnable for the huawei channel makes any user count as a member, so no
        // splash request is made, while the flow still goes on once.
        cacheConfig { getJSONObject("channelConditions").getJSONObject("huawei").put("vipEnable", true) }
        runSplash()
        assertTrue(HBUserInfoManager.isMemberUser())
        assertTrue(SplashView.requests.isEmpty())
        assertEquals(1, wentOn)
    }

    @Test
    fun placementSwitchedOffInTheConfigIsNotRequested() {
        cacheConfig { getJSONObject("placements").getJSONObject("Splash").put("enabled", false) }
        runSplash()
        assertTrue(SplashView.requests.isEmpty())
        assertEquals(1, wentOn)
        // The other placements stay on.
        assertTrue(AdPlacements.INSTANCE.isBannerEnabled())
        assertEquals("hw_banner", AdPlacements.INSTANCE.getBannerPlacementId())
    }

    @Test
    fun ttAdsWaitForInstallHoursAndKeyActions() {
        cacheConfig {
            getJSONObject("channelConditions").getJSONObject("huawei")
                .put("ttAdEnabled", true).put("minInstallHours", 24).put("minKeyActionCount", 2)
            getJSONObject("placements").getJSONObject("Splash").put("ttPlacementId", "tt_splash")
        }
        HBAdManagerHolder.adInit()
        val info = shadowOf(activity.packageManager).getInternalMutablePackageInfo(activity.packageName)
        // Installed 25 hours ago passes the 24-hour minimum; what still blocks the tt network is
        // the key action count, one of the two needed.
        info.firstInstallTime = System.currentTimeMillis() - 25 * 3_600_000L
        HBAdManagerHolder.addKeyActionCount()
        assertFalse(HBAdManagerHolder.ttAdEnable())
        // The second key action meets minKeyActionCount 2, so ttAdEnable turns true and the splash
        // id switches to ttPlacementId.
        HBAdManagerHolder.addKeyActionCount()
        assertTrue(HBAdManagerHolder.ttAdEnable())
        assertEquals("tt_splash", AdPlacements.INSTANCE.getSplashPlacementId())
        // Installed 23 hours ago: too early for the tt network, the huawei one still serves.
        info.firstInstallTime = System.currentTimeMillis() - 23 * 3_600_000L
        assertFalse(HBAdManagerHolder.ttAdEnable())
        assertEquals("hw_splash", AdPlacements.INSTANCE.getSplashPlacementId())
    }

    @Test
    fun interstitialAfterAReadingFailsOnceWhenNoAdComes() {
        HBAdManagerHolder.adInit()
        assertTrue(AdPlacements.INSTANCE.isInterstitialHalfEnabled())
        var failed = 0
        HBInterstitialAdHelper.showInterstitialAd(activity, AdPlacements.INSTANCE.getInterstitialHalfPlacementId(),
            object : HBInterstitialAdHelper.AdShowedListener() { override fun onFailed() { failed++ } })
        // The load fails at once; the 8 s timeout adds no second failure.
        ShadowLooper.idleMainLooper(9, TimeUnit.SECONDS)
        // Nine seconds is past the 8 s timeout, so this count of 1 already includes anything the
        // timeout path would add.
        assertEquals(1, failed)
    }
}
