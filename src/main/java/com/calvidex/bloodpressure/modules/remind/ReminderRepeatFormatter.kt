package com.calvidex.bloodpressure.modules.remind

/** Repeat days as shown on a reminder card: 每天, 工作日, 周末 or the day names in week order. */
object ReminderRepeatFormatter {
    fun format(repeat: String): String {
        val days = WeekDays.parseRepeatDays(repeat)
        return when (days) {
            WeekDays.dayValues -> "每天"
            WeekDays.dayValues.take(5) -> "工作日"
            WeekDays.dayValues.takeLast(2) -> "周末"
            else -> days.joinToString(" ") { WeekDays.weeks[WeekDays.dayValues.indexOf(it)] }
        }
    }
}
