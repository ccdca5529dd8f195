/*
 * Robolectric test that glucose range edits and a state switch on GlucoseRangeSettingsActivity are
 * kept and shown again when the screen is rebuilt. The member flag is written to HBMMKV first. Row
 * 0's editor dialog then changes the normal and pre-diabetes upper bounds, and row 1's switch is
 * clicked. A second activity instance is then read.
 */
package com.calvidex.bloodpressure.main.settings

import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import androidx.recyclerview.widget.RecyclerView
import com.calvidex.bloodpressure.R
import com.calvidex.cnframework.mmkv.HBMMKV
import com.calvidex.cnframework.user.HBUserInfoManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
class GlucoseRangeSettingsTest {
    /**
     * Builds a new activity on each call and idles the main looper, so the list's rows are bound
     * before they are looked up by position.
     */
    private fun open(): RecyclerView {
        val list = Robolectric.buildActivity(GlucoseRangeSettingsActivity::class.java).setup().get().findViewById<RecyclerView>(R.id.recyclerView)
        shadowOf(Looper.getMainLooper()).idle()
        return list
    }

    /**
     * Looks the row up by adapter position and throws if that position is not laid out.
     */
    private fun row(list: RecyclerView, position: Int) = list.findViewHolderForAdapterPosition(position)!!.itemView

    /** A member's saved ranges and a state switched off are what the screen shows when reopened. */
    @Test
    fun theScreenReopensWithTheStoredRangesAndSwitches() {
        HBMMKV.putBoolean(HBUserInfoManager.MMKV_IS_MEMBER_USER, true)
        val list = open()
        row(list, 0).findViewById<View>(R.id.contentLayout).performClick()
        val editor = ShadowDialog.getLatestDialog()
        // The normal band's new upper bound of 6.5 is also the lower end of the pre-diabetes band
        // shown after reopening, 6.5~8.5.
        editor.findViewById<EditText>(R.id.normalRightEditText).setText("6.5")
        // Typing over the selected upper bound replaces it.
        editor.findViewById<EditText>(R.id.preDiabetesRightEditText).text.run { replace(0, length, "8.5") }
        editor.findViewById<TextView>(R.id.saveTextView).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // One click leaves this switch off after reopening, so it starts out on.
        row(list, 1).findViewById<SwitchCompat>(R.id.statusSwitch).performClick()
        shadowOf(Looper.getMainLooper()).idle()

        val again = open()
        assertEquals("4.0~6.5", row(again, 0).findViewById<TextView>(R.id.normalRangeTextView).text.toString())
        assertEquals("6.5~8.5", row(again, 0).findViewById<TextView>(R.id.preDiabetesTextView).text.toString())
        assertFalse(row(again, 1).findViewById<SwitchCompat>(R.id.statusSwitch).isChecked)
    }
}
