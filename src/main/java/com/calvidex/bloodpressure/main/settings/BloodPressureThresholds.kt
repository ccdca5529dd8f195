/*
 * Keeps a working copy of ten blood pressure thresholds, a systolic and diastolic pair for each of
 * three hypertension grades, elevated and hypotension, all seeded from BaseRanges when the object
 * is built. Each setter stores the value locally and also writes it to BaseRanges when the preview
 * lambda returns false at that moment. resetDefaults and restoreState assign through those
 * setters, so they follow the same rule. saveState only reads the local fields, using the same
 * keys that restoreState reads back.
 */
package com.calvidex.bloodpressure.main.settings

import android.os.Bundle
import data.bloodpressure.BaseRanges

/*
 * note 功能：
 * 1. 维护血压分级阈值的预览/保存状态
 * 2. 非预览时将当前值写入 BaseRanges
 *
 * note 注意：
 * 1. preview 模式下不写入 BaseRanges。
 * 2. 这里只负责阈值数据，不处理界面更新。
 */
class BloodPressureThresholds(private val preview: () -> Boolean) {
    /*
     * note 功能：
     * 1. 3 级高血压收缩压阈值。
     *
     * note 注意：
     * 1. 预览模式不写入 BaseRanges。
     */
    var hypertension3Systolic: Int = BaseRanges.hypertension3Systolic
        set(value) {
            // The local field is updated first, so the working copy always holds the newest value
            // even in preview. The lambda is evaluated on every assignment. If preview later turns
            // false, values set while it was true reach BaseRanges only when they are assigned
            // again. The other nine setters follow this same pattern.
            field = value
            if (!preview()) BaseRanges.hypertension3Systolic = value
        }

    /*
     * note 功能：
     * 1. 3 级高血压舒张压阈值。
     *
     * note 注意：
     * 1. 预览模式不写入 BaseRanges。
     */
    var hypertension3Diastolic: Int = BaseRanges.hypertension3Diastolic
        set(value) {
            field = value
            if (!preview()) BaseRanges.hypertension3Diastolic = value
        }

    /*
     * note 功能：
     * 1. 2 级高血压收缩压阈值。
     *
     * note 注意：
     * 1. 预览模式不写入 BaseRanges。
     */
    var hypertension2Systolic: Int = BaseRanges.hypertension2Systolic
        set(value) {
            field = value
            if (!preview()) BaseRanges.hypertension2Systolic = value
        }

    /*
     * note 功能：
     * 1. 2 级高血压舒张压阈值。
     *
     * note 注意：
     * 1. 预览模式不写入 BaseRanges。
     */
    var hypertension2Diastolic: Int = BaseRanges.hypertension2Diastolic
        set(value) {
            field = value
            if (!preview()) BaseRanges.hypertension2Diastolic = value
        }

    /*
     * note 功能：
     * 1. 1 级高血压收缩压阈值。
     *
     * note 注意：
     * 1. 预览模式不写入 BaseRanges。
     */
    var hypertension1Systolic: Int = BaseRanges.hypertension1Systolic
        set(value) {
            field = value
            if (!preview()) BaseRanges.hypertension1Systolic = value
        }

    /*
     * note 功能：
     * 1. 1 级高血压舒张压阈值。
     *
     * note 注意：
     * 1. 预览模式不写入 BaseRanges。
     */
    var hypertension1Diastolic: Int = BaseRanges.hypertension1Diastolic
        set(value) {
            field = value
            if (!preview()) BaseRanges.hypertension1Diastolic = value
        }

    /*
     * note 功能：
     * 1. 血压偏高收缩压阈值。
     *
     * note 注意：
     * 1. 预览模式不写入 BaseRanges。
     */
    var elevatedSystolic: Int = BaseRanges.elevatedSystolic
        set(value) {
            field = value
            if (!preview()) BaseRanges.elevatedSystolic = value
        }

    /*
     * note 功能：
     * 1. 血压偏高舒张压阈值。
     *
     * note 注意：
     * 1. 预览模式不写入 BaseRanges。
     */
    var elevatedDiastolic: Int = BaseRanges.elevatedDiastolic
        set(value) {
            field = value
            if (!preview()) BaseRanges.elevatedDiastolic = value
        }

