package com.calvidex.cnframework.health

import com.calvidex.cnframework.R

/**
 * The built-in measuring states of a glucose record, by id. Id 1 (default) comes first and can't be
 * disabled; custom states start at GlucoseStates.FIRST_CUSTOM_ID.
 */
object GlucoseStatus {
    private val labels = linkedMapOf(
        1 to R.string.glucose_status_default,
        2 to R.string.glucose_status_fasting,
        3 to R.string.glucose_status_before_meals,
        4 to R.string.glucose_status_after_meals_1h,
        5 to R.string.glucose_status_after_meals_2h,
        6 to R.string.glucose_status_sleep,
        7 to R.string.glucose_status_before_sport,
        8 to R.string.glucose_status_after_sport,
    )

    val ids: List<Int> = labels.keys.toList()

    /** The label string of a built-in id; an unknown id gets the default label. */
    fun labelResource(id: Int): Int = labels[id] ?: R.string.glucose_status_default
}
