/*
 * Reuses ReminderListActivity for blood-pressure reminders by setting reminder_pill to false on
 * the intent before super.onCreate runs, so the flag is already in place then.
 */
package com.calvidex.bloodpressure.modules.remind.measure

import android.os.Bundle
import com.calvidex.bloodpressure.modules.remind.ReminderListActivity

open class BPMeasureRemindActivity: ReminderListActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        intent.putExtra("reminder_pill", false)
        super.onCreate(savedInstanceState)
    }
}
