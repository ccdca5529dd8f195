package com.calvidex.bloodpressure.main.track

import android.content.Context
import android.content.Intent

/**
 * Opens HealthRecordEditActivity for a glucose or weight record: [record] to edit it, or null for a
 * new one that starts from [latestRecord].
 */
object WeightRecordEditor {
    fun edit(context: Context?, kind: RecordKind, record: HealthRecord?, latestRecord: HealthRecord?) {
        context ?: return
        context.startActivity(
            Intent(context, HealthRecordEditActivity::class.java)
                .putExtra("entry_kind", kind.name)
                .putExtra("entry_record", record)
                .putExtra("entry_latest", latestRecord)
        )
    }

    fun open(context: Context?, kind: RecordKind, record: HealthRecord?, latestRecord: HealthRecord?) =
        edit(context, kind, record, latestRecord)
}
