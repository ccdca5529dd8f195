package com.calvidex.cnframework.utils

import java.math.BigDecimal
import java.math.RoundingMode

/**
 * The result is a Float again, so 23.2 is held as the float nearest to it.
 */
object HBMathUtil {
    /**
     * Rounds half up to one decimal place, e.g. 23.15 gives 23.2 and 4.04 gives 4.0. The decimal
     * text of the float is rounded, so 0.05f gives 0.1 although its binary value is a bit lower.
     */
    fun roundToOneDecimal(value: Float): Float =
        BigDecimal(value.toString()).setScale(1, RoundingMode.HALF_UP).toFloat()
}
