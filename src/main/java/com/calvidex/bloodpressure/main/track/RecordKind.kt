package com.calvidex.bloodpressure.main.track

import androidx.annotation.StringRes
import com.calvidex.bloodpressure.R

/**
 * The four kinds of health record. The order is part of the data: the Track tab's pages follow it
 * (2 weight, 3 heart rate).
 */
enum class RecordKind(@StringRes val title: Int, @StringRes val unit: Int) {
    BLOOD_PRESSURE(R.string.record_kind_blood_pressure, R.string.record_unit_blood_pressure),
    GLUCOSE(R.string.record_kind_glucose, R.string.record_unit_glucose),
    WEIGHT(R.string.record_kind_weight, R.string.record_unit_weight),
    HEART_RATE(R.string.record_kind_heart_rate, R.string.record_unit_heart_rate);

    companion object {
        /** The kind named exactly [name] (an intent extra holding kind.name); blood pressure otherwise. */
        fun fromName(name: String?): RecordKind = entries.firstOrNull { it.name == name } ?: BLOOD_PRESSURE

        /** Like [fromName], but the key may be written in any case ("glucose", "GLUCOSE"). */
        fun fromKey(key: String?): RecordKind =
            entries.firstOrNull { it.name.equals(key, ignoreCase = true) } ?: BLOOD_PRESSURE
    }
}
