package com.calvidex.bloodpressure.main.settings

import org.greenrobot.eventbus.EventBus
import android.content.Context
import android.os.Bundle
import com.calvidex.bloodpressure.main.track.GlucoseRangeChangedEvent
import com.calvidex.bloodpressure.main.track.GlucoseUnit
import com.calvidex.bloodpressure.main.track.GlucoseUnitPreference
import com.calvidex.bloodpressure.main.track.RecordGlucose
import com.calvidex.cnframework.health.GlucoseStates
import com.calvidex.cnframework.mmkv.HBMMKV
import java.util.Locale

/**
 * 血糖阈值配置文件
 * 管理血糖范围设置的保存和读取
 *
 * @param context 上下文
 * @param preview 预览模式标志
 */
class GlucoseThresholds(
    private val context: Context,
    private val preview: () -> Boolean
) {

    /*
     * note 功能：
     * 1. 血糖状态 ID 常量。
     */
    private val codeOne = 1

    /**
     * Every ID from 1 to 8 has its own constant.
     */
    private val codeTwo = 2

    private val codeThree = 3

    private val codeFour = 4

    private val codeFive = 5

    private val codeSix = 6

    private val codeSeven = 7

    private val codeEight = 8

    /*
     * note 功能：
     * 1. 默认状态 ID。
     */
    val defaultStateId: Int = 1

    /*
     * note 功能：
     * 1. 组管理。
     * 2. 按状态 ID 保存阈值区间（min/mid/max）。
     *
     * note 注意：
     * 1. 预览修改先写入该 Map，再决定是否持久化。
     */
    private val rangeValues =
        GlucoseStates.settingsIds().associateWith { RecordGlucose.currentRange(it).toMutableList() }.toMutableMap()

    /*
     * note 功能：
     * 1. Switch 状态。
     * 2. 判断各分组是否启用。
     */
    private val activeFlags =
        GlucoseStates.settingsIds().associateWith { GlucoseStates.enabled(it) }.toMutableMap()

    /*
     * note 功能：
     * 1.“当前血糖单位”的枚举入口。
     *
     * note 注意：
     * 1. 要以 GlucoseUnitPreference 为单一事实源。
     * 2. 修改单位会改变展示层映射与文本格式。
     */
    val unit: GlucoseUnit
        get() = GlucoseUnitPreference.loadUnit(preview())

    /*
     * note 功能：
     * 1. 血糖单位码。
     *
     * note 注意：
     * 1. MMOL_L 返回 1，其他单位返回 2。
     */
    val unitCode: Int
        get() = if (unit == GlucoseUnit.MMOL_L) 1 else 2

    /*
     * note 功能：
     * 1. 获取组阈值列表。
     * 2. 返回按顺序排列的 min/mid/max。
     *
     * note 注意：
     * 1. 传入状态 ID 必须合法。
     * 2. 若无该组数据直接抛错。
     */
    fun getRangeValues(stateId: Int): List<Float> = rangeValues.getValue(stateId).toList()

    /*
     * note 功能：
     * 1. 获取组启用状态。
     * 2. 用于 UI Switch 与后续写入判定。
     *
     * note 注意：
     * 1. 状态 1 恒为 true。
     * 2. 传入状态 ID 必须合法。
     */
    fun isActive(stateId: Int): Boolean = if (!canToggle(stateId)) true else activeFlags.getValue(stateId)

    /*
     * note 功能：
     * 1. 按顺序格式化传入的数值。
     *
     * note 注意：
     * 1. MMOL_L 使用 1 位小数。
     * 2. 其他单位按四舍五入取整。
     */
    fun formatValue(value: Float): String {
        return if (unit == GlucoseUnit.MMOL_L) {
            // Locale.US keeps "." as the decimal separator whatever the device locale.
            String.format(Locale.US, "%.1f", value)
        } else {
            // Math.rint rounds half to even, e.g. 5.5 to 6 and 4.5 to 4, unlike plain rounding.
            Math.rint(value.toDouble()).toFloat().toInt().toString()
        }
    }

    /*
     * note 功能：
     * 1. 获取展示用的上限值。
     *
     * note 注意：
     * 1. 返回值已按 unit 显示规则转换。
     */
    fun getRangeMax(stateId: Int) = unit.display(rangeValues.getValue(stateId)[2])

    fun formatRangeMax(stateId: Int) = formatValue(getRangeMax(stateId))

    /*
     * note 功能：
     * 1. 获取展示用的下限值。
     *
     * note 注意：
     * 1. 在单位切换后可直接刷新输入值。
     */
    fun getRangeMin(stateId: Int) = unit.display(rangeValues.getValue(stateId)[0])

    fun formatRangeMin(stateId: Int) = formatValue(getRangeMin(stateId))

    /*
     * note 功能：
     * 1. 获取展示用的中间值。
     *
     * note 注意：
     * 1. 主要用于 UI 展示与占位提示。
     */
    fun getRangeMid(stateId: Int) = unit.display(rangeValues.getValue(stateId)[1])

    fun formatRangeMid(stateId: Int) = formatValue(getRangeMid(stateId))

    /*
     * note 功能：
     * 1. 获取阶段名称。
     *
     * note 注意：
     * 1. 传入状态 ID 必须合法。
     */
    fun getStateName(stateId: Int): String = GlucoseStates.name(stateId, context)

    /*
     * note 功能：
     * 1. 确保初始阈值数据完整。
     * 2. 为分组的阈值、状态创建基线值。
     *
     * note 注意：
     * 1. 用于首次加载或状态缺失时重建默认值。
     */
    fun ensureDefaults() {
        for (id in GlucoseStates.settingsIds()) {
            if (!rangeValues.containsKey(id)) rangeValues[id] = RecordGlucose.currentRange(id).toMutableList()
            if (!activeFlags.containsKey(id)) activeFlags[id] = GlucoseStates.enabled(id)
        }
    }

    /*
     * note 功能：
     * 1. 以 RecordGlucose 当前阈值刷新分组。
     * 2. 同步更新 rangeValues 与持久化设置。
     *
     * note 注意：
     * 1. 预览模式不会真正写入存储。
     */
    fun saveRange(stateId: Int) {
        // 使用 RecordGlucose 当前阈值更新 rangeValues
        val currentRange = RecordGlucose.currentRange(stateId)
        // The map takes a copy, so later edits to the returned range do not change it.
        rangeValues[stateId] = currentRange.toMutableList()

        // 真正保存（非预览）
        if (!preview()) {
            rangeValues.getValue(stateId).forEachIndexed { index, value ->
                val key = RecordGlucose.rangeKeys()[index] + stateId
                HBMMKV.putFloat(key, value)
            }
        }
    }

    /*
     * note 功能：
     * 1. 从 Bundle 恢复草稿数据。
     * 2. 回填阈值与 Switch 状态。
     */
    fun restoreState(state: Bundle) {
        for (id in GlucoseStates.settingsIds()) {
            // A missing array leaves the current range; the keys match those written by saveState.
            state.getFloatArray("range_$id")?.let { rangeValues[id] = it.toMutableList() }
            if (state.containsKey("active_$id")) activeFlags[id] = state.getBoolean("active_$id")
        }
    }

    /*
     * note 功能：
     * 1. 直接写入分组阈值。
     *
     * note 注意：
     * 1. 预览模式不会真正写入存储。
     */
    fun setRange(stateId: Int, values: List<Float>) {
        rangeValues[stateId] = values.toMutableList()

        if (!preview()) {
            // One value is written per index, so a list longer than rangeKeys throws once the keys
            // run out.
            values.forEachIndexed { index, value ->
                val baseKey = RecordGlucose.rangeKeys()[index]
                val key = "$baseKey$stateId"
                HBMMKV.putFloat(key, value)
            }
        }
    }

    /**
     * note 功能：
     * 1. 更新指定分组 Switch 状态。
     *
     * note 注意：
     * 1. 预览模式下不写入设置，也不发布事件。
     */
    fun setActive(stateId: Int, active: Boolean) {
        activeFlags[stateId] = active
        // In preview only the local flag changes; no setting is stored and no event is published.
        if (!preview()) {
            GlucoseStates.setEnabled(stateId, active)
            // 发布血糖范围变更事件
            EventBus.getDefault().post(GlucoseRangeChangedEvent())
        }
    }

/**
 * State 1 can never be switched off, so isActive returns true for it whatever the stored flag.
 */
private fun canToggle(stateId: Int) = stateId != 1

    /**
     * 保存状态到 Bundle
     */
    fun saveState(): Bundle {
        return Bundle().apply {
            GlucoseStates.settingsIds().forEach { id ->
                putFloatArray("range_$id", rangeValues.getValue(id).toFloatArray())
                putBoolean("active_$id", activeFlags.getValue(id))
            }
        }
    }
}
