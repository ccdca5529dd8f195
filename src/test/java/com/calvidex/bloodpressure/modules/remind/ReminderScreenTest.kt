/*
 * Drives the reminder screen end to end under Robolectric. It deletes every stored blood pressure
 * reminder, opens the reminder activity, taps add, picks the second row of the type sheet and
 * saves the editor without changing anything. It then checks three things: the list shows one
 * card, the repository reads back one entry of kind 1 at 08:00, and exactly one alarm is scheduled
 * for the next 08:00 within a day.
 */
package com.calvidex.bloodpressure.modules.remind

import android.app.AlarmManager
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.calvidex.bloodpressure.R
import com.calvidex.bloodpressure.modules.remind.data.RemindDataBase
import com.calvidex.bloodpressure.modules.remind.measure.BPMeasureRemindActivity
import com.calvidex.bloodpressure.waitFor
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.util.Calendar

@RunWith(RobolectricTestRunner::class)
class ReminderScreenTest {
    @Test
    fun addingFromTheListSavesTheChosenKindAndSetsItsAlarm() {
        val dao = RemindDataBase.Instance.getRemindDao()
        // The deletes run on their own thread and join() waits for them, so the activity starts
        // from an empty table and the single item counted below can only be the new reminder.
        Thread { dao.allBpMeasureRemind.forEach { dao.deleteBpMeasureRemind(it) } }.apply { start(); join() }
        val activity = Robolectric.buildActivity(BPMeasureRemindActivity::class.java).setup().get()
        val fragments = activity.supportFragmentManager

        activity.findViewById<ViewGroup>(R.id.reminderAdd).performClick()
        waitFor { fragments.findFragmentByTag("reminderType") != null }
        // Second row of the type sheet: blood sugar.
        ((fragments.findFragmentByTag("reminderType") as ReminderTypeSheet).view as ViewGroup).getChildAt(1).performClick()
        waitFor { fragments.findFragmentByTag("reminderEditor") != null }
        val editor = fragments.findFragmentByTag("reminderEditor") as ReminderEditorSheet
        editor.dialog!!.findViewById<TextView>(R.id.reminderEditorSave).performClick()

        val list = activity.findViewById<RecyclerView>(R.id.reminderList)
        waitFor { list.adapter!!.itemCount == 1 && fragments.findFragmentByTag("reminderEditor") == null }
        assertEquals(1, list.childCount) // the saved reminder's card is shown
        var saved = emptyList<ReminderEntry>()
        Thread { saved = ReminderRepository.queryEntries(false) }.apply { start(); join() }
        // After tapping the row at index 1 the saved kind is 1, and the time is the editor's
        // untouched default.
        assertEquals(1, saved.single().kind)
        assertEquals("08:00", saved.single().time)

        // A new reminder is due every day at 08:00: the alarm is the next 08:00.
        val alarm = shadowOf(RuntimeEnvironment.getApplication().getSystemService(AlarmManager::class.java)).scheduledAlarms.single()
        val at = Calendar.getInstance().apply { timeInMillis = alarm.triggerAtMs }
        assertEquals(8, at.get(Calendar.HOUR_OF_DAY))
        assertEquals(0, at.get(Calendar.MINUTE))
        // The trigger must be in the future and at most 86,400,000 ms away. Run at 09:15 it must
        // be tomorrow's 08:00, 22h45m ahead; run at 07:00 it must be today's, one hour ahead.
        assertTrue(alarm.triggerAtMs - System.currentTimeMillis() in 1..24 * 3600_000L)
    }
}
