/*
 * Wraps a comparator so that records it treats as equal fall back to descending id order.
 */
package com.calvidex.bloodpressure.main.track

internal class TieBreakIdComparator(
    private val base: Comparator<HealthRecord>
) : Comparator<HealthRecord> {
    override fun compare(left: HealthRecord, right: HealthRecord): Int {
        val result = base.compare(left, right)
        return if (result != 0) result else compareValues(right.id, left.id)
    }
}
