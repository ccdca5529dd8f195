/*
 * Room entity for one blood-pressure measurement reminder, stored in table bp_measure_remind_data
 * and Parcelable so it can travel as an Intent extra.
 */
package com.calvidex.bloodpressure.modules.remind.data

import android.os.Parcelable
import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import kotlinx.parcelize.Parcelize

/**
 * id defaults to 0 so new reminders need no key, and Room assigns one on insert; remindType's
 * default 0 matches the column default added by MIGRATION_3_4.
 */
@Entity(
    tableName = "bp_measure_remind_data",
)
@Parcelize
data class BPMeasureRemindData(
    @ColumnInfo(name = "remind_desc")
    var remindDesc: String,
    @ColumnInfo(name = "remind_time")
    var remindTime: String,
    @ColumnInfo(name = "repeat")
    var repeat: String,
    @ColumnInfo(name = "enable")
    var enable: Int,

    @PrimaryKey(autoGenerate = true)
    var id: Int = 0,

    @ColumnInfo(name = "remind_type")
    var remindType: Int = 0
) : Parcelable{
    companion object
}
