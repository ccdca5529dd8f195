/*
 * Looks up three glucose threshold values for a status through a key-value reader. Missing values
 * fall back to per-status defaults, and a status that is switched off falls back to status 1.
 */
package com.calvidex.cnframework.health

class GlucoseRanges(
    private val readFloat: (String, Float) -> Float,
    private val readBoolean: (String, Boolean) -> Boolean,
    private val enableExistingCustomRanges: Boolean = false,
    private val isActive: (Int) -> Boolean = { true },
) {
    // For example, a disabled status 4 yields status 1's values, read under keys ending in 1 with
    // the defaults 4.0, 5.5 and 7.0.
    fun bounds(status: Int) = customBounds(if (enabled(status)) status else 1)
    fun customBounds(status: Int): List<Float> {
        val defaults = defaults(status)
        return rangeKeys.mapIndexed { index, key ->
            readFloat(key + status, defaults[index]).toFloat()
        }
    }
    // Status 1 is always enabled. Any other status must pass isActive and a stored flag that
    // defaults to true.
    fun enabled(status: Int): Boolean {
        if (status == 1) return true
        if (!isActive(status)) return false
        return readBoolean(ENABLE_KEY + status, true)
    }

    companion object {
        const val NORMAL_KEY = "MMKV_NORMAL_BS_START_VALUE_"
        const val PRE_DIABETES_KEY = "MMKV_PRE_DIABETES_BS_START_VALUE_"
        const val DIABETES_KEY = "MMKV_DIABETES_BS_START_VALUE_"
        const val ENABLE_KEY = "MMKV_STATUS_RANGE_ENABLE_PREFIX_"
        val rangeKeys = listOf(NORMAL_KEY, PRE_DIABETES_KEY, DIABETES_KEY)

        fun defaults(status: Int) = listOf(
            4.0f,
            when (status) { 4 -> 7.8f; 5 -> 4.7f; else -> 5.5f },
            if (status == 4) 8.5f else 7.0f,
        )
    }
}
