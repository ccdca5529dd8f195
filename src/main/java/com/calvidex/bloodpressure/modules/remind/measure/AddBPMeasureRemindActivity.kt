/*
 * Opens the blood-pressure reminder editor with a prefilled or blank entry.
 */
package com.calvidex.bloodpressure.modules.remind.measure

import android.os.Bundle
import com.calvidex.bloodpressure.modules.remind.ReminderEntry
import com.calvidex.bloodpressure.modules.remind.data.BPMeasureRemindData

class AddBPMeasureRemindActivity: BPMeasureRemindActivity() {
    companion object {}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs only on a fresh launch, because after recreation savedInstanceState is non-null and
        // showEditor is not called again.
        if (savedInstanceState == null) {
            val saved = intent.getParcelableExtra<BPMeasureRemindData>("EXTRA_BP_MEASURE_REMIND_DATA")
            // A missing EXTRA_BP_MEASURE_REMIND_DATA gives a blank entry with isPill false.
            val entry = saved?.let { ReminderEntry.fromBpMeasureData(it) } ?: ReminderEntry(isPill = false)
            showEditor(entry)
        }
    }
}
