/*
 * Orders BPRecords by their time field, earliest first, for ascending chronological sorting.
 */
package com.calvidex.bloodpressure.main.analysis.report

import com.calvidex.bloodpressure.main.track.data.BPRecord

class RecordTimeComparator : Comparator<BPRecord> {
    override fun compare(o1: BPRecord, o2: BPRecord): Int {
        return compareValues(o1.time, o2.time)
    }
}
