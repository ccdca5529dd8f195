/*
 * Holds one batch of records of a single kind. Blood-pressure records go in bloodPressures and all
 * others in healthRecords, and count reads the list that kind selects.
 */
package com.calvidex.bloodpressure.main.settings.data

import com.calvidex.bloodpressure.main.track.HealthRecord
import com.calvidex.bloodpressure.main.track.RecordKind
import com.calvidex.bloodpressure.main.track.data.BPRecord

data class RecordCollection(
    val kind: RecordKind,
    val bloodPressures: List<BPRecord> = emptyList(),
    val healthRecords: List<HealthRecord> = emptyList(),
    val glucoseStates: String? = null
) {
    fun count(): Int = if (kind == RecordKind.BLOOD_PRESSURE) bloodPressures.size else healthRecords.size
}
