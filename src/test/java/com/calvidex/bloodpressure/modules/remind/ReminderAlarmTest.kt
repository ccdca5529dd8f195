/*
 * Checks reminder scheduling. A reminder saved through ReminderEditorState sets a wake-up alarm on
 * its next matching weekday. Firing that alarm through RemindReceiver posts a notification and
 * sets the alarm for the same time a week later. Switching a reminder off removes its alarm, and
 * RemindScheduler's ongoing notification follows its own switch. Alarms and notifications are read
 * from Robolectric's shadows of the system services. The reminder tables are emptied before each
 * test.
 */
package com.calvidex.bloodpressure.modules.remind

import android.app.AlarmManager
import android.app.Notification
import android.app.NotificationManager
import android.content.Intent
import com.calvidex.bloodpressure.modules.remind.data.RemindDataBase
import com.calvidex.bloodpressure.waitFor
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.util.Calendar

@RunWith(RobolectricTestRunner::class)
class ReminderAlarmTest {
    /**
     * These are getters, so each access fetches the services of the current test's application.
     */
    private val context get() = RuntimeEnvironment.getApplication()
    private val alarms get() = shadowOf(context.getSystemService(AlarmManager::class.java))
    private val notifications get() = shadowOf(context.getSystemService(NotificationManager::class.java))

    @Before
    fun clearReminders() {
        val dao = RemindDataBase.Instance.getRemindDao()
        // Both kinds of reminder are removed row by row on a separate thread, joined before the
        // test runs, so later list loads see only the test's own entries.
        Thread {
            dao.allBpMeasureRemind.forEach { dao.deleteBpMeasureRemind(it) }
            dao.allPillRemind.forEach { dao.deletePillRemind(it) }
        }.apply { start(); join() }
    }

    /** Saves through the editor's state, as its save button does, and waits for the result. */
    private fun saveInEditor(entry: ReminderEntry, hour: Int, minute: Int, days: List<String>) {
        // loadEntry comes first, so the hour, minute and days set after it are the ones saved.
        val state = ReminderEditorState()
        state.loadEntry(entry)
        state.hour = hour
        state.minute = minute
        // Clearing first replaces any days that came from the entry instead of adding to them.
        state.repeatDays.clear()
        state.repeatDays.addAll(days)
        state.save()
        // save finishes later. result stays null until then, and a failed Result fails the test.
        waitFor { state.result.value != null }
        assertTrue(state.result.value!!.isSuccess)
    }

    @Test
    fun savedReminderSetsAlarmAtNextMatchingDayAndFiringPostsNotification() {
        saveInEditor(ReminderEntry(isPill = false, note = "晨起测量"), 7, 30, listOf("WE"))

        // single fails if saving left no alarm, or more than one.
        val alarm = alarms.scheduledAlarms.single()
        val now = System.currentTimeMillis()
        val at = Calendar.getInstance().apply { timeInMillis = alarm.triggerAtMs }
        assertEquals(AlarmManager.RTC_WAKEUP, alarm.type)
        assertEquals(Calendar.WEDNESDAY, at.get(Calendar.DAY_OF_WEEK))
        assertEquals(7, at.get(Calendar.HOUR_OF_DAY))
        assertEquals(30, at.get(Calendar.MINUTE))
        assertEquals(0, at.get(Calendar.SECOND))
        // The trigger is in the future and at most 7 days ahead. On a Wednesday before 7:30 that
        // is today; on a Wednesday after 7:30 it is next Wednesday.
        assertTrue(alarm.triggerAtMs > now && alarm.triggerAtMs - now <= 7 * 24 * 3600_000L)

        // The alarm fires: the receiver posts the notification and sets the same time next week.
        RemindReceiver().onReceive(context, shadowOf(alarm.operation).savedIntent)
        val notification = notifications.allNotifications.single()
        assertEquals("Time to measure your blood pressure", notification.extras.getString(Notification.EXTRA_TITLE))
        assertEquals("晨起测量", notification.extras.getString(Notification.EXTRA_TEXT))
        assertEquals(RemindScheduler.CHANNEL_NORMAL, notification.channelId)
        val open = shadowOf(notification.contentIntent)
        assertTrue(open.isActivityIntent)
        assertEquals(Intent.ACTION_MAIN, open.savedIntent.action)
        assertTrue(open.savedIntent.hasCategory(Intent.CATEGORY_LAUNCHER))
        assertEquals(context.packageName, open.savedIntent.`package`)
        assertEquals("EXTRA_VALUE_NORMAL_NOTIFICATION_RECORD", open.savedIntent.getStringExtra("EXTRA_KEY_START_FROM"))

        // The clone leaves at untouched. Adding 7 days of the month keeps 7:30 local time across
        // the end of a month. singleOrNull passes only once the fired alarm has been replaced by
        // the new one, not merely joined by it.
        val nextWeek = (at.clone() as Calendar).apply { add(Calendar.DAY_OF_MONTH, 7) }.timeInMillis
        waitFor { alarms.scheduledAlarms.singleOrNull()?.triggerAtMs == nextWeek }
    }

    @Test
    fun disabledReminderSetsNoAlarmAndDisablingCancelsIt() {
        // Even when set for every day, a disabled reminder schedules nothing.
        saveInEditor(ReminderEntry(isPill = false, enabled = false), 21, 0, WeekDays.allDays())
        assertTrue(alarms.scheduledAlarms.isEmpty())

        // A pill reminder, switched off from the list: its alarm goes away.
        saveInEditor(ReminderEntry(isPill = true, title = "阿司匹林"), 9, 0, WeekDays.allDays())
        assertEquals(1, alarms.scheduledAlarms.size)
        val list = ReminderListState()
        // Two reminders exist, yet the list waits for exactly one entry. The load must therefore
        // return a subset, and the entry must be the pill reminder, whose alarm then goes away.
        list.load(true)
        waitFor { list.entries.value?.size == 1 }
        list.setEnabled(list.entries.value!!.single(), false)
        // setEnabled also finishes later, so the test waits for the entry to show as off before it
        // checks the alarms.
        waitFor { list.entries.value?.single()?.enabled == false }
        assertTrue(alarms.scheduledAlarms.isEmpty())
    }

    @Test
    fun ongoingNotificationShowsOnlyWhileEnabled() {
        // No wait is needed here: the ongoing notification is checked right after the call.
        RemindScheduler.setEnabled(true)
        val ongoing = notifications.allNotifications.single()
        // FLAG_ONGOING_EVENT marks a notification the user cannot swipe away.
        assertTrue(ongoing.flags and Notification.FLAG_ONGOING_EVENT != 0)
        assertEquals("EXTRA_VALUE_ONGOING_NOTIFICATION_ENTER", shadowOf(ongoing.contentIntent).savedIntent.getStringExtra("EXTRA_KEY_START_FROM"))
        // Turning the switch off removes the ongoing notification at once, and isEnabled reads the
        // switch back as off.
        RemindScheduler.setEnabled(false)
        assertTrue(notifications.allNotifications.isEmpty())
        assertEquals(false, RemindScheduler.isEnabled())
    }
}
