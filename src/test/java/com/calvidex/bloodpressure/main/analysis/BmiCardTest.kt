/*
 * Follows the BMI card on the analysis tab for a member. Before the test stores weights, the card
 * shows 22.9 and its editor gets no latest record. After two weights are saved and the tab is left
 * and reopened, it shows the BMI of the newer one and passes that record to
 * HealthRecordEditActivity. Clearing membership and posting the user-info event then brings up the
 * lock overlay over the cards.
 */
package com.calvidex.bloodpressure.main.analysis

import android.view.View
import android.widget.TextView
import com.calvidex.bloodpressure.MainActivity
import com.calvidex.bloodpressure.R
import com.calvidex.bloodpressure.waitFor
import com.calvidex.bloodpressure.main.track.HealthRecord
import com.calvidex.bloodpressure.main.track.HealthRecordEditActivity
import com.calvidex.bloodpressure.main.track.HealthRecordStore
import com.calvidex.bloodpressure.main.track.RecordKind
import com.calvidex.cnframework.mmkv.HBMMKV
import com.calvidex.cnframework.user.HBEventUserInfoChanged
import com.calvidex.cnframework.user.HBUserInfoManager
import org.greenrobot.eventbus.EventBus
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class BmiCardTest {
    /** A member's BMI card keeps its no-record state without weights, then follows the newest weight, and its editor starts from it. */
    @Test
    fun theBmiCardUsesTheNewestWeight() {
        HBMMKV.putBoolean(HBUserInfoManager.MMKV_IS_MEMBER_USER, true)
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        main.selectTab("TAB_ANALYSIS")
        val value = main.findViewById<TextView>(R.id.bmiValueTextView)
        // The text is filled by later work, so the looper is idled until it appears.
        waitFor { value.text.isNotEmpty() }
        assertEquals("22.9", value.text.toString())
        // The cards hold their parts: each has a height to tap.
        for (id in listOf(R.id.weekReportDetailLayout, R.id.bloodPressureCalendarCard, R.id.bloodPressureReportCard, R.id.bmiCardView)) {
            assertTrue(main.findViewById<View>(id).height > 0)
        }
        main.findViewById<View>(R.id.bmiCardView).performClick()
        // Peeking waits without consuming; nextStartedActivity then takes the intent so the second
        // click is checked on its own.
        waitFor { shadowOf(main).peekNextStartedActivity() != null }
        assertNull(shadowOf(main).nextStartedActivity.getParcelableExtra<HealthRecord>("entry_latest"))

        var saved = 0
        // Each callback counts one stored record, and waitFor idles the looper until both have
        // come in.
        HealthRecordStore.insertRecordAsync(HealthRecord(RecordKind.WEIGHT, 70f, 1_700_000_000_000, height = 175f)) { saved++ }
        HealthRecordStore.insertRecordAsync(HealthRecord(RecordKind.WEIGHT, 90f, 1_700_086_400_000, height = 180f)) { saved++ }
        waitFor { saved == 2 }
        main.selectTab("TAB_HOME")
        // Leaving the tab and coming back makes the card read the store again.
        main.selectTab("TAB_ANALYSIS")
        // Uses the record with the later time: 90 / 1.80² = 90 / 3.24 = 27.78, shown as 27.8.
        waitFor { value.text.toString() == "27.8" }
        main.findViewById<View>(R.id.bmiCardView).performClick()
        waitFor { shadowOf(main).peekNextStartedActivity() != null }
        val editor = shadowOf(main).nextStartedActivity
        assertEquals(HealthRecordEditActivity::class.java.name, editor.component!!.className)
        assertEquals(90f, editor.getParcelableExtra<HealthRecord>("entry_latest")!!.value)

        // Without membership the lock overlay covers the cards below the title.
        HBMMKV.putBoolean(HBUserInfoManager.MMKV_IS_MEMBER_USER, false)
        // The event makes the screen read the changed member flag.
        EventBus.getDefault().post(HBEventUserInfoChanged())
        val overlay = main.findViewById<View>(R.id.analysisMembershipLockOverlay)
        val cards = main.findViewById<View>(R.id.contentLayout)
        waitFor { overlay.isShown && overlay.height > 0 }
        // The overlay's bounds must enclose those of the content layout.
        assertTrue(overlay.top <= cards.top && overlay.bottom >= cards.bottom)
    }
}
