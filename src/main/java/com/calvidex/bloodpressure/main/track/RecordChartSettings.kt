package com.calvidex.bloodpressure.main.track

import com.calvidex.cnframework.mmkv.HBMMKV
import org.greenrobot.eventbus.EventBus

/**
 * What a record chart shows: values over the points (fontSize sp), and a target line. Blood
 * pressure has two targets, systolic in [target] and diastolic in [diastolic]; a glucose target
 * is in mmol/L. Blood pressure keeps showValues under the track chart's own key.
 */
data class RecordChartSettings(
    val showValues: Boolean,
    val showTarget: Boolean,
    val fontSize: Int,
    val target: Float,
    val diastolic: Float,
    val systolicTargetEnabled: Boolean,
    val diastolicTargetEnabled: Boolean
) {
    fun save(kind: RecordKind) {
        HBMMKV.putBoolean(valuesKey(kind), showValues)
        HBMMKV.putBoolean(key(kind, "TARGET"), showTarget)
        HBMMKV.putInt(key(kind, "FONT_SIZE"), fontSize)
        HBMMKV.putFloat(key(kind, "TARGET_VALUE"), target)
        HBMMKV.putFloat(key(kind, "DIASTOLIC"), diastolic)
        HBMMKV.putBoolean(key(kind, "SYSTOLIC_ON"), systolicTargetEnabled)
        HBMMKV.putBoolean(key(kind, "DIASTOLIC_ON"), diastolicTargetEnabled)
        EventBus.getDefault().post(RecordChartChangedEvent(kind))
    }

    companion object {
        private fun key(kind: RecordKind, name: String) = "MMKV_CHART_${kind.name}_$name"
        private fun valuesKey(kind: RecordKind) =
            if (kind == RecordKind.BLOOD_PRESSURE) "MMKV_TRACK_CHART_SHOW_VALUE" else key(kind, "SHOW_VALUE")

        private fun defaultTarget(kind: RecordKind) = when (kind) {
            RecordKind.BLOOD_PRESSURE -> 120f
            RecordKind.GLUCOSE -> 5.5f
            RecordKind.WEIGHT -> 60f
            RecordKind.HEART_RATE -> 70f
        }

        fun load(kind: RecordKind) = RecordChartSettings(
            HBMMKV.getBoolean(valuesKey(kind), true),
            HBMMKV.getBoolean(key(kind, "TARGET"), false),
            HBMMKV.getInt(key(kind, "FONT_SIZE"), 12),
            HBMMKV.getFloat(key(kind, "TARGET_VALUE"), defaultTarget(kind)),
            HBMMKV.getFloat(key(kind, "DIASTOLIC"), 80f),
            HBMMKV.getBoolean(key(kind, "SYSTOLIC_ON"), false),
            HBMMKV.getBoolean(key(kind, "DIASTOLIC_ON"), false)
        )

        fun forKind(kind: RecordKind) = load(kind)

        /** Whether the chart labels a target line (blood pressure: either of its two). */
        fun legendEnabled(kind: RecordKind) = load(kind).showTarget
    }
}
