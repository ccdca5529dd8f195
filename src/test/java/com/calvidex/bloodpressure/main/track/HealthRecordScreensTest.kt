/*
 * Tests glucose, weight and heart rate records through their screens. HealthRecordEditActivity is
 * opened with an entry_kind extra and saved, and HealthRecordStore is queried or written through
 * callbacks. HealthRecordHistoryActivity and RecordChartActivity are built from the kind name to
 * check the list row, the activity a tapped row starts, and the charted entries. Because store
 * calls answer later, each one is followed by waitFor until its result or the screen state
 * appears. The tests that depend on membership or the glucose unit set those preferences first.
 */
package com.calvidex.bloodpressure.main.track

import android.content.Intent
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.calvidex.bloodpressure.R
import com.calvidex.bloodpressure.main.settings.GlucoseRangeSettingsActivity
import com.calvidex.bloodpressure.waitFor
import com.calvidex.cnframework.health.GlucoseStates
import com.calvidex.cnframework.mmkv.HBMMKV
import com.calvidex.cnframework.user.HBUserInfoManager
import com.github.mikephil.charting.charts.LineChart
import com.github.mikephil.charting.data.LineData
import com.google.android.material.tabs.TabLayout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class HealthRecordScreensTest {
    /**
     * A getter, so each use reads the application of the test now running.
     */
    private val app get() = RuntimeEnvironment.getApplication()

    private fun editor(kind: RecordKind) = Robolectric.buildActivity(
        HealthRecordEditActivity::class.java, Intent(app, HealthRecordEditActivity::class.java).putExtra("entry_kind", kind.name)
    ).setup().get()

    /**
     * Turns the callback query into a plain list, and waitFor polls until the callback has stored
     * its result. A failed query throws from getOrThrow inside the callback and leaves result
     * null.
     */
    private fun stored(kind: RecordKind): List<HealthRecord> {
        var result: List<HealthRecord>? = null
        HealthRecordStore.queryRecords(kind) { result = it.getOrThrow() }
        waitFor { result != null }
        return result!!
    }

    @Test
    fun readingsSavedInTheEditorAreListedByTheirHistoryAndCharted() {
        // value typed, its row text in the list; weight also gets a height
        val cases = listOf(Triple(RecordKind.GLUCOSE, "6.2", 6.2f), Triple(RecordKind.WEIGHT, "70.5", 70.5f), Triple(RecordKind.HEART_RATE, "72", 72f))
        // The unit is fixed to mmol/L, so "6.2" is read as 6.2 and shown back unchanged in the
        // list.
        GlucoseUnitPreference.saveUnit(GlucoseUnit.MMOL_L)
        // Membership is switched on so that tapping a row opens the reading; the non-member case
        // is the paywall test below.
        HBMMKV.putBoolean(HBUserInfoManager.MMKV_IS_MEMBER_USER, true)
        for ((kind, text, value) in cases) {
            val edit = editor(kind)
            edit.findViewById<EditText>(R.id.recordValue).setText(text)
            if (kind == RecordKind.WEIGHT) edit.findViewById<EditText>(R.id.recordHeight).setText("175")
            edit.findViewById<TextView>(R.id.saveRecord).performClick()
            // Saving finishes the editor only after the store answers, so the test waits for
            // isFinishing rather than checking right after the click.
            waitFor { edit.isFinishing }

            val history = Robolectric.buildActivity(HealthRecordHistoryActivity::class.java,
                Intent(app, HealthRecordHistoryActivity::class.java).putExtra("history_kind", kind.name)).setup().get()
            val list = history.findViewById<RecyclerView>(R.id.historyList)
            // The list fills after an asynchronous load, so waitFor polls until the first row is
            // bound.
            waitFor { list.childCount > 0 }
            // A loaded list shows no load-error words beside it.
            assertFalse(history.findViewById<TextView>(R.id.emptyTitle).isShown)
            val row = list.getChildAt(0)
            assertEquals(text, row.findViewById<TextView>(R.id.ringTopTextView).text.toString())
            // A member opens the reading: its editor for glucose and weight, the pulse result for heart rate.
            row.performClick()
            val opened = shadowOf(history).nextStartedActivity
            // Heart rate opens PulseResultActivity, matched by simple class name. The other kinds
            // pass the record as the entry_record parcelable, compared with a 0.001 tolerance.
            if (kind == RecordKind.HEART_RATE) assertEquals("PulseResultActivity", opened.component!!.className.substringAfterLast('.'))
            else assertEquals(value, opened.getParcelableExtra<HealthRecord>("entry_record")!!.value, 0.001f)

            val chart = Robolectric.buildActivity(RecordChartActivity::class.java,
                Intent(app, RecordChartActivity::class.java).putExtra("kind", kind.name)).setup().get()
                .findViewById<LineChart>(R.id.barChart)
            waitFor { chart.data != null }
            val set = (chart.data as LineData).getDataSetByIndex(0)
            // mapNotNull skips entries whose data is not a HealthRecord, so only readings are
            // searched.
            val drawn = (0 until set.entryCount).mapNotNull { set.getEntryForIndex(it).data as? HealthRecord }
            assertTrue(drawn.any { it.kind == kind && it.value == value })
        }
    }

    @Test
    fun unitTabsConvertTheGlucoseValueBothWays() {
        val edit = editor(RecordKind.GLUCOSE)
        val value = edit.findViewById<EditText>(R.id.recordValue)
        val tabs = edit.findViewById<TabLayout>(R.id.unitTabs)
        value.setText("5.5")
        // Tab 1 is mg/dL. 5.5 mmol/L shows as 99, 18 times the value, and selecting the tab also
        // saves the unit preference.
        tabs.selectTab(tabs.getTabAt(1))
        assertEquals("99", value.text.toString())
        assertEquals(GlucoseUnit.MG_DL, GlucoseUnitPreference.loadUnit())
        value.setText("126")
        tabs.selectTab(tabs.getTabAt(0))
        // Back on tab 0, 126 mg/dL becomes 7.0, written with one decimal; 108 mg/dL likewise
        // parses to 6.0 mmol/L.
        assertEquals("7.0", value.text.toString())
        assertEquals(6.0f, GlucoseUnit.MG_DL.parse("108")!!, 0.001f)
    }

    @Test
    fun aGlucoseValueOutsideTheValidRangeIsRefused() {
        GlucoseUnitPreference.saveUnit(GlucoseUnit.MMOL_L)
        // The count is taken first, so the test still holds if earlier tests left glucose readings
        // in the store.
        val before = stored(RecordKind.GLUCOSE).size
        val edit = editor(RecordKind.GLUCOSE)
        val value = edit.findViewById<EditText>(R.id.recordValue)
        // 35.5 mmol/L is above the accepted glucose range. The refusal sets an error on the field,
        // keeps the editor open and writes nothing.
        value.setText("35.5")
        edit.findViewById<TextView>(R.id.saveRecord).performClick()
        assertEquals(app.getString(R.string.records_invalid_value), value.error.toString())
        assertFalse(edit.isFinishing)
        assertEquals(before, stored(RecordKind.GLUCOSE).size)
    }

    @Test
    fun aCustomStateAddedInRangeSettingsClassifiesAReading() {
        val settings = Robolectric.buildActivity(GlucoseRangeSettingsActivity::class.java).setup().get()
        val list = settings.findViewById<RecyclerView>(R.id.recyclerView)
        // The add button is the list's footer, below the eight states.
        list.scrollToPosition(list.adapter!!.itemCount - 1)
        // The footer row is bound only after the scroll is laid out, hence the wait for its
        // button.
        waitFor { list.findViewById<TextView>(com.calvidex.cnframework.R.id.glucose_add_custom_state_button) != null }
        list.findViewById<TextView>(com.calvidex.cnframework.R.id.glucose_add_custom_state_button).performClick()
        val sheet = ShadowDialog.getLatestDialog()
        sheet.findViewById<EditText>(R.id.noteEditText).setText("Coffee")
        sheet.findViewById<TextView>(R.id.saveTextView).performClick()
        // The new state's id is looked up by its name among the custom states.
        val id = GlucoseStates.custom().single { it.name == "Coffee" }.id

        // The new state sits right under the default one; its editor takes 3.0 / 4.5 / 6.0 mmol/L.
        list.scrollToPosition(0)
        // Position 1 is right under the default state at position 0. The wait also lets the list
        // rebind after scrolling back.
        waitFor { list.findViewHolderForAdapterPosition(1)?.itemView?.findViewById<TextView>(R.id.statusTextView)?.text == "Coffee" }
        list.findViewHolderForAdapterPosition(1)!!.itemView.findViewById<android.view.View>(R.id.contentLayout).performClick()
        // The range editor is a new dialog, told apart from the name sheet by identity.
        waitFor { ShadowDialog.getLatestDialog() !== sheet }
        val rangeEditor = ShadowDialog.getLatestDialog()
        // The three right-hand fields set the upper bounds of low, normal and pre-diabetes, giving
        // cut points 3.0, 4.5 and 6.0.
        listOf(R.id.lowRightEditText to "3.0", R.id.normalRightEditText to "4.5", R.id.preDiabetesRightEditText to "6.0")
            .forEach { (field, text) -> rangeEditor.findViewById<EditText>(field).setText(text) }
        rangeEditor.findViewById<TextView>(R.id.saveTextView).performClick()

        // 5.0 mmol/L is normal by the default 4.0 / 5.5 / 7.0, pre-diabetes in the coffee state.
        assertEquals(RecordGlucose.Stage.NORMAL, RecordGlucose.stageOf(5.0f, 1))
        // Traced: 5.0 is at least 4.5 and below 6.0, so ELEVATED. 6.0 reaches the last cut point
        // and is HIGH, as 7.0 is under the default state.
        assertEquals(RecordGlucose.Stage.ELEVATED, RecordGlucose.stageOf(5.0f, id))
        assertEquals(RecordGlucose.Stage.HIGH, RecordGlucose.stageOf(6.0f, id))
    }

    @Test
    fun aWeightWithAHeightOutside50To250IsRefused() {
        val edit = editor(RecordKind.WEIGHT)
        edit.findViewById<EditText>(R.id.recordValue).setText("70")
        val height = edit.findViewById<EditText>(R.id.recordHeight)
        height.setText("260")
        edit.findViewById<TextView>(R.id.saveRecord).performClick()
        // 260 is above the 250 limit. The error lands on the height field, not the weight, and the
        // editor stays open.
        assertEquals(app.getString(R.string.entry_height_range), height.error.toString())
        assertFalse(edit.isFinishing)
    }

    @Test
    fun aNonMemberOpeningAHistoryRowGoesToThePaywall() {
        HBMMKV.putBoolean(HBUserInfoManager.MMKV_IS_MEMBER_USER, false)
        var saved: HealthRecord? = null
        // The record goes straight into the store rather than through the editor, and the test
        // waits for its callback before opening the history.
        HealthRecordStore.insertRecordAsync(HealthRecord(RecordKind.WEIGHT, 64f, System.currentTimeMillis() - 60_000)) { saved = it.getOrThrow() }
        waitFor { saved != null }
        val history = Robolectric.buildActivity(HealthRecordHistoryActivity::class.java,
            Intent(app, HealthRecordHistoryActivity::class.java).putExtra("history_kind", RecordKind.WEIGHT.name)).setup().get()
        val list = history.findViewById<RecyclerView>(R.id.historyList)
        waitFor { list.childCount > 0 }
        list.getChildAt(0).performClick()
        // With membership off, the tap starts RemoveAdsActivity2 instead of the editor, matched by
        // simple class name.
        assertEquals("RemoveAdsActivity2", shadowOf(history).nextStartedActivity.component!!.className.substringAfterLast('.'))
    }

    @Test
    fun aChartOpenedToShareItSendsItsPicture() {
        var saved: HealthRecord? = null
        HealthRecordStore.insertRecordAsync(HealthRecord(RecordKind.HEART_RATE, 66f, System.currentTimeMillis() - 60_000)) { saved = it.getOrThrow() }
        waitFor { saved != null }
        val chart = Robolectric.buildActivity(RecordChartActivity::class.java, Intent(app, RecordChartActivity::class.java)
            .putExtra("kind", RecordKind.HEART_RATE.name).putExtra(ChartShareHelper.EXTRA_SHARE, true)).setup().get()
        // EXTRA_SHARE makes the chart screen start a share by itself; waitFor polls until it has
        // started an activity.
        waitFor { shadowOf(chart).peekNextStartedActivity() != null }
        // The started intent is a chooser that wraps the send intent in EXTRA_INTENT, so the type
        // and stream are read from the inner intent.
        val send = shadowOf(chart).nextStartedActivity.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals("image/png", send.type)
        val picture = send.getParcelableExtra<android.net.Uri>(Intent.EXTRA_STREAM)!!
        // The picture is shared as a content URI under the app's FileProvider authority, not as a
        // file path.
        assertEquals("com.calvidex.bloodpressure.fileprovider", picture.authority)
        assertTrue(picture.lastPathSegment!!.endsWith(".png"))
    }

    @Test
    fun aTargetSwitchedOnInChartSettingsIsDrawnOnTheChart() {
        GlucoseUnitPreference.saveUnit(GlucoseUnit.MMOL_L)
        var saved: HealthRecord? = null
        HealthRecordStore.insertRecordAsync(HealthRecord(RecordKind.GLUCOSE, 6.0f, System.currentTimeMillis() - 60_000)) { saved = it.getOrThrow() }
        waitFor { saved != null }
        val settings = Robolectric.buildActivity(com.calvidex.bloodpressure.main.settings.ChartSettingsActivity::class.java,
            Intent(app, com.calvidex.bloodpressure.main.settings.ChartSettingsActivity::class.java).putExtra("kind", RecordKind.GLUCOSE.name)).setup().get()
        // Flipping the switch stores the setting at once, as the load on the next line shows
        // without leaving the screen.
        settings.findViewById<android.widget.CompoundButton>(R.id.showTargetBSSwitch).isChecked = true
        assertTrue(RecordChartSettings.load(RecordKind.GLUCOSE).showTarget)

        val chart = Robolectric.buildActivity(RecordChartActivity::class.java,
            Intent(app, RecordChartActivity::class.java).putExtra("kind", RecordKind.GLUCOSE.name)).setup().get()
            .findViewById<LineChart>(R.id.barChart)
        waitFor { chart.data != null }
        // The default glucose target, 5.5 mmol/L.
        val line = chart.axisLeft.limitLines.single()
        assertEquals(5.5f, line.limit, 0.001f)
        // The label joins the target string resource, a colon and the value in the mmol/L unit set
        // above.
        assertEquals(app.getString(R.string.aligned_target_bs_value) + ": 5.5", line.label)
    }
}
