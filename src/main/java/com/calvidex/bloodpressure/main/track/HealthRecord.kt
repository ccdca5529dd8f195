/*
 * Parcelable value type shared by all record kinds; fields a kind does not use keep their
 * defaults, and status defaults to 1.
 */
package com.calvidex.bloodpressure.main.track

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class HealthRecord(
    val kind: RecordKind,
    val value: Float,
    val time: Long,
    val id: Int = 0,
    val height: Float = 0f,
    val status: Int = 1,
    val notes: String = "",
    val hrv: Int = 0,
    val pressure: Float = 0f,
    val energy: Float = 0f,
    val tags: String = ""
) : Parcelable
