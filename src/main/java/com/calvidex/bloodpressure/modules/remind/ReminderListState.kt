package com.calvidex.bloodpressure.modules.remind

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

/**
 * The reminders of one list screen, loaded through [ReminderRepository]; ids in [pendingIds] have
 * an enable switch whose save is still running.
 */
class ReminderListState : ViewModel() {
    val entries = MutableLiveData<List<ReminderEntry>>()
    val loading = MutableLiveData(false)
    val error = MutableLiveData<String?>(null)
    val pendingIds = mutableSetOf<Int>()

    fun load(isPill: Boolean) {
        loading.value = true
        ReminderRepository.loadEntries(isPill) { result ->
            loading.value = false
            result.onSuccess {
                error.value = null
                entries.value = it
            }.onFailure { error.value = it.message ?: "加载失败" }
        }
    }

    fun setEnabled(entry: ReminderEntry, enabled: Boolean) {
        pendingIds.add(entry.id)
        ReminderRepository.saveEntry(entry.copy(enabled = enabled)) { result ->
            pendingIds.remove(entry.id)
            result.onFailure { error.value = it.message ?: "保存失败，请重试" }
            load(entry.isPill)
        }
    }
}
