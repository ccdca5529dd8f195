/*
 * Drives the Track tab of MainActivity end to end. Blood-pressure readings go in either through
 * EditRecordActivity's pickers or straight into BPRecordHelper. The tests then check the tab's
 * systolic, diastolic and pulse texts, its display-type button, its empty view and the dialogs
 * that follow a new reading. Each test starts with an empty record table and a reloaded helper,
 * then opens the main activity on the track tab. Views are looked up only after the main looper
 * idles, so updates posted to the tab have run first.
 */
package com.calvidex.bloodpressure.main.track

import android.content.DialogInterface
import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import cn.carbswang.android.numberpickerview.library.NumberPickerView
import com.calvidex.bloodpressure.MainActivity
import com.calvidex.bloodpressure.R
import com.calvidex.bloodpressure.main.settings.PermissionRequestAlert
import com.calvidex.bloodpressure.main.track.data.BPRecord
import com.calvidex.bloodpressure.main.track.data.BPRecordDataBase
import com.calvidex.bloodpressure.main.track.data.BPRecordHelper
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
class TrackTabTest {
    /**
     * Built anew in openTrackTab before each test.
     */
    private lateinit var main: MainActivity

    @Before
    fun openTrackTab() {
        // Clearing the table is not enough on its own: reload makes BPRecordHelper read the table
        // again, so it forgets readings from earlier tests.
        BPRecordDataBase.getDatabase().recordDao().clear()
        BPRecordHelper.reload()
        main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        main.selectTab("TAB_TRACK")
    }

    private fun track(): View {
        ShadowLooper.idleMainLooper()
        // Goes through the single RecordsFragment to its track child. single and !! fail the test
        // if there are no RecordsFragments or several, or if the child has not been created.
        return main.supportFragmentManager.fragments.filterIsInstance<RecordsFragment>().single().trackFragment!!.requireView()
    }

    /**
     * Read in the order systolic, diastolic, pulse, which is the order of every expected list
     * below.
     */
    private fun stats() = listOf(R.id.systolicText, R.id.diastolicText, R.id.pulseText).map { track().findViewById<TextView>(it).text.toString() }

    /** Saves through the editor (a new reading, or [record] edited) with the pickers set to [values]. */
    private fun save(record: BPRecord?, vararg values: Pair<Int, Int>) {
        // The record travels as the EXTRA_BP_RECORD extra, and a null record gives a new reading.
        val editor = Robolectric.buildActivity(EditRecordActivity::class.java,
            Intent(RuntimeEnvironment.getApplication(), EditRecordActivity::class.java).putExtra("EXTRA_BP_RECORD", record)).setup().get()
        // Only the pickers named in values move; the others keep the values the editor opened
        // with.
        values.forEach { (id, value) -> editor.findViewById<NumberPickerView>(id).smoothScrollToValue(value) }
        editor.findViewById<View>(R.id.saveLayout).performClick()
    }

    /** A reading saved in the editor shows in the Track tab's statistics; an edit changes them; a delete empties the tab. */
    @Test
    fun statisticsFollowTheEditor() {
        save(null, R.id.systolicNumberPickerView to 128, R.id.diastolicNumberPickerView to 84, R.id.pulseNumberPickerView to 66)
        assertEquals(listOf("128", "84", "66"), stats())
        // Only systolic is moved, so 84 and 66 must come from the edited record.
        save(BPRecordHelper.getRecords().single(), R.id.systolicNumberPickerView to 142)
        assertEquals(listOf("142", "84", "66"), stats())
        val editor = Robolectric.buildActivity(EditRecordActivity::class.java,
            Intent(main, EditRecordActivity::class.java).putExtra("EXTRA_BP_RECORD", BPRecordHelper.getRecords().single())).setup().get()
        // Delete asks for confirmation first, and the positive button of the latest dialog gives
        // it.
        editor.findViewById<View>(R.id.deleteTextView).performClick()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        assertEquals(View.VISIBLE, track().findViewById<View>(R.id.emptyView).visibility)
    }

    /** The display type cycles latest -> maximum -> minimum -> last 24 hours -> average, each per value. */
    @Test
    fun displayTypeCyclesTheStatistics() {
        // This reading is 30 hours old, so it falls outside the last-24-hours view, which then
        // shows only 117/89/71.
        BPRecordHelper.addRecord(BPRecord(128, 84, 66, System.currentTimeMillis() - 30 * 3600_000L, "", ""))
        BPRecordHelper.addRecord(BPRecord(117, 89, 71, System.currentTimeMillis(), "", ""))
        // Maximum and minimum take each value separately: 128/89/71 and 117/84/66. The average
        // drops the fraction: (128 + 117) / 2 = 122.5 shows as 122, 86.5 as 86, and 68.5 as 68.
        val expected = listOf(listOf("128", "89", "71"), listOf("117", "84", "66"), listOf("117", "89", "71"), listOf("122", "86", "68"))
        // The first view is the latest reading, so the newer record shows before any click.
        assertEquals(listOf("117", "89", "71"), stats())
        expected.forEach {
            track().findViewById<View>(R.id.displayTypeButton).performClick()
            assertEquals(it, stats())
        }
    }

    /**
     * The first reading brings no prompt; a second one brings the congratulations (the interstitial
     * stand-in shows no ad), and closing it, with three readings or fewer and no calendar access,
     * the calendar prompt.
     */
    @Test
    fun aNewReadingIsCongratulatedThenTheCalendarIsOffered() {
        BPRecordHelper.addRecord(BPRecord(128, 84, 66, 1_700_000_000_000, "", ""))
        ShadowLooper.idleMainLooper()
        // The latest dialog may be null here; the check only requires that it is not a
        // CongratsAlert.
        val before = ShadowDialog.getLatestDialog()
        assertEquals(false, before is CongratsAlert)
        BPRecordHelper.addRecord(BPRecord(117, 89, 71, 1_700_003_600_000, "", ""))
        ShadowLooper.idleMainLooper()
        val congrats = ShadowDialog.getLatestDialog() as CongratsAlert
        // confirmButton is a resource of the cnframework library, not of the app.
        congrats.findViewById<View>(com.calvidex.cnframework.R.id.confirmButton).performClick()
        ShadowLooper.idleMainLooper()
        // Comparing exact classes, rather than using is, also rules out a subclass of
        // PermissionRequestAlert.
        assertEquals(PermissionRequestAlert::class.java, ShadowDialog.getLatestDialog().javaClass)
    }
}
