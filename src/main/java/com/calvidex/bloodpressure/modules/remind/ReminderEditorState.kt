/*
 * Holds the editable fields of one reminder across configuration changes and turns them back into
 * a ReminderEntry for saving. loadEntry copies an existing entry into the mutable fields, the
 * screen edits them, and save passes buildEntry's result to ReminderRepository, reporting progress
 * through saving and the outcome through result. loadEntry must run before buildEntry or save.
 */
package com.calvidex.bloodpressure.modules.remind

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import java.util.Locale

class ReminderEditorState : ViewModel() {
    var entry: ReminderEntry? = null
        private set
    var hour = 8
    var minute = 0
    var title = ""
    var note = ""
    private var dose = ""
    val repeatDays = linkedSetOf<String>()
    val saving = MutableLiveData(false)
    val result = MutableLiveData<Result<Any?>?>(null)

    fun loadEntry(entry: ReminderEntry) {
        // Only the first call loads, so a later call cannot overwrite fields the user has already
        // edited.
        if (this.entry != null) return
        this.entry = entry
        // A time that cannot be parsed falls back to 08:00.
        val parsed = WeekDays.parseTime(entry.time) ?: (8 to 0)
        hour = parsed.first
        minute = parsed.second
        title = entry.title
        note = entry.note
        dose = entry.dose
        repeatDays.addAll(WeekDays.parseRepeatDays(entry.repeat))
    }

    fun buildEntry(): ReminderEntry {
        // Throws IllegalArgumentException if loadEntry has not run yet.
        val base = requireNotNull(entry)
        val normalizedTitle = title.trim()
        val normalizedNote = note.trim()
        val normalizedDose = dose.trim()
        // For example, hour 7 and minute 5 give "07:05".
        val time = String.format(Locale.ROOT, "%02d:%02d", hour, minute)
        // Keep the selected days in the canonical week order
        val repeat = WeekDays.allDays().filter { it in repeatDays }.joinToString(",")
        // copy keeps isPill, id, kind and enabled from the loaded entry.
        return base.copy(
            time = time,
            repeat = repeat,
            title = normalizedTitle,
            note = normalizedNote,
            dose = normalizedDose
        )
    }

    fun save(replace: Boolean = false) {
        // A second save while one is pending is dropped, because saving is cleared only in the
        // repository callback.
        if (saving.value == true) return
        val e = buildEntry()
        saving.value = true
        ReminderRepository.saveEntry(e, replace) {
            saving.value = false
            result.value = it
        }
    }
}
