/*
 * Builds a one-week blood-pressure report screen. onCreate takes the week from the intent extra,
 * or the last full week if there is none. loadRecords then fills the shared records list and the
 * isDemo flag, and only after that do the update methods run, each filling one card from records.
 * loadRecords falls back to sample readings when the week has none, so records is never empty when
 * the averages divide by its size. shareReport reads the texts those update methods wrote into the
 * views.
 */
package com.calvidex.bloodpressure.main.analysis.report

import analysis.AbnormalBpAdapter
import analysis.MorningSurgeAdapter
import analysis.ReminderTimeDialog
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import app.binding.BloodPressureWeekReportBinding
import com.calvidex.bloodpressure.BaseBloodPressureActivity
import com.calvidex.bloodpressure.R
import com.calvidex.bloodpressure.main.track.data.BPRecord
import com.github.mikephil.charting.data.BarData
import com.github.mikephil.charting.data.BarDataSet
import com.github.mikephil.charting.data.BarEntry
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineData
import com.github.mikephil.charting.data.LineDataSet
import com.github.mikephil.charting.data.PieData
import com.github.mikephil.charting.data.PieDataSet
import com.github.mikephil.charting.data.PieEntry
import data.bloodpressure.BaseRanges
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

/**
 * 血压周报：一周（周一 00:00 起的 7 天）的平均值与上周对比、健康评分、每日趋势、分级分布、
 * 变异性、昼夜节律、晨峰、异常记录和健康建议。
 *
 * 会员看自己这一周的记录；这一周没有记录时看演示数据，非会员看演示示例（与分析页一致）。
 */
class BloodPressureWeekReportActivity : BaseBloodPressureActivity() {

    lateinit var binding: BloodPressureWeekReportBinding
    /**
     * This is set in onCreate before loadRecords, which filters by it.
     */
    lateinit var period: ReportAnalyzer.Period

    /* 参与本报告统计的记录，按时间升序。 */
    val records = mutableListOf<BPRecord>()
    /**
     * Set by loadRecords. It is true when the week holds no member readings, which is always the
     * case for non-members.
     */
    var isDemo = false

