package com.calvidex.bloodpressure.main.track

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * One glucose reading in BSRecord.db. As in every health-record table, the notes column holds the
 * "|"-joined tags and long_note the note text (see SettingsRecordData's backup).
 */
@Entity(tableName = "bs_record")
data class BsRecord(
    @ColumnInfo(name = "bs_value") val value: Float,
    val status: Int,
    val time: Long,
    @ColumnInfo(name = "notes") val tags: String = "",
    @ColumnInfo(name = "long_note") val notes: String = "",
    @PrimaryKey(autoGenerate = true) @ColumnInfo(name = "_id") val id: Int = 0
)
