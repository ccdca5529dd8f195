/*
 * Shows a month grid of day cells, colouring each day that has readings and listing the readings
 * of the tapped day. onCreate loads the readings into records once. Members get their history
 * sorted by time. Everyone else gets showcase sample readings of the current week. Both adapters
 * read records through recordsOf. showMonth rebuilds the days list for the shown month, and
 * selectDay stores selectedDay and refills the record list. Both then refresh the day adapter.
 * Each cell compares its day start with selectedDay, so both values must be local midnights.
 */
package com.calvidex.bloodpressure.main.analysis

import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.binding.CalendarActivityBinding
import com.calvidex.bloodpressure.BaseBloodPressureActivity
import com.calvidex.bloodpressure.R
import com.calvidex.bloodpressure.main.analysis.report.MemberHistoryProvider
import com.calvidex.bloodpressure.main.analysis.report.RecordTimeComparator
import com.calvidex.bloodpressure.main.analysis.report.ReportAnalyzer
import com.calvidex.bloodpressure.main.track.data.BPRecord
import com.calvidex.cnframework.utils.HBDisplayUtil
import data.bloodpressure.BaseRanges
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

/**
 * 血压日历：按月显示，每个有记录的日子以当天最高分级的颜色标出；点选某天列出当天的记录。
 * 非会员看演示数据（与分析页一致）。
 */
class BloodPressureCalendarActivity : BaseBloodPressureActivity() {

    lateinit var binding: CalendarActivityBinding
    private lateinit var records: List<BPRecord>

    /* 当前显示的月份（该月 1 日 00:00）与选中的日期（当天 00:00，未选为 -1）。 */
    val month: Calendar = Calendar.getInstance()
    /**
     * -1 matches no cell, because cells hold real midnight times.
     */
    var selectedDay = -1L
    /** The cells of the shown month: null for the blanks before day 1 (weeks start on Monday). */
    val days = mutableListOf<Long?>()
    /**
     * Both adapters are inner classes, so they read days, records and selectedDay straight from
     * the activity.
     */
    private val dayAdapter = DayAdapter()
    private val recordAdapter = RecordAdapter()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = CalendarActivityBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.toolbar.setNavigationOnClickListener { finish() }

        // The sample readings are mapped to BPRecord with empty notes, so their rows show no note
        // line.
        records = if (MemberHistoryProvider.isMember()) {
            MemberHistoryProvider.getHistoryRecords().sortedWith(RecordTimeComparator())
        } else {
            ReportAnalyzer.generateSampleReadings(ReportAnalyzer.getWeekPeriod(System.currentTimeMillis()).start, true)
                .map { BPRecord(it.systolic, it.diastolic, it.pulse, it.time, "", "") }
        }
        // Seven columns, one per weekday from Monday, to match the blank cells that showMonth
        // adds.
        binding.calendarRecyclerView.layoutManager = GridLayoutManager(this, 7)
        binding.calendarRecyclerView.adapter = dayAdapter
        binding.dayRecordsRecyclerView.layoutManager = LinearLayoutManager(this)
        binding.dayRecordsRecyclerView.adapter = recordAdapter
        binding.leftArrowImageView.setOnClickListener { showMonth(-1) }
        binding.rightArrowImageView.setOnClickListener { showMonth(1) }

