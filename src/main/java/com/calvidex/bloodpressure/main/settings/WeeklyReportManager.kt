package com.calvidex.bloodpressure.main.settings

/**
 * The weekly-report switch of the settings page: on means the report is enabled and the Monday
 * 10:00 reminder sits in the calendar (WeekReportCalendar does the calendar work off the main thread).
 */
object WeeklyReportManager {
    /**
     * The switch reads the reminder in the calendar itself; there is no separate stored flag to
     * keep in step.
     */
    fun isEnabled(): Boolean = WeekReportCalendar.isReminderEnabled()

    fun setEnabled(enabled: Boolean, callback: (Boolean) -> Unit) = WeekReportCalendar.updateReminderAsync(enabled, callback)
}
