/*
 * End-to-end Robolectric test of the Home screen for a returning user, run against a local
 * WeatherServer. It grants coarse location, simulates a fix and posts a report for a far place,
 * then starts the main screen. It adds four blood-pressure readings through the editor and follows
 * Home's cards and links into the knowledge detail, all-records and the Track tab's record pages.
 * It finally posts a report near the fix and waits for Home to show it. The server is stopped in
 * finally, so its port is released even when an assertion fails.
 */
package com.calvidex.bloodpressure.main.home

import android.Manifest
import android.location.Location
import android.location.LocationManager
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import cn.carbswang.android.numberpickerview.library.NumberPickerView
import com.calvidex.bloodpressure.R
import com.calvidex.bloodpressure.startMain
import com.calvidex.bloodpressure.waitFor
import com.calvidex.bloodpressure.main.knowledge.KnowledgeDetailActivity
import com.calvidex.bloodpressure.main.track.EditRecordActivity
import com.calvidex.bloodpressure.main.track.RecordKind
import com.calvidex.bloodpressure.main.track.RecordsFragment
import com.calvidex.bloodpressure.main.track.allrecord.AllRecord2Activity
import com.google.android.material.tabs.TabLayout
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import server.WeatherServer
import java.net.HttpURLConnection
import java.net.URL
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
class HomeTest {
    /**
     * Runs every task queued on the main looper, so posted UI work such as adapter updates takes
     * effect before the next check.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /**
     * Sends a form-encoded report to the local WeatherServer and returns the HTTP status. Setting
     * doOutput makes the connection a POST, and reading responseCode completes the exchange.
     */
    private fun postWeather(form: String) = (URL("http://127.0.0.1:8090/weather").openConnection() as HttpURLConnection).run {
        doOutput = true
        outputStream.use { it.write(form.toByteArray()) }
        responseCode
    }

