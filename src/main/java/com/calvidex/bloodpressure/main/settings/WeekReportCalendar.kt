/*
 * Creates or removes a weekly Monday 10:00 calendar event with an alert, in a local calendar
 * account owned by the app, and records the on/off state. updateReminder finds or creates the
 * calendar, then runs one provider batch. The batch deletes any earlier event with the same title
 * and, when enabled, inserts a new event and its reminder. updateReminderAsync runs this on a
 * single background thread. The callback always gets the result on the main thread, and
 * isReminderEnabled reads the two flags that are written only after success.
 */
package com.calvidex.bloodpressure.main.settings

import android.annotation.SuppressLint
import android.content.ContentProviderOperation
import android.content.ContentResolver
import android.content.ContentUris
import android.content.ContentValues
import android.os.Handler
import android.os.Looper
import android.provider.CalendarContract
import android.provider.CalendarContract.Calendars
import android.provider.CalendarContract.Events
import android.provider.CalendarContract.Reminders
import com.calvidex.bloodpressure.R
import com.calvidex.bloodpressure.main.analysis.report.HealthScoreCalculator
import com.calvidex.cnframework.HBApplication
import com.calvidex.cnframework.calendar.HBCalendarReminderManager
import com.calvidex.cnframework.mmkv.HBMMKV
import java.util.Calendar
import java.util.TimeZone
import java.util.concurrent.Executors

object WeekReportCalendar {

    private const val REMINDER_TITLE = "血压周报提醒"
    private const val CALENDAR_ACCOUNT = "com.calvidex.bloodpressure.weekly"
    private const val KEY_REMINDER_CREATED = "MMKV_WEEK_REPORT_CALENDAR_CREATED"

    /**
     * A single thread keeps calls from updateReminderAsync in order, so two toggles cannot
     * interleave their batches.
     */
    private val executor = Executors.newSingleThreadExecutor()
    private val mainHandler = Handler(Looper.getMainLooper())

    @SuppressLint("MissingPermission")
    fun updateReminder(enabled: Boolean, callback: (Boolean) -> Unit) {
        // Any exception, including the failed require in requireCalendarPermission, becomes a
        // failure result, and the flags below are then left unchanged.
        val result = runCatching {
            requireCalendarPermission()
            val context = HBApplication.context
            val resolver = context.contentResolver
            var calendarId = findLocalCalendarId(resolver)
            // Disabling never creates a calendar; if none exists there is nothing to delete, and
            // only the flags are cleared.
            if (calendarId == null && enabled) {
                calendarId = createLocalCalendar(resolver)
            }

            if (calendarId != null) {
                val operations = arrayListOf<ContentProviderOperation>()
                // Deleting first means re-enabling replaces the old event instead of adding a
                // second one.
                operations += ContentProviderOperation.newDelete(Events.CONTENT_URI)
                    .withSelection(
                        "${Events.CALENDAR_ID}=? AND ${Events.TITLE}=?",
                        arrayOf(calendarId.toString(), REMINDER_TITLE)
                    )
                    .build()
                if (enabled) {
                    // This is the insert's index within the batch, 1 here; the reminder uses it to
                    // obtain the new event's id, and its zero minutes fire the alert at the event
                    // start.
                    val eventIndex = operations.size
                    operations += ContentProviderOperation.newInsert(Events.CONTENT_URI)
                        .withValues(createWeeklyEvent(calendarId))
                        .build()
                    // The reminder refers to the event inserted just before it in the same batch
                    operations += ContentProviderOperation.newInsert(Reminders.CONTENT_URI)
                        .withValueBackReference(Reminders.EVENT_ID, eventIndex)
                        .withValue(Reminders.MINUTES, 0)
                        .withValue(Reminders.METHOD, Reminders.METHOD_ALERT)
                        .build()
                }
                // The whole batch runs as one call; a provider error throws and is caught by
                // runCatching.
                resolver.applyBatch(CalendarContract.AUTHORITY, operations)
            }

            HealthScoreCalculator.setWeeklyReportEnabled(enabled)
            HBMMKV.putBoolean(KEY_REMINDER_CREATED, enabled)
        }
        // Posted even when updateReminder is called directly, so callers always receive the result
        // on the main thread.
        mainHandler.post { callback(result.isSuccess) }
    }

    fun updateReminderAsync(enabled: Boolean, callback: (Boolean) -> Unit) {
        executor.execute {
            updateReminder(enabled, callback)
        }
    }

