/*
 * Carries one reminder between screens for both blood-pressure measurement reminders and pill
 * reminders, with isPill telling them apart. The conversion functions map it to and from
 * BPMeasureRemindData and PillRemindData. enabled is written as 1 or 0, and only exactly 1 reads
 * back as enabled. The defaults describe a new reminder at 08:00 that repeats on every day.
 */
package com.calvidex.bloodpressure.modules.remind

import android.os.Parcelable
import com.calvidex.bloodpressure.modules.remind.data.BPMeasureRemindData
import com.calvidex.bloodpressure.modules.remind.data.PillRemindData
import kotlinx.parcelize.Parcelize

@Parcelize
data class ReminderEntry(
    val isPill: Boolean,
    val id: Int = 0,
    val kind: Int = 0,
    val time: String = "08:00",
    val repeat: String = WeekDays.allDays().joinToString(","),
    val enabled: Boolean = true,
    val title: String = "",
    val note: String = "",
    val dose: String = ""
) : Parcelable {
    /**
     * title and dose are not carried over, and note is stored as the description.
     */
    fun toBpMeasureData(): BPMeasureRemindData = BPMeasureRemindData(
        remindDesc = note,
        remindTime = time,
        repeat = repeat,
        enable = if (enabled) 1 else 0,
        id = id,
        remindType = kind
    )

    /**
     * note is stored as the pill type, and kind is dropped.
     */
    fun toPillRemindData(): PillRemindData = PillRemindData(
        pillName = title,
        pillType = note,
        dose = dose,
        remindTime = time,
        repeat = repeat,
        enable = if (enabled) 1 else 0,
        id = id
    )

    companion object {
        fun fromBpMeasureData(data: BPMeasureRemindData): ReminderEntry {
            // "无" ("none") stands for an empty description
            val note = data.remindDesc.takeIf { it != "无" } ?: ""
            return ReminderEntry(
                isPill = false,
                id = data.id,
                kind = data.remindType,
                time = data.remindTime,
                repeat = data.repeat,
                enabled = data.enable == 1,
                title = "",
                note = note,
                dose = ""
            )
        }

        fun fromPillRemindData(data: PillRemindData): ReminderEntry {
            return ReminderEntry(
                isPill = true,
                id = data.id,
                kind = 0,
                time = data.remindTime,
                repeat = data.repeat,
                enabled = data.enable == 1,
                title = data.pillName,
                note = data.pillType,
                dose = data.dose
            )
        }
    }
}
