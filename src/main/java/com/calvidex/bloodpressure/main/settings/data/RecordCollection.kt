package com.calvidex.bloodpressure.main.settings.data

import com.calvidex.bloodpressure.main.track.HealthRecord
import com.calvidex.bloodpressure.main.track.RecordKind
import com.calvidex.bloodpressure.main.track.data.BPRecord

/**
 * Holds either blood-pressure or health records, selected by kind.
 */
data class RecordCollection(
    val kind: RecordKind,
    val bp: List<BPRecord> = emptyList(),
    val health: List<HealthRecord> = emptyList(),
    val glucoseStates: String? = null
) {
    /**
     * Only the list matching kind is counted; the other list is ignored even if non-empty.
     */
    val count: Int get() = if (kind == RecordKind.BLOOD_PRESSURE) bp.size else health.size
}
