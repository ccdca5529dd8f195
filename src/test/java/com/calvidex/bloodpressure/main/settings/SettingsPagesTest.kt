/*
 * Drives two settings screens under Robolectric. The reference web page activity is built straight
 * from an intent that carries a title and an address. The main activity is started through the
 * shared startMain helper and switched to its Settings tab. The first test reads the toolbar title
 * and the WebView shadow's last loaded URL. The second walks a fixed list of row ids, then opens
 * the login dialog over the main activity.
 */
package com.calvidex.bloodpressure.main.settings

import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.ImageView
import android.widget.TextView
import com.calvidex.bloodpressure.R
import com.calvidex.bloodpressure.startMain
import com.calvidex.cnframework.HBApplication
import com.google.android.material.appbar.MaterialToolbar
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import rating.HuaweiLoginDialog

@RunWith(RobolectricTestRunner::class)
class SettingsPagesTest {
    @Test
    fun thePrivacyPolicyPageLoadsTheConfiguredAddress() {
        val app = RuntimeEnvironment.getApplication()
        // setup() drives the activity through create, start and resume, so it has already read
        // both extras and asked the WebView to load by the time get() returns.
        val page = Robolectric.buildActivity(
            ReferenceWebViewActivity::class.java,
            Intent(app, ReferenceWebViewActivity::class.java)
                .putExtra("EXTRA_KEY_TITLE", "隐私政策")
                .putExtra("EXTRA_KEY_URL", HBApplication.config.privacyPolicyUrl),
        ).setup().get()
        assertEquals("隐私政策", page.findViewById<MaterialToolbar>(R.id.toolbar).title)
        // The shadow records the argument given to loadUrl without any network access, so this
        // literal must equal privacyPolicyUrl as the test configuration supplies it.
        assertEquals("http://127.0.0.1:8089/privacy.html", shadowOf(page.findViewById<WebView>(R.id.webView)).lastLoadedUrl)
    }

    /** The Settings tab from the app's start: each row the code taps is laid out and says what it does. */
    @Test
    fun everySettingsRowIsShownWithItsWord() {
        val main = startMain()
        main.findViewById<View>(R.id.navigation_settings).performClick()
        // Idling the main looper runs the work the tab click posted, so the settings rows exist
        // and are laid out before they are looked up.
        shadowOf(Looper.getMainLooper()).idle()
        // Joins the text of every TextView under a view, depth first. A leaf that is neither a
        // TextView nor a group adds an empty string, so a row passes only if some descendant
        // TextView holds visible characters.
        fun words(v: View): String = if (v is TextView) v.text.toString() else if (v is ViewGroup) (0 until v.childCount).joinToString("") { words(v.getChildAt(it)) } else ""
        for (id in listOf(R.id.loginLayout, R.id.iapCardLayout, R.id.backupLayout, R.id.restoreLayout, R.id.exportFileLayout, R.id.importDataLayout,
                R.id.remindMeasureLayout, R.id.pillNotificationLayout, R.id.enableToggleSwitchView, R.id.weekReportLayout, R.id.settingBPRangeLayout,
                R.id.settingBSRangeLayout, R.id.chartSettingsLayout, R.id.textSizeSettingLayout, R.id.widgetLayout, R.id.shareLayout,
                R.id.feedbackLayout, R.id.fellowUsLayout, R.id.rateLayout, R.id.policyLayout)) {
            val row = main.findViewById<View>(id)
            val name = main.resources.getResourceEntryName(id)
            // The id's entry name is the failure message, so a failing row is reported by name.
            // isShown also needs every ancestor to be visible, and height > 0 needs the row to
            // have been laid out.
            assertTrue(name, row.isShown && row.height > 0 && words(row).isNotBlank())
        }

        // Once the dialog is shown, its views can be found. The two login options must carry
        // different labels and the close icon must have a drawable.
        val login = HuaweiLoginDialog(main).also { main.showDialog(it) }
        assertNotEquals(login.findViewById<TextView>(R.id.huaweiLoginTextView)!!.text, login.findViewById<TextView>(R.id.weixinLoginTextView)!!.text)
        assertNotNull(login.findViewById<ImageView>(R.id.closeImageView)!!.drawable)
    }
}
