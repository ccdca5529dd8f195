/*
 * Opens the reminder editor for a pill reminder, filled from the PillRemindData extra when the
 * intent carries one and otherwise from a fresh ReminderEntry(true).
 */
package com.calvidex.bloodpressure.modules.remind.pill

import android.os.Bundle

import com.calvidex.bloodpressure.modules.remind.ReminderEntry
import com.calvidex.bloodpressure.modules.remind.data.PillRemindData

class AddPillRemindActivity : PillRemindActivity() {

    companion object {
        const val EXTRA_PILL_REMIND_DATA = "EXTRA_PILL_REMIND_DATA"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Skipped on recreation, so the editor is only opened when the activity starts fresh.
        if (savedInstanceState != null) {
            return
        }

        val remindData =  intent.getParcelableExtra<PillRemindData>(EXTRA_PILL_REMIND_DATA)?.let {
            ReminderEntry.fromPillRemindData(it)
        }
            ?: ReminderEntry(true)
        showEditor(remindData)
    }
}
