/*
 * Parses and formats HH:mm reminder times and comma-separated weekday codes, and computes when a
 * weekly reminder next fires. parseRepeatDays keeps only known codes in Monday-first order, and
 * nextTriggerTime matches candidate days against that list.
 */
package com.calvidex.bloodpressure.modules.remind

import java.util.Calendar
import java.util.Locale
import java.util.TimeZone

object WeekDays {

    /**
     * 重复日规则使用 MO,TU,WE... 并以周一开头。
     */
    val dayValues = listOf("MO", "TU", "WE", "TH", "FR", "SA", "SU")
    val weeks = listOf("周一", "周二", "周三", "周四", "周五", "周六", "周日")

    fun allDays() = dayValues

    /** 校验并解析 24 小时制时间。 */
    fun parseTime(value: String): Pair<Int, Int>? {
        val parts = value.split(":")
        if (parts.size != 2) return null
        val hour = parts[0].toIntOrNull() ?: return null
        val minute = parts[1].toIntOrNull() ?: return null
        // "24:00" and "7:60" give null; "7:5" is accepted as (7, 5) because leading zeros are
        // optional.
        return (hour to minute).takeIf { hour in 0..23 && minute in 0..59 }
    }

    /** 统一输出 HH:mm，无效时间输出 --:--。 */
    fun formatTime(value: String): String {
        return parseTime(value)?.let { String.format(Locale.ROOT, "%02d:%02d", it.first, it.second) }
            ?: "--:--"
    }

    /**
     * 从现在开始在 8 天内找下一次触发时间。
     */
    fun nextTriggerTime(
        time: String,
        repeat: String,
        nowMillis: Long = System.currentTimeMillis(),
        zone: TimeZone = TimeZone.getDefault(),
    ): Long? {
        val (hour, minute) = parseTime(time) ?: return null
        val selectedDays = parseRepeatDays(repeat)
        if (selectedDays.isEmpty()) return null

        val calendar = Calendar.getInstance(zone).apply { timeInMillis = nowMillis }
        // Today plus seven more days are checked, so a reminder whose only day is today but has
        // already passed lands on next week's same day.
        repeat(8) { offset ->
            val candidate = (calendar.clone() as Calendar).apply {
                add(Calendar.DAY_OF_MONTH, offset)
                set(Calendar.HOUR_OF_DAY, hour)
                set(Calendar.MINUTE, minute)
                set(Calendar.SECOND, 0)
                set(Calendar.MILLISECOND, 0)
            }
            // Calendar 以周日为 1，换算成以周一为 0 的下标
            val dayCode = dayValues[(candidate.get(Calendar.DAY_OF_WEEK) + 5) % 7]
            // The comparison is strict, so a trigger exactly at nowMillis moves to a later
            // matching day.
            if (dayCode in selectedDays && candidate.timeInMillis > nowMillis) {
                return candidate.timeInMillis
            }
        }
        return null
    }

    fun parseRepeatDays(repeat: String): List<String> {
        val tokens = repeat.split(",")
        // Unknown and repeated tokens are dropped, so "SU,MO,XX" gives [MO, SU].
        return dayValues.filter { it in tokens }
    }
}
