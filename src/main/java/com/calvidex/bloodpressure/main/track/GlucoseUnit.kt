package com.calvidex.bloodpressure.main.track

import java.util.Locale
import kotlin.math.roundToInt

/**
 * The two glucose units. Readings and ranges are kept in mmol/L; a unit only changes how they are
 * shown and read back (1 mmol/L = 18 mg/dL, so 5.5 mmol/L shows as 99 mg/dL).
 */
enum class GlucoseUnit(val label: String) {
    /**
     * Stored values are already in mmol/L, so this unit shows and reads them unchanged.
     */
    MMOL_L("mmol/L"),
    /**
     * Whole numbers when shown, so a round trip can shift a value: 5.55 shows as 100, which reads
     * back as about 5.56.
     */
    MG_DL("mg/dL");

    /** A value in mmol/L as a number in this unit. */
    fun display(mmol: Float): Float = if (this == MG_DL) mmol * MG_PER_MMOL else mmol

    /** A value in mmol/L as text in this unit: one decimal in mmol/L, whole numbers in mg/dL. */
    fun format(mmol: Float): String =
        if (this == MG_DL) display(mmol).roundToInt().toString() else String.format(Locale.getDefault(), "%.1f", mmol)

    /** Like [format], but always with "." so the text parses back in an input field. */
    fun formatRange(mmol: Float): String =
        if (this == MG_DL) display(mmol).roundToInt().toString() else String.format(Locale.US, "%.1f", mmol)

    /** Text in this unit back to mmol/L; null when it is not a number. */
    fun parse(text: String): Float? = GlucoseValidator.parse(text)?.let { if (this == MG_DL) it / MG_PER_MMOL else it }

    companion object {
        /**
         * display multiplies and parse divides: 5.5 × 18 = 99, and "99" parses back to 5.5.
         */
        const val MG_PER_MMOL = 18f
    }
}
