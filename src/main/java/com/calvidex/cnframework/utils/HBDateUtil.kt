package com.calvidex.cnframework.utils

import java.util.Calendar

object HBDateUtil {
    /** Midnight at the start of today in the device time zone, in epoch milliseconds. */
    val currentDayStart: Long
        get() = Calendar.getInstance().apply {
            set(Calendar.HOUR_OF_DAY, 0)
            set(Calendar.MINUTE, 0)
            set(Calendar.SECOND, 0)
            set(Calendar.MILLISECOND, 0)
        }.timeInMillis
}
