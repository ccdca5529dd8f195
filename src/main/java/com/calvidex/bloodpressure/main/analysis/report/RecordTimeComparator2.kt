/*
 * Compares two BPRecords by time, so sorting with it puts earlier records first.
 */
package com.calvidex.bloodpressure.main.analysis.report

import com.calvidex.bloodpressure.main.track.data.BPRecord

class RecordTimeComparator2 : Comparator<BPRecord> {
    override fun compare(p0: BPRecord, p1: BPRecord): Int {
        return compareValues(p0.time, p1.time)
    }
}
