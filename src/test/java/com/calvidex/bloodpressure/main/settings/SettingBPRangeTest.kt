/*
 * Robolectric test that editing the normal blood-pressure band on SettingBPRangeActivity moves the
 * next band's lower limit. It also checks that the change updates the stage shown by an
 * EditRecordActivity that is already open. The editor is opened on a 125/78 reading before the
 * limits change, so the final check shows that the open screen reacts to the new limits.
 */
package com.calvidex.bloodpressure.main.settings

import android.content.Intent
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.calvidex.bloodpressure.R
import com.calvidex.bloodpressure.main.track.EditRecordActivity
import com.calvidex.bloodpressure.main.track.data.BPRecord
import data.bloodpressure.BaseRanges
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
class SettingBPRangeTest {
    /**
     * 125/78 is elevated at the default limits (elevated 120-139 systolic). Setting the normal band's
     * top to 129/79 moves the elevated limit to 130/80, and the open editor shows the reading as normal.
     */
    @Test
    fun changedNormalBandChangesTheStageShown() {
        val reading = BPRecord(125, 78, 70, System.currentTimeMillis(), "", "", 1)
        val editor = Robolectric.buildActivity(EditRecordActivity::class.java,
            Intent(RuntimeEnvironment.getApplication(), EditRecordActivity::class.java).putExtra("EXTRA_BP_RECORD", reading)).setup().get()
        val stage = editor.findViewById<TextView>(R.id.stageTitleTextView)
        assertEquals(editor.getString(R.string.elevated), stage.text.toString())

        val ranges = Robolectric.buildActivity(SettingBPRangeActivity::class.java).setup().get()
        ShadowLooper.idleMainLooper()
        val list = ranges.findViewById<RecyclerView>(R.id.recyclerView)
        // Row 2 is the elevated band, and row 1 is the normal band whose editor is opened next.
        assertEquals("120~139", list.getChildAt(2).findViewById<TextView>(R.id.bpSysRangeTextView).text.toString())
        list.getChildAt(1).findViewById<View>(R.id.contentLayout).performClick()
        val sheet = ShadowDialog.getLatestDialog()
        // Only the upper ends are typed in, and the elevated band then starts one above: 129 + 1 =
        // 130 systolic, 79 + 1 = 80 diastolic.
        sheet.findViewById<EditText>(R.id.systolicEndEditText).setText("129")
        sheet.findViewById<EditText>(R.id.diastolicEndEditText).setText("79")
        sheet.findViewById<View>(R.id.saveTextView).performClick()
        ShadowLooper.idleMainLooper()

        // BaseRanges is read as shared static state, and the stage in the open editor is checked
        // against it below.
        assertEquals(130, BaseRanges.elevatedSystolic)
        assertEquals("130~139", list.getChildAt(2).findViewById<TextView>(R.id.bpSysRangeTextView).text.toString())
        // 125 is now below 130 and 78 is below 80, so the same reading is shown as normal.
        assertEquals(editor.getString(R.string.normal), stage.text.toString())
    }
}
