/*
 * Rebuilds the device calendar's reminder events from the reminder database on a single background
 * thread. syncCalendarAsync checks calendar permission and queues rebuildCalendarEvents. That
 * method reads both measurement and pill reminders, deletes events under every title this object
 * may have written, then adds one repeating event for each usable enabled entry. Deleting before
 * re-adding, with one job running at a time, means repeated syncs replace events instead of
 * stacking duplicates.
 */
package com.calvidex.bloodpressure.modules.remind

import com.calvidex.bloodpressure.R
import com.calvidex.bloodpressure.main.track.RecordKind
import com.calvidex.bloodpressure.modules.remind.data.RemindDataBase
import com.calvidex.cnframework.HBApplication
import com.calvidex.cnframework.calendar.HBCalendarReminderManager
import java.util.concurrent.Executors

object ReminderManager {
    /**
     * One worker thread, so two queued rebuilds never interleave their deletes and adds.
     */
    private val executor = Executors.newSingleThreadExecutor()

    /** A reminder's kind (0 blood pressure, 1 sugar, 2 heart rate, 3 weight) as a record kind. */
    private val reminderKinds = listOf(RecordKind.BLOOD_PRESSURE, RecordKind.GLUCOSE, RecordKind.HEART_RATE, RecordKind.WEIGHT)
    fun syncCalendarAsync() {
        // Permission is checked on the caller's thread; without it nothing is queued.
        if (!HBCalendarReminderManager.isCalendarPermissionsGranted()) return
        executor.execute { rebuildCalendarEvents() }
    }

    private fun rebuildCalendarEvents() {
        // Any failure stops the rebuild silently, because the Result is discarded.
        runCatching {
            val context = HBApplication.context
            val appName = context.getString(R.string.app_name)
            val dao = RemindDataBase.Instance.getRemindDao()
            val entries = dao.allBpMeasureRemind.map { ReminderEntry.fromBpMeasureData(it) } +
                dao.allPillRemind.map { ReminderEntry.fromPillRemindData(it) }
            // These are all the titles this class may have written. They are deleted first so that
            // re-adding does not duplicate events.
            val managedTitles = listOf(
                context.getString(R.string.bp_measure_reminder_calendar_event_title, appName),
                context.getString(R.string.pill_reminder_calendar_event_title, appName),
            ) + (0..3).map {
                "$appName · ${context.getString(reminderKinds[it].title)}记录提醒"
            } + "$appName · 吃药提醒"
            // distinct avoids deleting the same title twice when a string resource matches a built
            // title.
            managedTitles.distinct().forEach { HBCalendarReminderManager.deleteRemindCalendarEvent(it) }
            // nextTriggerTime is non-null only for a valid time with at least one known repeat
            // day, so this drops malformed entries.
            entries.filter { it.enabled && WeekDays.nextTriggerTime(it.time, it.repeat) != null }.forEach { entry ->
                val parsed = WeekDays.parseTime(entry.time) ?: return@forEach
                val calendarTitle = if (entry.isPill) {
                    "$appName · 吃药提醒"
                } else {
                    "$appName · ${context.getString(reminderKinds[entry.kind.coerceIn(0, 3)].title)}记录提醒"
                }
                val description = if (entry.isPill) {
                    // Blank parts are skipped; title "A", empty note and dose "1" give "A，1".
                    listOf(entry.title, entry.note, entry.dose).filter { it.isNotBlank() }.joinToString("，")
                } else {
                    entry.note
                }
                HBCalendarReminderManager.addCalendarEvent(
                    context,
                    calendarTitle,
                    description,
                    appName,
                    (parsed.first.toLong() * 60L * 60L + parsed.second.toLong() * 60L) * 1000L,
                    WeekDays.parseRepeatDays(entry.repeat).joinToString(","),
                )
            }
        }
    }
}
