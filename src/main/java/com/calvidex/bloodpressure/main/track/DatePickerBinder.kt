package com.calvidex.bloodpressure.main.track

import app.binding.TimePickerBinding
import cn.carbswang.android.numberpickerview.library.NumberPickerView
import java.util.Calendar
import java.util.Locale

/**
 * Drives the year / day / hour / minute wheels of an editor from [calendar] and writes each pick
 * back into it. Years run from nine years ago (or the record's year, if older) to this year; the
 * day wheel lists every day of the picked year.
 */
class DatePickerBinder(
    private val picker: TimePickerBinding,
    private val calendar: Calendar,
    private val onChanged: () -> Unit
) {
    /**
     * With this year Y, a record from Y-12 gives a firstYear of Y-12; otherwise it is Y-9, ten
     * years in all.
     */
    private val firstYear = minOf(Calendar.getInstance().get(Calendar.YEAR) - 9, calendar.get(Calendar.YEAR))

    init {
        val lastYear = Calendar.getInstance().get(Calendar.YEAR)
        // The range stretches to the record's year when that is later than this one. The index is
        // year minus firstYear.
        fill(picker.yearNumberPickerView, (firstYear..maxOf(lastYear, calendar.get(Calendar.YEAR))).map { "$it" }, calendar.get(Calendar.YEAR) - firstYear)
        // DAY_OF_YEAR counts from 1, the wheel from 0.
        fillDays(calendar.get(Calendar.DAY_OF_YEAR) - 1)
        fill(picker.hourNumberPickerView, (0..23).map { "%02d".format(it) }, calendar.get(Calendar.HOUR_OF_DAY))
        fill(picker.minuteNumberPickerView, (0..59).map { "%02d".format(it) }, calendar.get(Calendar.MINUTE))
        listOf(picker.yearNumberPickerView, picker.monthDayNumberPickerView, picker.hourNumberPickerView, picker.minuteNumberPickerView)
            .forEach { wheel ->
                wheel.setOnValueChangedListener { changed, _, _ ->
                    if (changed === picker.yearNumberPickerView) fillDays(picker.monthDayNumberPickerView.value)
                    apply()
                }
            }
    }

    private fun fill(wheel: NumberPickerView, labels: List<String>, index: Int) {
        wheel.minValue = 0
        wheel.refreshByNewDisplayedValues(labels.toTypedArray())
        // Out-of-range indexes are clamped to the first or last label.
        wheel.value = index.coerceIn(0, labels.lastIndex)
    }

    /** Lists the days of the picked year ("3月1日"), keeping the day index (29 Feb becomes 1 Mar). */
    private fun fillDays(dayIndex: Int) {
        // clear() drops the time fields, so counting starts at midnight on 1 January of the picked
        // year.
        val day = Calendar.getInstance().apply { clear(); set(firstYear + picker.yearNumberPickerView.value, Calendar.JANUARY, 1) }
        // 365 or 366 labels, one per day of that year.
        val labels = List(day.getActualMaximum(Calendar.DAY_OF_YEAR)) {
            String.format(Locale.getDefault(), "%d月%d日", day.get(Calendar.MONTH) + 1, day.get(Calendar.DAY_OF_MONTH)).also { day.add(Calendar.DAY_OF_YEAR, 1) }
        }
        fill(picker.monthDayNumberPickerView, labels, dayIndex)
    }

    private fun apply() {
        // The year is set before DAY_OF_YEAR, so the day index counts within the picked year.
        calendar.set(Calendar.YEAR, firstYear + picker.yearNumberPickerView.value)
        calendar.set(Calendar.DAY_OF_YEAR, picker.monthDayNumberPickerView.value + 1)
        calendar.set(Calendar.HOUR_OF_DAY, picker.hourNumberPickerView.value)
        calendar.set(Calendar.MINUTE, picker.minuteNumberPickerView.value)
        onChanged()
    }
}
