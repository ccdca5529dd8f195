package com.calvidex.bloodpressure.main.track

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * One heart-rate reading (pulse in BPM, HRV in ms) in HeartRateRecord.db; notes holds the tags and
 * long_note the note text, as in BsRecord.
 */
@Entity(tableName = "heartrate_record")
data class HeartEntity(
    @ColumnInfo(name = "pulse") val value: Int,
    val hrv: Int,
    val pressure: Float,
    val energy: Float,
    val time: Long,
    @ColumnInfo(name = "notes") val tags: String = "",
    @ColumnInfo(name = "long_note") val notes: String = "",
    @PrimaryKey(autoGenerate = true) @ColumnInfo(name = "_id") val id: Int = 0
)
