/*
 * Exercises the home screen widget and its setting screen. The first test empties the record store
 * and places one widget through the AppWidgetManager shadow. After each data change it calls
 * settle, so the update broadcast and the provider's background read both finish before the
 * rendered views are read back. It then taps the systolic value and checks the launch intent. The
 * second test builds WidgetSettingActivity, reads the first ViewPager2 page's preview, and toggles
 * pin support on the manager shadow to see which dialog text appears.
 */
package com.calvidex.bloodpressure.main.settings

import android.appwidget.AppWidgetManager
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import app.ui.ConfirmAlertDialog
import app.ui.WidgetUpdater
import com.calvidex.bloodpressure.R
import com.calvidex.bloodpressure.SplashActivity
import com.calvidex.bloodpressure.main.settings.widget.BloodpressureWidget1
import com.calvidex.bloodpressure.main.settings.widget.WidgetSettingActivity
import com.calvidex.bloodpressure.main.track.data.BPRecord
import com.calvidex.bloodpressure.main.track.data.BPRecordDataBase
import com.calvidex.bloodpressure.main.track.data.BPRecordHelper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class WidgetTest {
    // The update broadcast arrives on the main looper; the provider reads the reading on its executor.
    private fun settle() {
        // The first idle delivers the broadcast, so the provider can queue its read on the
        // executor.
        shadowOf(Looper.getMainLooper()).idle()
        // get() blocks until the executor reaches this empty task, which is how the test waits for
        // the read queued ahead of it.
        WidgetUpdater.executor.submit {}.get()
        // A second idle runs any work the read posted back to the main thread, so the widget views
        // hold its result.
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun aNewReadingShowsOnThePlacedWidgetAndATapOpensTheEditor() {
        val app = RuntimeEnvironment.getApplication()
        BPRecordDataBase.getDatabase().recordDao().clear()
        // reload makes BPRecordHelper re-read the now empty table. With no reading, the widget's
        // first render shows "--".
        BPRecordHelper.reload()
        val manager = shadowOf(AppWidgetManager.getInstance(app))
        // createWidgets returns one id per widget asked for; single() takes it and also asserts
        // that exactly one was made.
        val id = manager.createWidgets(BloodpressureWidget1::class.java, R.layout.aligned_layout_bloodpressure_widget1, 1).single()
        settle()
        val empty = manager.getViewFor(id)
        assertEquals("--", empty.findViewById<TextView>(R.id.systolicValueTextView).text.toString())

        BPRecordHelper.addRecord(BPRecord(128, 84, 70, 1_700_000_000_000, "", ""))
        // An older reading added later is not the latest.
        BPRecordHelper.addRecord(BPRecord(110, 70, 60, 1_600_000_000_000, "", ""))
        settle()
        val view = manager.getViewFor(id)
        // 128/84 is shown because its timestamp 1_700_000_000_000 is later than 1_600_000_000_000,
        // even though 110/70 was added last.
        assertEquals("128", view.findViewById<TextView>(R.id.systolicValueTextView).text.toString())
        assertEquals("84", view.findViewById<TextView>(R.id.diastolicValueTextView).text.toString())

        view.findViewById<TextView>(R.id.systolicValueTextView).performClick()
        // The tap fires the view's pending intent, and the application shadow holds the activity
        // it asked to start.
        val started = shadowOf(app).nextStartedActivity
        assertEquals(Intent.ACTION_MAIN, started.action)
        assertTrue(started.hasCategory(Intent.CATEGORY_LAUNCHER))
        assertEquals("EXTRA_VALUE_WIDGET_RECORD", started.getStringExtra("EXTRA_KEY_START_FROM"))
        // startActivity resolves the implicit intent to the splash, which passes the start value on
        assertEquals(SplashActivity::class.java.name,
            app.packageManager.resolveActivity(started, PackageManager.MATCH_DEFAULT_ONLY)!!.activityInfo.name)
    }

    @Test
    fun theSettingScreenPreviewsTheWidgetAndAsksToPinIt() {
        val app = RuntimeEnvironment.getApplication()
        val manager = AppWidgetManager.getInstance(app)
        // The shadow answers the pin-support query from this flag. With it on, the same button
        // takes the pin branch; below, it is set to false to reach the manual-steps branch.
        shadowOf(manager).setRequestPinAppWidgetSupported(true)
        val screen = Robolectric.buildActivity(WidgetSettingActivity::class.java).setup().get()
        val pager = screen.findViewById<ViewPager2>(R.id.widgetViewPager)
        // ViewPager2 keeps its pages in an internal RecyclerView as child 0. setup() has already
        // laid that out, so a holder exists for position 0.
        val page = (pager.getChildAt(0) as RecyclerView).findViewHolderForAdapterPosition(0)!!.itemView
        // The preview shows a sample reading.
        assertEquals("122", page.findViewById<TextView>(R.id.systolicValueTextView).text.toString())

        screen.findViewById<View>(R.id.addWidgetLayout).performClick()
        // The idle lets any work the click posted finish before the latest dialog is read.
        shadowOf(Looper.getMainLooper()).idle()
        // The launcher took the pin request; the screen still lists the manual steps in case it fails.
        val dialog = ShadowDialog.getLatestDialog() as ConfirmAlertDialog
        assertTrue(dialog.isShowing && dialog.descText.startsWith("如果添加失败"))

        // Without launcher support only the manual steps show.
        shadowOf(manager).setRequestPinAppWidgetSupported(false)
        screen.findViewById<View>(R.id.addWidgetLayout).performClick()
        // There is no idle before this check, so the dialog for the unsupported case is already
        // the latest one when the click returns.
        assertTrue((ShadowDialog.getLatestDialog() as ConfirmAlertDialog).descText.startsWith("1.请长按桌面空白处"))
    }
}