    fun isReminderEnabled(): Boolean {
        // Requires both the calculator setting and the flag that is written only after a
        // successful update.
        return HealthScoreCalculator.isWeeklyReportEnabled() &&
            HBMMKV.getBoolean(KEY_REMINDER_CREATED, false)
    }

    private fun requireCalendarPermission() {
        require(HBCalendarReminderManager.isCalendarPermissionsGranted())
    }

    /**
     * Returns the first matching calendar id, or null when none matches or the query returns no
     * cursor.
     */
    private fun findLocalCalendarId(resolver: ContentResolver): Long? {
        resolver.query(
            Calendars.CONTENT_URI,
            arrayOf(Calendars._ID),
            "${Calendars.ACCOUNT_NAME}=? AND ${Calendars.ACCOUNT_TYPE}=?",
            arrayOf(CALENDAR_ACCOUNT, CalendarContract.ACCOUNT_TYPE_LOCAL),
            null
        )?.use { cursor ->
            if (cursor.moveToFirst()) return cursor.getLong(0)
        }
        return null
    }

    private fun createLocalCalendar(resolver: ContentResolver): Long {
        val context = HBApplication.context
        // The calendar provider accepts calendar inserts only from sync adapters, so the URI
        // carries the caller flag and the account.
        val uri = Calendars.CONTENT_URI.buildUpon()
            .appendQueryParameter(CalendarContract.CALLER_IS_SYNCADAPTER, "true")
            .appendQueryParameter(Calendars.ACCOUNT_NAME, CALENDAR_ACCOUNT)
            .appendQueryParameter(Calendars.ACCOUNT_TYPE, CalendarContract.ACCOUNT_TYPE_LOCAL)
            .build()
        val values = ContentValues().apply {
            put(Calendars.ACCOUNT_NAME, CALENDAR_ACCOUNT)
            put(Calendars.ACCOUNT_TYPE, CalendarContract.ACCOUNT_TYPE_LOCAL)
            put(Calendars.NAME, CALENDAR_ACCOUNT)
            put(Calendars.CALENDAR_DISPLAY_NAME, context.getString(R.string.app_name))
            put(Calendars.CALENDAR_COLOR, context.getColor(R.color.common_button))
            put(Calendars.CALENDAR_ACCESS_LEVEL, Calendars.CAL_ACCESS_OWNER)
            put(Calendars.OWNER_ACCOUNT, CALENDAR_ACCOUNT)
            put(Calendars.CALENDAR_TIME_ZONE, TimeZone.getDefault().id)
            put(Calendars.VISIBLE, 1)
            put(Calendars.SYNC_EVENTS, 1)
        }
        // A null insert result becomes an exception, which fails the whole update.
        val createdUri = resolver.insert(uri, values)
            ?: error("Cannot create reminder calendar")
        return ContentUris.parseId(createdUri)
    }

    private fun createWeeklyEvent(calendarId: Long): ContentValues {
        return ContentValues().apply {
            put(Events.CALENDAR_ID, calendarId)
            put(Events.TITLE, REMINDER_TITLE)
            put(Events.DESCRIPTION, "打开血压管理助手，进入分析查看上周完整血压周报。")
            put(Events.DTSTART, nextMondayTenAm(System.currentTimeMillis()))
            put(Events.DURATION, "PT5M")
            put(Events.EVENT_TIMEZONE, TimeZone.getDefault().id)
            // Repeats weekly on Monday from DTSTART, with DURATION rather than an end time, as
            // recurring events require.
            put(Events.RRULE, "FREQ=WEEKLY;BYDAY=MO")
            put(Events.HAS_ALARM, 1)
        }
    }

    /**
     * If now is Monday 09:00, today at 10:00 is returned; at Monday 11:00 or on a Wednesday, days
     * are added until the next Monday 10:00.
     */
    private fun nextMondayTenAm(nowMillis: Long): Long {
        val calendar = Calendar.getInstance().apply {
            timeInMillis = nowMillis
            set(Calendar.HOUR_OF_DAY, 10)
            set(Calendar.MINUTE, 0)
            set(Calendar.SECOND, 0)
            set(Calendar.MILLISECOND, 0)
        }
        while (
            calendar.get(Calendar.DAY_OF_WEEK) != Calendar.MONDAY ||
            calendar.timeInMillis <= nowMillis
        ) {
            calendar.add(Calendar.DAY_OF_MONTH, 1)
        }
        return calendar.timeInMillis
    }
}