    /*
     * note 功能：
     * 1. 血压偏低收缩压阈值。
     *
     * note 注意：
     * 1. 预览模式不写入 BaseRanges。
     */
    var hypotensionSystolic: Int = BaseRanges.hypotensionSystolic
        set(value) {
            field = value
            if (!preview()) BaseRanges.hypotensionSystolic = value
        }

    /*
     * note 功能：
     * 1. 血压偏低舒张压阈值。
     *
     * note 注意：
     * 1. 预览模式不写入 BaseRanges。
     */
    var hypotensionDiastolic: Int = BaseRanges.hypotensionDiastolic
        set(value) {
            field = value
            if (!preview()) BaseRanges.hypotensionDiastolic = value
        }

    /*
     * note 功能：
     * 1. 恢复默认血压阈值。
     *
     * note 注意：
     * 1. 会覆盖当前值并按需写入 BaseRanges。
     */
    fun resetDefaults() {
        // Each default goes through its setter, so outside preview the ten values are written to
        // BaseRanges one at a time. For example, hypertension1Systolic becomes 140 and is also
        // stored in BaseRanges.hypertension1Systolic.
        hypertension3Systolic = 180
        hypertension3Diastolic = 110
        hypertension2Systolic = 160
        hypertension2Diastolic = 100
        hypertension1Systolic = 140
        hypertension1Diastolic = 90
        elevatedSystolic = 120
        elevatedDiastolic = 80
        hypotensionSystolic = 90
        hypotensionDiastolic = 60
    }

    /*
     * note 功能：
     * 1. 从 Bundle 恢复血压阈值草稿。
     *
     * note 注意：
     * 1. 根据 preview 决定是否写入 BaseRanges。
     */
    fun restoreState(state: Bundle) {
        // Keys are applied only if present. A Bundle missing a key leaves that field at its
        // current value instead of the 0 that getInt would return. The "...Num" keys must match
        // saveState exactly, or the round trip silently drops that value.
        if (state.containsKey("hypertension3SystolicNum")) hypertension3Systolic = state.getInt("hypertension3SystolicNum")
        if (state.containsKey("hypertension3DiastolicNum")) hypertension3Diastolic = state.getInt("hypertension3DiastolicNum")
        if (state.containsKey("hypertension2SystolicNum")) hypertension2Systolic = state.getInt("hypertension2SystolicNum")
        if (state.containsKey("hypertension2DiastolicNum")) hypertension2Diastolic = state.getInt("hypertension2DiastolicNum")
        if (state.containsKey("hypertension1SystolicNum")) hypertension1Systolic = state.getInt("hypertension1SystolicNum")
        if (state.containsKey("hypertension1DiastolicNum")) hypertension1Diastolic = state.getInt("hypertension1DiastolicNum")
        if (state.containsKey("elevatedSystolicNum")) elevatedSystolic = state.getInt("elevatedSystolicNum")
        if (state.containsKey("elevatedDiastolicNum")) elevatedDiastolic = state.getInt("elevatedDiastolicNum")
        if (state.containsKey("hypotensionSystolicNum")) hypotensionSystolic = state.getInt("hypotensionSystolicNum")
        if (state.containsKey("hypotensionDiastolicNum")) hypotensionDiastolic = state.getInt("hypotensionDiastolicNum")
    }

    /*
     * note 功能：
     * 1. 保存当前血压阈值到 Bundle。
     *
     * note 注意：
     * 1. 不区分 preview/save。
     */
    fun saveState(): Bundle = Bundle().apply {
        // The values come from the local fields, so in preview the Bundle can differ from what
        // BaseRanges holds.
        putInt("hypertension3SystolicNum", hypertension3Systolic)
        putInt("hypertension3DiastolicNum", hypertension3Diastolic)
        putInt("hypertension2SystolicNum", hypertension2Systolic)
        putInt("hypertension2DiastolicNum", hypertension2Diastolic)
        putInt("hypertension1SystolicNum", hypertension1Systolic)
        putInt("hypertension1DiastolicNum", hypertension1Diastolic)
        putInt("elevatedSystolicNum", elevatedSystolic)
        putInt("elevatedDiastolicNum", elevatedDiastolic)
        putInt("hypotensionSystolicNum", hypotensionSystolic)
        putInt("hypotensionDiastolicNum", hypotensionDiastolic)
    }
}
