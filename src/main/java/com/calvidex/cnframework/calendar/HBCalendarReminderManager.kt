/*
 * Writes and removes recurring reminder events in the system calendar through the CalendarContract
 * content provider. The public calls post their work to one HandlerThread, so inserts and deletes
 * run off the caller's thread, in the order they were posted. Before it adds an event, the code
 * picks a calendar id: first any calendar on the device with a positive id, then the id cached in
 * MMKV, and finally a newly created calendar. Each entry point first checks that both calendar
 * permissions are granted and returns silently if they are not.
 */
package com.calvidex.cnframework.calendar

import android.Manifest
import android.annotation.SuppressLint
import android.content.ContentUris
import android.content.ContentValues
import android.content.Context
import android.content.pm.PackageManager
import android.database.Cursor
import android.net.Uri
import android.os.Handler
import android.os.HandlerThread
import android.provider.CalendarContract
import androidx.core.content.ContextCompat
import com.calvidex.cnframework.HBApplication
import com.calvidex.cnframework.R
import com.calvidex.cnframework.analytics.reportException
import com.calvidex.cnframework.mmkv.HBMMKV
import com.calvidex.cnframework.utils.HBDateUtil
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import java.util.TimeZone

object HBCalendarReminderManager {
    private const val CALENDARS_NAME = "calendarremind"
    private const val CALENDARS_ACCOUNT_NAME = "calendarremind@calendar.example"
    private const val CALENDARS_ACCOUNT_TYPE = "com.android.calendarremind"
    private const val CALENDER_URL = "content://com.android.calendar/calendars"
    private const val CALENDER_EVENT_URL = "content://com.android.calendar/events"
    private const val CALENDER_REMINDER_URL = "content://com.android.calendar/reminders"
    /**
     * MMKV key for the cached calendar id; -1 means no id is known.
     */
    private const val MMKV_CALENDAR_AID_REMINDER_CALENDAR_ID =
        "MMKV_CALENDAR_AID_REMINDER_CALENDAR_ID"

    private val REQUIRED_CALENDAR_PERMISSIONS = arrayOf(
        Manifest.permission.WRITE_CALENDAR,
        Manifest.permission.READ_CALENDAR
    )


    /**
     * Set in init from a started HandlerThread; every public operation posts to it, so the
     * operations run one after another on that single thread.
     */
    private var workHandler: Handler? = null

    init {
        val workThread = HandlerThread("calendar_reminder_manager_thread")
        workThread.start()
        workHandler = Handler(workThread.looper)
    }

    /**
     * Inserts a new calendar owned by this account and returns its row id. It returns -1 when
     * permission is missing or when the insert returns null. The URI carries CALLER_IS_SYNCADAPTER
     * plus the account name and type, which the calendar provider requires before it accepts
     * inserts into Calendars.
     */
    private fun addCalendarAccount(context: Context): Long {
        if (!isCalendarPermissionsGranted()) return -1
        val timeZone = TimeZone.getDefault()
        val value = ContentValues()
        value.put(CalendarContract.Calendars.NAME, CALENDARS_NAME)
        value.put(CalendarContract.Calendars.ACCOUNT_NAME, CALENDARS_ACCOUNT_NAME)
        value.put(CalendarContract.Calendars.ACCOUNT_TYPE, CALENDARS_ACCOUNT_TYPE)
        value.put(
            CalendarContract.Calendars.CALENDAR_DISPLAY_NAME,
            HBApplication.context.resources.getString(R.string.app_name)
        )
        value.put(CalendarContract.Calendars.VISIBLE, 1)
        value.put(CalendarContract.Calendars.CALENDAR_COLOR, (0XFF0000FF.toInt()))
        value.put(CalendarContract.Calendars.CALENDAR_ACCESS_LEVEL, CalendarContract.Calendars.CAL_ACCESS_OWNER)
        value.put(CalendarContract.Calendars.SYNC_EVENTS, 1)
        value.put(CalendarContract.Calendars.CALENDAR_TIME_ZONE, timeZone.id)
        value.put(CalendarContract.Calendars.OWNER_ACCOUNT, CALENDARS_ACCOUNT_NAME)
        value.put(CalendarContract.Calendars.CAN_ORGANIZER_RESPOND, 0)

        var calendarUri = Uri.parse(CALENDER_URL)
        calendarUri = calendarUri.buildUpon()
            .appendQueryParameter(CalendarContract.CALLER_IS_SYNCADAPTER, "true")
            .appendQueryParameter(CalendarContract.Calendars.ACCOUNT_NAME, CALENDARS_ACCOUNT_NAME)
            .appendQueryParameter(CalendarContract.Calendars.ACCOUNT_TYPE, CALENDARS_ACCOUNT_TYPE)
            .build()

        val result1 = context.contentResolver.insert(calendarUri, value)
        return if (result1 == null) -1 else ContentUris.parseId(result1)
    }

    /**
     * A calendar found by checkCalendarAccount takes priority and is cached. Otherwise a cached id
     * of 0 or more is returned, which can only happen when the query gave a null cursor, because
     * checkCalendarAccount resets the cache to -1 in every other case. If neither applies, a new
     * calendar is created and cached, and only an id above 0 is returned.
     */
    private fun checkAndAddCalendarAccount(context: Context): Long {
        val oldId = checkCalendarAccount(context)
        if (oldId >= 0) {
            setCalendarId(oldId)
            return oldId
        } else {
            if (getCalendarId() >= 0) {
                return getCalendarId()
            }
            setCalendarId(addCalendarAccount(context))
            return if (getCalendarId() > 0) {
                getCalendarId()
            } else {
                -1
            }
        }
    }

