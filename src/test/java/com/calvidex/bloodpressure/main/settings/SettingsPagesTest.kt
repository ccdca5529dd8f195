package com.calvidex.bloodpressure.main.settings

import android.content.Intent
import android.webkit.WebView
import com.calvidex.bloodpressure.R
import com.calvidex.cnframework.HBApplication
import com.google.android.material.appbar.MaterialToolbar
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class SettingsPagesTest {
    @Test
    fun thePrivacyPolicyPageLoadsTheConfiguredAddress() {
        val app = RuntimeEnvironment.getApplication()
        val page = Robolectric.buildActivity(
            ReferenceWebViewActivity::class.java,
            Intent(app, ReferenceWebViewActivity::class.java)
                .putExtra("EXTRA_KEY_TITLE", "隐私政策")
                .putExtra("EXTRA_KEY_URL", HBApplication.config.privacyPolicyUrl),
        ).setup().get()
        assertEquals("隐私政策", page.findViewById<MaterialToolbar>(R.id.toolbar).title)
        assertEquals("http://127.0.0.1:8089/privacy.html", shadowOf(page.findViewById<WebView>(R.id.webView)).lastLoadedUrl)
    }
}
