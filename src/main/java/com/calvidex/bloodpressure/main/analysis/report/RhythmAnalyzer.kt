/*
 * Classifies the day-night systolic rhythm of blood pressure records. analyze maps records to
 * ReportAnalyzer readings, and ReportAnalyzer.computeRhythm produces the day and night sums, the
 * counts and the dip percent. classifyRhythm turns that percent into a type code, and everything
 * is packed into BPRhythmInfo. getStageColor and getStageDescription map those codes to color and
 * string resources for display.
 */
package com.calvidex.bloodpressure.main.analysis.report

import android.content.Context
import com.calvidex.bloodpressure.R
import com.calvidex.bloodpressure.main.track.data.BPRecord

/**
 * 血压节律分析工具类
 *
 * 根据昼夜收缩压下降比判断血压节律类型：
 * - 极端杓型（下降比≥20%）
 * - 杓型（下降比10%-20%）
 * - 非杓型（下降比0-10%）
 * - 反杓型（下降比<0%）：夜间血压高于白天
 */
object RhythmAnalyzer {

    /**
     * 血压节律信息数据类
     *
     * @param daySystolicSum 白天收缩压之和
     * @param dayCount 白天记录次数
     * @param nightSystolicSum 夜间收缩压之和
     * @param nightCount 夜间记录次数
     * @param dropRatio 昼夜下降比百分比
     * @param rhythmType 节律类型
     */
    data class BPRhythmInfo(
        val daySystolicSum: Int,
        val dayCount: Int,
        val nightSystolicSum: Int,
        val nightCount: Int,
        val dropRatio: Double,
        val rhythmType: Int
    ) {
        /** 获取白天收缩压平均值 */
        fun getDayAverage(): Int = if (dayCount > 0) daySystolicSum / dayCount else 0

        /** 获取夜间收缩压平均值 */
        fun getNightAverage(): Int = if (nightCount > 0) nightSystolicSum / nightCount else 0
    }

    /**
     * 分析血压数据的昼夜节律
     *
     * 根据历史血压记录计算昼夜下降比，并据此判断血压节律类型。
     *
     * @param bpRecordList 历史血压记录列表
     * @return BPRhythmInfo 血压节律信息
     */
    fun analyze(bpRecordList: List<BPRecord>): BPRhythmInfo {
        // Reading takes positional arguments in the order systolic, diastolic, pulse, time.
        val readings = bpRecordList.map { record ->
            ReportAnalyzer.Reading(record.systolicBP, record.diastolicBP, record.pulse, record.time)
        }
        val stats = ReportAnalyzer.computeRhythm(readings)
        // The codes do not follow dip order: 1 is dipping, 2 non-dipping, 3 reverse dipping and 4
        // extreme dipping.
        val cls = classifyRhythm(stats.dipPercent)
        return BPRhythmInfo(
            daySystolicSum = stats.daySum,
            dayCount = stats.dayCount,
            nightSystolicSum = stats.nightSum,
            nightCount = stats.nightCount,
            dropRatio = stats.dipPercent,
            rhythmType = cls
        )
    }

    /**
     * 描述：血压昼夜节律分析标识
     * 实现：根据昼夜下降比百分比判断节律类型
     */
    fun classifyRhythm(dipPercent: Double): Int = when {
        // Boundaries are checked from the top down: -0.5 gives 3, 0 gives 2, 10.0 gives 1, and
        // 20.0 falls through to 4.
        dipPercent < 0 -> 3  // 反杓型
        dipPercent < 10 -> 2  // 非杓型
        dipPercent < 20 -> 1  // 杓型
        else -> 4  // 极端杓型
    }

    /**
     * 描述：血压昼夜节律分析颜色
     * 实现：根据节律类型获取对应颜色
     */
    fun getStageColor(stage: Int, context: Context): Int = when (stage) {
        // Codes 2 and 4 share yellow; any code outside 1 to 4 gets the secondary text color.
        1 -> context.getColor(R.color.analysis_stage_green)  // 杓型
        2 -> context.getColor(R.color.analysis_stage_yellow)  // 非杓型
        3 -> context.getColor(R.color.analysis_stage_red)  // 反杓型
        4 -> context.getColor(R.color.analysis_stage_yellow)  // 极端杓型
        else -> context.getColor(R.color.analysis_text_color2)
    }

    /**
     * 描述：节律类型描述
     * 实现：根据节律类型获取对应描述
     */
    fun getStageDescription(stage: Int, context: Context): String = when (stage) {
        // Any code outside 1 to 4 yields an empty description.
        1 -> context.getString(R.string.analysis_rhythm_description_dipping)
        2 -> context.getString(R.string.analysis_rhythm_description_non_dipping)
        3 -> context.getString(R.string.analysis_rhythm_description_riser)
        4 -> context.getString(R.string.analysis_rhythm_description_extreme_dipping)
        else -> ""
    }
}