    companion object {
        /**
         * The extra holds any time inside the wanted week, and getWeekPeriod snaps it to that
         * week's Monday at 00:00.
         */
        const val EXTRA_WEEK_START = "EXTRA_WEEK_START"

        /** Opens the report of the week containing [weekStart]. */
        fun start(context: Context, weekStart: Long) {
            context.startActivity(
                Intent(context, BloodPressureWeekReportActivity::class.java).putExtra(EXTRA_WEEK_START, weekStart)
            )
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = BloodPressureWeekReportBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.toolbar.setNavigationOnClickListener { finish() }

        // Without a week the report shows the last full week, as the analysis tab does.
        val lastWeek = ReportAnalyzer.previousPeriod(ReportAnalyzer.getWeekPeriod(System.currentTimeMillis()))
        // getWeekPeriod turns a Wednesday 15:00 extra into [Monday 00:00, next Monday 00:00).
        period = ReportAnalyzer.getWeekPeriod(intent.getLongExtra(EXTRA_WEEK_START, lastWeek.start))
        // This must run before the update calls below, which all read records and isDemo.
        loadRecords()

        binding.morningSurgeSettingImageView.setOnClickListener {
            showDialog(ReminderTimeDialog(this, TimeSettingAlertAction(this)))
        }
        binding.variabilityHelpImageView.setOnClickListener { toggle(binding.variabilityHelpLayout) }
        binding.rhythmHelpImageView.setOnClickListener { toggle(binding.rhythmHelpLayout) }
        binding.historyReportButton.setOnClickListener {
            startActivity(Intent(this, WeeklyReportHistoryActivity::class.java))
        }
        binding.shareReportButton.setOnClickListener { shareReport() }
        // Questions about the advice go to customer service (when WeChat chat is available).
        val chat = CustomerServiceChatAction()
        // The card runs the chat action on tap.
        binding.healthAdviceCard.setOnClickListener { chat() }

        // The order among the updates does not matter, but all of them must follow loadRecords.
        updateSummary()
        updateScoresFromRecords()
        updateTrendCharts()
        updateDistribution()
        updateVariability()
        updateRhythm()
        updateKnowledgeListFromRecords()
        updateHealthAdviceFromRecords()
    }

    private fun loadRecords() {
        records.clear()
        val member = MemberHistoryProvider.isMember()
        if (member) {
            // Only readings inside [period.start, period.endExclusive) count.
            records.addAll(MemberHistoryProvider.getHistoryRecords().filter { period.contains(it.time) })
        }
        isDemo = records.isEmpty()
        if (isDemo) {
            // Non-members get the showcase set, members without readings that week the plain one.
            records.addAll(ReportAnalyzer.generateSampleReadings(period.start, !member).map {
                // Sample readings become records with empty notes so the same adapters and
                // analyzers can handle them.
                BPRecord(it.systolic, it.diastolic, it.pulse, it.time, "", "")
            })
        } else {
            // The week is marked as viewed only when it shows real data.
            HealthScoreCalculator.markWeeklyReportViewed(period.start)
        }
        // This sorts the list in ascending time order for the charts and the analyzers.
        records.sortWith(RecordTimeComparator())

        val format = SimpleDateFormat("M月d日", Locale.getDefault())
        binding.toolbar.title = if (isDemo) "血压周报（演示数据）" else "血压周报"
        // One millisecond before the end is Sunday, so a week from Monday 3月4日 shows as "3月4日 -
        // 3月10日" rather than ending on the next Monday.
        binding.summaryTitle.text =
            "${format.format(period.start)} - ${format.format(period.endExclusive - 1)}"
        binding.demoDataCard.visibility = if (isDemo) View.VISIBLE else View.GONE
        binding.demoDataContent.text = "本周暂无血压记录，以下为演示数据，记录血压后即可生成您的专属周报。"
        binding.reportDataSourceTextView.text =
            if (isDemo) "数据来源：演示数据" else "数据来源：本周 ${records.size} 次血压记录"
    }

    /**
     * This bridges BPRecord to the Reading type that ReportAnalyzer works on.
     */
    private fun readings(list: List<BPRecord>) =
        list.map { ReportAnalyzer.Reading(it.systolicBP, it.diastolicBP, it.pulse, it.time) }

    /** Fewer than 4 days with readings: variability is not rated. */
    fun isIncomplete(): Boolean = ReportAnalyzer.isIncomplete(readings(records), period)

    private fun toggle(view: View) {
        view.visibility = if (view.visibility == View.VISIBLE) View.GONE else View.VISIBLE
    }

    private fun updateSummary() {
        val count = records.size
        // Truncating averages, for example (121 + 124) / 2 = 122. count cannot be 0, because
        // loadRecords adds samples when the week is empty.
        val systolic = records.sumOf { it.systolicBP } / count
        val diastolic = records.sumOf { it.diastolicBP } / count
        binding.avgBPTextView.text = "$systolic/$diastolic mmHg"
        binding.avgBPTextView.setTextColor(BaseRanges.colorFor(systolic, diastolic))
        binding.avgHRTextView.text = "${records.sumOf { it.pulse } / count} bpm"

        // Comparison uses the full member history, so last week's readings are found as well. In
        // demo mode ReportAnalyzer ignores this list and compares sample weeks.
        val comparison = ReportAnalyzer.comparePeriods(
            readings(MemberHistoryProvider.getHistoryRecords()), period, demo = isDemo
        )
        binding.avgBPChangeTextView.text = ReportAnalyzer.describeSystolicChange(comparison)
        binding.avgHRChangeTextView.text = ReportAnalyzer.describePulseChange(comparison)

        val rhythm = RhythmAnalyzer.analyze(records)
        // "--" replaces an average that has no readings to average.
        binding.dayBPTextView.text = if (rhythm.dayCount > 0) "${rhythm.getDayAverage()} mmHg" else "--"
        binding.nightBPTextView.text = if (rhythm.nightCount > 0) "${rhythm.getNightAverage()} mmHg" else "--"
    }

    fun updateScoresFromRecords() {
        val info = HealthScoreCalculator.calculateScore(records)
        // The hasData flag lets the calculator tell a real zero score from no data. Here records
        // is never empty.
        val grade = HealthScoreCalculator.gradeFromScore(info.totalScore, records.isNotEmpty())
        binding.bpHealthScoreView.setScore(info.totalScore, records.isNotEmpty())
        binding.bpHealthScoreTextView.text = "${info.totalScore}"
        binding.bpHealthGradeNameTextView.text = HealthScoreCalculator.gradeText(grade, this)
        binding.bpHealthGradeNameTextView.setTextColor(HealthScoreCalculator.gradeColor(grade, this))
        binding.bpHealthGradeAssessmentTextView.text = HealthScoreCalculator.gradeAssessmentText(grade, this)
        // The five parts are shown out of 50, 20, 10, 10 and 10, which add up to 100.
        binding.bpComplianceScoreTextView.text = "${info.complianceScore}/50"
        binding.bpVariabilityScoreTextView.text = "${info.variabilityScore}/20"
        binding.bpRhythmScoreTextView.text = "${info.rhythmScore}/10"
        binding.bpMorningSurgeScoreTextView.text = "${info.morningSurgeScore}/10"
        binding.bpAdherenceScoreTextView.text = "${info.adherenceScore}/10"
    }

    /** Index 0 (Monday) .. 6 (Sunday) of [time] within the week. */
    private fun weekday(time: Long): Int =
        (Calendar.getInstance().apply { timeInMillis = time }.get(Calendar.DAY_OF_WEEK) + 5) % 7

    private fun updateTrendCharts() {
        // Readings are grouped by weekday 0 to 6 and sorted, so bars run from Monday to Sunday. A
        // day without readings gets no bar.
        val days = records.groupBy { weekday(it.time) }.toSortedMap()
        // Each day's bar floats from the mean diastolic up to the mean systolic.
        val bars = days.map { (day, list) ->
            val systolic = list.sumOf { it.systolicBP } / list.size
            val diastolic = list.sumOf { it.diastolicBP } / list.size
            // These are stacked segments. For example, a day averaging 130/85 gives segments 85
            // and 45, so the bar's top sits at 130.
            BarEntry(day.toFloat(), floatArrayOf(diastolic.toFloat(), (systolic - diastolic).toFloat()))
        }
        val barSet = BarDataSet(bars, "血压")
        // The two colours go to the two stack segments in order: diastolic base first, then the
        // systolic part.
        barSet.colors = listOf(getColor(R.color.analysis_primary_container_blue), getColor(R.color.analysis_primary_blue))
        barSet.valueFormatter = BarStackedLabelFormatter()
        binding.bpTrendChart.xAxis.valueFormatter = WeekdayAxisFormatter()
        binding.bpTrendChart.description.isEnabled = false
        binding.bpTrendChart.data = BarData(barSet)
        binding.bpTrendChart.invalidate()

        // Each point is that weekday's truncated average pulse.
        val pulses = days.map { (day, list) -> Entry(day.toFloat(), (list.sumOf { it.pulse } / list.size).toFloat()) }
        val lineSet = LineDataSet(pulses, "脉搏")
        lineSet.setColor(getColor(R.color.analysis_stage_red))
        lineSet.valueFormatter = PointLabelFormatter()
        binding.hrTrendChart.xAxis.valueFormatter = WeekdayAxisFormatter()
        binding.hrTrendChart.description.isEnabled = false
        binding.hrTrendChart.data = LineData(lineSet)
        binding.hrTrendChart.invalidate()
    }

    /** Share of each blood-pressure stage among the week's readings. */
    private fun updateDistribution() {
        // The map is sorted by stage, so the slices and the colours below come out in the same
        // order.
        val stages = records.groupBy { BaseRanges.stage(it.systolicBP, it.diastolicBP) }.toSortedMap()
        val entries = stages.map { (_, list) ->
            val first = list.first()
            // The slice value is a fraction, not a percent. For example, 3 readings of 14 give
            // about 0.214.
            PieEntry(list.size.toFloat() / records.size, BaseRanges.labelFor(first.systolicBP, first.diastolicBP))
        }
        val set = PieDataSet(entries, "")
        // Each slice takes the colour of its stage, judged from the group's first reading.
        set.colors = stages.values.map { BaseRanges.colorFor(it.first().systolicBP, it.first().diastolicBP) }
        set.valueFormatter = PercentValueFormatter()
        binding.distributionChart.description.isEnabled = false
        binding.distributionChart.data = PieData(set)
        binding.distributionChart.invalidate()
    }

    private fun updateVariability() {
        val sd = VariabilityAnalyzer.computeVariability(records)
        // The week is incomplete when fewer than 4 distinct calendar days inside the period have
        // readings. The sample weeks cover all 7 days.
        val incomplete = isIncomplete()
        // Stage 0 stands for "not rated": the description falls back to the insufficient-data text.
        val stage = if (incomplete) 0 else VariabilityAnalyzer.classifyStage(sd)
        // The gauge gets the same flag, so it does not rate an incomplete week.
        binding.variabilityGauge.setVariability(sd, !incomplete)
        binding.variabilityValue.text = if (incomplete) "--" else String.format(Locale.US, "%.1f mmHg", sd)
        binding.variabilityValue.setTextColor(VariabilityAnalyzer.stageColor(stage, this))
        binding.variabilityDescription.text = VariabilityAnalyzer.variabilityDescription(stage, this)
        binding.variabilityInsufficientData.visibility = if (incomplete) View.VISIBLE else View.GONE
    }

    private fun updateRhythm() {
        val rhythm = RhythmAnalyzer.analyze(records)
        // The dip needs both a day and a night reading.
        val missing = rhythm.dayCount == 0 || rhythm.nightCount == 0
        // With either side missing, the value, description and difference are blanked together and
        // the colour falls back to stage 0.
        binding.rhythmInsufficientDataTextView.visibility = if (missing) View.VISIBLE else View.GONE
        // For example, a dip of 12.345 shows as "12.3%".
        binding.rhythmValue.text = if (missing) "--" else String.format(Locale.US, "%.1f%%", rhythm.dropRatio)
        binding.rhythmValue.setTextColor(RhythmAnalyzer.getStageColor(if (missing) 0 else rhythm.rhythmType, this))
        binding.rhythmDescription.text = if (missing) "" else RhythmAnalyzer.getStageDescription(rhythm.rhythmType, this)
        binding.rhythmDifferenceTextView.text = if (missing) "--"
        else "${rhythm.getDayAverage() - rhythm.getNightAverage()} mmHg"
    }

    /** The lists built from the records: morning surges (they follow the wake and sleep times) and abnormal readings. */
    fun updateKnowledgeListFromRecords() {
        // The morning surges come from the current records, using the wake and sleep times that
        // the analyzer holds.
        val surges = MorningSurgeAnalyzer.analyze(records)
        binding.morningSurgeRecyclerView.layoutManager = LinearLayoutManager(this)
        binding.morningSurgeRecyclerView.adapter = MorningSurgeAdapter(surges)
        binding.morningSurgeTextView.text = if (surges.isEmpty()) "晨峰数据不足"
        else "晨峰 ${surges.size} 次，高风险 ${surges.count { it.highRisk }} 次"
        // The description repeats those times with zero padding, for example 06:30 rather than
        // 6:30.
        binding.morningSurgeDescription.text = String.format(
            Locale.US, "起床 %02d:%02d 后 2 小时内与入睡 %02d:%02d 前 2 小时内的收缩压之差",
            MorningSurgeAnalyzer.wakeUpHour, MorningSurgeAnalyzer.wakeUpMinute,
            MorningSurgeAnalyzer.sleepHour, MorningSurgeAnalyzer.sleepMinute
        )

        // Readings outside the target band (BaseRanges.classify 1 is on target).
        val abnormal = records.filter { BaseRanges.classify(it.systolicBP, it.diastolicBP) != 1 }
        binding.abnormalRecyclerView.layoutManager = LinearLayoutManager(this)
        binding.abnormalRecyclerView.adapter = AbnormalBpAdapter(abnormal)
        binding.abnormalDetailTextView.text = "异常血压 ${abnormal.size} 次"
    }

    fun updateHealthAdviceFromRecords() {
        // This recomputes the same score as updateScoresFromRecords, so the advice and the score
        // card agree.
        val info = HealthScoreCalculator.calculateScore(records)
        val grade = HealthScoreCalculator.gradeFromScore(info.totalScore, records.isNotEmpty())
        binding.healthAdviceCondition.text = HealthScoreCalculator.gradeText(grade, this)
        val advice = mutableListOf<String>()
        // Each rule is independent, so several lines can appear together. The closing line is
        // added only when no rule fired.
        if (info.complianceScore < 40) advice += "本周血压超出目标的次数较多，请遵医嘱规律服药，必要时复诊。"
        if (info.variabilityScore <= 5) advice += "血压波动较大，注意规律作息，避免情绪激动和过度劳累。"
        if (info.rhythmScore == 0) advice += "夜间血压高于白天，建议咨询医生评估夜间血压。"
        if (info.morningSurgeScore < 10) advice += "存在高风险晨峰，起床后动作放缓，按时服药。"
        if (info.adherenceScore < 10) advice += "测量次数不足，建议每天早晚各测量一次。"
        if (advice.isEmpty()) advice += "本周血压控制良好，请继续保持健康的生活方式。"
        binding.healthAdviceContent.text = advice.joinToString("\n")
    }

    private fun shareReport() {
        // This reads back the texts already set on the views, so it reflects whatever the update
        // methods last wrote.
        val text = listOf(
            binding.summaryTitle.text, "平均血压 ${binding.avgBPTextView.text}", "平均脉搏 ${binding.avgHRTextView.text}",
            "健康评分 ${binding.bpHealthScoreTextView.text}（${binding.bpHealthGradeNameTextView.text}）"
        ).joinToString("\n")
        // ACTION_SEND with text/plain, wrapped in a chooser so the user picks the target app.
        val send = Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, text)
        startActivity(Intent.createChooser(send, "分享周报"))
    }
}
