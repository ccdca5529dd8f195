/*
 * Immutable value pairing a lag with its score and offset, with a compact toString.
 */
package com.calvidex.bloodpressure.modules.pulse

internal data class HeartRateCandidate(
    val lag: Int,
    val score: Double,
    val offset: Double
) {
    override fun toString(): String {
        return "Candidate(lag=$lag, score=$score, offset=$offset)"
    }
}
