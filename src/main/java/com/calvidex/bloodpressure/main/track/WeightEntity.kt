package com.calvidex.bloodpressure.main.track

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * One weight reading (kg, with the height in cm) in WeightRecord.db; notes holds the tags and
 * long_note the note text, as in BsRecord.
 */
@Entity(tableName = "weight_record")
data class WeightEntity(
    @ColumnInfo(name = "weight") val value: Float,
    val height: Float,
    val time: Long,
    @ColumnInfo(name = "notes") val tags: String = "",
    @ColumnInfo(name = "long_note") val notes: String = "",
    @PrimaryKey(autoGenerate = true) @ColumnInfo(name = "_id") val id: Int = 0
)