    /**
     * A later start lands on Home. Four readings entered from its add button fill the latest and
     * average cards and "All records (4)"; a knowledge card and "All records" open their screens;
     * the cards open the weight and heart-rate pages; the Track tab lists the three newest; the
     * report posted for the device's place shows.
     */
    @Test
    fun homeFromTheStart() {
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION)
        // The fix is simulated before the main screen starts, so Home has a device position to
        // compare report positions against.
        shadowOf(app.getSystemService(LocationManager::class.java)).simulateLocation(
            Location(LocationManager.GPS_PROVIDER).apply { latitude = 30.25; longitude = 120.16; time = 1 })
        val weather = WeatherServer.start(8090)
        try {
            // This report's coordinates are far from the simulated fix, which is why the weather
            // layout stays invisible on the first visit.
            postWeather("place=Far&lat=39.9&lon=116.4&code=9&text=Rain&temperature=3")
            val main = startMain()
            idle()
            val home = main.findViewById<RecyclerView>(R.id.homeRecyclerView)
            // The first Home row is looked up again on every call, because the list can rebind
            // that position after its data changes.
            fun top() = home.layoutManager!!.findViewByPosition(0)!!
            assertEquals(View.VISIBLE, top().findViewById<View>(R.id.homeStageEmptyLayout).visibility)
            // no report near the device's place: the weather stays hidden
            assertEquals(View.INVISIBLE, main.findViewById<View>(R.id.weatherInfoLayout).visibility)

            // The first reading is added through the empty-state button and the later three
            // through the regular add button.
            listOf(121, 122, 123, 124).forEachIndexed { i, systolic ->
                top().findViewById<View>(if (i == 0) R.id.addNowLayout else R.id.addLayout).performClick()
                // A click only records a start intent. The editor is then built from that intent,
                // because Robolectric does not launch activities on its own.
                val editor = Robolectric.buildActivity(EditRecordActivity::class.java, shadowOf(main).nextStartedActivity).setup().get()
                editor.findViewById<NumberPickerView>(R.id.systolicNumberPickerView).smoothScrollToValue(systolic)
                editor.findViewById<View>(R.id.saveLayout).performClick()
                // Advancing the clock a minute between saves gives each reading a later time, so
                // newest-first order is 124, 123, 122, 121.
                shadowOf(Looper.getMainLooper()).idleFor(1, TimeUnit.MINUTES)
            }
            assertEquals(View.GONE, top().findViewById<View>(R.id.homeStageEmptyLayout).visibility)
            assertEquals(main.getString(R.string.all_records_x, "4"), top().findViewById<TextView>(R.id.allRecordTextView).text)
            val cards = top().findViewById<RecyclerView>(R.id.homeStageRecyclerView)
            fun systolic(card: Int) = cards.getChildAt(card).findViewById<TextView>(R.id.systolicValueTextView).text.toString()
            // Card 0 shows the latest reading, 124. Card 1 shows the average: (121 + 122 + 123 +
            // 124) / 4 = 122.5, displayed as 122.
            assertEquals(listOf("124", "122"), listOf(systolic(0), systolic(1)))

            // Position 1 of the Home list is a knowledge card, so clicking it starts
            // KnowledgeDetailActivity.
            home.layoutManager!!.findViewByPosition(1)!!.performClick()
            assertEquals(KnowledgeDetailActivity::class.java.name, shadowOf(main).nextStartedActivity.component!!.className)
            top().findViewById<View>(R.id.allRecordLayout).performClick()
            assertEquals(AllRecord2Activity::class.java.name, shadowOf(main).nextStartedActivity.component!!.className)

            val pager = main.findViewById<ViewPager>(R.id.viewPager)
            val records = main.supportFragmentManager.fragments.filterIsInstance<RecordsFragment>().single()
            val tabs = records.requireView().findViewById<TabLayout>(R.id.recordTabs)
            // Each pair is (card index, expected record tab). Both cards switch the main pager to
            // page 1, card 0 selects tab 2 and card 1 selects tab 3.
            listOf(0 to 2, 1 to 3).forEach { (card, kind) ->
                cards.getChildAt(card).performClick()
                idle()
                assertEquals(1, pager.currentItem)
                assertEquals(kind, tabs.selectedTabPosition)
                val title = main.getString(RecordKind.entries[kind].title)
                // The page title is set after the switch, not during it, so it is polled with
                // waitFor instead of being read once.
                waitFor { records.requireView().findViewById<TextView>(R.id.topTextView).text.toString() == title }
                // Returning to Home before the next pair lets the next card click start from the
                // same screen.
                main.findViewById<View>(R.id.navigation_home).performClick()
                idle()
            }
            main.findViewById<View>(R.id.navigation_track).performClick()
            tabs.getTabAt(0)!!.select()
            idle()
            // Only the first three rows of the record list are compared, and they must be the
            // three newest readings in descending time.
            val list = records.trackFragment!!.requireView().findViewById<RecyclerView>(R.id.recordList)
            assertEquals(listOf("124", "123", "122"),
                (0 until 3).map { list.getChildAt(it).findViewById<TextView>(R.id.ringTopTextView).text.toString() })

            // a report posted for the device's place shows on the next visit
            assertEquals(200, postWeather("place=West%20Lake&lat=30.26&lon=120.14&code=4&text=Cloudy&temperature=18"))
            main.findViewById<View>(R.id.navigation_home).performClick()
            // Home fetches the report again on this visit, so the test polls until the weather
            // layout becomes visible.
            waitFor { main.findViewById<View>(R.id.weatherInfoLayout).visibility == View.VISIBLE }
            assertEquals("West Lake", main.findViewById<TextView>(R.id.locationTextView).text)
            assertEquals(main.getString(R.string.current_temperature, "Cloudy", "18"), main.findViewById<TextView>(R.id.temperatureTextView).text)
        } finally {
            weather.stop()
        }
    }
}
