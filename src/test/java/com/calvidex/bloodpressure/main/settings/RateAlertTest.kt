/*
 * Robolectric test of RateAlertDialog's show rule. The dialog shows when nothing was shown
 * recently, does not show again within three days of lastShowTime, and does not show after a
 * five-star rating. The test moves lastShowTime to either side of the three-day mark. It also
 * registers a market activity, so the five-star click has something to start.
 */
package com.calvidex.bloodpressure.main.settings

import android.content.Intent
import android.content.pm.ResolveInfo
import android.net.Uri
import android.os.Looper
import android.text.format.DateUtils
import android.view.View
import com.calvidex.bloodpressure.R
import com.calvidex.cnframework.rate.HBRateAlert
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import rating.RateAlertDialog

@RunWith(RobolectricTestRunner::class)
class RateAlertTest {
    @Test
    fun showsOnceInThreeDaysAndNeverAfterFiveStars() {
        val host = Robolectric.buildActivity(ReferenceWebViewActivity::class.java).setup().get()
        assertTrue(RateAlertDialog.showIfNeeded(host))
        assertFalse(RateAlertDialog.showIfNeeded(host))
        // The framework's alert keeps the same three days.
        assertFalse(HBRateAlert.tryToShowRateAlert(host))
        // One minute short of three days since the last show is still too soon.
        RateAlertDialog.lastShowTime = System.currentTimeMillis() - 3 * DateUtils.DAY_IN_MILLIS + 60_000
        assertFalse(RateAlertDialog.showIfNeeded(host))
        // One minute past three days the dialog shows again, and this is the dialog rated below.
        RateAlertDialog.lastShowTime = System.currentTimeMillis() - 3 * DateUtils.DAY_IN_MILLIS - 60_000
        assertTrue(RateAlertDialog.showIfNeeded(host))

        // Five stars open the app's page in a market.
        val market = Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.calvidex.bloodpressure"))
        // Registers an activity for the market intent, so that intent resolves in this
        // environment.
        shadowOf(host.packageManager).addResolveInfoForIntent(market, ResolveInfo().apply {
            activityInfo = android.content.pm.ActivityInfo().apply { packageName = "market"; name = "Market" }
        })
        val dialog = ShadowDialog.getLatestDialog() as RateAlertDialog
        shadowOf(Looper.getMainLooper()).idle()
        dialog.findViewById<View>(R.id.starCheckView5)!!.performClick()
        assertEquals(market.data, shadowOf(host).nextStartedActivity.data)

        // Setting lastShowTime to 0 satisfies the time rule, so this false result comes from the
        // five-star rating alone.
        RateAlertDialog.lastShowTime = 0
        assertFalse(RateAlertDialog.showIfNeeded(host))
    }
}
