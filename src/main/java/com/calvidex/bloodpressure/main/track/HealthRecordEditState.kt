/*
 * ViewModel that saves or deletes one health record at a time through HealthRecordStore and posts
 * the outcome to result, where true marks a delete and false a save.
 */
package com.calvidex.bloodpressure.main.track

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.calvidex.cnframework.health.GlucoseStates
import com.calvidex.cnframework.mmkv.HBMMKV

class HealthRecordEditState : ViewModel() {
    val result = MutableLiveData<Result<Boolean>>()
    var saving = false
        private set

    fun save(record: HealthRecord) {
        // Calls made while an operation is pending are dropped without posting any result.
        if (saving) return
        saving = true
        HealthRecordStore.insertRecordAsync(record) { item ->
            saving = false
            // After a glucose save the status is stored under two keys, and a weight save with a
            // positive height remembers that height.
            item.onSuccess {
                if (it.kind == RecordKind.GLUCOSE) {
                    GlucoseStates.afterSaved(it.status, "RECORD_GLUCOSE_STATUS")
                    GlucoseStates.afterSaved(it.status, "MMKV_DISPLAY_STATUS")
                    GlucoseStates.changed()
                }
                if (it.kind == RecordKind.WEIGHT && it.height > 0f) {
                    HBMMKV.putFloat("HEALTH_LAST_HEIGHT", it.height)
                }
            }
            result.value = item.map { false }
        }
    }

    fun delete(record: HealthRecord) {
        if (saving) return
        saving = true
        HealthRecordStore.delete(record) {
            saving = false
            result.value = it.map { true }
        }
    }
}
