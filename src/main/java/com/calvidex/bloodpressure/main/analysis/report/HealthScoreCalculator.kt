/*
 * Turns a list of blood pressure records into a six-part health score, then maps the total to a
 * display grade with its colour and text. calculateScore counts high and severe readings with
 * BaseRanges.classify and collects variability, rhythm and morning-surge results from their
 * analyzers. It passes all of these to ReportAnalyzer.computeScores. Grades run from 1 to 6, where
 * 6 means no data, and gradeColor, gradeText and gradeAssessmentText all read that same scale. The
 * weekly report helpers share MMKV keys: markWeeklyReportViewed writes the last viewed week start
 * that hasUnviewedWeeklyReport reads back.
 */
package com.calvidex.bloodpressure.main.analysis.report

import android.content.Context
import com.calvidex.bloodpressure.R
import com.calvidex.bloodpressure.main.track.data.BPRecord
import com.calvidex.cnframework.mmkv.HBMMKV
import data.bloodpressure.BaseRanges
import kotlin.math.max

/**
 * 血压健康评分计算器
 *
 * 依赖：
 *   - [ReportAnalyzer]：周期定义、合规率分级、评分组合
 *   - [BaseRanges]：单条记录的血压等级归类（BaseRanges.classify）
 *   - [BPRecord]：血压记录数据模型
 *   - HBMMKV：周报查看状态与开关
 */
object HealthScoreCalculator {

    // ── 数据模型 ──

