package com.calvidex.bloodpressure.main.track

import android.content.Context
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.calvidex.bloodpressure.R
import com.calvidex.bloodpressure.main.analysis.BmiHelper
import com.calvidex.cnframework.health.GlucoseRanges
import com.calvidex.cnframework.health.GlucoseStates
import com.calvidex.cnframework.mmkv.HBMMKV

/**
 * Glucose stages by measuring state. Each state keeps three cut points in mmol/L (stored per
 * state id under GlucoseRanges' keys); a state whose own range is off uses state 1's. With the
 * default 4.0 / 5.5 / 7.0: below 4.0 low, 4.0..5.5 normal, 5.5..7.0 pre-diabetes, 7.0 and up
 * diabetes.
 */
object RecordGlucose {
    enum class Stage(@StringRes val label: Int, @ColorRes val color: Int) {
        LOW(R.string.records_glucose_low, R.color.stage_blue),
        NORMAL(R.string.normal, R.color.stage_green),
        ELEVATED(R.string.records_glucose_prediabetes, R.color.stage_yellow),
        HIGH(R.string.records_glucose_diabetes, R.color.stage_red)
    }

    private val ranges = GlucoseRanges(HBMMKV::getFloat, HBMMKV::getBoolean, isActive = GlucoseStates::isActive)

    fun rangeKeys(): List<String> = GlucoseRanges.rangeKeys

    /** The state's own stored cut points, whether or not its range is switched on. */
    fun currentRange(status: Int): List<Float> = ranges.customBounds(status)

    /** The cut points a reading taken in [status] is judged by. */
    fun thresholds(status: Int): List<Float> = ranges.bounds(status)

    fun stageOf(value: Float, status: Int): Stage {
        val (low, normal, elevated) = thresholds(status)
        return when {
            value < low -> Stage.LOW
            value < normal -> Stage.NORMAL
            value < elevated -> Stage.ELEVATED
            else -> Stage.HIGH
        }
    }

    fun statusFor(value: Float, status: Int): Stage = stageOf(value, status)

    /** What a state contributes to a chart: its id, whether its range is on, and its cut points. */
    fun statusEntry(status: Int): List<Any> = listOf(status, GlucoseStates.enabled(status), thresholds(status))

    @DrawableRes
    fun iconFor(status: Int): Int = when (status) {
        2 -> R.drawable.entry_ic_fasting
        3, 4, 5 -> R.drawable.entry_ic_hamburger
        6 -> R.drawable.analysis_ic_moon
        7, 8 -> R.drawable.entry_ic_sport
        else -> R.drawable.entry_ic_star
    }

    /**
     * A record's colour: glucose by its stage, weight by its BMI stage (no height: the app's
     * accent), heart rate blue under 60, red over 100 and green between.
     */
    fun colorFor(context: Context, record: HealthRecord): Int = when (record.kind) {
        RecordKind.GLUCOSE -> context.getColor(stageOf(record.value, record.status).color)
        RecordKind.WEIGHT -> if (record.height > 0f) {
            BmiHelper.getStageColor(record.value / (record.height / 100f * (record.height / 100f)))
        } else context.getColor(R.color.common_button)
        RecordKind.HEART_RATE -> context.getColor(
            if (record.value > 100f) R.color.stage_red else if (record.value < 60f) R.color.stage_blue else R.color.stage_green
        )
        RecordKind.BLOOD_PRESSURE -> context.getColor(R.color.stage_green)
    }
}
