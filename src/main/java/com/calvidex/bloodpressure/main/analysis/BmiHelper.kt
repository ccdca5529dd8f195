/*
 * Maps a BMI value to one of six categories and returns that category's label string, stage colour
 * and readable text colour. getBmiCategory returns 1 to 6, and the other methods subtract 1 to
 * index the parallel labels and colors arrays.
 */
package com.calvidex.bloodpressure.main.analysis

import android.graphics.Color
import com.calvidex.bloodpressure.R
import com.calvidex.cnframework.HBApplication
import com.calvidex.cnframework.utils.HBDisplayUtil

/**
 * BMI 分级（体重 kg / 身高 m²）：1 偏瘦 <18.5，2 正常 <25，3 超重 <30，4 一级肥胖 <35，
 * 5 二级肥胖 <40，6 三级肥胖。颜色与体重记录页的六段阶梯一致。
 */
object BmiHelper {
    /**
     * The position in this array equals category - 1, and it must stay in step with colors.
     */
    private val labels = intArrayOf(
        R.string.analysis_weight_type_underweight, R.string.analysis_weight_type_normal,
        R.string.analysis_weight_type_overweight, R.string.analysis_weight_type_obesity1,
        R.string.analysis_weight_type_obesity2, R.string.analysis_weight_type_obesity3
    )
    private val colors = intArrayOf(
        R.color.stage_blue, R.color.stage_green, R.color.stage_yellow,
        R.color.stage_orange_1, R.color.stage_orange_2, R.color.stage_red
    )

    /**
     * Bounds are exclusive upward. For example, 24.9 gives 2 and 25.0 gives 3, and anything from
     * 40 up, including very large values, gives 6.
     */
    fun getBmiCategory(bmi: Float): Int = when {
        bmi < 18.5f -> 1
        bmi < 25f -> 2
        bmi < 30f -> 3
        bmi < 35f -> 4
        bmi < 40f -> 5
        else -> 6
    }

    fun getBmiCategoryLabel(bmi: Float): String = HBApplication.context.getString(labels[getBmiCategory(bmi) - 1])

    fun getStageColor(bmi: Float): Int = HBDisplayUtil.getColor(colors[getBmiCategory(bmi) - 1])

    /** White on the stage colour, except dark text on the yellow (overweight) stage. */
    fun getTextColorForBmi(bmi: Float): Int =
        if (getBmiCategory(bmi) == 3) HBDisplayUtil.getColor(com.calvidex.cnframework.R.color.black_70) else Color.WHITE
}
