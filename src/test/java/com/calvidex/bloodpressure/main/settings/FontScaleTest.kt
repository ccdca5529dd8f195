/*
 * Robolectric test that a size chosen in TextSizeDialog becomes the font scale of screens created
 * afterwards, while a preview dialog changes nothing. The choose helper shows the dialog through
 * its host, clicks an option and then confirm. It idles the main looper before the clicks, so the
 * dialog's views exist, and after them, so the confirm handling finishes.
 */
package com.calvidex.bloodpressure.main.settings

import android.os.Looper
import android.view.View
import com.calvidex.bloodpressure.BaseBloodPressureActivity
import com.calvidex.bloodpressure.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import rating.TextSizeDialog

@RunWith(RobolectricTestRunner::class)
class FontScaleTest {
    private fun choose(host: BaseBloodPressureActivity, preview: Boolean, option: Int) {
        val dialog = TextSizeDialog(host, preview)
        host.showDialog(dialog)
        shadowOf(Looper.getMainLooper()).idle()
        dialog.findViewById<View>(option)!!.performClick()
        dialog.findViewById<View>(R.id.confirmButton)!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun theChosenSizeIsTheNextScreensFontScale() {
        val host = Robolectric.buildActivity(ReferenceWebViewActivity::class.java).setup().get()
        assertEquals(1f, host.resources.configuration.fontScale)

        // The medium option maps to 1.25, and the new scale is checked on a screen built after the
        // choice.
        choose(host, preview = false, option = R.id.mediumRadioButton)
        val next = Robolectric.buildActivity(ReferenceWebViewActivity::class.java).setup().get()
        assertEquals(1.25f, next.resources.configuration.fontScale)

        // The demo (preview) sheet only closes: the scale stays.
        choose(next, preview = true, option = R.id.bigRadioButton)
        assertEquals(1.25f, BaseBloodPressureActivity.getFontScale())
    }
}
