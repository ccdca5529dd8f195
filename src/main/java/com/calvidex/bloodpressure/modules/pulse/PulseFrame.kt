/*
 * Holds averaged color levels and quality measures for one camera frame and decides whether it
 * qualifies as a pulse sample.
 */
package com.calvidex.bloodpressure.modules.pulse

data class PulseFrame(
    val red: Double,
    val green: Double,
    val blue: Double,
    val redClipped: Double = 0.0,
    val greenClipped: Double = 0.0,
    val coverage: Double = 1.0,
    val exposureStable: Boolean = true
) {

    /**
     * Channel values must be finite and within 0 to 255. Clip fractions and coverage must be
     * finite and within 0 to 1, so a NaN in any field fails.
     */
    val isValid: Boolean get() = listOf(red, green, blue).all { it.isFinite() && it in 0.0..255.0 } &&
            listOf(redClipped, greenClipped, coverage).all { it.isFinite() && it in 0.0..1.0 }

    /**
     * A frame passes with red 120, green 100 and blue 90, because 120 > 108, 120 > 100.8 and the
     * red-blue gap of 30 exceeds 10.
     */
    val isPulseDetected: Boolean
        get() = isValid &&
            coverage >= 0.65 &&
            red > 30.0 &&
            red > green * 1.08 &&
            red > blue * 1.12 &&
            red - blue > 10.0

    override fun toString(): String =
        "HeartRateFrame(red=$red, green=$green, blue=$blue, redClipped=$redClipped, " +
            "greenClipped=$greenClipped, coverage=$coverage, exposureStable=$exposureStable)"
}
