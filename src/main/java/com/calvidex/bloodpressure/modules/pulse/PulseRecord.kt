/*
 * Immutable pulse reading with its time, notes and id; @Parcelize generates the Parcelable code so
 * it can be passed in Intents.
 */
package com.calvidex.bloodpressure.modules.pulse

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class PulseRecord(
    val pulse: Int,
    val hrv: Int,
    val pressure: Float,
    val energy: Float,
    val time: Long,
    val notes: String,
    val longNote: String,
    val id: Int
): Parcelable
