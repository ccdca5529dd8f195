/*
 * Measures how much a set of readings varies and maps that figure to a stage, a colour and a
 * description. computeVariability converts each record into a ReportAnalyzer.Reading and has
 * ReportAnalyzer compute the standard deviation. classifyStage sorts that value into stages 1 to
 * 5, which stageColor and variabilityDescription then render.
 */
package com.calvidex.bloodpressure.main.analysis.report

import android.content.Context
import com.calvidex.bloodpressure.R
import com.calvidex.bloodpressure.main.track.data.BPRecord

object VariabilityAnalyzer {

    fun computeVariability(records: List<BPRecord>): Double {
        val readings = records.map { ReportAnalyzer.Reading(it.systolicBP, it.diastolicBP, it.pulse, it.time) }
        return ReportAnalyzer.computeStandardDeviation(readings)
    }

    fun classifyStage(sd: Double): Int {
        // The first bound is exclusive and the rest are inclusive: 8.0 gives stage 2, 12.0 stays
        // 2, 16.0 gives 3 and 20.5 gives 5; a NaN fails every comparison and also lands on 5.
        return when {
            sd < 8.0 -> 1
            sd <= 12.0 -> 2
            sd <= 16.0 -> 3
            sd <= 20.0 -> 4
            else -> 5
        }
    }

    fun stageColor(level: Int, context: Context): Int {
        return when (level) {
            // Stage 1 uses light green and stage 2 uses green; any level outside 1 to 5 gets the
            // neutral text colour.
            1 -> context.getColor(R.color.analysis_stage_light_green)
            2 -> context.getColor(R.color.analysis_stage_green)
            3 -> context.getColor(R.color.analysis_stage_yellow)
            4 -> context.getColor(R.color.analysis_stage_orange_1)
            5 -> context.getColor(R.color.analysis_stage_red)
            else -> context.getColor(R.color.analysis_text_color2)
        }
    }

    fun variabilityDescription(level: Int, context: Context): String {
        // Levels outside 1 to 5, such as 0, fall back to the insufficient-data text.
        return when (level) {
            1 -> context.getString(R.string.analysis_variability_stable)
            2 -> context.getString(R.string.analysis_variability_normal)
            3 -> context.getString(R.string.analysis_variability_mild)
            4 -> context.getString(R.string.analysis_variability_moderate)
            5 -> context.getString(R.string.analysis_variability_high)
            else -> context.getString(R.string.analysis_variability_insufficient_data)
        }
    }
}
