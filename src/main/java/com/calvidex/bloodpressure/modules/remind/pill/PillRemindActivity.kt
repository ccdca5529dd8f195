/*
 * Reuses the reminder list screen for pill reminders by putting the reminder_pill flag into its
 * intent before the base class onCreate runs.
 */
package com.calvidex.bloodpressure.modules.remind.pill

import android.os.Bundle

import com.calvidex.bloodpressure.modules.remind.ReminderListActivity

open class PillRemindActivity: ReminderListActivity()
 {

    override fun onCreate(savedInstanceState: Bundle?) {
        // 让 ReminderListActivity 感知它管理的是吃药提醒
        intent.putExtra("reminder_pill", true)
        
        super.onCreate(savedInstanceState)
    }
}