    @SuppressLint("Range")
    private fun checkCalendarAccount(context: Context): Long {
        // Scans every calendar row, not only this app's account, and returns the first _ID above
        // 0.
        val cursor = context.contentResolver.query(Uri.parse(CALENDER_URL), null, null, null, null)
        cursor?.use { cursor1 ->
            if (cursor1.count > 0) {
                cursor1.moveToFirst()
                while (!cursor1.isAfterLast) {
                    val nameIndex = cursor1.getColumnIndex(CalendarContract.Calendars._ID)
                    val calID = cursor1.getLong(nameIndex)
                    if (calID > 0) {
                        return calID
                    }
                    cursor1.moveToNext()
                }
            }
            // Reached only when a non-null cursor held no positive id; it resets the cached id to
            // -1.
            setCalendarId(-1)
        }
        return -1
    }

    private fun getCalendarId(): Long {
        return HBMMKV.getLong(MMKV_CALENDAR_AID_REMINDER_CALENDAR_ID, -1)
    }

    private fun setCalendarId(id: Long) {
        HBMMKV.putLong(MMKV_CALENDAR_AID_REMINDER_CALENDAR_ID,id)
    }

    /**
     * Queues a recurring event with an alert reminder. The offset `from` is added to
     * HBDateUtil.currentDayStart, so from = 28,800,000 starts the event 8 hours after that value.
     * `repeat` goes straight into the RRULE BYDAY part, so it must hold comma-separated day codes
     * such as "MO,WE,FR". The call returns at once and reports nothing if permission, calendar
     * lookup or the insert fails.
     */
    fun addCalendarEvent(
        context: Context,
        title: String,
        description: String,
        location: String,
        from: Long,
        repeat: String,
    ) {
        workHandler?.post {
            if (!isCalendarPermissionsGranted()) return@post
            val calId: Long = checkAndAddCalendarAccount(context)
            if (calId < 0) {
                return@post
            }
            val values = ContentValues()
            values.put(CalendarContract.Events.TITLE, title)
            values.put(CalendarContract.Events.DESCRIPTION, description)
            values.put(CalendarContract.Events.CALENDAR_ID, calId)
            values.put(CalendarContract.Events.EVENT_LOCATION, location)
            values.put(CalendarContract.Events.DURATION, "P5M")
            values.put(CalendarContract.Events.EVENT_TIMEZONE, Calendar.getInstance().timeZone.id)
            values.put(CalendarContract.Events.DTSTART, HBDateUtil.currentDayStart + from)
            values.put(CalendarContract.Events.HAS_ALARM, 1)
            // UNTIL lies three calendar years after currentDayStart, formatted as
            // yyyyMMdd'T'HHmmss followed by a literal Z.
            val calendar = Calendar.getInstance()
            calendar.timeInMillis = HBDateUtil.currentDayStart
            calendar.add(Calendar.YEAR, 3)
            val endTime = calendar.timeInMillis
            val formatter = SimpleDateFormat("yyyyMMdd'T'HHmmss'Z'", Locale.ENGLISH)
            val stringEndTime = formatter.format(endTime)

            // With FREQ=DAILY, BYDAY limits occurrences to the listed weekdays; for example,
            // BYDAY=SA,SU fires only on weekends.
            values.put(
                CalendarContract.Events.RRULE,
                "FREQ=DAILY;UNTIL=$stringEndTime;BYDAY=${repeat}"
            )

            // A null URI means the provider rejected the event, so no reminder row is written.
            val uri =
                context.contentResolver.insert(Uri.parse(CALENDER_EVENT_URL), values)
                    ?: return@post
            // 事件提醒的设定
            val eventID = ContentUris.parseId(uri)
            val remindersValues = ContentValues()
            remindersValues.put(CalendarContract.Reminders.EVENT_ID, eventID)
            // 提前多少分钟有提醒
            remindersValues.put(CalendarContract.Reminders.MINUTES, 0)
            remindersValues.put(
                CalendarContract.Reminders.METHOD,
                CalendarContract.Reminders.METHOD_ALERT
            )

            context.contentResolver.insert(Uri.parse(CALENDER_REMINDER_URL), remindersValues)
        }
    }

    /**
     * Queues deletion of every non-deleted event whose title contains `title` as a substring,
     * across all calendars; for example, "Water" also matches "Water plants". It does nothing
     * unless a calendar id is cached. Exceptions go to reportException, and the cursor is closed
     * in finally.
     */
    @SuppressLint("Range")
    fun deleteRemindCalendarEvent(title: String) {
        workHandler?.post {
            if (!isCalendarPermissionsGranted()) return@post
            if(getCalendarId() < 0) return@post
            var cursor: Cursor? = null
            try {
                cursor = HBApplication.context.contentResolver.query(
                    Uri.parse(CalendarContract.Events.CONTENT_URI.toString()),
                    null,
                    "(title like ?) and (deleted != 1)",
                    arrayOf("%$title%"),
                    null
                )
                if (cursor != null) {
                    while (cursor.moveToNext()) {
                        val nameIndex = cursor.getColumnIndex(CalendarContract.Events._ID)
                        val eventId = cursor.getLong(nameIndex)
                        val deleteUri: Uri =
                            ContentUris.withAppendedId(CalendarContract.Events.CONTENT_URI, eventId)
                        HBApplication.context.contentResolver.delete(deleteUri, null, null)
                    }
                }
            } catch (e: Exception) {
                e.reportException()
            } finally {
                cursor?.close()
            }
        }
    }

    /**
     * True only when both READ_CALENDAR and WRITE_CALENDAR are granted to the application context.
     */
    fun isCalendarPermissionsGranted(): Boolean {
        return REQUIRED_CALENDAR_PERMISSIONS.all {
            ContextCompat.checkSelfPermission(HBApplication.context, it) ==
                    PackageManager.PERMISSION_GRANTED
        }
    }

}
