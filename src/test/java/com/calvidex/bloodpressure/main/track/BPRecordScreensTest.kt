/*
 * Covers the blood pressure record flow under Robolectric. EditRecordActivity is built either
 * empty or with an EXTRA_BP_RECORD extra. Its number pickers are moved by scroll calls or raw
 * touch events, and its save and delete buttons write through BPRecordHelper to its database.
 * Every test starts from an empty table, because emptyStore clears the DAO and reloads the helper
 * first. Results are read back from the helper, the DAO, AllRecord2Activity's list, the note
 * dialogs, the tag repository and the landscape chart's data set.
 */
package com.calvidex.bloodpressure.main.track

import android.content.Intent
import android.content.DialogInterface
import android.view.MotionEvent
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.github.mikephil.charting.charts.BarChart
import androidx.appcompat.app.AlertDialog
import org.robolectric.RuntimeEnvironment
import cn.carbswang.android.numberpickerview.library.NumberPickerView
import com.calvidex.bloodpressure.R
import com.calvidex.bloodpressure.startMain
import com.calvidex.cnframework.mmkv.HBMMKV
import com.calvidex.bloodpressure.main.track.allrecord.AllRecord2Activity
import com.calvidex.bloodpressure.main.track.data.BPRecord
import com.calvidex.bloodpressure.main.track.data.BPRecordDataBase
import com.calvidex.bloodpressure.main.track.data.BPRecordHelper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import com.google.android.material.tabs.TabLayout
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class BPRecordScreensTest {
    @Before
    fun emptyStore() {
        // The DAO is cleared and then the helper reloads, so isEmpty and getRecords agree with the
        // empty table before each test.
        BPRecordDataBase.getDatabase().recordDao().clear()
        BPRecordHelper.reload()
    }

    /**
     * Moves a picker to an exact value through the picker library's scroll call, with no touch
     * events.
     */
    private fun View.pick(id: Int, value: Int) = findViewById<NumberPickerView>(id).smoothScrollToValue(value)

    /** A new reading starts at 100/75; systolic 75 (not above diastolic 75) is refused and nothing is saved. */
    @Test
    fun systolicNotAboveDiastolicIsRefused() {
        val controller = Robolectric.buildActivity(EditRecordActivity::class.java).setup()
        val root = controller.get().window.decorView
        root.pick(R.id.systolicNumberPickerView, 75)
        root.findViewById<View>(R.id.saveLayout).performClick()
        assertEquals(controller.get().getString(R.string.sys_big_dia), ShadowToast.getTextOfLatestToast())
        assertTrue(BPRecordHelper.isEmpty())
        assertTrue(!controller.get().isFinishing)
    }

    /** From the start: Track, Blood pressure, Add a record; a drag 3 rows up the systolic picker (at 100) saves 103. */
    @Test
    fun aDragOnTheSystolicPickerSavesThePickedValue() {
        val main = startMain()
        main.findViewById<View>(R.id.navigation_track).performClick()
        ShadowLooper.idleMainLooper()
        val records = main.supportFragmentManager.fragments.filterIsInstance<RecordsFragment>().single()
        records.requireView().findViewById<TabLayout>(R.id.recordTabs).getTabAt(0)!!.select()
        ShadowLooper.idleMainLooper()
        records.trackFragment!!.requireView().findViewById<View>(R.id.addRecordButton).performClick()
        // Robolectric only records the intent the add button sent. The editor is built from that
        // intent, so it gets whatever extras the button put on it.
        val editor = Robolectric.buildActivity(EditRecordActivity::class.java, shadowOf(main).nextStartedActivity).setup().get()
        ShadowLooper.idleMainLooper()
        val picker = editor.findViewById<NumberPickerView>(R.id.systolicNumberPickerView)
        // One row is taken as a third of the picker's height, so rows * row turns a drag measured
        // in rows into pixels.
        val row = picker.height / 3f
        // Each event's y is rows * row above the centre, ending 3.2 rows up. The picker settles on
        // three whole rows, and 100 + 3 = 103.
        listOf(MotionEvent.ACTION_DOWN to 0f, MotionEvent.ACTION_MOVE to 1.5f, MotionEvent.ACTION_MOVE to 3.2f, MotionEvent.ACTION_UP to 3.2f).forEach { (action, rows) ->
            picker.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, picker.width / 2f, picker.height / 2f - rows * row, 0))
        }
        editor.findViewById<View>(R.id.saveLayout).performClick()
        assertEquals(103, BPRecordHelper.getRecords().single().systolicBP)
    }

    /**
     * A null record opens the editor for a new reading. A record opens it in edit mode, as the
     * edit success toast below shows.
     */
    private fun editor(record: BPRecord? = null) = Robolectric.buildActivity(EditRecordActivity::class.java,
        Intent(RuntimeEnvironment.getApplication(), EditRecordActivity::class.java).putExtra("EXTRA_BP_RECORD", record)).setup().get()

    /** The readings AllRecord2Activity lists, as "systolic/diastolic" from each row's ring. */
    private fun history(): List<String> {
        val list = Robolectric.buildActivity(AllRecord2Activity::class.java).setup().get().findViewById<RecyclerView>(R.id.recyclerView)
        // The list is measured and laid out by hand at 1080 by 1920 so the RecyclerView creates
        // its visible rows; without this childCount stays 0.
        list.measure(0, 0); list.layout(0, 0, 1080, 1920)
        return (0 until list.childCount).map { list.getChildAt(it) }.map {
            // The top ring text holds systolic and the bottom one diastolic, so a row reads as
            // "128/84".
            it.findViewById<TextView>(R.id.ringTopTextView).text.toString() + "/" + it.findViewById<TextView>(R.id.ringBottomTextView).text
        }
    }

    /** Saved 128/84/66, then edited to 142 systolic, then deleted: the store and the history follow each step. */
    @Test
    fun readingIsSavedEditedAndDeleted() {
        val add = editor()
        add.window.decorView.apply {
            pick(R.id.systolicNumberPickerView, 128)
            pick(R.id.diastolicNumberPickerView, 84)
            pick(R.id.pulseNumberPickerView, 66)
            findViewById<View>(R.id.saveLayout).performClick()
        }
        // Saving a new reading closes the editor.
        assertTrue(add.isFinishing)
        val saved = BPRecordHelper.getRecords().single()
        assertEquals(listOf(128, 84, 66), listOf(saved.systolicBP, saved.diastolicBP, saved.pulse))
        assertEquals(listOf("128/84"), history())

        val edit = editor(saved)
        edit.window.decorView.apply {
            pick(R.id.systolicNumberPickerView, 142)
            findViewById<View>(R.id.saveLayout).performClick()
        }
        // An edit reports through the record_edit_success toast. The reading stays a single row,
        // with only systolic changed.
        assertEquals(edit.getString(R.string.record_edit_success), ShadowToast.getTextOfLatestToast())
        assertEquals(listOf(142, 84, 66), BPRecordHelper.getRecords().single().let { listOf(it.systolicBP, it.diastolicBP, it.pulse) })
        assertEquals(listOf("142/84"), history())

        val delete = editor(BPRecordHelper.getRecords().single())
        delete.window.decorView.findViewById<View>(R.id.deleteTextView).performClick()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        ShadowLooper.idleMainLooper()
        assertTrue(BPRecordHelper.isEmpty())
        // The DAO is checked as well as the helper, so the row must be gone from the table, not
        // only from the helper's list.
        assertTrue(BPRecordDataBase.getDatabase().recordDao().getAllRecords().isEmpty())
        assertEquals(emptyList<String>(), history())
    }

    /** A picked tag and a free text count as 2 notes and are saved as the reading's notes. */
    @Test
    fun notesArePickedAndSaved() {
        val activity = editor()
        activity.window.decorView.findViewById<View>(R.id.newNoteLayout).performClick()
        val dialog = ShadowDialog.getLatestDialog() as NoteEditDialog
        val chips = dialog.findViewById<RecyclerView>(R.id.notesRecyclerView)
        // The chip list, like the history list, needs a manual measure and layout before it has
        // children. Child 2 is the tag that ends up in notes, "Left arm".
        chips.measure(0, 0); chips.layout(0, 0, 1080, 1920)
        chips.getChildAt(2).performClick()
        dialog.findViewById<EditText>(R.id.noteEditText).setText("after coffee")
        dialog.findViewById<View>(R.id.saveButton).performClick()
        // The count label adds the picked tag and the non-empty free text, giving 2.
        assertEquals("2 notes", activity.findViewById<TextView>(R.id.noteTextView).text.toString())
        activity.findViewById<View>(R.id.saveLayout).performClick()
        val saved = BPRecordHelper.getRecords().single()
        // The tag goes to notes and the free text to longNote, as separate fields.
        assertEquals(listOf("Left arm", "after coffee"), listOf(saved.notes, saved.longNote))
    }

    /** A tag name holding the "|" separator is refused; a valid one goes first and is kept on save. */
    @Test
    fun newTagIsCheckedAndSaved() {
        // The stored tag list is removed so the repository starts from its defaults; after one tag
        // is added, 9 tags remain.
        HBMMKV.remove("MMKV_CAN_SELECTED_NOTES")
        val activity = Robolectric.buildActivity(EditAddNotesActivity::class.java).setup().get()
        activity.findViewById<View>(R.id.newNoteButtonLayout).performClick()
        val dialog = ShadowDialog.getLatestDialog()
        val name = dialog.findViewById<EditText>(R.id.noteEditText)
        name.setText("a|b")
        dialog.findViewById<View>(R.id.saveTextView).performClick()
        // After the toast the dialog stays usable, so the same field is retyped and saved again.
        assertEquals(activity.getString(R.string.modules_behaviour_note_must_not_contain_separator), ShadowToast.getTextOfLatestToast())
        name.setText("Morning")
        dialog.findViewById<View>(R.id.saveTextView).performClick()
        // Saving the screen stores the list, with the new tag placed ahead of "Sitting".
        activity.findViewById<View>(R.id.saveButton).performClick()
        val tags = NoteTagRepository.getDefaultNotes(activity)
        assertEquals(listOf("Morning", "Sitting"), tags.take(2))
        assertEquals(9, tags.size)
    }

    /**
     * The landscape chart stacks diastolic under the systolic gap, two empty bars first and padding
     * to 16; the legend names only the stages present; the axis spans 50 (76 rounded down, less 20)
     * to 180 (150 rounded down, plus 30).
     */
    @Test
    fun landscapeChartStacksTheReadings() {
        BPRecordHelper.addRecord(BPRecord(118, 76, 70, 1_700_000_000_000, "", ""))
        BPRecordHelper.addRecord(BPRecord(150, 95, 80, 1_700_090_000_000, "", ""))
        val activity = Robolectric.buildActivity(LandscapeChartActivity::class.java).setup().get()
        val chart = activity.findViewById<BarChart>(R.id.barChart)
        val bars = chart.data.getDataSetByIndex(0)
        // Two leading empty bars and the two readings are padded with empty bars up to 16 entries.
        // (1..4) reads entries 1 to 4: the second leading pad, both readings and the first
        // trailing pad.
        assertEquals(16, bars.entryCount)
        // A reading is a stack of diastolic and then systolic minus diastolic. 118/76 gives 76 and
        // 42, and 150/95 gives 95 and 55, so each stack tops out at its systolic value.
        assertEquals(listOf(0f, 0f, 76f, 42f, 95f, 55f, 0f, 0f), (1..4).flatMap { bars.getEntryForIndex(it).yVals.toList() })
        assertEquals(listOf(activity.getString(R.string.normal), activity.getString(R.string.hypertension_1)), chart.legend.entries.map { it.label })
        // Traced: the lowest diastolic, 76, rounds down to 70, and less 20 gives 50. The highest
        // systolic, 150, stays 150, and plus 30 gives 180.
        assertEquals(listOf(50f, 180f), listOf(chart.axisLeft.axisMinimum, chart.axisLeft.axisMaximum))
    }
}
