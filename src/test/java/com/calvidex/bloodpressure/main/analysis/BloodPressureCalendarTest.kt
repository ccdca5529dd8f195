/*
 * Checks the calendar screen against three readings stored five weeks back, two on one day and one
 * on the next. After moving to that month and selecting the day, the list shows two rows with the
 * first row's text and tags. The day cell takes the colour of the worse reading, and selecting a
 * day without readings hides the list.
 */
package com.calvidex.bloodpressure.main.analysis

import android.view.View
import android.widget.TextView
import com.calvidex.bloodpressure.R
import com.calvidex.bloodpressure.main.analysis.report.ReportAnalyzer
import com.calvidex.bloodpressure.main.track.data.BPRecord
import com.calvidex.bloodpressure.main.track.data.BPRecordHelper
import com.calvidex.cnframework.mmkv.HBMMKV
import com.calvidex.cnframework.user.HBUserInfoManager
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import java.util.Calendar

@RunWith(RobolectricTestRunner::class)
class BloodPressureCalendarTest {
    @Test
    fun calendarShowsTheReadingsOfTheChosenDay() {
        HBMMKV.putBoolean(HBUserInfoManager.MMKV_IS_MEMBER_USER, true)
        var period = ReportAnalyzer.getWeekPeriod(System.currentTimeMillis())
        // Five weeks back lies apart from the weeks the report screen test writes to (one and
        // three back), since stored readings outlive a test.
        repeat(5) { period = ReportAnalyzer.previousPeriod(period) }
        fun at(day: Int, hour: Int) =
            Calendar.getInstance().apply { timeInMillis = period.start; add(Calendar.DAY_OF_YEAR, day); set(Calendar.HOUR_OF_DAY, hour) }
        BPRecordHelper.addRecord(BPRecord(128, 84, 70, at(2, 8).timeInMillis, "饭后|运动后", "有点头晕"))
        BPRecordHelper.addRecord(BPRecord(162, 101, 80, at(2, 20).timeInMillis, "", ""))
        BPRecordHelper.addRecord(BPRecord(118, 76, 66, at(3, 8).timeInMillis, "", ""))

        val activity = Robolectric.buildActivity(BloodPressureCalendarActivity::class.java).setup().get()
        val wednesday = at(2, 0)
        val now = Calendar.getInstance()
        // Gives the month offset from the current month. A day in November last year seen in
        // January gives -12 + 10 - 0 = -2, since Calendar.MONTH is zero-based.
        activity.showMonth((wednesday.get(Calendar.YEAR) - now.get(Calendar.YEAR)) * 12 + wednesday.get(Calendar.MONTH) - now.get(Calendar.MONTH))
        activity.selectDay(wednesday.timeInMillis)

        val rows = activity.binding.dayRecordsRecyclerView.adapter!!
        assertEquals(2, rows.itemCount)
        // Builds and binds the row at position 0 by hand; the 08:00 reading comes first.
        val row = rows.createViewHolder(activity.binding.dayRecordsRecyclerView, 0).also { rows.bindViewHolder(it, 0) }
        assertEquals(
            "08:00  128/84 mmHg  70 bpm  ${activity.getString(R.string.elevated)}\n# 饭后 # 运动后 有点头晕",
            (row.itemView as TextView).text.toString()
        )
        // The day's cell takes the colour of its most severe reading, 162/101 (grade 2).
        val days = activity.binding.calendarRecyclerView.adapter!!
        val cell = days.createViewHolder(activity.binding.calendarRecyclerView, 0)
        // activity.days holds day timestamps, and at(2, 0) is that day's midnight, so indexOf
        // finds its cell.
        days.bindViewHolder(cell, activity.days.indexOf(wednesday.timeInMillis))
        assertEquals("${wednesday.get(Calendar.DAY_OF_MONTH)}", (cell.itemView as TextView).text.toString())
        assertEquals(activity.getColor(R.color.stage_orange_2), cell.itemView.backgroundTintList!!.defaultColor)

        activity.selectDay(at(4, 0).timeInMillis)
        // Day 4 has no reading, so the whole records layout is hidden.
        assertEquals(View.GONE, activity.binding.dayRecordsLayout.visibility)
    }
}
