package com.calvidex.bloodpressure.main.track

import com.calvidex.cnframework.mmkv.HBMMKV
import org.greenrobot.eventbus.EventBus

/**
 * The glucose unit the user picked. In preview (useDraft) a pick is only kept in memory, so the
 * stored unit stays as it was; every change posts GlucoseUnitChangedEvent.
 */
object GlucoseUnitPreference {
    private const val KEY = "MMKV_GLUCOSE_UNIT"
    /**
     * Held in memory only, for as long as the process lives.
     */
    private var draft: GlucoseUnit? = null

    /**
     * The draft counts only when useDraft is set. A missing or unknown stored name falls back to
     * mmol/L.
     */
    fun loadUnit(useDraft: Boolean = false): GlucoseUnit =
        (if (useDraft) draft else null) ?: GlucoseUnit.entries.firstOrNull { it.name == HBMMKV.getString(KEY, "") } ?: GlucoseUnit.MMOL_L

    fun saveUnit(unit: GlucoseUnit, useDraft: Boolean = false) {
        // Picking the current unit again posts no event.
        if (loadUnit(useDraft) == unit) return
        if (useDraft) draft = unit else HBMMKV.putString(KEY, unit.name)
        EventBus.getDefault().post(GlucoseUnitChangedEvent())
    }
}