    class HealthScoreInfo(
        val totalScore: Int,
        val complianceScore: Int,
        val variabilityScore: Int,
        val rhythmScore: Int,
        val morningSurgeScore: Int,
        val adherenceScore: Int
    ) {
        override fun toString(): String {
            return "BPHealthScoreInfo(totalScore=$totalScore, complianceScore=$complianceScore, variabilityScore=$variabilityScore, rhythmScore=$rhythmScore, morningSurgeScore=$morningSurgeScore, adherenceScore=$adherenceScore)"
        }

        /**
         * The hash mixes the six scores in declaration order with a multiplier of 31, so it agrees
         * with equals, which compares the same six fields; two infos with equal scores behave as
         * the same map key.
         */
        override fun hashCode(): Int {
            var result = totalScore.hashCode()
            result = 31 * result + complianceScore.hashCode()
            result = 31 * result + variabilityScore.hashCode()
            result = 31 * result + rhythmScore.hashCode()
            result = 31 * result + morningSurgeScore.hashCode()
            result = 31 * result + adherenceScore.hashCode()
            return result
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is HealthScoreInfo) return false
            if (totalScore != other.totalScore) return false
            if (complianceScore != other.complianceScore) return false
            if (variabilityScore != other.variabilityScore) return false
            if (rhythmScore != other.rhythmScore) return false
            if (morningSurgeScore != other.morningSurgeScore) return false
            if (adherenceScore != other.adherenceScore) return false
            return true
        }
    }

    // ── 评分计算 ──

    fun calculateScore(bpRecordList: List<BPRecord>): HealthScoreInfo {
        // An empty list returns an all-zero info without calling any analyzer, so a zero score
        // alone does not show whether data existed; gradeFromScore takes hasData for that case.
        if (bpRecordList.isEmpty()) {
            return HealthScoreInfo(0, 0, 0, 0, 0, 0)
        }

        val totalCount = bpRecordList.size
        var highCount = 0
        var severeHighCount = 0

        for (record in bpRecordList) {
            // Only levels 2 and 3 are counted here, but records at any other level still add to
            // totalCount, which computeScores receives alongside the weighted count.
            val level = BaseRanges.classify(record.systolicBP, record.diastolicBP)
            if (level == 2) {
                highCount++
            } else if (level == 3) {
                severeHighCount++
            }
        }

        // Each severe reading weighs 1 and each high reading 0.8, e.g. 3 high plus 2 severe gives
        // 2.4 + 2 = 4.4.
        val complianceWeightedCount = highCount * 0.8 + severeHighCount

        val variabilitySd = VariabilityAnalyzer.computeVariability(bpRecordList)
        val rhythmAnalysis = RhythmAnalyzer.analyze(bpRecordList)
        val morningSurgeResults = MorningSurgeAnalyzer.analyze(bpRecordList)
        // Only surge results flagged highRisk are counted, and only this count reaches the score.
        var morningSurgeHighRiskCount = 0
        for (item in morningSurgeResults) {
            if (item.highRisk) {
                morningSurgeHighRiskCount++
            }
        }

        // The weighted count, the record total, the variability SD, the rhythm drop ratio and the
        // high-risk surge count are the only inputs; every sub-score and the total come back from
        // ReportAnalyzer.
        val result = ReportAnalyzer.computeScores(
            complianceWeightedCount,
            totalCount,
            variabilitySd,
            rhythmAnalysis.dropRatio,
            morningSurgeHighRiskCount
        )

        return HealthScoreInfo(
            result.total,
            result.compliance,
            result.variability,
            result.rhythm,
            result.surge,
            result.adherence
        )
    }

    // ── 等级映射 ──

    fun gradeFromScore(totalScore: Int, hasData: Boolean = true): Int {
        // Grade 6 marks missing data and returns before any rating, so a zero score from an empty
        // list still shows as unavailable when the caller passes hasData = false.
        if (!hasData) return 6
        // The total is rated as compliance out of 100: level 4 becomes grade 1, level 1 becomes
        // grade 5, and any level outside 1 to 4 becomes grade 4.
        val level = ReportAnalyzer.rateCompliance(totalScore, 100)
        return when (level) {
            1 -> 5  // 谨慎
            2 -> 3  // 一般
            3 -> 2  // 良好
            4 -> 1  // 优秀
            else -> 4 // 较差
        }
    }

    // ── 等级展示 ──

    fun gradeColor(grade: Int, context: Context): Int {
        // Grade 6 has no colour branch of its own and uses the same fallback colour as any unknown
        // grade.
        return when (grade) {
            1 -> context.getColor(R.color.analysis_stage_green)
            2 -> context.getColor(R.color.analysis_stage_light_green)
            3 -> context.getColor(R.color.analysis_stage_yellow)
            4 -> context.getColor(R.color.analysis_stage_red)
            5 -> context.getColor(R.color.analysis_stage_orange_1)
            else -> context.getColor(R.color.analysis_text_color2)
        }
    }

    fun gradeText(grade: Int, context: Context): String {
        // Any grade outside 1 to 6 yields an empty string instead of failing.
        return when (grade) {
            1 -> context.getString(R.string.analysis_health_grade_excellent)
            2 -> context.getString(R.string.analysis_health_grade_good)
            3 -> context.getString(R.string.analysis_health_grade_fair)
            4 -> context.getString(R.string.analysis_health_grade_poor)
            5 -> context.getString(R.string.analysis_health_grade_caution)
            6 -> context.getString(R.string.analysis_health_grade_unavailable)
            else -> ""
        }
    }

    fun gradeAssessmentText(grade: Int, context: Context): String {
        return when (grade) {
            1 -> context.getString(R.string.analysis_health_grade_assessment_excellent)
            2 -> context.getString(R.string.analysis_health_grade_assessment_good)
            3 -> context.getString(R.string.analysis_health_grade_assessment_fair)
            4 -> context.getString(R.string.analysis_health_grade_assessment_poor)
            5 -> context.getString(R.string.analysis_health_grade_assessment_caution)
            6 -> context.getString(R.string.analysis_health_grade_desc_unavailable)
            else -> ""
        }
    }

    // ── 周报未读检测 ──

    fun hasUnviewedWeeklyReport(bpRecordList: List<BPRecord>): Boolean {
        // The check looks at the week before the current one, derived from the current clock time.
        val currentPeriod = ReportAnalyzer.getWeekPeriod(System.currentTimeMillis())
        val previousPeriod = ReportAnalyzer.previousPeriod(currentPeriod)

        var hasPreviousWeekData = false
        // The loop stops at the first record inside the previous period; an empty list leaves this
        // false.
        for (record in bpRecordList) {
            if (previousPeriod.contains(record.time)) {
                hasPreviousWeekData = true
                break
            }
        }

        // -1 stands for no week ever viewed; ReportAnalyzer.isIncomplete makes the actual
        // decision.
        val lastViewedWeekStart = HBMMKV.getLong("MMKV_LAST_WEEKLY_REPORT_VIEWED_WEEK_START", -1L)
        return ReportAnalyzer.isIncomplete(hasPreviousWeekData, previousPeriod.start, lastViewedWeekStart)
    }

    // ── 周报开关 ──

    fun isWeeklyReportEnabled(): Boolean {
        // The report counts as enabled until setWeeklyReportEnabled stores a value under this same
        // key.
        return HBMMKV.getBoolean("MMKV_WEEK_REPORT_ENABLE", true)
    }

    fun setWeeklyReportEnabled(enabled: Boolean) {
        HBMMKV.putBoolean("MMKV_WEEK_REPORT_ENABLE", enabled)
    }

    fun markWeeklyReportViewed(weekStart: Long) {
        // Keeping the larger value means the stored week start only moves forward: with 1000
        // stored, marking 500 leaves 1000, while marking 2000 stores 2000.
        val existingViewedWeekStart = HBMMKV.getLong("MMKV_LAST_WEEKLY_REPORT_VIEWED_WEEK_START", -1L)
        HBMMKV.putLong("MMKV_LAST_WEEKLY_REPORT_VIEWED_WEEK_START", max(weekStart, existingViewedWeekStart))
    }
}