        // selectDay runs before showMonth, so today is already selected when the grid is first
        // filled. While days is still empty, its notify has nothing to draw.
        selectDay(startOfDay(System.currentTimeMillis()))
        showMonth(0)
    }

    private fun startOfDay(time: Long): Long = Calendar.getInstance().apply {
        timeInMillis = time
        set(Calendar.HOUR_OF_DAY, 0)
        set(Calendar.MINUTE, 0)
        set(Calendar.SECOND, 0)
        set(Calendar.MILLISECOND, 0)
    }.timeInMillis

    /** Moves the shown month by [offset] months and rebuilds its cells. */
    fun showMonth(offset: Int) {
        // Normalising to midnight makes every cell a day start, so a cell can equal selectedDay,
        // which comes from startOfDay.
        month.timeInMillis = startOfDay(month.timeInMillis)
        month.set(Calendar.DAY_OF_MONTH, 1)
        // Day 1 is set before adding months, so a jump from 31 January lands on 1 February rather
        // than rolling into March.
        month.add(Calendar.MONTH, offset)
        binding.monthTextView.text = SimpleDateFormat("yyyy年M月", Locale.getDefault()).format(month.time)
        days.clear()
        // This turns Sunday = 1 .. Saturday = 7 into Monday = 0 .. Sunday = 6 blank cells. For
        // example, a month starting on Wednesday (4) gets (4 + 5) % 7 = 2 blanks.
        repeat((month.get(Calendar.DAY_OF_WEEK) + 5) % 7) { days.add(null) }
        val day = month.clone() as Calendar
        // The actual maximum gives 28 or 29 cells for February and 30 or 31 for other months.
        repeat(month.getActualMaximum(Calendar.DAY_OF_MONTH)) {
            days.add(day.timeInMillis)
            day.add(Calendar.DAY_OF_MONTH, 1)
        }
        dayAdapter.notifyDataSetChanged()
    }

    /** The readings of the day starting at [dayStart]. */
    fun recordsOf(dayStart: Long): List<BPRecord> {
        // Adding a calendar day rather than a fixed 24 hours keeps the upper bound at the next
        // midnight. The range is [dayStart, next).
        val next = Calendar.getInstance().apply { timeInMillis = dayStart; add(Calendar.DAY_OF_MONTH, 1) }.timeInMillis
        return records.filter { it.time >= dayStart && it.time < next }
    }

    fun selectDay(dayStart: Long) {
        selectedDay = dayStart
        recordAdapter.items = recordsOf(dayStart)
        // The record panel is hidden on days without readings.
        binding.dayRecordsLayout.visibility = if (recordAdapter.items.isEmpty()) View.GONE else View.VISIBLE
        dayAdapter.notifyDataSetChanged()
    }

    inner class DayAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        override fun getItemCount() = days.size

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            // Cells are 40dp tall, and the grid's column sets their width.
            val size = HBDisplayUtil.dp2Px(parent.context, 40f).toInt()
            val cell = TextView(parent.context).apply {
                layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, size)
                gravity = Gravity.CENTER
                // Each cell gets its own oval. Colour comes only from backgroundTintList, so one
                // shape serves all states.
                background = GradientDrawable().apply { shape = GradientDrawable.OVAL }
            }
            return object : RecyclerView.ViewHolder(cell) {}
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val cell = holder.itemView as TextView
            val dayStart = days[position]
            // Recycled cells may carry an old day's listener, so it is cleared before the
            // blank-cell early return.
            cell.setOnClickListener(null)
            if (dayStart == null) {
                cell.text = ""
                cell.backgroundTintList = ColorStateList.valueOf(Color.TRANSPARENT)
                return
            }
            cell.text = "${Calendar.getInstance().apply { timeInMillis = dayStart }.get(Calendar.DAY_OF_MONTH)}"
            // The day takes the colour of its most severe reading.
            val worst = recordsOf(dayStart).maxByOrNull { BaseRanges.stage(it.systolicBP, it.diastolicBP) }
            // Readings take priority over selection: a selected day with readings keeps its stage
            // colour and is marked only by the underline.
            val color = when {
                worst != null -> BaseRanges.colorFor(worst.systolicBP, worst.diastolicBP)
                dayStart == selectedDay -> getColor(R.color.analysis_arc_progress_bg)
                else -> Color.TRANSPARENT
            }
            cell.backgroundTintList = ColorStateList.valueOf(color)
            cell.setTextColor(if (worst != null) Color.WHITE else getColor(R.color.analysis_text_color1))
            cell.paintFlags = if (dayStart == selectedDay) cell.paintFlags or android.graphics.Paint.UNDERLINE_TEXT_FLAG
            else cell.paintFlags and android.graphics.Paint.UNDERLINE_TEXT_FLAG.inv()
            cell.setOnClickListener { selectDay(dayStart) }
        }
    }

    inner class RecordAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        /**
         * Assigning a new list redraws the rows through the setter, so selectDay needs no separate
         * notify.
         */
        var items: List<BPRecord> = emptyList()
            set(value) {
                field = value
                notifyDataSetChanged()
            }
        private val format = SimpleDateFormat("HH:mm", Locale.getDefault())

        override fun getItemCount() = items.size

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            val padding = HBDisplayUtil.dp2Px(parent.context, 8f).toInt()
            val row = TextView(parent.context).apply {
                layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                setPadding(padding, padding, padding, padding)
            }
            return object : RecyclerView.ViewHolder(row) {}
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val record = items[position]
            // A row reads, for example, "08:00  122/80 mmHg  72 bpm  <stage label>", and a second
            // line is added only when the tags or note are not blank.
            val notes = NoteFormatter.formatNotes(record.notes, record.longNote)
            (holder.itemView as TextView).apply {
                text = "${format.format(record.time)}  ${record.systolicBP}/${record.diastolicBP} mmHg  " +
                    "${record.pulse} bpm  ${BaseRanges.labelFor(record.systolicBP, record.diastolicBP)}" +
                    if (notes.isBlank()) "" else "\n$notes"
                setTextColor(BaseRanges.colorFor(record.systolicBP, record.diastolicBP))
            }
        }
    }
}
