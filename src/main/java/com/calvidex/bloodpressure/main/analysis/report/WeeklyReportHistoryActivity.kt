/*
 * Lists past weekly reports. onCreate inflates the layout and attaches HistoryAdapter to the list,
 * then calls loadHistory. loadHistory turns the member's history records into one flat rows list:
 * each year header is followed by that year's weeks. The adapter reads rows directly by position,
 * so any change to rows must be followed by a notify call, as loadHistory does. Tapping a week
 * opens BloodPressureWeekReportActivity with that week's start time.
 */
package com.calvidex.bloodpressure.main.analysis.report

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.binding.WeeklyHistoryItemBinding
import app.binding.WeeklyHistoryYearItemBinding
import app.binding.WeeklyReportHistoryBinding
import com.calvidex.bloodpressure.BaseBloodPressureActivity
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

/**
 * 历史周报：每个已结束且有记录的周一行（日期范围与评分），按年分组，最新在前；点击打开该周周报。
 */
class WeeklyReportHistoryActivity : BaseBloodPressureActivity() {

    lateinit var binding: WeeklyReportHistoryBinding

    /** A year header (year, number of reports) or one week (its period and score). */
    sealed class Row {
        data class Year(val year: Int, val count: Int) : Row()
        data class Week(val period: ReportAnalyzer.Period, val score: Int) : Row()
    }

    /**
     * Rebuilt by loadHistory and read by HistoryAdapter; each Year row is followed directly by its
     * own Week rows.
     */
    val rows = mutableListOf<Row>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = WeeklyReportHistoryBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.toolbar.setNavigationOnClickListener { finish() }
        binding.historyList.layoutManager = LinearLayoutManager(this)
        binding.historyList.adapter = HistoryAdapter()
        loadHistory()
    }

    private fun loadHistory() {
        // Records are compared against this start, so a record stamped exactly at it already
        // counts as the open week.
        val currentWeekStart = ReportAnalyzer.getWeekPeriod(System.currentTimeMillis()).start
        // Only finished weeks have a report; the current week is still open.
        val weeks = MemberHistoryProvider.getHistoryRecords()
            .filter { it.time < currentWeekStart }
            .groupBy { ReportAnalyzer.getWeekPeriod(it.time) }
            .toSortedMap(compareByDescending { it.start })
        rows.clear()
        // groupBy keeps first-seen order and the map is already newest-first, so years come out
        // descending and each year's weeks stay newest-first. The year is read from the week start
        // in the default time zone, so a week spanning New Year is listed under the year it starts
        // in.
        weeks.entries.groupBy { Calendar.getInstance().apply { timeInMillis = it.key.start }.get(Calendar.YEAR) }
            .forEach { (year, list) ->
                rows += Row.Year(year, list.size)
                // The score is computed from all of that week's records. The header count is the
                // number of weeks in that year, not the number of records.
                list.forEach { rows += Row.Week(it.key, HealthScoreCalculator.calculateScore(it.value).totalScore) }
            }
        binding.loadingIndicator.visibility = View.GONE
        // The empty-state text is always set, but its layout is shown only when no finished week
        // has any record.
        binding.stateLayout.visibility = if (rows.isEmpty()) View.VISIBLE else View.GONE
        binding.stateText.text = "暂无历史周报，记录一周血压后即可查看"
        binding.historyList.adapter?.notifyDataSetChanged()
    }

    inner class HistoryAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        private val format = SimpleDateFormat("M月d日", Locale.getDefault())

        inner class YearHolder(val binding: WeeklyHistoryYearItemBinding) : RecyclerView.ViewHolder(binding.root)
        inner class WeekHolder(val binding: WeeklyHistoryItemBinding) : RecyclerView.ViewHolder(binding.root)

        override fun getItemCount() = rows.size

        /**
         * View type 0 is a year header and 1 is a week. onCreateViewHolder inflates by this number
         * while onBindViewHolder casts by the row type, so the two must agree.
         */
        override fun getItemViewType(position: Int) = if (rows[position] is Row.Year) 0 else 1

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            val inflater = LayoutInflater.from(parent.context)
            return if (viewType == 0) YearHolder(WeeklyHistoryYearItemBinding.inflate(inflater, parent, false))
            else WeekHolder(WeeklyHistoryItemBinding.inflate(inflater, parent, false))
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            when (val row = rows[position]) {
                is Row.Year -> (holder as YearHolder).binding.apply {
                    yearText.text = "${row.year}年"
                    countText.text = "${row.count} 份周报"
                }
                is Row.Week -> (holder as WeekHolder).binding.apply {
                    // The end is exclusive, so one millisecond is taken off to name the last day
                    // inside the week instead of the first day of the next one.
                    dateText.text = "${format.format(row.period.start)} - ${format.format(row.period.endExclusive - 1)}"
                    // Every listed week has records, so the bar is always drawn with data.
                    historyScore.setScore(row.score, true)
                    itemLayout.setOnClickListener {
                        BloodPressureWeekReportActivity.start(this@WeeklyReportHistoryActivity, row.period.start)
                    }
                }
            }
        }
    }
}
