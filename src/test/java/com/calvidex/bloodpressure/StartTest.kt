/*
 * Follows a first launch and a later launch of the app through one Robolectric test. The first
 * splash shows the policy dialog, and agreeing starts the guide, stores three default measure
 * reminders and schedules one alarm for them. A second splash with the widget's start extra shows
 * no new dialog and starts MainActivity with that extra, which opens on the Track tab. Each
 * bottom-navigation item then moves the pager to its own position and resumes its fragment.
 * waitFor idles the main looper while background work finishes.
 */
package com.calvidex.bloodpressure

import android.app.AlarmManager
import android.content.Intent
import android.os.Looper
import android.view.View
import androidx.viewpager.widget.ViewPager
import com.calvidex.bloodpressure.main.analysis.AnalysisFragment
import com.calvidex.bloodpressure.main.home.HomeFragment
import com.calvidex.bloodpressure.main.settings.SettingsFragment
import com.calvidex.bloodpressure.main.track.RecordsFragment
import com.calvidex.bloodpressure.modules.guide.GuideActivity
import com.calvidex.bloodpressure.modules.remind.ReminderEntry
import com.calvidex.bloodpressure.modules.remind.data.RemindDataBase
import com.calvidex.cnframework.common.HBPolicyAlert
import com.google.android.material.bottomnavigation.BottomNavigationView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.util.Calendar
import java.util.concurrent.Executors

@RunWith(RobolectricTestRunner::class)
class StartTest {
    /**
     * Runs the main looper's queued tasks, so work posted by a click has happened before the next
     * assertion.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    @Test
    fun firstStartAsksPolicyThenGuideWithDefaultRemindersLaterStartsGoStraightToTheTabs() {
        val app = RuntimeEnvironment.getApplication()
        assertTrue(app is BPApplication)
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        val splash = Robolectric.buildActivity(SplashActivity::class.java, launch).setup().get()
        val policy = ShadowDialog.getLatestDialog()
        assertTrue(policy is HBPolicyAlert && policy.isShowing)

        policy.findViewById<View>(R.id.agreeButton).performClick()
        idle()
        // Consumes the intent the splash started after the agree tap; the later splash is checked
        // on its own shadow.
        assertEquals(GuideActivity::class.java.name, shadowOf(splash).nextStartedActivity.component!!.className)
        // the three default measure reminders are saved on the helper's own thread
        val dao = RemindDataBase.Instance.getRemindDao()
        // Each call queries the DAO on a new single-thread executor and blocks on get() for the
        // list of times.
        fun saved() = Executors.newSingleThreadExecutor().submit<List<String>> { dao.allBpMeasureRemind.map { it.remindTime } }.get()
        waitFor { saved().size >= 3 }
        // Times are hour:minute without zero padding, in the order the DAO returns them.
        assertEquals(listOf("8:0", "12:0", "21:0"), saved())
        // ... with no note of their own, and scheduled once they are stored: the alarm is the next of the three
        assertEquals(listOf("", "", ""), Executors.newSingleThreadExecutor().submit<List<String>> {
            dao.allBpMeasureRemind.map { ReminderEntry.fromBpMeasureData(it).note } }.get())
        val alarms = shadowOf(app.getSystemService(AlarmManager::class.java))
        waitFor { alarms.scheduledAlarms.isNotEmpty() }
        // single() fails unless exactly one alarm is scheduled for all three reminders.
        val at = Calendar.getInstance().apply { timeInMillis = alarms.scheduledAlarms.single().triggerAtMs }
        // Only membership of the three hours is checked, since which one comes next depends on the
        // clock when the test runs.
        assertTrue(at.get(Calendar.HOUR_OF_DAY) in listOf(8, 12, 21))

        // a later start: no dialog, straight to the main screen with the start value passed on
        val again = Robolectric.buildActivity(SplashActivity::class.java,
            Intent(launch).putExtra("EXTRA_KEY_START_FROM", "EXTRA_VALUE_WIDGET_ENTER")).setup().get()
        // This is still the dialog from the first start, so the later start opened no dialog.
        assertEquals(policy, ShadowDialog.getLatestDialog())
        val next = shadowOf(again).nextStartedActivity
        assertEquals(MainActivity::class.java.name, next.component!!.className)
        assertEquals("EXTRA_VALUE_WIDGET_ENTER", next.getStringExtra("EXTRA_KEY_START_FROM"))

        val main = Robolectric.buildActivity(MainActivity::class.java, next).setup().get()
        idle()
        val pager = main.findViewById<ViewPager>(R.id.viewPager)
        // the widget's start value opens the Track tab once the (absent) splash ad is done
        assertEquals(1, pager.currentItem)
        val nav = main.findViewById<BottomNavigationView>(R.id.bottomNavigationView)
        // the pager fills the screen above the bottom navigation
        assertTrue(nav.top >= pager.bottom && pager.height > main.window.decorView.height / 2)
        val tabs = listOf(R.id.navigation_home to HomeFragment::class.java, R.id.navigation_track to RecordsFragment::class.java,
            R.id.navigation_analysis to AnalysisFragment::class.java, R.id.navigation_settings to SettingsFragment::class.java)
        // Clicks the items in list order. single() also fails if the fragment manager holds two
        // fragments of one class.
        tabs.forEachIndexed { position, (item, fragment) ->
            nav.findViewById<View>(item).performClick()
            idle()
            assertEquals(position, pager.currentItem)
            assertTrue(main.supportFragmentManager.fragments.single { it.javaClass == fragment }.isResumed)
        }
    }
}
